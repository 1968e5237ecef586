/*
 * Shows seat availability for one train and lets the user pick stops, date, quota and class before
 * searching. On creation, intent extras seed the train, the optional stop codes, a request id and
 * the journey date, and FetchRoute loads the train's stops and class types from a remote service.
 * FetchRoute fills stationList and trainClassList, which the bottom-sheet pickers and the station
 * filter read, and sets the default origin, destination, quota and class. Each search runs
 * FetchSeats, which reads those selections and the zero-padded date parts from shared fields, so a
 * search relies on FetchRoute having filled them first. Tapping a bookable result leaves for a
 * booking page, and onReturn makes the next onResume show an interstitial.
 */
package com.galrivia.easytrain;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.customtab.CustomTabActivityHelper;
import com.galrivia.easytrain.customtab.WebviewFallback;
import com.galrivia.easytrain.model.QuotaModel;
import com.galrivia.easytrain.model.SearchSeats;
import com.galrivia.easytrain.model.StationsModel;
import com.galrivia.easytrain.util.GlobalFunctions;
import com.galrivia.easytrain.util.Labels;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the date picker's callback and as the shared click handler for the four selector rows
 * wired in onCreate.
 */
public class SeatsActivity extends AppCompatActivity
        implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    /**
     * from_code and to_code come from the intent and may be null; they only preselect stops once
     * the route arrives. requestID is copied unchanged into every availability query.
     */
    String from_code, to_code, requestID;
    private TextView txtOrigin, txtDestination, txtQuota, txtClass;
    StationsModel fromModel, toModel;
    /**
     * dateselected holds dd-MM-yyyy, and the three parts hold zero-padded day, month and year
     * strings. FetchSeats joins them as year, month, day, so day 7 of September gives "07", "09"
     * and a departureDate of the year digits followed by "0907".
     */
    String dateselected, formattedDay, formattedMonth, formattedYear;
    /**
     * Holds whichever picker dialog was opened last; every picker adapter's row click dismisses
     * through this field, so opening a new picker replaces the one the adapters close.
     */
    private Dialog builder;
    SeatsAdapter adapter;
    private RecyclerView mDynamicListView;
    CardView seatsCard;
    TextView datetxt, errorView;
    private TextView titlebar;
    String quota, selectedclass, jrnyDate;
    CircularProgressIndicator progressView;
    ArrayList<StationsModel> stationList = new ArrayList<>();
    ArrayList<QuotaModel> quotaList = new ArrayList<>();
    ArrayList<String> trainClassList = new ArrayList<>();
    private StationsAdapter stationsAdapter;
    /**
     * One map per availability row, keyed by Description, Fare, Value and the extra keys put in
     * FetchSeats; rebuilt on every search.
     */
    ArrayList<HashMap<String, String>> arraylist;
    ArrayList<SearchSeats> classData;
    /**
     * Written on the background thread of either task and read in its onPostExecute to choose
     * between the error view and the results.
     */
    private boolean error = false;
    private String Error_Desc;
    JSONObject apiStatus;
    String jsonStr, title, train, tname, iquota;
    /**
     * These three keys link FetchSeats, which fills the row maps, to SeatsAdapter, which reads
     * them; changing one string changes both sides.
     */
    public static String Description = "description";
    public static String Fare = "fare";
    public static String Value = "value";
    LinearLayout linfull;
    private NestedScrollView nestedScrollView;
    /**
     * Filled in step with stationList by FetchRoute: for each stop it holds dayOfDeparture minus
     * one, so a stop reported on day "2" stores 1 at the same index as that stop.
     */
    List<Integer> listDayDifOld = new ArrayList<>();
    private InterstitialManager interstitialManager;
    /**
     * Set just before leaving to book a ticket; onResume clears it and shows the interstitial
     * once, so only a return from booking triggers the ad there.
     */
    private boolean onReturn = false;
    private BannerManager bannerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every extra is read before setContentView, so the fields are already set when FetchRoute
        // later reads train and the stop codes.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        train = intent.getStringExtra("trainnumber");
        tname = intent.getStringExtra("trainname");
        from_code = intent.getStringExtra("from_code");
        to_code = intent.getStringExtra("to_code");
        requestID = intent.getStringExtra("request_id");
        jrnyDate = intent.getStringExtra("journey_date");
        Bundle bundle = getIntent().getExtras();
        // Assumes the launching intent carries an extras bundle; the cast is unchecked and trusts
        // the caller to have put an ArrayList of SearchSeats under this key.
        classData = (ArrayList<SearchSeats>) bundle.getSerializable("class_data");
        setContentView(R.layout.seat_new);
        setUpToolBar();
        nestedScrollView = findViewById(R.id.nested_scroll_view);
        progressView = findViewById(R.id.progress_view);
        linfull = findViewById(R.id.layout_main);
        LinearLayout layout_from = findViewById(R.id.layout_from);
        LinearLayout layout_to = findViewById(R.id.layout_to);
        txtOrigin = findViewById(R.id.txt_origin);
        txtDestination = findViewById(R.id.txt_destination);
        txtQuota = findViewById(R.id.quota);
        txtClass = findViewById(R.id.travel_class);
        errorView = findViewById(R.id.error_view);
        CardView button_find_seats = findViewById(R.id.button_find_seats);
        mDynamicListView = findViewById(R.id.dynamic_listview_seats);
        // Nested scrolling is off so the list grows inside the NestedScrollView and the whole page
        // scrolls as one, which the scroll-to-bottom after a search relies on.
        mDynamicListView.setNestedScrollingEnabled(false);
        seatsCard = findViewById(R.id.layout_seats);
        interstitialManager = InterstitialManager.getInstance(this);
        bannerManager = new BannerManager(this);
        LinearLayout layout_quota = findViewById(R.id.layout_quota);
        LinearLayout layout_class = findViewById(R.id.layout_class);
        // Started before the remaining views and listeners are set, but its onPostExecute runs
        // later on the main thread, after onCreate has assigned every view it touches.
        new FetchRoute().execute();
        // Each tap clears the previous result or error first, then starts a fresh search with
        // whatever selections the fields hold at that moment.
        button_find_seats.setOnClickListener(v -> {
            layoutHide();
            new FetchSeats().execute();
        });
        layout_from.setOnClickListener(this);
        layout_to.setOnClickListener(this);
        datetxt = findViewById(R.id.txt_date);
        layout_quota.setOnClickListener(this);
        layout_class.setOnClickListener(this);
        // Captured once here, so the picker's minimum date is the moment the activity was created
        // and earlier days stay disabled.
        Calendar cal = Calendar.getInstance();
        datetxt.setOnClickListener(v -> {
            Calendar now = Calendar.getInstance();
            // The picker always opens on today, not on the date already chosen; the result comes
            // back through onDateSet.
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    SeatsActivity.this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );
            dpd.setMinDate(cal);
            dpd.setAccentColor(Color.parseColor("#673AB7"));
            dpd.show(getSupportFragmentManager(), "Datepickerdialog");
        });
        // Must run after datetxt is found, because it writes the initial date into that view.
        getSetCurrentDate();
        loadAds();
    }
    private void loadAds() {
        ShimmerFrameLayout bannerContainer = findViewById(R.id.shimmer_view_container_banner);
        bannerManager.showBannerAd(this, findViewById(R.id.adContainer), DataManager.BannerID(this), bannerContainer);
    }
    /**
     * Reuses the quota dialog layout with a different title and fills it from trainClassList; a
     * row tap in TravelClassAdapter sets selectedclass and closes the sheet.
     */
    private void classDialog() {
        builder = new BottomSheetDialog(this);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        builder.setContentView(R.layout.quota_dialog);
        TextView dialogTitle = builder.findViewById(R.id.title);
        dialogTitle.setText("Select Travel Class");
        RecyclerView stationsRecycler = builder.findViewById(R.id.listView_quota);
        loadClassList(stationsRecycler);
        builder.show();
    }

    /**
     * Called after createListQuota, so the first quota is General with code GN; the class defaults
     * to the first class the route response listed. An empty list leaves the matching field
     * untouched.
     */
    private void setDefaultQuotaClass() {
        if (!quotaList.isEmpty()) {
            txtQuota.setText(quotaList.get(0).getTitle());
            quota = quotaList.get(0).getCode();
        }
        if (!trainClassList.isEmpty()) {
            txtClass.setText(trainClassList.get(0));
            selectedclass = trainClassList.get(0);
        }
    }

    /**
     * Lists the fixed quota entries from createListQuota; QuotaAdapter's row click writes quota
     * and dismisses this sheet through builder.
     */
    private void quotaDialog() {
        builder = new BottomSheetDialog(this);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        builder.setContentView(R.layout.quota_dialog);
        TextView dialogTitle = builder.findViewById(R.id.title);
        dialogTitle.setText("Select Quota");
        RecyclerView stationsRecycler = builder.findViewById(R.id.listView_quota);
        loadQuotaList(stationsRecycler);
        builder.show();
    }

    /**
     * Hides only the error text and the results card, leaving the form visible while a new search
     * runs.
     */
    public void layoutHide() {
        if (errorView.getVisibility() == View.VISIBLE)
            errorView.setVisibility(View.GONE);
        if (seatsCard.getVisibility() == View.VISIBLE)
            seatsCard.setVisibility(View.GONE);
    }

    /**
     * The main form only becomes visible after FetchRoute succeeds, so the selectors cannot be
     * used before the route data exists.
     */
    public void layoutVisible() {
        if (linfull.getVisibility() == View.GONE)
            linfull.setVisibility(View.VISIBLE);
    }

    private void setUpToolBar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        titlebar = mToolbar.findViewById(R.id.titlebar);
        titlebar.setText(R.string.seats_availbility);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow behaves like Back: show an interstitial, then close this screen.
        if (item.getItemId() == android.R.id.home) {
            interstitialManager.showInterstitial(this);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        interstitialManager.showInterstitial(this);
        finish();
    }

    /**
     * monthOfYear is zero-based, so it is shifted by one before padding; day 7 with monthOfYear 8
     * becomes "07" and "09", giving dateselected "07-09-" plus the year.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                          int dayOfMonth) {
        formattedDay = String.valueOf(dayOfMonth);
        formattedMonth = String.valueOf(monthOfYear + 1);
        formattedYear = String.valueOf(year);
        if (dayOfMonth < 10) {
            formattedDay = "0" + dayOfMonth;
        }
        if ((monthOfYear + 1) < 10) {
            formattedMonth = "0" + (monthOfYear + 1);
        }
        dateselected = formattedDay + "-" + formattedMonth + "-"
                + formattedYear;
        // The view shows the longer form from dateFormatted, while dateselected and the three
        // parts keep the numeric form FetchSeats needs.
        datetxt.setText(dateFormatted(dateselected));
    }

    /**
     * type is "origin" or "dest"; it sets the hint here and tells StationsAdapter which stop to
     * overwrite. Any other value leaves the hint unset and the click fills the destination.
     */
    private void stationDialog(String type) {
        builder = new BottomSheetDialog(this);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        builder.setContentView(R.layout.station_dialog);
        EditText auto_station = builder.findViewById(R.id.auto_station);
        RecyclerView stationsRecycler = builder.findViewById(R.id.listView_stations);
        ImageView clear_icon = builder.findViewById(R.id.clear_icon);
        switch (type) {
            case "origin":
                auto_station.setHint("Origin Station or City");
                break;
            case "dest":
                auto_station.setHint("Destination Station or City");
                break;
        }
        auto_station.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters on every keystroke using the full current text, not just the changed
                // span.
                fillList(auto_station.getText().toString(), stationsRecycler, type);
                if (s.length() == 0) {
                    clear_icon.setVisibility(View.GONE);
                } else {
                    clear_icon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Setting the text to empty fires onTextChanged, which already reloads the full list
        // through fillList; the explicit reload after that repeats it.
        clear_icon.setOnClickListener(view -> {
            auto_station.setText("");
            auto_station.requestFocus();
            clear_icon.setVisibility(View.GONE);
            loadStationsList(stationsRecycler, type);
        });
        // The sheet opens showing every stop of the route until the user types.
        loadStationsList(stationsRecycler, type);
        builder.show();
    }

    /**
     * A journey date from the intent arrives as yyyyMMdd and is rewritten as dd-MM-yyyy; without
     * one, today is used. Both paths then split on "-" so the day, month and year parts hold two,
     * two and four digits.
     */
    private void getSetCurrentDate() {
        final Calendar cal = Calendar.getInstance();
        if (jrnyDate != null) {
            DateFormat sourceFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            Date newDate = null;
            try {
                newDate = sourceFormat.parse(jrnyDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dateselected = targetFormat.format(newDate);
            datetxt.setText(dateFormatted(dateselected));
            String[] dateSplitted = dateselected.split("-");
            formattedDay = dateSplitted[0];
            formattedMonth = dateSplitted[1];
            formattedYear = dateSplitted[2];
        } else {
            dateselected = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(cal.getTime());
            datetxt.setText(dateFormatted(dateselected));
            String[] dateSplitted = dateselected.split("-");
            formattedDay = dateSplitted[0];
            formattedMonth = dateSplitted[1];
            formattedYear = dateSplitted[2];
        }
    }

    /**
     * Turns dd-MM-yyyy into a form such as "07 Sep", the year and a short weekday name, using
     * English names; input that does not parse is returned as given.
     */
    private String dateFormatted(String date) {
        DateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        DateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy, EEE", Locale.ENGLISH);
        try {
            Date newdate = sourceFormat.parse(date);
            return targetFormat.format(newdate);
        } catch (Exception ignored) {
            return date;
        }
    }

    /**
     * Loads the train's stops and class types once, then sets the default selections and reveals
     * the form.
     */
    public class FetchRoute extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressView.getVisibility() == View.GONE)
                progressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Raises the priority of the pool thread running this task so the request is handled
            // ahead of other background work.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            try {
                // The request URL is a prefix from GlobalFunctions.extraParam followed by the
                // train number; the api key and the other headers also come from extraParam.
                String link_fare = GlobalFunctions.extraParam("") + train;
                Request request = new Request.Builder()
                        .url(link_fare)
                        .get().addHeader("apikey", GlobalFunctions.extraParam(""))
                        .addHeader( GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                        .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                        .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                        .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                        .build();
                HttpClient client = new HttpClient();
                Response response = client.newCall(request).execute();
                jsonStr = response.body().string();
            } catch (Exception e) {
                // A network failure sets the shared error flag and the generic message, which
                // onPostExecute shows instead of the form.
                error = true;
                Error_Desc = AppConstants.ERROR_MSG;
                e.printStackTrace();
            }
            if (jsonStr != null) {
                try {
                    // Expects data.schedules, one entry per stop, with the stop under destination;
                    // code and localName are upper-cased, so code "abc" and name "xyz" give full
                    // name "ABC - XYZ".
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject data = jsonObj.getJSONObject("data");
                    JSONArray schedules = data.getJSONArray("schedules");
                    for (int i = 0; i < schedules.length(); i++) {
                        JSONObject schedule = schedules.getJSONObject(i);
                        JSONObject destination = schedule.getJSONObject("destination");
                        String stationCode = destination.optString("code").toUpperCase();
                        String stationName = destination.optString("localName").toUpperCase();
                        String dayDiff = schedule.optString("dayOfDeparture");
                        StationsModel sModel = new StationsModel();
                        sModel.setCode(stationCode);
                        sModel.setName(stationName);
                        sModel.setFullName(stationCode + " - " + stationName);
                        stationList.add(sModel);
                        listDayDifOld.add(Integer.parseInt(dayDiff) - 1);
                    }
                    // Class types sit under data.info.trainClassTypes, and each element is stored
                    // as its string form, in response order.
                    JSONObject info = data.getJSONObject("info");
                    JSONArray classTypes = info.getJSONArray("trainClassTypes");
                    for (int j = 0; j < classTypes.length(); j++) {
                        String trainClass = classTypes.get(j).toString();
                        trainClassList.add(trainClass);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A failed request and an empty stop list both end with the spinner hidden and the
            // message view showing Error_Desc.
            if (error) {
                progressView.setVisibility(View.GONE);
                errorView.setText(Error_Desc);
                errorView.setVisibility(View.VISIBLE);
            } else if (stationList.isEmpty()) {
                progressView.setVisibility(View.GONE);
                errorView.setText(Error_Desc);
                errorView.setVisibility(View.VISIBLE);
            } else {
                // indexOf compares the list elements with a probe that carries only the code, so
                // this match depends on how StationsModel.equals compares. Without a match, the
                // first stop becomes the origin.
                if (from_code != null) {
                    StationsModel tempFrom = new StationsModel();
                    tempFrom.setCode(from_code);
                    int fromIndex = stationList.indexOf(tempFrom);
                    if (fromIndex >= 0)
                        fromModel = stationList.get(fromIndex);
                    else
                        fromModel = stationList.get(0);
                } else
                    fromModel = stationList.get(0);
                // The destination falls back to the last stop when to_code is missing or not on
                // the route, so the default search spans the whole run.
                if (to_code != null) {
                    StationsModel tempTo = new StationsModel();
                    tempTo.setCode(to_code);
                    int toIndex = stationList.indexOf(tempTo);
                    if (toIndex >= 0)
                        toModel = stationList.get(toIndex);
                    else
                        toModel = stationList.get(stationList.size() - 1);
                } else
                    toModel = stationList.get(stationList.size() - 1);
                txtOrigin.setText(fromModel.getFullName());
                txtDestination.setText(toModel.getFullName());
                // Quotas must be added before the defaults are chosen, because
                // setDefaultQuotaClass reads the first entry of quotaList.
                createListQuota();
                setDefaultQuotaClass();
                layoutVisible();
                titlebar.setText(String.format("%s %s", train, tname));
                progressView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs one availability search for the current stops, date, quota and class, and fills
     * arraylist with one row per date returned.
     */
    public class FetchSeats extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressView.getVisibility() == View.GONE)
                progressView.setVisibility(View.VISIBLE);
        }

        protected Void doInBackground(Void... arg0) {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            // A new list on every run, so a failed or empty search leaves no rows from the
            // previous one.
            arraylist = new ArrayList<>();
            JSONObject jsonObj = null;
            try {
                // Built from a prefix from extraParam plus query parameters; the date parts are
                // joined year, month, day, as in the example on the date fields.
                String selLink = GlobalFunctions.extraParam(AppConstants.DATA_CONSTANT_2)
                        + selectedclass
                        + "&client=HTML5&departureDate=" + formattedYear + formattedMonth + formattedDay + "&destination="
                        + toModel.getCode() + "&quota=" + quota + "&requestid="
                        + requestID + "&source=" + fromModel.getCode()
                        + "&trainNumber=" + train
                        + "&train_type=O";
                Request request = new Request.Builder()
                        .url(selLink)
                        .build();
                HttpClient client = new HttpClient();
                Response response = client.newCall(request).execute();
                jsonStr = response.body().string();
                jsonObj = new JSONObject(jsonStr);
                // org.json returns the text "null" for a JSON null, so an error value of null
                // means success; any other value turns on the error flag and takes the message
                // from status.message.message.
                String errorStr = jsonObj.getString("error");
                apiStatus = jsonObj.getJSONObject("status");
                if (errorStr.contentEquals("null")) {
                    error = false;
                } else {
                    error = true;
                    JSONObject messageObj = apiStatus.getJSONObject("message");
                    Error_Desc = messageObj.getString("message");
                }
            } catch (Exception e) {
                error = true;
                Error_Desc = "Error Connecting to servers! Please Try Later";
                e.printStackTrace();
            }
            if (!error) {
                try {
                    // Rows are built only when status.result is "success"; any other result leaves
                    // arraylist empty, and the results card then shows no rows.
                    if (apiStatus.getString("result").contentEquals("success")) {
                        JSONObject body = jsonObj.getJSONObject("body");
                        JSONArray jsonArray = body.getJSONArray("availability");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HashMap<String, String> result = new HashMap<>();
                            JSONObject cursor = jsonArray.getJSONObject(i);
                            // Description holds the date as dd-MMM-yyyy for display, and valueDate
                            // keeps the raw text; the stop codes, class, quota and train are
                            // copied into every row with it.
                            result.put(Description, createDates(cursor.getString("date")));
                            result.put("valueDate", cursor.getString("date"));
                            result.put("fromStation", fromModel.getCode());
                            result.put("toStation", toModel.getCode());
                            result.put("travelClass", selectedclass);
                            result.put("travelQuota", quota);
                            result.put("trainName", tname);
                            result.put("trainNumber", train);
                            result.put(Value, cursor.getString("status"));
                            // The fare is read from body.fare, not from the availability entry, so
                            // every row shows the same total prefixed with the rupee sign.
                            JSONObject jsonfare = body.getJSONObject("fare");
                            result.put(Fare, "₹ " + jsonfare.getString("total_fare"));
                            arraylist.add(result);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            if (error) {
                // Two server messages are replaced: one that mentions the 10:58 AM cut-off gets a
                // fixed service-window notice, and one that names a particular payment provider
                // gets a generic message. Any other text is shown as received.
                if (Error_Desc.contains("10:58 AM"))
                    errorView.setText("Service Not Available between 10:58 AM and 11:15 AM. Try to book Check Fare or Seats through Ticket Booking option");
                else if (Error_Desc.toLowerCase().contains("paytm"))
                    errorView.setText("Service not available at the moment");
                else
                    errorView.setText(Error_Desc);
                errorView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
            } else {
                if (seatsCard.getVisibility() == View.GONE)
                    seatsCard.setVisibility(View.VISIBLE);
                // A new adapter and layout manager are attached on each successful search, so the
                // list always reflects the latest arraylist.
                adapter = new SeatsAdapter(SeatsActivity.this, arraylist);
                mDynamicListView.setHasFixedSize(true);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                mDynamicListView.setLayoutManager(mLayoutManager);
                mDynamicListView.setItemAnimator(new DefaultItemAnimator());
                mDynamicListView.setAdapter(adapter);
                titlebar.setText(train + " " + tname);

                // For scroll down at last item
                nestedScrollView.post(() -> nestedScrollView.smoothScrollTo(0,
                        nestedScrollView.getBottom()));
                progressView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Binds one availability row per date and decides from the status text whether the row is
     * greyed out or offers booking.
     */
    class SeatsAdapter extends RecyclerView.Adapter {
        Context context;
        ArrayList<HashMap<String, String>> data;

        public SeatsAdapter(Context context, ArrayList<HashMap<String, String>> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            onBindViewHolder((MyViewHolder) viewHolder, i);
        }

        /**
         * Status text sorts rows into three groups. "TRAIN DEPARTED", "NOT AVAILABLE" or any text
         * containing "CANCELLED" is greyed. Text starting with A, RAC, GN or RL, or containing
         * CURR_AVBL, is drawn in red with the book button shown. Anything else, for example "WL
         * 5", keeps the default colour and still shows the button.
         */
        public void onBindViewHolder(MyViewHolder holder, int position) {
            HashMap<String, String> val = data.get(position);
            if (val.get(Value).equals("TRAIN DEPARTED") || val.get(Value).equals("NOT AVAILABLE") || val.get(Value).contains("CANCELLED")) {
                holder.roboto_description.setText(val.get(Description));
                holder.roboto_value.setText(val.get(Value));
                holder.roboto_fare.setText(val.get(Fare));
                holder.roboto_value.setTextColor(Color.parseColor("#bdbcbc"));
            } else if (val.get(Value).startsWith("A") || val.get(Value).contains("CURR_AVBL")
                    || val.get(Value).startsWith("RAC") || val.get(Value).startsWith("GN") ||
                    val.get(Value).startsWith("RL")) {
                holder.roboto_description.setText(val.get(Description));
                holder.roboto_value.setText(val.get(Value));
                holder.roboto_value.setTextColor(Color.parseColor("#c52828"));
                holder.roboto_fare.setText(val.get(Fare));
                holder.layout_book.setVisibility(View.VISIBLE);
            } else {
                holder.roboto_description.setText(val.get(Description));
                holder.roboto_value.setText(val.get(Value));
                holder.roboto_fare.setText(val.get(Fare));
                holder.layout_book.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_newseats2, viewGroup, false);
            return new MyViewHolder(view);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView roboto_description, roboto_value, roboto_fare;
            public CardView layout_book;
            public LinearLayout view_holder;

            public MyViewHolder(View view) {
                super(view);
                roboto_description = view.findViewById(R.id.description);
                roboto_value = view.findViewById(R.id.value);
                roboto_fare = view.findViewById(R.id.fare);
                layout_book = view.findViewById(R.id.layout_book);
                view_holder = view.findViewById(R.id.holder);
                // The click repeats the red-group test, so only those statuses lead to booking.
                // DataManager.TicketBooking decides the route: "1" opens the in-app screen at step
                // 0, "2" a custom tab, and any other value a choice dialog.
                view_holder.setOnClickListener(v -> {
                    HashMap<String, String> val = data.get(getAbsoluteAdapterPosition());
                    if (val.get(Value).startsWith("A")
                            || val.get(Value).contains("CURR_AVBL") || val.get(Value).startsWith("RAC")
                            || val.get(Value).startsWith("GN") || val.get(Value).startsWith("RL")) {
                        if (DataManager.TicketBooking(context).contentEquals("1")) {
                            // Set before leaving so that onResume shows an interstitial once the
                            // user comes back from booking.
                            onReturn = true;
                            DataManager.AddSession(SeatsActivity.this);
                            openIRCTCActivity("Book Ticket", Uri.parse(AppConstants.IRCTC_HOME_URL), 0);
                        } else if (DataManager.TicketBooking(context).contentEquals("2")) {
                            onReturn = true;
                            DataManager.AddSession(SeatsActivity.this);
                            openCustomChromeTab(Uri.parse(AppConstants.IRCTC_HOME_URL));
                        } else {
                            showBookingDialog();
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the fixed quota list in the sheet's RecyclerView; the adapter shares quotaList rather
     * than a copy.
     */
    private void loadQuotaList(RecyclerView stationsRecycler) {
        stationsRecycler.setHasFixedSize(true);
        QuotaAdapter quotaAdapter = new QuotaAdapter(quotaList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        stationsRecycler.setLayoutManager(mLayoutManager);
        stationsRecycler.setItemAnimator(new DefaultItemAnimator());
        stationsRecycler.setAdapter(quotaAdapter);
    }

    /**
     * Each row shows the quota code beside its title. Returning the position as the view type
     * gives every row its own type, so a row view is only reused for the same position.
     */
    public class QuotaAdapter extends RecyclerView.Adapter {
        ArrayList<QuotaModel> data;

        QuotaAdapter(ArrayList<QuotaModel> data) {
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            QuotaModel quotaModel = data.get(i);
            MyViewHolder holder = (MyViewHolder) viewHolder;
            holder.trainClassCode.setText(quotaModel.getCode());
            holder.trainClassName.setText(quotaModel.getTitle());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.station_suggest, parent, false);
            return new MyViewHolder(v);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView trainClassCode, trainClassName;
            LinearLayout trainHolder;

            MyViewHolder(View view) {
                super(view);
                trainClassCode = view.findViewById(R.id.train_number);
                trainClassName = view.findViewById(R.id.train_name);
                trainHolder = view.findViewById(R.id.train_holder);
                // Writes both the label and the code FetchSeats sends, then closes the sheet
                // through the shared builder field.
                view.setOnClickListener(v -> {
                    QuotaModel quotaModel = data.get(getAbsoluteAdapterPosition());
                    txtQuota.setText(quotaModel.getTitle());
                    quota = quotaModel.getCode();
                    builder.dismiss();
                });
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Same setup as the quota list, but backed by the class codes from the route response.
     */
    private void loadClassList(RecyclerView stationsRecycler) {
        stationsRecycler.setHasFixedSize(true);
        TravelClassAdapter travelClassAdapter = new TravelClassAdapter(trainClassList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        stationsRecycler.setLayoutManager(mLayoutManager);
        stationsRecycler.setItemAnimator(new DefaultItemAnimator());
        stationsRecycler.setAdapter(travelClassAdapter);
    }

    public class TravelClassAdapter extends RecyclerView.Adapter {
        ArrayList<String> data;

        TravelClassAdapter(ArrayList<String> data) {
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            String trainClass = data.get(i);
            MyViewHolder holder = (MyViewHolder) viewHolder;
            // The code appears in the number slot, and the readable name from Labels appears in
            // the name slot.
            holder.trainClassName.setText(Labels.getTrainClassName(trainClass));
            holder.trainClassCode.setText(trainClass);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.station_suggest, parent, false);
            return new MyViewHolder(v);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView trainClassCode, trainClassName;
            LinearLayout trainHolder;

            MyViewHolder(View view) {
                super(view);
                trainClassCode = view.findViewById(R.id.train_number);
                trainClassName = view.findViewById(R.id.train_name);
                trainHolder = view.findViewById(R.id.train_holder);
                view.setOnClickListener(v -> {
                    String trainClass = data.get(getAbsoluteAdapterPosition());
                    // The form shows the raw class code, not the readable name, and the same code
                    // is sent as the class in the search URL.
                    txtClass.setText(trainClass);
                    selectedclass = trainClass;
                    builder.dismiss();
                });
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Resets the sheet to every stop and replaces the stationsAdapter field, so a later filter
     * starts again from stationList.
     */
    private void loadStationsList(RecyclerView stationsRecycler, String type) {
        stationsRecycler.setHasFixedSize(true);
        stationsAdapter = new StationsAdapter(stationList, type);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        stationsRecycler.setLayoutManager(mLayoutManager);
        stationsRecycler.setItemAnimator(new DefaultItemAnimator());
        stationsRecycler.setAdapter(stationsAdapter);
    }

    /**
     * Backs both the full stop list and filtered lists; type decides whether a tap sets the origin
     * or the destination.
     */
    public class StationsAdapter extends RecyclerView.Adapter {
        ArrayList<StationsModel> data;
        String type;

        StationsAdapter(ArrayList<StationsModel> data, String type) {
            this.data = data;
            this.type = type;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            StationsModel stations = data.get(i);
            MyViewHolder holder = (MyViewHolder) viewHolder;
            // An entry whose code is "0" is drawn as a header row: no code, smaller dark text on a
            // light grey background. Every other entry shows its code and name.
            if (stations.getCode().contentEquals("0")) {
                holder.trainName.setText(stations.getName());
                holder.trainNumber.setVisibility(View.GONE);
                holder.trainName.setTextSize(12);
                holder.trainName.setTextColor(getResources().getColor(R.color.colorBlack));
                holder.trainHolder.setBackgroundColor(getResources().getColor(R.color.main_color_grey_100));
            } else {
                holder.trainNumber.setText(stations.getCode());
                holder.trainName.setText(stations.getName());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.station_suggest, parent, false);
            return new MyViewHolder(v);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView trainNumber, trainName;
            LinearLayout trainHolder;

            MyViewHolder(View view) {
                super(view);
                trainNumber = view.findViewById(R.id.train_number);
                trainName = view.findViewById(R.id.train_name);
                trainHolder = view.findViewById(R.id.train_holder);
                // Any type other than "origin" updates the destination, so "dest" is one of the
                // values that reach this branch.
                view.setOnClickListener(v -> {
                    StationsModel stationsModel = data.get(getAbsoluteAdapterPosition());
                    if (type.contentEquals("origin")) {
                        txtOrigin.setText(stationsModel.getFullName());
                        fromModel = stationsModel;
                    } else {
                        txtDestination.setText(stationsModel.getFullName());
                        toModel = stationsModel;
                    }
                    builder.dismiss();
                });
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

    }

    /**
     * An empty query shows every stop, and a query of one or two characters leaves the current
     * list as it is. From three characters on, it keeps the stops whose code or name contains the
     * query, ignoring case, so "abc" matches code "XABC" or a name holding "Abc".
     */
    private void fillList(String query, RecyclerView stationsRecycler, String type) {
        if (!query.equals("")) {
            if (query.toCharArray().length > 2) {
                stationsRecycler.setHasFixedSize(true);
                ArrayList<StationsModel> list = new ArrayList<>();
                for (int i = 0; i < stationList.size(); i++) {
                    String code = stationList.get(i).getCode().toLowerCase();
                    String name = stationList.get(i).getName().toLowerCase();
                    if (code.contains(query.toLowerCase()) || name.contains(query.toLowerCase()))
                        list.add(stationList.get(i));
                }
                stationsAdapter = new StationsAdapter(list, type);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                stationsRecycler.setLayoutManager(mLayoutManager);
                stationsRecycler.setItemAnimator(new DefaultItemAnimator());
                stationsRecycler.setAdapter(stationsAdapter);
            }
        } else
            loadStationsList(stationsRecycler, type);
    }

    /**
     * Appends on every call and is only called from FetchRoute's success path; the first entry
     * becomes the default quota.
     */
    private void createListQuota() {
        quotaList.add(new QuotaModel("General", "GN"));
        quotaList.add(new QuotaModel("Tatkal", "TQ"));
        quotaList.add(new QuotaModel("Premium Tatkal", "PT"));
        quotaList.add(new QuotaModel("Physically Handicapped", "HP"));
        quotaList.add(new QuotaModel("Ladies", "LD"));
        quotaList.add(new QuotaModel("Defence Quota", "DF"));
        quotaList.add(new QuotaModel("Duty Pass Quota", "DP"));
        quotaList.add(new QuotaModel("Yuva Quota", "YU"));
        quotaList.add(new QuotaModel("Parliament House", "PH"));
        quotaList.add(new QuotaModel("Foreign Tourist Quota", "FT"));
        quotaList.add(new QuotaModel("Lower Berth Quota", "SS"));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_from) {
            stationDialog("origin");
        } else if (id == R.id.layout_to) {
            stationDialog("dest");
        } else if (id == R.id.layout_quota) {
            quotaDialog();
        } else if (id == R.id.layout_class) {
            classDialog();
        }
    }

    /**
     * Rewrites an availability date from yyyy-MM-dd to dd-MMM-yyyy with an English month
     * abbreviation, for example "2" in the month field becomes "Feb".
     */
    private static String createDates(String date) {
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat targetFormat = null;
        Date newdate = null;
        try {
            newdate = sourceFormat.parse(date);
            targetFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return targetFormat.format(newdate);
    }

    /**
     * Offered when the booking setting is neither "1" nor "2"; its only button opens the booking
     * home page in a custom tab and arms onReturn first.
     */
    public void showBookingDialog() {
        Dialog dialog = new BottomSheetDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_ticket);
        CardView irctc = dialog.findViewById(R.id.button_irctc);
        irctc.setOnClickListener(view -> {
            onReturn = true;
            DataManager.AddSession(SeatsActivity.this);
            openCustomChromeTab(Uri.parse(AppConstants.IRCTC_HOME_URL));
            dialog.dismiss();
        });
        // Not shown if the activity is already closing, since a dialog cannot be shown on a
        // finishing window.
        if (!isFinishing())
            dialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before showing so that the interstitial appears only once for each return from a
        // booking page.
        if (onReturn) {
            onReturn = false;
            interstitialManager.showInterstitial(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts the in-app booking screen with a title, a step number and the page to load as the
     * intent data.
     */
    public void openIRCTCActivity(String title, Uri uri, int step) {
        Intent intent = new Intent(SeatsActivity.this, IRCTCActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("step", step);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Styles the custom tab with the app's primary colours and shows the page title; the
     * WebviewFallback passed to CustomTabActivityHelper goes with the request.
     */
    public void openCustomChromeTab(Uri uri) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        int toolbarColor = ContextCompat.getColor(SeatsActivity.this, R.color.colorPrimary);
        int navigationBarColor = ContextCompat.getColor(SeatsActivity.this, R.color.colorPrimaryDark);
        CustomTabColorSchemeParams defaultColors = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(toolbarColor)
                .setNavigationBarColor(navigationBarColor)
                .build();
        builder.setDefaultColorSchemeParams(defaultColors);
        builder.setShowTitle(true);
        CustomTabActivityHelper.openCustomTab(SeatsActivity.this, builder.build(), uri, new WebviewFallback());
    }
}
