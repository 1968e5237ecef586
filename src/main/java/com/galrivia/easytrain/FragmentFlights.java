/*
 * A flight search screen: the user picks departure and arrival airports from a bottom-sheet list,
 * picks a travel date, and opens a search URL built from those choices. onViewCreated wires the
 * views once per view lifetime, restores stored endpoints through setFavAirports, shows today's
 * date and loads a native ad. airportSelectionDialog fills a list of history and popular airports
 * through loadPopularAirports, and fillList swaps in search results once three or more characters
 * are typed. A tap in AirportsAdapter sets fromModel or toModel and saves it through RailsManager.
 * findFlights puts both codes and TRAVEL_DATE into a URL template, and onResume shows an
 * interstitial once after the find button was tapped.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.api.RailsManager;
import com.galrivia.easytrain.model.AirportCityModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class FragmentFlights extends Fragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    /**
     * Travel date in dd/MM/yyyy form, written by getSetCurrentDate and onDateSet and read by
     * findFlights for the {date} placeholder; being static, it is shared by every instance of this
     * fragment.
     */
    public static String TRAVEL_DATE;
    private TextView txt_date, depCode, depName, arrCode, arrName;
    CircularProgressIndicator progressView;
    private ArrayList<AirportCityModel> airportList;
    private Context aiContext;
    private View aiView = null;
    /**
     * mAlreadyLoaded keeps onViewCreated from wiring the same view twice and is reset in
     * onDestroyView; onReturn is set by findFlights and consumed by onResume.
     */
    private boolean mAlreadyLoaded = false, onReturn = false;
    private RailsManager railsManager;
    /**
     * A null model means that endpoint has not been chosen; findFlights and swapAirports check
     * both before using them.
     */
    private AirportCityModel toModel = null, fromModel = null;
    private AirportsAdapter airportsAdapter;
    private BottomSheetDialog airportDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // The held view is reused while it exists; onDestroyView nulls it, so a new one is
        // inflated after the old view is destroyed.
        if (aiView == null) {
            aiView = layoutInflater.inflate(R.layout.fragment_flights, viewGroup, false);
        }
        return aiView;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("FlightView", "onViewCreated");
        setHasOptionsMenu(true);

        if (!mAlreadyLoaded) {
            mAlreadyLoaded = true;
            aiContext = getActivity();

            // getView returns the view produced by onCreateView. rootLayout must declare a
            // LayoutTransition in its layout, because getLayoutTransition returns null otherwise
            // and the next call would fail.
            aiView = getView();

            ((ViewGroup)aiView.findViewById(R.id.rootLayout)).getLayoutTransition()
                    .enableTransitionType(LayoutTransition.CHANGING);
            progressView = aiView.findViewById(R.id.progress_view);
            LinearLayout layoutDeparture = aiView.findViewById(R.id.layoutDeparture);
            LinearLayout layoutArrival = aiView.findViewById(R.id.layoutArrival);
            depCode = aiView.findViewById(R.id.departureCode);
            depName = aiView.findViewById(R.id.departureName);
            arrCode = aiView.findViewById(R.id.arrivalCode);
            arrName = aiView.findViewById(R.id.arrivalName);
            LinearLayout layout_date = aiView.findViewById(R.id.layout_date);
            aiView.findViewById(R.id.find_flights).setOnClickListener(this);
            railsManager = new RailsManager();

            // Calender Views
            txt_date = aiView.findViewById(R.id.txt_date);
            layout_date.setOnClickListener(this);

            layoutDeparture.setOnClickListener(this);
            layoutArrival.setOnClickListener(this);
            aiView.findViewById(R.id.switch_trains).setOnClickListener(this);

            // Order matters: these calls write to txt_date and the departure and arrival text
            // views, so the views must be looked up first.
            getSetCurrentDate();
            setFavAirports();
            loadAds();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null for an ID the menu lacks, so the host menu must define all seven
        // items; this screen shows only settings.
        MenuItem help = menu.findItem(R.id.action_help);
        MenuItem share = menu.findItem(R.id.action_share);
        MenuItem rate = menu.findItem(R.id.action_rateapp);
        MenuItem info = menu.findItem(R.id.action_disclaimer);
        MenuItem setting = menu.findItem(R.id.action_settings);
        MenuItem privacy = menu.findItem(R.id.action_privacy);
        MenuItem reload = menu.findItem(R.id.action_reload);

        share.setVisible(false);
        rate.setVisible(false);
        info.setVisible(false);
        setting.setVisible(true);
        privacy.setVisible(false);
        help.setVisible(false);
        reload.setVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the view and the flag makes the next onViewCreated bind every field to the new
        // view rather than the destroyed one.
        aiView = null;
        mAlreadyLoaded = false;
        Log.d("FlightView", "Destroyed");
    }

    private void airportSelectionDialog(final String type) {
        // A new dialog is built on every open; the field keeps the latest one so a row tap in
        // AirportsAdapter can dismiss it.
        airportDialog = new BottomSheetDialog(aiContext);
        airportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        airportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        airportDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        airportDialog.setContentView(R.layout.station_dialog);
        TextView title = airportDialog.findViewById(R.id.title);
        EditText auto_station = airportDialog.findViewById(R.id.auto_station);
        RecyclerView listView = airportDialog.findViewById(R.id.listView_stations);
        ImageView clear_icon = airportDialog.findViewById(R.id.clear_icon);
        title.setText("Select Airport");
        // A fresh list is needed here because loadPopularAirports appends to airportList instead
        // of replacing it.
        airportList = new ArrayList<>();

        // Any other type keeps the layout's default hint; the adapter treats every type other than
        // "departure" as arrival.
        switch (type) {
            case "departure":
                auto_station.setHint("Departure City");
                break;
            case "arrival":
                auto_station.setHint("Arrival City");
                break;
        }

        auto_station.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every keystroke, but fillList only replaces the list at three or more
                // characters, so typing "ab" keeps the rows already shown while "abc" shows search
                // results.
                fillList(auto_station.getText().toString(), listView, type);
                // Clearing the text, by hand or through clear_icon, rebuilds the history and
                // popular sections in place of any search results.
                if (charSequence.length() == 0) {
                    clear_icon.setVisibility(View.GONE);
                    // The list must be emptied before loadPopularAirports, because that method
                    // appends to airportList; skipping the clear would leave search results or
                    // stale sections above the new rows.
                    airportList.clear();
                    loadPopularAirports(listView, type);
                    airportsAdapter.notifyDataSetChanged();
                } else {
                    clear_icon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        clear_icon.setOnClickListener(view -> {
            // Setting empty text fires onTextChanged with length 0, which hides the icon and
            // reloads the default list; the explicit hide below repeats that.
            auto_station.setText("");
            auto_station.requestFocus();
            clear_icon.setVisibility(View.GONE);
        });
        loadPopularAirports(listView, type);
        airportDialog.show();
    }

    private void fillList(String input, RecyclerView listView, String type) {
        // Requires at least three characters. airportList is replaced by the search result list,
        // so a later clear() empties that list before the default sections are appended.
        if (!input.equals("") && input.toCharArray().length > 2) {
            airportList = railsManager.searchAirport(aiContext, input);

            listView.setHasFixedSize(true);
            airportsAdapter = new AirportsAdapter(airportList, type);
            listView.setLayoutManager(new LinearLayoutManager(aiContext));
            listView.setItemAnimator(new DefaultItemAnimator());
            listView.setAdapter(airportsAdapter);
        }
    }

    private void findFlights() {
        // The base URL comes from DataManager and must contain the {from_code}, {to_code} and
        // {date} placeholders filled below.
        String baseUrl = DataManager.Flight_URL(aiContext);

        // onReturn and the session count are set before validation, so a tap rejected with a toast
        // still schedules an interstitial for the next onResume.
        onReturn = true;
        DataManager.AddSession(aiContext);
        if (fromModel == null) {
            Toast.makeText(aiContext, "Select Departure Airport", Toast.LENGTH_SHORT).show();
        } else if (toModel == null) {
            Toast.makeText(aiContext, "Select Arrival Airport", Toast.LENGTH_SHORT).show();
        } else {
            // For codes "AAA" and "BBB", the three placeholders become AAA, BBB and TRAVEL_DATE in
            // dd/MM/yyyy form. The cast requires the host activity to be MainActivity.
            String url = baseUrl
                    .replace("{from_code}", fromModel.getCode())
                    .replace("{to_code}", toModel.getCode())
                    .replace("{date}", TRAVEL_DATE);

            ((MainActivity)aiContext).openIRCTCActivity("Flight Tickets", Uri.parse(url), 6);
        }
    }

    private void getSetCurrentDate() {
        // Today is first printed as dd-MMM-yyyy, then reformatted twice through formatDate: once
        // for display as "dd MMM yyy, EEE" and once for TRAVEL_DATE as dd/MM/yyyy. The display
        // order here differs from the one onDateSet uses.
        Calendar mLastUpdateTime = Calendar.getInstance();
        SimpleDateFormat mTimeFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String todays_Date = mTimeFormatter.format(mLastUpdateTime.getTime());
        String currDate = formatDate(todays_Date, "dd-MMM-yyyy", "dd MMM yyy, EEE");
        String trvlDate = formatDate(todays_Date, "dd-MMM-yyyy", "dd/MM/yyyy");
        txt_date.setText(currDate);
        TRAVEL_DATE = trvlDate;
    }

    private void loadAds() {
        // Both containers must exist in fragment_flights; the ad call goes through the host
        // MainActivity's nativeManager.
        FrameLayout adHolder = aiView.findViewById(R.id.admob_native_container);
        ShimmerFrameLayout shimmerHolder = aiView.findViewById(R.id.shimmer_view_container);
        ((MainActivity)aiContext).nativeManager.showNativeAdWithShimmer(DataManager.NativeFlightsID(aiContext),
                adHolder, shimmerHolder);
    }

    /**
     * Parses date with initDateFormat and prints it with endDateFormat. Both use the English
     * locale so month names like "MMM" parse and print the same on any device. The input must
     * match initDateFormat.
     */
    public String formatDate(String date, String initDateFormat, String endDateFormat) {
        Date mDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat(initDateFormat, Locale.ENGLISH);
        SimpleDateFormat canonicalFormatr = null;
        try {
            mDate = sdf.parse(date);
            canonicalFormatr = new SimpleDateFormat(endDateFormat, Locale.ENGLISH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return canonicalFormatr.format(mDate);
    }

    /**
     * Appends to airportList, never replaces it: first a "History" header and the stored history
     * in reverse of the order RailsManager returns, then a "Popular Airports" header and the
     * popular list. A section is skipped when its list is empty. With two history and five popular
     * airports, the list gets 1+2+1+5 = 9 rows. Header rows carry code "0", which the adapter uses
     * to style them and to ignore taps.
     */
    private void loadPopularAirports(RecyclerView recyclerView, String type) {
        ArrayList<AirportCityModel> data = railsManager.popularAirports(aiContext);
        if (data.size() > 0) {
            AirportCityModel pStations = new AirportCityModel();
            pStations.setName("Popular Airports");
            pStations.setCode("0");
            pStations.setCity("Popular Airports");
            data.add(0, pStations);
        }
        ArrayList<AirportCityModel> hstStations = railsManager.getFavAirport(aiContext);
        if (hstStations.size() > 0) {
            Collections.reverse(hstStations);
            AirportCityModel hStations = new AirportCityModel();
            hStations.setName("History");
            hStations.setCode("0");
            hStations.setCity("History");
            hstStations.add(0, hStations);
            airportList.addAll(hstStations);
        }
        airportList.addAll(data);

        recyclerView.setHasFixedSize(true);
        // A new adapter is bound on each call, pointing at the current airportList.
        airportsAdapter = new AirportsAdapter(airportList, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(airportsAdapter);
    }

    @Override
    public void onClick(View v) {
        // Sends each clickable view registered in onViewCreated to its action; other IDs are
        // ignored.
        final int id = v.getId();

        if (id == R.id.layoutDeparture) {
            airportSelectionDialog("departure");
        } else if (id == R.id.layoutArrival) {
            airportSelectionDialog("arrival");
        } else if (id == R.id.switch_trains) {
            swapAirports();
        } else if (id == R.id.find_flights) {
            findFlights();
        } else if (id == R.id.layout_date) {
            openCalendar();
        }
    }

    private void openCalendar() {
        // The picker opens on today and setMinDate(now) blocks past days; the chosen date comes
        // back through onDateSet because this fragment is the listener.
        Calendar now = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setMinDate(now);
        datePickerDialog.setAccentColor(Color.parseColor("#2C4FB3"));
        datePickerDialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    private void setFavAirports() {
        // Restores the last chosen endpoints; when none is stored the field stays null, which
        // findFlights and swapAirports reject with a toast.
        AirportCityModel fStations = railsManager.getFavFromAirport(aiContext);
        AirportCityModel tStations = railsManager.getFavToAirport(aiContext);
        if (fStations != null) {
            Log.d("Fav fromStation", fStations.getCity());
            // The large "code" field shows the city text, not the airport code; AirportsAdapter
            // and swapAirports fill it the same way.
            depName.setText(fStations.getName());
            depCode.setText(fStations.getCity());
            fromModel = fStations;
        } else {
            Log.d("Fav fromStation", "null");
            depName.setText("");
            depCode.setText("Select Airport");
            fromModel = null;
        }
        if (tStations != null) {
            Log.d("Fav toStation", "not null");
            arrName.setText(tStations.getName());
            arrCode.setText(tStations.getCity());
            toModel = tStations;
        } else {
            Log.d("Fav toStation", "null");
            arrName.setText("");
            arrCode.setText("Select Airport");
            toModel = null;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String dayS, monthS, yearS;
        dayS = String.valueOf(dayOfMonth);
        // monthOfYear is zero-based, as in Calendar, so 1 is added. Day and month are zero-padded
        // to two digits: day 5 with monthOfYear 2 becomes "05-03-" plus the year.
        int tMonth = monthOfYear + 1;
        monthS = String.valueOf(tMonth);
        yearS = String.valueOf(year);
        if (dayOfMonth < 10) {
            dayS = "0" + dayOfMonth;
        }
        if (tMonth < 10) {
            monthS = "0" + tMonth;
        }
        String trvlDate = dayS + "-" + monthS + "-" + yearS;
        // The display uses "EEE, dd MMM yyy". A three-letter year pattern still prints the full
        // year in SimpleDateFormat.
        String currDate = formatDate(trvlDate, "dd-MM-yyyy", "EEE, dd MMM yyy");

        txt_date.setText(currDate);
        // TRAVEL_DATE is always rebuilt in dd/MM/yyyy, the form findFlights puts into the URL.
        TRAVEL_DATE = formatDate(trvlDate, "dd-MM-yyyy", "dd/MM/yyyy");
    }

    private void swapAirports() {
        // Both endpoints must be set; otherwise a toast names the missing one and nothing changes.
        if (fromModel == null) {
            Toast.makeText(aiContext, "Please Select Departure Airport", Toast.LENGTH_LONG).show();
        } else if (toModel == null) {
            Toast.makeText(aiContext, "Please Select Arrival Airport", Toast.LENGTH_LONG).show();
        } else {
            // Texts are swapped from the old models before they are reassigned, so each side shows
            // the other's former airport.
            depName.setText(toModel.getName());
            depCode.setText(toModel.getCity());
            arrName.setText(fromModel.getName());
            arrCode.setText(fromModel.getCity());

            // The swap builds new model copies instead of trading references. It is not saved
            // through RailsManager, so setFavAirports restores the stored order when the view is
            // rebuilt.
            AirportCityModel nFrom = new AirportCityModel();
            nFrom.setName(toModel.getName());
            nFrom.setCode(toModel.getCode());
            nFrom.setCity(toModel.getCity());

            AirportCityModel nTo = new AirportCityModel();
            nTo.setName(fromModel.getName());
            nTo.setCode(fromModel.getCode());
            nTo.setCity(fromModel.getCity());

            fromModel = nFrom;
            toModel = nTo;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before showing, so one search tap yields at most one interstitial,
        // on the first resume after it.
        if (onReturn) {
            onReturn = false;
            ((MainActivity)aiContext).interstitialManager.showInterstitial(getActivity());
        }
    }

    /**
     * Inner class, so a tap can write the fragment's text views, models and dialog. data is the
     * same list object as airportList when the adapter is built. type decides which endpoint a tap
     * sets.
     */
    public class AirportsAdapter extends RecyclerView.Adapter {
        ArrayList<AirportCityModel> data;
        String type;

        AirportsAdapter(ArrayList<AirportCityModel> items, String type) {
            this.data = items;
            this.type = type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.airport_suggest, viewGroup, false);
            return new MyViewHolder(v);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so holders are not reused
            // across positions. Header styling, such as GONE fields, small text and a grey
            // background, is therefore never carried onto a normal row.
            return position;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            AirportCityModel stationData = data.get(position);
            MyViewHolder holder = (MyViewHolder) viewHolder;

            // code "0" marks a section header row
            if (stationData.getCode().contentEquals("0")) {
                // Header rows show only the section title in the city field, with smaller black
                // text on a grey background.
                holder.city.setText(stationData.getCity());
                holder.code.setVisibility(View.GONE);
                holder.name.setVisibility(View.GONE);
                holder.city.setTextSize(12);
                holder.city.setTextColor(getResources().getColor(R.color.colorBlack));
                holder.trainHolder.setBackgroundColor(getResources().getColor(R.color.main_color_grey_100));
            } else {
                // Normal rows fill all three fields from the model.
                holder.code.setText(stationData.getCode());
                holder.name.setText(stationData.getName());
                holder.city.setText(stationData.getCity());
            }

        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView name, code, city;
            LinearLayout trainHolder;

            MyViewHolder(View v) {
                super(v);
                city = v.findViewById(R.id.city);
                name = v.findViewById(R.id.name);
                code = v.findViewById(R.id.code);
                trainHolder = v.findViewById(R.id.train_holder);

                v.setOnClickListener(v1 -> {
                    // A tap saves the row as the last departure or arrival and also adds it to the
                    // history list shown by loadPopularAirports. A header row picks nothing.
                    AirportCityModel stationData = data.get(getAbsoluteAdapterPosition());
                    if (stationData.getCode().contentEquals("0")) return;
                    // Any type other than "departure" sets the arrival side.
                    if (type.contentEquals("departure")) {
                        depName.setText(stationData.getName());
                        depCode.setText(stationData.getCity());
                        fromModel = stationData;
                        railsManager.addFavFromAirport(aiContext, stationData);
                    } else {
                        arrName.setText(stationData.getName());
                        arrCode.setText(stationData.getCity());
                        toModel = stationData;
                        railsManager.addFavToAirport(aiContext, stationData);
                    }
                    // Every pick is also added to the general history that loadPopularAirports
                    // shows, then the open dialog is closed.
                    railsManager.addFavAirport(aiContext, stationData);
                    airportDialog.dismiss();
                });
            }
        }
    }
}
