/*
 * Lets the user pick a departure airport, an arrival airport and a travel date, then builds a
 * flight search URL from those choices and opens it through MainActivity. One-time setup runs in
 * onViewCreated, guarded by mAlreadyLoaded, and the same view is kept until onDestroyView clears
 * it. The chosen airports live in fromModel and toModel, which the nested adapter's row clicks
 * write and railsManager persists. Choosing happens in a bottom sheet that first lists history and
 * popular airports, and search results replace that list once three characters are typed.
 * TRAVEL_DATE holds the date in dd/MM/yyyy form; it is set to today at setup, replaced on each
 * date pick, and read by findFlights.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

/**
 * The fragment is its own click listener for every tappable view and its own date-picker callback,
 * so onClick dispatches on view id.
 */
public class FragmentHotels extends Fragment implements DatePickerDialog.OnDateSetListener,
        View.OnClickListener {
    CircularProgressIndicator progressView;
    /**
     * Static, so it is shared by every instance of this fragment and outlives the view;
     * findFlights substitutes it for the {date} placeholder.
     */
    public static String TRAVEL_DATE;
    /**
     * Holds the inflated view so onCreateView can reuse it while it is non-null; onDestroyView
     * clears it so the next view is inflated fresh.
     */
    private View aiView = null;
    /**
     * Guards the setup in onViewCreated so it runs once per view; onDestroyView resets it together
     * with aiView.
     */
    private boolean mAlreadyLoaded = false;

    private Context aiContext;
    private RailsManager railsManager;
    private TextView depCode,depName,arrCode,arrName,txt_date;
    /**
     * A null model means that end has no airport chosen yet; findFlights and swapAirports check
     * for null before using either model.
     */
    private AirportCityModel fromModel = null, toModel = null;
    /**
     * Points to the sheet opened most recently, which the adapter's row click dismisses after a
     * pick.
     */
    private BottomSheetDialog airportDialog;
    private ArrayList<AirportCityModel> airportList;
    private AirportsAdapter airportsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates only when no view is kept, so a view that survives is returned as is.
        if (aiView == null) {
            aiView = inflater.inflate(R.layout.fragment_flights, container, false);
        }
        return aiView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem action_help = menu.findItem(R.id.action_help);
        MenuItem action_share = menu.findItem(R.id.action_share);
        MenuItem action_rate = menu.findItem(R.id.action_rateapp);
        MenuItem action_disc = menu.findItem(R.id.action_disclaimer);
        MenuItem action_settings = menu.findItem(R.id.action_settings);
        MenuItem action_privacy = menu.findItem(R.id.action_privacy);

        // Of these six items, only settings is visible on this screen; this callback is invoked
        // because onViewCreated calls setHasOptionsMenu(true).
        action_share.setVisible(false);
        action_rate.setVisible(false);
        action_disc.setVisible(false);
        action_settings.setVisible(true);
        action_privacy.setVisible(false);
        action_help.setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both fields means the next onCreateView inflates a new layout and onViewCreated
        // runs the full setup again against it.
        aiView = null;
        mAlreadyLoaded = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        if (!mAlreadyLoaded) {
            mAlreadyLoaded = true;
            aiContext = getActivity();
            // getView returns the view created by onCreateView, the same one passed in as view.
            aiView = getView();
            // On first time run of the fragment, run the following code
            ViewGroup layout = aiView.findViewById(R.id.rootLayout);
            // Lets the root layout animate size changes of its children, as well as views being
            // added or removed.
            layout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            progressView = aiView.findViewById(R.id.progress_view);

            LinearLayout layoutDeparture = aiView.findViewById(R.id.layoutDeparture);
            LinearLayout layoutArrival = aiView.findViewById(R.id.layoutArrival);
            depCode = aiView.findViewById(R.id.departureCode);
            depName = aiView.findViewById(R.id.departureName);
            arrCode = aiView.findViewById(R.id.arrivalCode);
            arrName = aiView.findViewById(R.id.arrivalName);

            LinearLayout layout_date = aiView.findViewById(R.id.layout_date);

            View swapAirports = aiView.findViewById(R.id.switch_trains);
            View findFlights = aiView.findViewById(R.id.find_flights);

            findFlights.setOnClickListener(this);

            // Must exist before setFavAirports below, and before any airport sheet or row click,
            // all of which go through it.
            railsManager = new RailsManager();

            txt_date = aiView.findViewById(R.id.txt_date);
            layout_date.setOnClickListener(this);

            layoutDeparture.setOnClickListener(this);
            layoutArrival.setOnClickListener(this);
            swapAirports.setOnClickListener(this);
            // Order matters here: txt_date must already be found for getSetCurrentDate, and
            // railsManager must exist for setFavAirports.
            getSetCurrentDate();
            setFavAirports();
            loadAds();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layoutDeparture) {
            airportSelectionDialog("departure");
        } else if (view.getId() == R.id.layoutArrival) {
            airportSelectionDialog("arrival");
        } else if (view.getId() == R.id.switch_trains) {
            swapAirports();
        }else if (view.getId() == R.id.find_flights) {
            findFlights();
        }else if (view.getId()== R.id.layout_date){
            openCalendar();
        }
    }

    private void findFlights() {
        // The URL template contains the placeholders {from_code}, {to_code} and {date}; they are
        // filled in only once both airports are set.
        String url = DataManager.Flight_URL(aiContext);
        if (fromModel==null){
            Toast.makeText(aiContext, "Select Departure Airport", Toast.LENGTH_SHORT).show();
        }else  if (toModel==null){
            Toast.makeText(aiContext, "Select Arrival Airport", Toast.LENGTH_SHORT).show();
        }else {
            // String.replace swaps every occurrence of a placeholder, using the airport code, not
            // the city that the screen shows.
            url = url.replace("{from_code}",fromModel.getCode());
            url = url.replace("{to_code}",toModel.getCode());
            url = url.replace("{date}",TRAVEL_DATE);
            ((MainActivity)aiContext).openCustomChromeTab(Uri.parse(url));
        }
    }

    @SuppressLint("SetTextI18n")
    private void swapAirports() {
        if (fromModel==null){
            Toast.makeText(aiContext, "Please Select Departure Airport",Toast.LENGTH_LONG).show();
        }else{
            if (toModel==null){
                Toast.makeText(aiContext, "Please Select Arrival Airport",Toast.LENGTH_LONG).show();
            }else {
                // Name views show the airport name, and the code views show the city, matching how
                // rows and restored picks are displayed.
                depName.setText(toModel.getName());
                depCode.setText(toModel.getCity());
                arrName.setText(fromModel.getName());
                arrCode.setText(fromModel.getCity());

                // Builds fresh copies from the old models, then swaps them, so each end ends up
                // with the other's name, code and city.
                AirportCityModel model_departure = new AirportCityModel();
                model_departure.setName(toModel.getName());
                model_departure.setCode(toModel.getCode());
                model_departure.setCity(toModel.getCity());

                AirportCityModel model_arrival = new AirportCityModel();
                model_arrival.setName(fromModel.getName());
                model_arrival.setCode(fromModel.getCode());
                model_arrival.setCity(fromModel.getCity());

                fromModel = model_departure;
                toModel = model_arrival;
            }
        }
    }

    /**
     * Lists AirportCityModel rows for one end of the trip, given by type. A row whose code is "0"
     * is a caption such as "History" or "Popular Airports", not an airport.
     */
    public class AirportsAdapter extends RecyclerView.Adapter {

        ArrayList<AirportCityModel> data;
        String type;

        AirportsAdapter(ArrayList<AirportCityModel> data, String type) {
            this.data = data;
            this.type = type;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.airport_suggest, parent, false);
            return new MyViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        //here pass value to item in adapter
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                     int position) {
            AirportCityModel model = data.get(position);
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            // Caption rows show only the city text, which holds the caption, in small black type
            // on a grey background.
            if (model.getCode().contentEquals("0")){
                myViewHolder.city.setText(model.getCity());
                myViewHolder.code.setVisibility(View.GONE);
                myViewHolder.name.setVisibility(View.GONE);
                myViewHolder.city.setTextSize(12);
                myViewHolder.city.setTextColor(getResources().getColor(R.color.colorBlack));
                myViewHolder.trainHolder.setBackgroundColor(getResources().getColor(R.color.main_color_grey_100));
            }else {
                myViewHolder.code.setText(model.getCode());
                myViewHolder.name.setText(model.getName());
                myViewHolder.city.setText(model.getCity());
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        // one view type per position, so rows are not recycled across positions
        @Override
        public int getItemViewType(final int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView city,name,code;
            LinearLayout trainHolder;

            MyViewHolder(View itemView) {
                super(itemView);
                //findViewById (every child of itemView)
                city = itemView.findViewById(R.id.city);
                name = itemView.findViewById(R.id.name);
                code = itemView.findViewById(R.id.code);
                trainHolder = itemView.findViewById(R.id.train_holder);
                // Any type other than "departure" is treated as arrival. Each pick is stored as
                // that end's last choice and also added to the shared history list, then the open
                // sheet is closed. A caption row picks nothing.
                itemView.setOnClickListener(v -> {
                    // data is the list this adapter was built with, so the position indexes the
                    // same rows that are shown.
                    AirportCityModel model = data.get(getAbsoluteAdapterPosition());
                    if (model.getCode().contentEquals("0")) return;
                    if (type.contentEquals("departure")){
                        depName.setText(model.getName());
                        depCode.setText(model.getCity());
                        fromModel = model;
                        // Stores the pick as the last departure choice, which setFavAirports
                        // restores on the next setup.
                        railsManager.addFavFromAirport(aiContext,model);
                    }else{
                        arrName.setText(model.getName());
                        arrCode.setText(model.getCity());
                        toModel = model;
                        railsManager.addFavToAirport(aiContext,model);
                    }
                    // Every real pick from either end is also added to the shared list that
                    // loadPopularAirports shows under "History".
                    railsManager.addFavAirport(aiContext,model);
                    airportDialog.dismiss();
                });
            }
        }
    }

    private void getSetCurrentDate() {
        // Formats today as dd-MMM-yyyy, then reformats that text twice: once for display and once
        // for the search URL.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String f_date = simpleDateFormat.format(c.getTime());

        // In SimpleDateFormat, a year field of three letters prints the full year, and EEE prints
        // the short English weekday after the comma.
        String normal_date = formatDate(f_date, "dd-MMM-yyyy", "dd MMM yyy, EEE");
        // Shares the dd/MM/yyyy form with onDateSet, so the URL gets the same layout whichever way
        // the date was set.
        TRAVEL_DATE = formatDate(f_date, "dd-MMM-yyyy", "dd/MM/yyyy");

        txt_date.setText(normal_date);
    }

    private void openCalendar() {
        // The picker opens on today, and setMinDate below blocks any earlier day.
        final Calendar now = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.setMinDate(now);
        // Parses the hex text into the accent color used for the picker.
        datePickerDialog.setAccentColor(Color.parseColor("#2C4FB3"));
        // getActivity is used for the support fragment manager, so the fragment must be attached
        // when this runs.
        datePickerDialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so one is added to it. Day and month are padded to two
        // digits; for example, dayOfMonth 7 and monthOfYear 2 give "07" and "03", which join with
        // the year as "07-03-" plus the year.
        String dayString = String.valueOf(dayOfMonth);
        String monthString = String.valueOf(monthOfYear + 1);
        String yearString = String.valueOf(year);
        String normalText;
        if (dayOfMonth < 10) {
            dayString = "0" + dayOfMonth;
        }
        if (monthOfYear + 1 < 10) {
            monthString = "0" + (monthOfYear + 1);
        }
        normalText = dayString + "-" + monthString + "-" + yearString;
        // Display puts the weekday first here, unlike the "dd MMM yyy, EEE" form used by
        // getSetCurrentDate.
        String normal_date = formatDate(normalText, "dd-MM-yyyy", "EEE, dd MMM yyy");
        txt_date.setText(normal_date);

        // Same dd/MM/yyyy layout that getSetCurrentDate stores, read later by findFlights.
        TRAVEL_DATE = formatDate(normalText, "dd-MM-yyyy", "dd/MM/yyyy");
    }
    /**
     * Each call makes a new sheet and replaces airportDialog, so the row click always closes the latest
     * one. airportList is reset here so that loadPopularAirports does not append to a previous
     * list.
     */
    private void airportSelectionDialog(String type) {
        airportDialog = new BottomSheetDialog(aiContext);
        // Requested before setContentView, and the window background is made transparent so the
        // sheet layout's own background shows.
        airportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        airportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Resizes the sheet when the keyboard opens, so the list stays visible while the user
        // types in the search field.
        airportDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        airportDialog.setContentView(R.layout.station_dialog);

        TextView title = airportDialog.findViewById(R.id.title);
        EditText auto_station = airportDialog.findViewById(R.id.auto_station);
        RecyclerView listView_stations = airportDialog.findViewById(R.id.listView_stations);
        ImageView clear_icon = airportDialog.findViewById(R.id.clear_icon);

        title.setText("Select Airport");
        airportList = new ArrayList<>();
        // Any type other than these two keeps the hint from the layout.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs the search on every edit with the field's full text; fillList itself
                // ignores text shorter than three characters.
                fillList(auto_station.getText().toString(), listView_stations,type);
                if (s.length() == 0) {
                    clear_icon.setVisibility(View.GONE);
                } else {
                    clear_icon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Setting empty text also fires onTextChanged, which hides the icon for an empty field.
        clear_icon.setOnClickListener(v -> {
            auto_station.setText("");
            auto_station.requestFocus();
            clear_icon.setVisibility(View.GONE);
        });
        loadPopularAirports(listView_stations,type);
        airportDialog.show();
    }

    private void loadPopularAirports(RecyclerView listView, String type) {
        // When the popular list has entries, a caption row with code "0" is put first so the
        // adapter draws it as a header.
        ArrayList<AirportCityModel> popList = railsManager.popularAirports(aiContext);
        if (popList.size()>0){
            AirportCityModel popModel = new AirportCityModel();
            popModel.setName("Popular Airports");
            popModel.setCode("0");
            popModel.setCity("Popular Airports");
            popList.add(0,popModel);
        }

        ArrayList<AirportCityModel> favList = railsManager.getFavAirport(aiContext);

        if (favList.size()>0){
            // Reverses the stored order before adding the "History" caption row at the top.
            Collections.reverse(favList);
            AirportCityModel favModel = new AirportCityModel();
            favModel.setName("History");
            favModel.setCode("0");
            favModel.setCity("History");
            favList.add(0,favModel);
            // Resulting layout: history caption, history in reverse order, then popular caption
            // and popular airports; favorites A, B and popular C give History, B, A, Popular
            // Airports, C. Either part is left out when its source list is empty.
            airportList.addAll(favList);
        }

        airportList.addAll(popList);
        listView.setHasFixedSize(true);
        // The adapter keeps the type, so a row click later updates the end this sheet was opened
        // for.
        airportsAdapter = new AirportsAdapter(airportList,type);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setAdapter(airportsAdapter);
    }

    /**
     * Searches only from three characters on. Shorter or empty text leaves the current list
     * unchanged. Each search replaces airportList and the adapter.
     */
    private void fillList(String station, RecyclerView listView, String type) {
        if (!station.equals("")) {
            if (station.toCharArray().length > 2) {
                // The search results replace the history and popular list, and a new adapter with
                // the same type is set on the same RecyclerView.
                airportList = railsManager.searchAirport(aiContext,station);
                listView.setHasFixedSize(true);
                airportsAdapter = new AirportsAdapter(airportList, type);
                listView.setLayoutManager(new LinearLayoutManager(aiContext));
                listView.setItemAnimator(new DefaultItemAnimator());
                listView.setAdapter(airportsAdapter);
            }
        }
    }

    /**
     * Restores the last chosen departure and arrival airports. When none is stored, it shows the
     * placeholder and sets the model to null, and findFlights and swapAirports then ask the user to
     * pick one.
     */
    private void setFavAirports() {
        AirportCityModel depModel = railsManager.getFavFromAirport(aiContext);
        AirportCityModel arrModel = railsManager.getFavToAirport(aiContext);

        if (depModel!=null){
            depName.setText(depModel.getName());
            // As elsewhere, the code view shows the city; when no airport is stored, it shows the
            // "Select Airport" placeholder instead.
            depCode.setText(depModel.getCity());
            fromModel = depModel;
        }else{
            depName.setText("");
            depCode.setText("Select Airport");
            fromModel = null;
        }
        if (arrModel!=null){
            arrName.setText(arrModel.getName());
            arrCode.setText(arrModel.getCity());
            toModel = arrModel;
        }else{
            arrName.setText("");
            arrCode.setText("Select Airport");
            toModel = null;
        }
    }

    private void loadAds() {
        // Passes the ad container and its shimmer placeholder to MainActivity's nativeManager,
        // again assuming that activity is the host.
        FrameLayout frameLayout = aiView.findViewById(R.id.admob_native_container);
        ShimmerFrameLayout containerShimmerLayout = aiView.findViewById(R.id.shimmer_view_container);
        ((MainActivity)aiContext).nativeManager.showNativeAd(frameLayout, containerShimmerLayout);
    }

    /**
     * Parses the text with the first pattern, then formats the parsed Date with the second, both
     * in English. For example, "dd-MM-yyyy" to "dd/MM/yyyy" turns day 07, month 03 into "07/03/"
     * followed by the same year.
     */
    public String formatDate(String date, String initDateFormat, String endDateFormat) {
        Date initDate = null;
        SimpleDateFormat formatter = new SimpleDateFormat(initDateFormat, Locale.ENGLISH);

        try {
            initDate = formatter.parse(date);
            formatter = new SimpleDateFormat(endDateFormat, Locale.ENGLISH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatter.format(initDate);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
