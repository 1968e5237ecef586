/*
 * Lets the user pick a hotel destination and check-in and check-out dates, then opens a hotel
 * search page built from a URL template. Tapping the destination row opens a bottom sheet. Its
 * list shows history and popular cities, or search results once the query is longer than two
 * characters, and choosing a city sets destinationModel and saves the pick. Tapping either date
 * row opens one date picker, and onDateSet writes the result into the static TRAVEL_DATE fields,
 * which start as today and tomorrow. findHotels checks those fields and destinationModel, passes
 * the URL to the hosting MainActivity, and onResume then shows an interstitial on return.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.api.RailsManager;
import com.galrivia.easytrain.model.HotelCityModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class FragmentHotelBooking extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Both dates are held as "yyyy-MM-dd" text, the form convertStringToDate parses and the URL
     * template receives. Being static, they are shared by every instance and outlive a destroyed
     * view.
     */
    public static String TRAVEL_DATE_CHECK_IN, TRAVEL_DATE_CHECK_OUT;
    CircularProgressIndicator progressView;
    /**
     * Root view kept across onCreateView calls so an existing layout is reused. onDestroyView
     * nulls it so the next creation inflates again.
     */
    private View aiView = null;
    private TextView txt_checkin_date, txt_checkout_date, destinationName;
    private RailsManager railsManager;
    private BottomSheetDialog destinationDialog;
    private CitiesAdapter citiesAdapter;
    /**
     * mAlreadyLoaded makes the setup in onViewCreated run once per view. editCheckOut tells
     * onDateSet which of the two dates the picker is editing.
     */
    private boolean mAlreadyLoaded = false, editCheckOut=false;
    private Context aiContext;
    /**
     * Set by findHotels so that the next onResume, after returning from the search page, shows one
     * interstitial and clears the flag.
     */
    private boolean onReturn = false;
    /**
     * Stays null until a favourite is loaded or a row is picked, and findHotels refuses to search
     * while it is null.
     */
    private HotelCityModel destinationModel =null;
    /**
     * Backing list for the dialog's adapter. fillList replaces it with search results, and
     * loadPopularCities appends to it.
     */
    private ArrayList<HotelCityModel> cityList;

    /**
     * Parses with a fixed English locale, giving midnight of that day in the default time zone. A
     * string in any other layout throws ParseException.
     */
    public static Date convertStringToDate(String indate) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return dateFormat.parse(indate);
    }

    /**
     * Compares millisecond values strictly, so two equal instants give false.
     */
    public static boolean isDateLongBefore(long before, long after) {
        Date dateBefore = new Date(before);
        Date dateAfter = new Date(after);
        return dateBefore.before(dateAfter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only a null aiView is inflated, so a kept view is returned as it is.
        if (aiView == null) {
            aiView = inflater.inflate(R.layout.fragment_hotels, container, false);
        }
        return aiView;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The menu is changed in onPrepareOptionsMenu, which is only called for fragments that ask
        // for an options menu.
        setHasOptionsMenu(true);
        // The guard stops listeners, default dates, the favourite and the ad from being set up
        // twice while the same view is reused.
        if (!mAlreadyLoaded) {
            mAlreadyLoaded = true;
            aiContext = getActivity();
            aiView = getView();
            ViewGroup mContainer = aiView.findViewById(R.id.rootLayout);
            // Needs rootLayout to already have a LayoutTransition; enabling CHANGING also animates
            // size changes of children, not only views being added or removed.
            mContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            progressView = aiView.findViewById(R.id.progress_view);
            LinearLayout layout_station = aiView.findViewById(R.id.layoutDeparture);
            destinationName = aiView.findViewById(R.id.destinationName);
            LinearLayout layout_checkin_date = aiView.findViewById(R.id.layout_checkin_date);
            LinearLayout layout_checkout_date = aiView.findViewById(R.id.layout_checkout_date);

            aiView.findViewById(R.id.find_flights).setOnClickListener(this);

            railsManager = new RailsManager();
            txt_checkin_date = aiView.findViewById(R.id.txt_checkin_date);
            txt_checkout_date = aiView.findViewById(R.id.txt_checkout_date);

            layout_checkin_date.setOnClickListener(this);
            layout_checkout_date.setOnClickListener(this);
            layout_station.setOnClickListener(this);

            // Default dates must be set before any search, since findHotels parses both static
            // fields.
            getSetCurrentDate();
            setFavDestinations();
            loadAds();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Every item is dereferenced, so the host menu must contain all seven ids. Of these, only
        // settings is left visible.
        MenuItem help_item = menu.findItem(R.id.action_help);
        MenuItem share_item = menu.findItem(R.id.action_share);
        MenuItem rate_item = menu.findItem(R.id.action_rateapp);
        MenuItem disc_item = menu.findItem(R.id.action_disclaimer);
        MenuItem action_settings = menu.findItem(R.id.action_settings);
        MenuItem action_privacy = menu.findItem(R.id.action_privacy);
        MenuItem action_reload = menu.findItem(R.id.action_reload);
        share_item.setVisible(false);
        rate_item.setVisible(false);
        disc_item.setVisible(false);
        action_settings.setVisible(true);
        action_privacy.setVisible(false);
        help_item.setVisible(false);
        action_reload.setVisible(false);
    }

    private void destinationSelectionDialog() {
        // A new dialog and a new cityList are built on each open, so nothing from an earlier
        // session is kept.
        destinationDialog = new BottomSheetDialog(aiContext);
        destinationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        destinationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Resizing for the soft keyboard keeps the result list visible above it while typing.
        destinationDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        destinationDialog.setContentView(R.layout.station_dialog);

        TextView title = destinationDialog.findViewById(R.id.title);
        EditText auto_station = destinationDialog.findViewById(R.id.auto_station);
        RecyclerView listView = destinationDialog.findViewById(R.id.listView_stations);
        ImageView clear_icon = destinationDialog.findViewById(R.id.clear_icon);
        title.setText("Select Destination");

        cityList = new ArrayList<>();
        auto_station.setHint("Destination City");

        auto_station.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // fillList does nothing for one or two characters, so the list keeps its previous
                // content until a third character is typed.
                fillList(auto_station.getText().toString(), listView);
                if (s.length() == 0) {
                    clear_icon.setVisibility(View.GONE);
                    // The list is cleared first because loadPopularCities appends to
                    // cityList. Without the clear, headers and cities would repeat.
                    cityList.clear();
                    loadPopularCities(listView);
                    citiesAdapter.notifyDataSetChanged();
                } else {
                    clear_icon.setVisibility(View.VISIBLE);
                }
            }
        });

        clear_icon.setOnClickListener((viewClear) -> {
            auto_station.setText("");
            auto_station.requestFocus();
            clear_icon.setVisibility(View.GONE);
        });

        // Fills the fresh, empty cityList with history and popular cities before the sheet is
        // first shown.
        loadPopularCities(listView);
        destinationDialog.show();
    }

    private void fillList(String query, RecyclerView listView) {
        // Only a query of three or more characters calls searchHotelCities. Each call swaps in a
        // new list and a new adapter rather than updating the old one.
        if (!query.equals("")) {
            if (query.toCharArray().length > 2) {
                cityList = railsManager.searchHotelCities(aiContext, query);
                listView.setHasFixedSize(true);
                citiesAdapter = new CitiesAdapter(cityList);
                listView.setLayoutManager(new LinearLayoutManager(aiContext));
                listView.setItemAnimator(new DefaultItemAnimator());
                listView.setAdapter(citiesAdapter);
            }
        }
    }

    /**
     * Renders city rows and header rows from one list. A tap on a city row completes the selection
     * through the enclosing fragment's fields.
     */
    public class CitiesAdapter extends RecyclerView.Adapter {
        ArrayList<HotelCityModel> data;

        CitiesAdapter(ArrayList<HotelCityModel> models) {
            this.data = models;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final HotelCityModel model = data.get(position);
            MyViewHolder cityHolder = (MyViewHolder) holder;

            // Header rows ("History", "Popular Destinations") carry dest_id "0"
            if (model.getDest_id().contentEquals("0")) {
                cityHolder.trainName.setText(model.getCity());
                // The second text line is hidden for every row, so each row shows only the city
                // name.
                cityHolder.trainNumber.setVisibility(View.GONE);
                cityHolder.trainName.setTextSize(12);
                // Header styling is set here but not reset in the city branch. This works because
                // getItemViewType gives each position its own type, so a styled holder is never
                // reused for another row.
                cityHolder.trainName.setTextColor(getResources().getColor(R.color.colorBlack));
                cityHolder.trainHolder.setBackgroundColor(getResources().getColor(R.color.main_color_grey_100));
            } else {
                cityHolder.trainName.setText(model.getCity());
                cityHolder.trainNumber.setVisibility(View.GONE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.station_suggest, parent, false);
            return new MyViewHolder(itemview);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row a distinct view type. As a result, holders
            // are created per position rather than recycled between rows.
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView trainName, trainNumber;
            LinearLayout trainHolder;

            MyViewHolder(View itemview) {
                super(itemview);
                trainNumber = itemview.findViewById(R.id.train_number);
                trainName = itemview.findViewById(R.id.train_name);
                trainHolder = itemview.findViewById(R.id.train_holder);

                // Picking a row shows the city and makes it the destination. It is stored in
                // history and as the single favourite, then the sheet closes. A header row picks
                // nothing.
                itemview.setOnClickListener(view -> {
                    HotelCityModel item_model = data.get(getAbsoluteAdapterPosition());
                    if (item_model.getDest_id().contentEquals("0")) return;
                    destinationName.setText(item_model.getCity());
                    destinationModel = item_model;
                    railsManager.addFavHotelCity(aiContext, item_model);
                    railsManager.addFavCitySingle(aiContext, item_model);
                    destinationDialog.dismiss();
                });
            }
        }
    }

    /**
     * The list is built as a "History" header with past picks, then a "Popular Destinations"
     * header with popular cities. A header is added only when its section is non-empty. Items are
     * appended to cityList, so the caller supplies an empty list.
     */
    private void loadPopularCities(RecyclerView listView) {

        ArrayList<HotelCityModel> tempPopArray = railsManager.popularHotelCities(aiContext);
        // The header is placed at index 0 only when the popular list has entries, so an empty
        // section shows no header.
        if(tempPopArray.size() >0) {
            HotelCityModel popularmodel = new HotelCityModel();
            popularmodel.setCity("Popular Destinations");
            popularmodel.setDest_id("0");
            tempPopArray.add(0, popularmodel);
        }

        ArrayList<HotelCityModel> tempHistArray = railsManager.getFavHotelCities(aiContext);
        if(tempHistArray.size()> 0){
            // Reversing puts the stored history in the opposite order. For example, stored [A, B]
            // gives History, B, A, followed by the popular section.
            Collections.reverse(tempHistArray);
            HotelCityModel historymodel = new HotelCityModel();
            historymodel.setCity("History");
            historymodel.setDest_id("0");
            tempHistArray.add(0, historymodel);
            cityList.addAll(tempHistArray);
        }

        // Popular cities always come after history. With no history, the list starts at the
        // Popular Destinations header.
        cityList.addAll(tempPopArray);
        listView.setHasFixedSize(true);
        citiesAdapter = new CitiesAdapter(cityList);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setAdapter(citiesAdapter);
    }

    private void findHotels() {
        // The flag is set before any check, so the next onResume shows an interstitial even when
        // the search is refused.
        onReturn = true;
        DataManager.AddSession(aiContext);
        try {
            // dateBefore holds check-out and dateAfter holds check-in. A check-out that is not
            // later than check-in is rejected.
            long dateBefore = convertStringToDate(TRAVEL_DATE_CHECK_OUT).getTime();
            long dateAfter = convertStringToDate(TRAVEL_DATE_CHECK_IN).getTime();

            // The date check runs before the destination check. For example, equal check-in and
            // check-out days give equal millis, isDateLongBefore returns false, and "Select Valid
            // Date" is shown.
            if (!isDateLongBefore(dateAfter, dateBefore)) {
                Toast.makeText(aiContext, "Select Valid Date", Toast.LENGTH_SHORT).show();
            } else {
                String baseUrl = DataManager.Hotel_URL_NEW(aiContext);
                if (destinationModel == null) {
                    Toast.makeText(aiContext, "Select Destination", Toast.LENGTH_SHORT).show();
                } else {
                    // Placeholder tokens in the template are replaced in turn. from_code becomes
                    // the city name, date_1 check-in, date_2 check-out, and the dest_id value after
                    // "=" (or "%3D" in an encoded template), not the parameter's own name, the city id.
                    String hotelUrl = baseUrl
                            .replace("from_code", destinationModel.getCity())
                            .replace("date_1", TRAVEL_DATE_CHECK_IN)
                            .replace("date_2", TRAVEL_DATE_CHECK_OUT)
                            .replaceAll("(=|%3D)dest_id", "$1" + destinationModel.getDest_id());

                    // The cast requires the hosting activity to be MainActivity, which opens the
                    // page with the given title and the value 5.
                    Uri mURI = Uri.parse(hotelUrl);
                    ((MainActivity) aiContext).openIRCTCActivity("Hotel Rooms", mURI, 5);
                }
            }
        } catch (ParseException e) {
            // A date string that is not in "yyyy-MM-dd" form is rethrown unchecked instead of
            // being reported to the user.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layoutDeparture) {
            destinationSelectionDialog();
        } else if (id == R.id.find_flights) {
            findHotels();
        } else if (id == R.id.layout_checkin_date){
            // The flag must be set before the picker opens because onDateSet reads it to decide
            // which date to write.
            editCheckOut = false;
            openCalendar();
        } else if (id == R.id.layout_checkout_date){
            editCheckOut = true;
            openCalendar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (onReturn) {
            onReturn = false;
            ((MainActivity) aiContext).interstitialManager.showInterstitial(getActivity());
        }
    }

    private void getSetCurrentDate() {
        Calendar cal = Calendar.getInstance();
        // Today is formatted as "dd-MMM-yyyy" and then re-parsed by formatDate into the display
        // and sending forms.
        SimpleDateFormat mdformat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String strCheckIndDate = mdformat.format(cal.getTime());
        // "yyy" prints the full year, because only a count of exactly two shortens a year in
        // SimpleDateFormat. The display form is day, short month, year and short weekday.
        String showCheckInDate = formatDate(strCheckIndDate, "dd-MMM-yyyy", "dd MMM yyy, EEE");
        String sendCheckInDate = formatDate(strCheckIndDate, "dd-MMM-yyyy", "yyyy-MM-dd");
        txt_checkin_date.setText(showCheckInDate);
        TRAVEL_DATE_CHECK_IN = sendCheckInDate;
        // Check-out defaults to one day after check-in, so the default pair passes the check in
        // findHotels.
        cal.add(Calendar.DATE, 1);
        String strCheckOutDate = mdformat.format(cal.getTime());
        String showCheckOutDate = formatDate(strCheckOutDate, "dd-MMM-yyyy", "dd MMM yyy, EEE");
        String sendCheckOutDate = formatDate(strCheckOutDate, "dd-MMM-yyyy", "yyyy-MM-dd");
        txt_checkout_date.setText(showCheckOutDate);
        TRAVEL_DATE_CHECK_OUT = sendCheckOutDate;
    }

    public String formatDate(String date, String initDateFormat, String endDateFormat) {
        DateFormat sdf = null;
        Date parsedDate = null;
        DateFormat inputFormat = new SimpleDateFormat(initDateFormat, Locale.ENGLISH);
        try {
            // If parsing fails, the trace is printed and sdf stays null, so the return line throws
            // NullPointerException.
            parsedDate = inputFormat.parse(date);
            sdf = new SimpleDateFormat(endDateFormat, Locale.ENGLISH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(parsedDate);
    }

    private void openCalendar() {
        Calendar now = Calendar.getInstance();

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                FragmentHotelBooking.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        // Both pickers open on today and forbid earlier days. The order of check-in and check-out
        // is only checked later, in findHotels.
        dpd.setMinDate(now);
        dpd.setAccentColor(Color.parseColor("#2C4FB3"));

        dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        String dayOfMonthInString = String.valueOf(dayOfMonth);

        // monthOfYear is zero-based, hence the +1. For example, day 7 and monthOfYear 2 become
        // "07-03-" followed by the year.
        String newStringMonth = String.valueOf(monthOfYear + 1);
        String newStringYear = String.valueOf(year);

        if (dayOfMonth < 10) {
            dayOfMonthInString = "0" + dayOfMonth;
        }

        String pickedDate = dayOfMonthInString + "-" + ((monthOfYear + 1 < 10) ? "0" + newStringMonth : newStringMonth) + "-" + newStringYear;
        String showDate = formatDate(pickedDate, "dd-MM-yyyy", "dd MMM yyy, EEE");
        // A single callback serves both date rows, and editCheckOut picks which label and static
        // field change.
        if(editCheckOut) {
            txt_checkout_date.setText(showDate);
            TRAVEL_DATE_CHECK_OUT = formatDate(pickedDate, "dd-MM-yyyy", "yyyy-MM-dd");
        } else {
            txt_checkin_date.setText(showDate);
            TRAVEL_DATE_CHECK_IN = formatDate(pickedDate, "dd-MM-yyyy", "yyyy-MM-dd");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        aiView = null;
        // Resetting both fields makes the next onCreateView inflate a new view and onViewCreated
        // run its setup on it.
        mAlreadyLoaded = false;
        Log.d("HotelView", "Destroyed");
    }

    private void loadAds() {
        FrameLayout adContainer = aiView.findViewById(R.id.admob_native_container);
        ShimmerFrameLayout shimmerFrameLayout = aiView.findViewById(R.id.shimmer_view_container);
        // The native ad goes into adContainer while the shimmer layout is shown through
        // MainActivity's nativeManager.
        String admobID = DataManager.NativeHotelsID(aiContext);
        ((MainActivity) aiContext).nativeManager.showNativeAdWithShimmer(admobID,
                adContainer, shimmerFrameLayout);
    }

    private void setFavDestinations() {

        // The returned model is dereferenced without a null check, and a null city name is treated
        // as "no favourite saved".
        HotelCityModel fav_city  = railsManager.getFavHotelCity(aiContext);
        if (fav_city.getCity() != null) {
            destinationName.setText(fav_city.getCity());
            destinationModel = fav_city;
        } else {
            destinationName.setText("Select Destination");
            destinationModel = null;
        }
    }
}
