/*
 * Lets the user pick an origin station, a destination station and a travel date, then opens
 * TrainsListActivity with both station codes and the date as extras. Stations are chosen in a
 * bottom-sheet dialog. Its list starts with history and popular rows and switches to search
 * results once three characters are typed. Tapping a row sets fromModel or toModel and the
 * matching label. A horizontal strip shows saved station pairs from RailsManager; it is rebuilt on
 * every resume, and tapping a pair searches it directly. The travel date lives in the static
 * TRAVEL_DATE as yyyyMMdd: onCreate sets it to today and the date picker replaces it.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrivia.easytrain.AppManager.AdConstants;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.AppManager.NativeManager;
import com.galrivia.easytrain.api.RailsManager;
import com.galrivia.easytrain.model.StationsModel;
import com.galrivia.easytrain.model.StationsPair;
import com.galrivia.easytrain.util.GlobalFunctions;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class TrainsActivity extends AppCompatActivity implements AdConstants,DatePickerDialog.OnDateSetListener, View.OnClickListener {
    /**
     * Travel date as yyyyMMdd, sent as the "jrnydate" extra from both the Find Trains button and
     * the history strip. Because it is static, the last value set survives while this class stays
     * loaded.
     */
    public static String TRAVEL_DATE;
    public AdapterTrainsHistory adapterTrainsHistory;
    /**
     * The saved pairs behind the history strip; the history row click handler indexes this list
     * directly. updateList reads it before replacing it, so setUpSearchHistory must have filled it
     * first.
     */
    ArrayList<StationsPair> favStationPairs;
    LinearLayout fromLayout, toLayout, findTrains;
    TextView txt_origin_name, txt_dest_name, txt_date;
    String fromCode, toCode;
    /**
     * A null model means no station has been chosen for that side; the find and swap handlers
     * check this before reading codes.
     */
    StationsModel fromModel = null, toModel = null;
    private BannerManager bannerManager;
    /**
     * The station dialog currently open; a tap on a station row dismisses it through this field.
     */
    private Dialog builder;
    private RecyclerView mDynamicListView;
    private RailsManager railsManager;
    /**
     * Backing list of the station dialog's adapter; search replaces it, and loadDefaultList
     * appends to it.
     */
    private ArrayList<StationsModel> stations_list;
    private StationsAdapter stationsAdapter;
    private InterstitialManager interstitialManager;

    /**
     * Runs a station search only for queries of at least three characters and binds the results to
     * a new StationsAdapter. For shorter or empty text the list keeps whatever rows it already
     * had.
     */
    private void fillList(String searchText, RecyclerView listView, String from) {

        // For example, "ab" has length 2 and does nothing, while "abc" searches.
        if (!searchText.equals("") && searchText.toCharArray().length > 2) {

            stations_list = railsManager.searchStations(TrainsActivity.this, searchText);
            listView.setHasFixedSize(true);

            stationsAdapter = new StationsAdapter(stations_list, from);

            listView.setLayoutManager(new LinearLayoutManager(TrainsActivity.this));
            listView.setItemAnimator(new DefaultItemAnimator());
            listView.setAdapter(stationsAdapter);

        }

    }

    private ArrayList<StationsPair> getFavStationPair() {
        return railsManager.getFavStationsPair(this);
    }

    /**
     * Formats today's date once as dd-MMM-yyyy, then reparses that text into the label format and
     * the yyyyMMdd travel-date format. Locale.ENGLISH on both sides keeps the month abbreviation
     * parseable.
     */
    private void getSetCurrentDate() {

        String currentDate = "";
        Calendar mCal = Calendar.getInstance();

        SimpleDateFormat mFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        currentDate = mFormat.format(mCal.getTime());

        // In the label pattern "yyy" is not two letters, so SimpleDateFormat prints the full year.
        String formattedDate = formatDate(currentDate, "dd-MMM-yyyy", "EEE, dd MMM yyy");
        String travelDate = formatDate(currentDate, "dd-MMM-yyyy", "yyyyMMdd");

        txt_date.setText(formattedDate);
        TrainsActivity.TRAVEL_DATE = travelDate;

    }

    private void initiateFunctions() {
        railsManager = new RailsManager();
        interstitialManager = InterstitialManager.getInstance(this);
        bannerManager = new BannerManager(TrainsActivity.this);
    }
    
    /**
     * Shows a banner ad with a shimmer placeholder, and a native ad in its own container without
     * one; both ad unit IDs come from DataManager.
     */
    private void loadAds() {

        ShimmerFrameLayout container = findViewById(R.id.shimmer_view_container_banner);

        bannerManager.showBannerAd(TrainsActivity.this, findViewById(R.id.adContainer), DataManager.BannerID(TrainsActivity.this),container);
        FrameLayout mContainer = findViewById(R.id.admob_native_container);
        NativeManager.getInstance(this).showNativeAdNoShimmer(DataManager.NativeLiveTrainID(this),mContainer);

    }

    /**
     * Appends the default rows to stations_list: a "History" header with past stations in reversed
     * order, then a "Popular Stations" header with popular stations. A header is added only when
     * its section has rows. The caller must clear stations_list first, or rows repeat.
     */
    private void loadDefaultList(RecyclerView listview, String from) {
        ArrayList<StationsModel> popularData = railsManager.popularStations(TrainsActivity.this);
        if (popularData.size() > 0) {
            StationsModel title = new StationsModel();
            title.setName("Popular Stations");
            // Code "0" marks a header row; StationsAdapter styles such rows differently and
            // ignores taps on them.
            title.setCode("0");
            title.setFullName("Popular Stations");
            popularData.add(0, title);
        }

        ArrayList<StationsModel> historyData = railsManager.getFavStations(TrainsActivity.this);
        if (historyData.size() > 0) {
            Collections.reverse(historyData);

            StationsModel title = new StationsModel();
            title.setName("History");
            title.setCode("0");
            title.setFullName("History");
            historyData.add(0, title);
            // History rows are appended before popular ones, so history appears first in the list.
            stations_list.addAll(historyData);

        }

        stations_list.addAll(popularData);

        listview.setHasFixedSize(true);

        stationsAdapter = new StationsAdapter(stations_list, from);
        listview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listview.setItemAnimator(new DefaultItemAnimator());
        listview.setAdapter(stationsAdapter);
    }

    /**
     * Restores the last origin and destination. A returned model with a null code counts as no
     * saved station, and its label shows "Select Station". The returned models themselves are
     * assumed non-null.
     */
    private void setLastUsedStation() {
        StationsModel frommodel = railsManager.getFavFromStation(this);
        StationsModel tomodel = railsManager.getFavToStation(this);

        if (frommodel.getCode() != null) {
            txt_origin_name.setText(frommodel.getFullName());
            this.fromModel = frommodel;
        } else {
            txt_origin_name.setText("Select Station");
            this.fromModel = null;
        }

        if (tomodel.getCode() != null) {
            txt_dest_name.setText(tomodel.getFullName());
            this.toModel = tomodel;
        } else {
            txt_dest_name.setText("Select Station");
            this.toModel = null;

        }

    }

    /**
     * Fills favStationPairs from storage and shows the header and the horizontal strip only when
     * at least one pair exists.
     */
    private void setUpSearchHistory() {

        TextView header = findViewById(R.id.title_search);

        favStationPairs = getFavStationPair();

        // The history strip scrolls horizontally, one saved pair per item; it gets its layout
        // manager even with no saved pairs, so a pair stored later shows on return.
        LinearLayoutManager manager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        mDynamicListView.setLayoutManager(manager);

        // With no saved pairs the header is hidden and no adapter is set on the strip.
        if (favStationPairs.isEmpty()) {
            header.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.VISIBLE);

            adapterTrainsHistory = new AdapterTrainsHistory(this, favStationPairs);
            mDynamicListView.setHasFixedSize(true);

            mDynamicListView.setItemAnimator(new DefaultItemAnimator());
            mDynamicListView.setAdapter(adapterTrainsHistory);

        }


    }

    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView title = toolbar.findViewById(R.id.titlebar);
        title.setText(R.string.trains_between);

    }

    /**
     * Opens a fresh bottom sheet for choosing a station. The from value ("origin" or "dest") sets
     * the hint and is passed to StationsAdapter, which uses it to decide which side a tap fills.
     */
    private void stationDialog(final String from) {

        builder = new BottomSheetDialog(this);

        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // ADJUST_RESIZE shrinks the sheet when the keyboard opens, so the result list stays
        // visible above it.
        builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        builder.setContentView(R.layout.station_dialog);

        final EditText auto_station = builder.findViewById(R.id.auto_station);
        final RecyclerView listView = builder.findViewById(R.id.listView_stations);
        final ImageView clear_icon = builder.findViewById(R.id.clear_icon);
        // stations_list starts empty here because loadDefaultList only appends to it; without a
        // fresh list, a reopened dialog would repeat the earlier rows.
        stations_list = new ArrayList<>();

        switch (from) {
            case "origin":
                auto_station.setHint("Origin Station or City");
                break;
            case "dest":
                auto_station.setHint("Destination Station or City");
                break;

        }

        auto_station.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // fillList runs on every change. For empty or short text it leaves the list as it
                // was, so only the empty branch below restores the defaults.
                fillList(auto_station.getText().toString(), listView, from);
                if (s.length() == 0) {

                    clear_icon.setVisibility(View.GONE);
                    // The list must be cleared before loadDefaultList, which appends; fillList
                    // leaves an empty query untouched, so this branch alone restores the default
                    // rows.
                    stations_list.clear();
                    loadDefaultList(listView, from);
                    // loadDefaultList has already set a new adapter, so this notify only refreshes
                    // that adapter.
                    stationsAdapter.notifyDataSetChanged();

                } else {
                    clear_icon.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clear_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged with length 0, which restores the default
                // rows.
                auto_station.setText("");
                auto_station.requestFocus();
                clear_icon.setVisibility(View.GONE);
            }
        });

        loadDefaultList(listView, from);

        builder.show();

    }

    /**
     * Rebuilds the history strip from storage and toggles its header. onResume calls it, so pairs
     * saved from TrainsListActivity appear on return. favStationPairs must already be set by
     * setUpSearchHistory in onCreate.
     */
    private void updateList() {

        // The old list is cleared before it is replaced; the previous adapter still holds that
        // list.
        favStationPairs.clear();
        favStationPairs = getFavStationPair();
        findViewById(R.id.title_search).setVisibility(favStationPairs.isEmpty() ? View.GONE : View.VISIBLE);
        adapterTrainsHistory = new AdapterTrainsHistory(this, favStationPairs);
        mDynamicListView.setAdapter(adapterTrainsHistory);

        adapterTrainsHistory.notifyDataSetChanged();
    }


    /**
     * Parses dateStr with initDateFormat and reprints it with endDateFormat, both in English. For
     * example, "07-01-…" read as dd-MM-yyyy is printed as a weekday, "07", the month abbreviation
     * and the year.
     */
    public String formatDate(String dateStr, String initDateFormat, String endDateFormat) {
        Date date = null;
        DateFormat sdf = new SimpleDateFormat(initDateFormat, Locale.ENGLISH);
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat formatter = new SimpleDateFormat(endDateFormat, Locale.ENGLISH);
        return formatter.format(date);

    }

    /**
     * Shows an interstitial before closing the screen.
     */
    @Override
    public void onBackPressed() {

        interstitialManager.showInterstitial(TrainsActivity.this);

        this.finish();
    }

    /**
     * Both station rows share this handler, which tells them apart by view id.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.fromlayout) {

            stationDialog("origin");

        } else if (id == R.id.tolayout) {

            stationDialog("dest");

        }
    }

    /**
     * The order matters here. initiateFunctions must create railsManager before setLastUsedStation
     * and setUpSearchHistory use it. The views must be found before getSetCurrentDate writes
     * txt_date.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.trains);

        ViewGroup layout = findViewById(R.id.rootLayout);
        // Animates size changes of children inside the root layout, not only views being added or
        // removed.
        layout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        setUpToolBar();

        initiateFunctions();

        fromLayout = findViewById(R.id.fromlayout);
        toLayout = findViewById(R.id.tolayout);
        txt_origin_name = findViewById(R.id.txt_origin);
        txt_dest_name = findViewById(R.id.txt_destination);
        mDynamicListView = findViewById(R.id.trainsList);
        mDynamicListView.setNestedScrollingEnabled(false);
        findTrains = findViewById(R.id.findtrains);
        txt_date = findViewById(R.id.txt_date);

        //fromLayout,toLayout Events
        fromLayout.setOnClickListener(this);
        toLayout.setOnClickListener(this);

        txt_date.setOnClickListener(view -> {

            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(TrainsActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            // Setting today as the minimum date keeps past days from being picked.
            dpd.setMinDate(calendar);
            dpd.setAccentColor(Color.parseColor("#2C4FB3"));
            dpd.show(getSupportFragmentManager(), "Datepickerdialog");

        });

        getSetCurrentDate();
        setLastUsedStation();
        setUpSearchHistory();


        //Find Trains Event
        findTrains.setOnClickListener(view -> {

            // Checks run in order: origin chosen, destination chosen, codes differ, network
            // connected. Each failure shows its own toast, and nothing is saved or opened.
            if(fromModel != null){
                if(toModel != null){
                    if(fromModel.getCode().equals(toModel.getCode())){

                        Toast.makeText(TrainsActivity.this,getResources().getString(R.string.source_and_destination_not_same), Toast.LENGTH_LONG).show();

                    }else {
                        if (GlobalFunctions.isConnected(TrainsActivity.this)) {
                            // The pair is saved before the list screen starts, so updateList shows
                            // it in the strip when this screen resumes.
                            railsManager.addFavFromToStation(TrainsActivity.this, fromModel, toModel);
                            Intent list = new Intent(TrainsActivity.this, TrainsListActivity.class);
                            list.putExtra("fromcode", fromModel.getCode());
                            list.putExtra("tocode", toModel.getCode());
                            list.putExtra("jrnydate", TrainsActivity.TRAVEL_DATE);
                            startActivity(list);
                            interstitialManager.showInterstitial(TrainsActivity.this);

                        } else {
                            Toast.makeText(TrainsActivity.this, "Internet Not Available", Toast.LENGTH_LONG).show();
                        }

                    }


                }else {
                    Toast.makeText(TrainsActivity.this, getResources().getString(R.string.select_destination_station), Toast.LENGTH_LONG).show();
                }

            }else {
                Toast.makeText(TrainsActivity.this, getResources().getString(R.string.select_origin_station), Toast.LENGTH_LONG).show();
            }

        });

        ImageView switch_src = findViewById(R.id.switch_trains);
        switch_src.setOnClickListener(view -> {

            fromCode = txt_origin_name.getText().toString();
            toCode = txt_dest_name.getText().toString();

            // switchStations reads both models, so a swap is only allowed when both sides are
            // chosen.
            if (fromModel == null) {
                Toast.makeText(TrainsActivity.this, "Please Select Source Station", Toast.LENGTH_LONG).show();
            }

            else if (toModel == null) {
                Toast.makeText(TrainsActivity.this, "Please Select Destination Station", Toast.LENGTH_LONG).show();
            } else {
                switchStations();
            }

        });

        loadAds();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.history, menu);

        return true;
    }


    /**
     * Builds dd-MM-yyyy from the picker values for the label, and yyyyMMdd for TRAVEL_DATE.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        String displayYear, displayMonth, displayDay;

        displayYear = String.valueOf(year);
        // monthOfYear counts from 0, as in Calendar, so one is added. For example, index 8 becomes
        // "9" and is then padded to "09"; day 4 becomes "04".
        displayMonth = String.valueOf(monthOfYear + 1);
        displayDay = String.valueOf(dayOfMonth);

        if (dayOfMonth < 10) {
            displayDay = "0" + displayDay;
        }
        if ((monthOfYear + 1) < 10) {
            displayMonth = "0" + displayMonth;
        }

        String currentDate = displayDay + "-" + displayMonth + "-" + displayYear;
        String formattedDate = formatDate(currentDate, "dd-MM-yyyy", "EEE, dd MMM yyy");
        txt_date.setText(formattedDate);

        // With the values above, TRAVEL_DATE is the year followed by "0904".
        TRAVEL_DATE = displayYear + displayMonth + displayDay;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_clear) {

            // Clears the stored stations, empties and rebuilds the strip, then restarts the screen
            // so the labels reload from the now-empty storage.
            railsManager.clearStations(TrainsActivity.this);
            favStationPairs.clear();
            updateList();
            refreshUI();

            return true;
        } else if (id == android.R.id.home) {

            // The home button acts like back: it shows an interstitial, then finishes.
            interstitialManager.showInterstitial(TrainsActivity.this);
            this.finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onResume follows onRestart, so on return updateList runs twice.
        updateList();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateList();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Restarts this activity with its own intent. Zero transitions and FLAG_ACTIVITY_NO_ANIMATION
     * hide the close and reopen from the user.
     */
    public void refreshUI() {

        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Swaps the two labels and the two models. Each model is rebuilt from its name, code and full
     * name only, so any other fields are not carried over. The caller must make sure both models
     * are non-null.
     */
    public void switchStations() {
        txt_origin_name.setText(toModel.getFullName());
        txt_dest_name.setText(fromModel.getFullName());

        StationsModel toCopy = new StationsModel();
        toCopy.setName(toModel.getName());
        toCopy.setCode(toModel.getCode());
        toCopy.setFullName(toModel.getFullName());

        StationsModel fromCopy = new StationsModel();
        fromCopy.setName(fromModel.getName());
        fromCopy.setCode(fromModel.getCode());
        fromCopy.setFullName(fromModel.getFullName());
        fromModel = toCopy;
        toModel = fromCopy;

    }

    /**
     * Adapter for the horizontal history strip. Each item shows the station names of one saved
     * pair, and tapping it searches that pair with the current TRAVEL_DATE.
     */
    public class AdapterTrainsHistory extends RecyclerView.Adapter {

        Context context;
        ArrayList<StationsPair> data;

        public AdapterTrainsHistory(Context context, ArrayList<StationsPair> data) {
            this.context = context;
            this.data = data;
        }


        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The untyped override casts and delegates to the typed overload below; it relies on
            // onCreateViewHolder always returning MyViewHolder.
            onBindViewHolder((MyViewHolder) holder, position);
        }

        public void onBindViewHolder(MyViewHolder holder, int position) {

            StationsPair model = data.get(position);
            holder.srcCode.setText(model.getFromStation().getName());
            holder.destCode.setText(model.getToStation().getName());

        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int pos) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.adapter_trains_history, parent, false);
            return new MyViewHolder(view);

        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView srcCode, destCode;

            public MyViewHolder(View view) {
                super(view);

                srcCode = view.findViewById(R.id.fromcode);
                destCode = view.findViewById(R.id.tocode);

                view.setOnClickListener(v -> {

                    // The click reads the activity's favStationPairs, which is the same list this
                    // adapter was built with in setUpSearchHistory and updateList.
                    StationsPair model = favStationPairs.get(getAbsoluteAdapterPosition());

                    if (GlobalFunctions.isConnected(TrainsActivity.this)) {

                        Intent list = new Intent(TrainsActivity.this, TrainsListActivity.class);
                        list.putExtra("fromcode", model.getFromStation().getCode());
                        list.putExtra("tocode", model.getToStation().getCode());
                        list.putExtra("jrnydate", TrainsActivity.TRAVEL_DATE);
                        startActivity(list);
                        // Unlike the Find Trains button, this path does not save the pair again.
                        interstitialManager.showInterstitial(TrainsActivity.this);

                    } else {
                        Toast.makeText(TrainsActivity.this, "Internet Not Available", Toast.LENGTH_LONG).show();
                    }

                });
            }

        }

    }


    /**
     * Adapter for the station dialog list. type holds the from value of stationDialog and decides
     * whether a tap fills the origin or the destination.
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
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            StationsModel model = data.get(position);
            MyViewHolder mholder = (MyViewHolder) holder;

            // Entries with code "0" are section headers
            if (model.getCode().contentEquals("0")) {
                // Header rows hide the code and use small black text on a grey background; the
                // station branch below does not reset these settings.
                mholder.trainName.setText(model.getName());
                mholder.trainNumber.setVisibility(View.GONE);
                mholder.trainName.setTextSize(12);
                mholder.trainName.setTextColor(getResources().getColor(R.color.colorBlack));
                mholder.trainHolder.setBackgroundColor(TrainsActivity.this.getResources().getColor(R.color.main_color_grey_100));
            } else {
                mholder.trainNumber.setText(model.getCode());
                mholder.trainName.setText(model.getName());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.station_suggest, parent, false);
            return new MyViewHolder(view);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each position gets its own view type, so RecyclerView never reuses a header-styled
         * holder for a station row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView trainNumber, trainName;
            LinearLayout trainHolder;

            MyViewHolder(View view) {
                super(view);

                trainNumber = view.findViewById(R.id.train_number);
                trainName = view.findViewById(R.id.train_name);
                trainHolder = view.findViewById(R.id.train_holder);

                view.setOnClickListener(v -> {

                    StationsModel model = data.get(getAbsoluteAdapterPosition());
                    // Taps on header rows do nothing and the dialog stays open.
                    if (model.getCode().contentEquals("0")) return;
                    // Any type other than "origin" fills the destination.
                    if (type.contentEquals("origin")) {
                        txt_origin_name.setText(model.getFullName());
                        fromModel = model;
                    } else {
                        txt_dest_name.setText(model.getFullName());
                        toModel = model;
                    }

                    // builder is the dialog that stationDialog opened last, which is the one
                    // showing this list.
                    builder.dismiss();

                });
            }
        }

    }


}
