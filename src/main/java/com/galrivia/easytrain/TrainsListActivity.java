/*
 * Shows the trains running between two stations on one date. onCreate reads the station codes and
 * the yyyyMMdd date from the launching Intent, wires the toolbar, the sort controls and the
 * banner, and then starts SearchTrains. SearchTrains fetches JSON on a background thread and
 * parses it into TrainsList objects in arraylist. Its onPostExecute installs AdapterTrainSearch,
 * which mixes native ad rows in among the train rows and gives each train a nested horizontal
 * AdapterSeatsList. Sorting and search both rebuild the adapter from arraylist and need
 * mDynamicListView, which is set only after a successful load. An interstitial ad is shown after
 * each navigation and, through onReturn, when the user comes back from booking.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galrivia.easytrain.AppManager.AdConstants;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.AppManager.NativeManager;
import com.galrivia.easytrain.customtab.CustomTabActivityHelper;
import com.galrivia.easytrain.customtab.WebviewFallback;
import com.galrivia.easytrain.data.RunningDaysInfoData;
import com.galrivia.easytrain.livetrain.LiveTrainNew;
import com.galrivia.easytrain.model.SearchSeats;
import com.galrivia.easytrain.model.TrainsList;
import com.galrivia.easytrain.util.GlobalFunctions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TrainsListActivity extends AppCompatActivity implements AdConstants, SearchView.OnQueryTextListener, View.OnClickListener {
    /**
     * Holds every train parsed from the last response, with no search filter applied. The sort
     * modes reorder this list in place, and updateList rebuilds the adapter from it.
     */
    ArrayList<TrainsList> arraylist;
    private RecyclerView.Adapter adapter;
    /**
     * Holds the trains whose number or name starts with the current search text. It is rebuilt on
     * every query change and is never sorted.
     */
    ArrayList<TrainsList> filteredList;
    private RecyclerView mDynamicListView;
    String fromcode,  tocode;

    /**
     * Count of trains parsed so far. It is updated after each add in doInBackground.
     */
    int total;
    String jrnyDate;
    TextView fromtxt, totxt;
    /**
     * Raw response body from the last search request, kept as the string that jsonObj was parsed
     * from.
     */
    String jsonStr;
    TextView status;
    /**
     * Written in doInBackground and read in onPostExecute. AsyncTask runs those steps in order, so
     * the UI thread sees the final value. true means errormsg is shown instead of the list.
     */
    private boolean error;
    String Error_Desc;
    TextView errormsg;
    CircularProgressIndicator progressView;
    private ImageView sort1up, sort1down, sort2up, sort2down, sort3up, sort3down;
    private LinearLayout header;
    private TextView txtDuration, txtArrival, txtDeparture, titlebar, subTitle;
    private MenuItem searchItem;
    /**
     * Set just before the app leaves for a booking page. onResume then shows one interstitial and
     * clears it, so the ad appears only once for each trip out.
     */
    private boolean onReturn = false;
    private InterstitialManager interstitialManager;
    private BannerManager bannerManager;

    /**
     * Order matters here. The extras must be read before SearchTrains starts, because the task
     * builds its URL from them. The layout must be set before any findViewById. The task is
     * started last, because onPreExecute uses progressView and onPostExecute uses header, subTitle
     * and titlebar, and all of these are looked up above.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        fromcode = intent.getStringExtra("fromcode");
        tocode=intent.getStringExtra("tocode");
        jrnyDate=intent.getStringExtra("jrnydate");
        interstitialManager = InterstitialManager.getInstance(this);
        bannerManager = new BannerManager(this);
        setContentView(R.layout.trainsactivity_list_views);
        ViewGroup container = findViewById(R.id.rootLayout);
        // getLayoutTransition returns a value only if the root layout animates its layout changes.
        // Enabling CHANGING also animates views that resize, such as the header and the error text
        // appearing after the load.
        container.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        setUpToolBar();
        fromtxt = findViewById(R.id.fromstation);
        totxt = findViewById(R.id.tostation);
        status = findViewById(R.id.status);
        errormsg = findViewById(R.id.errormsg);
        progressView = findViewById(R.id.progress_view);


        sort1up = findViewById(R.id.sort1up);
        sort1down = findViewById(R.id.sort1down);
        sort2up = findViewById(R.id.sort2up);
        sort2down = findViewById(R.id.sort2down);
        sort3up = findViewById(R.id.sort3up);
        sort3down = findViewById(R.id.sort3down);
        txtDeparture = findViewById(R.id.txtDepart);
        txtDuration = findViewById(R.id.txtDuration);
        txtArrival = findViewById(R.id.txtArrival);
        header = findViewById(R.id.header);

        // The arrows and the column titles share one listener, onClick, which maps each view id to
        // a sort mode.
        sort1up.setOnClickListener(this);
        sort1down.setOnClickListener(this);
        sort2up.setOnClickListener(this);
        sort2down.setOnClickListener(this);
        sort3up.setOnClickListener(this);
        sort3down.setOnClickListener(this);
        txtDeparture.setOnClickListener(this);
        txtDuration.setOnClickListener(this);
        txtArrival.setOnClickListener(this);
        loadBanner();
        new SearchTrains().execute();

    }

    /**
     * Converts the eight-digit yyyyMMdd journey date into a weekday, day, short month and year for
     * the toolbar subtitle. Returns null if the date does not parse.
     */
    private String getSearchDate(String date) {
        DateFormat originalFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        DateFormat targetFormat = new SimpleDateFormat("EEE, d MMM yyyy", Locale.ENGLISH);
        Date parsed = null;
        String formatted = null;
        try {
            parsed = originalFormat.parse(date);
            formatted = targetFormat.format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatted;
    }


    /**
     * Matches by prefix. The query is uppercased, and number and name are compared as stored, so a
     * train name matches only when its leading characters are uppercase. Empty text matches every
     * train, because startsWith("") is true, so clearing the search box shows the full list again.
     */
    private void filterTrains(String query) {
        query = query.toUpperCase();
        filteredList = new TrainsList();
        for (int j = 0; j < arraylist.size(); j++) {
            final String codeval = arraylist.get(j).getTrainNumber();
            final String nameval = arraylist.get(j).getTrainName();

            if (codeval.startsWith(query) || nameval.startsWith(query)) {
                filteredList.add(arraylist.get(j));
            }
        }

        // A new adapter is built for every keystroke. Its constructor inserts ad rows again, so
        // the ad positions follow the filtered count, not the full list.
        adapter = new AdapterTrainSearch(this, filteredList);
        mDynamicListView.setHasFixedSize(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mDynamicListView.setLayoutManager(mLinearLayoutManager);
        mDynamicListView.setItemAnimator(new DefaultItemAnimator());
        mDynamicListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The up arrow is enabled here. onOptionsItemSelected handles its android.R.id.home click. The
     * title starts as the generic string and is replaced with the route after a successful load.
     */
    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        titlebar = toolbar.findViewById(R.id.titlebar);
        subTitle = toolbar.findViewById(R.id.subTitle);
        titlebar.setText(R.string.trains_between);
    }

    /**
     * Formats the yyyyMMdd journey date as dd-MM-yyyy, the form that the {date} placeholder in the
     * booking URL template expects.
     */
    public String getDateString(String date) {
        DateFormat originalFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Date parsed = null;
        try {
            parsed = originalFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return targetFormat.format(parsed);
    }

    /**
     * Passes the banner ad unit id, the ad container and a shimmer placeholder to BannerManager,
     * which handles the rest of the loading.
     */
    public void loadBanner() {

        ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_view_container_banner);

            bannerManager.showBannerAd(this, findViewById(R.id.adContainer), DataManager.BannerID(this), shimmerFrameLayout);
    }

    /**
     * Only sets the given adapter on the list. Ad rows come from AdapterTrainSearch itself, not
     * from this method.
     */
    public void nativeAdvanceAds(RecyclerView.Adapter adapter) {
        mDynamicListView.setAdapter(adapter);
    }

    /**
     * The menu can be created before or after SearchTrains finishes. searchItem is kept in a field
     * so that onPostExecute can reveal the search action if the menu already exists.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.modules, menu);
        searchItem = menu.findItem(R.id.action_search);
        // The list can load before the menu is made (a quick server): the search then shows at once.
        searchItem.setVisible(mDynamicListView != null);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The lookup is wrapped in try so that a missing inner view does not stop menu creation.
        // The text color is then left at its default.
        try {
            AutoCompleteTextView searchTextView = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
            searchTextView.setTextColor(Color.WHITE);
        }catch (Exception e){
        }
        searchView.setOnQueryTextListener(this);
        return true;
    }

    /**
     * Parses the departure or arrival timestamp into a Date for the time comparators on
     * TrainsList. DateFormat.parse(String) ignores any text after the matched pattern, so a
     * trailing zone offset does not cause a failure. Returns null when the value does not parse.
     */
    public Date stringToDate(String aDate) {
        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        Date date = null;
        try {
            date = targetFormat.parse(aDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses the HH:mm duration as a time of day on the epoch day, so comparing two such Dates
     * orders trains by travel time. Returns null when the value does not parse.
     */
    public Date stringToDateDuration(String aDate) {
        Date date = null;
        DateFormat targetFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        try {
            date = targetFormat.parse(aDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Turns a list of trains into rows for the main list. Train rows and placeholder ad rows share
     * the TrainsList type, and the type field tells them apart. The constructor writes the type
     * onto the caller's train objects, so those objects carry the train-row type afterwards.
     */
    public class AdapterTrainSearch extends RecyclerView.Adapter {



        ArrayList<TrainsList> data;
        public class NativeViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout message_container;
            public FrameLayout native_adlayout;
            public ShimmerFrameLayout shimmerFrameLayout;
            public NativeViewHolder(View itemView) {
                super(itemView);
                message_container = itemView.findViewById(R.id.message_container);
                native_adlayout = itemView.findViewById(R.id.ad_layout);
                shimmerFrameLayout = itemView.findViewById(R.id.shimmer_view_container);
            }
        }
        /**
         * View type values. They are stored on each row through setType, and getItemViewType reads
         * them back.
         */
        private static final int MENU_ITEM_VIEW_TYPE = 0;
        private static final int NATIVE_AD_VIEW_TYPE = 1;
        Context context;
        /**
         * Null or empty input gives zero rows, so no ad appears either. Worked example with four
         * trains: counter values 0, 1, 2 and 3 give rows T1, ad, T2, T3, T4. That is five rows,
         * and only counter 1 satisfies 1 % 3 == 1.
         */
        public AdapterTrainSearch(Context context, ArrayList<TrainsList> data) {
            this.context = context;
            ArrayList<TrainsList> rows = new ArrayList<>();
            if(data != null && data.size() > 0){
                int counter = 0;
                for (int i = 0; i < data.size(); i ++){
                    // A native ad row goes before the 2nd, 5th, 8th ... train
                    if((counter % 3) == 1){
                        TrainsList adRow = new TrainsList();
                        adRow.setType(NATIVE_AD_VIEW_TYPE);
                        rows.add(adRow);
                    }
                    TrainsList train = data.get(i);
                    train.setType(MENU_ITEM_VIEW_TYPE);
                    rows.add(train);
                    counter++;
                }
            }
            this.data = rows;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The ad layout is inflated with no parent, so the root's layout params from the XML
            // are not applied. Train rows are inflated against the parent and attached later by
            // RecyclerView.
            if(viewType == NATIVE_AD_VIEW_TYPE){
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View nativeLayoutView = inflater.inflate(R.layout.item_native_ads, null, false);
                return new NativeViewHolder(nativeLayoutView);
            }
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_ts, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            // Relies on the type stamped in the constructor. Placeholder ad rows are empty
            // TrainsList objects, so binding code must not read train fields for them.
            if (data.get(position).getType() == NATIVE_AD_VIEW_TYPE)
                return NATIVE_AD_VIEW_TYPE;
            return MENU_ITEM_VIEW_TYPE;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // For an ad position this is the empty placeholder row. Only the train branch below
            // reads its fields.
            TrainsList train = data.get(position);

            if(getItemViewType(position) == NATIVE_AD_VIEW_TYPE){
                // The ad is loaded again on each bind. Scrolling an ad row back into view asks
                // NativeManager for it again, with the shimmer shown while it loads.
                NativeManager.getInstance(TrainsListActivity.this).showNativeAdWithShimmer(DataManager.NativeSearchTrainsID(TrainsListActivity.this), ((NativeViewHolder)holder).native_adlayout, ((NativeViewHolder)holder).shimmerFrameLayout);
            } else {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.train_details.setText(String.format("%s - %s", train.getTrainNumber(), train.getTrainName()));
                // Departure and arrival show only HH:mm, taken from the raw timestamp strings by
                // parseDate, not from the parsed Date fields.
                myViewHolder.txtsch_depar.setText(parseDate(train.getDepartTime()));
                myViewHolder.txtact_arrival.setText(parseDate(train.getArrivTime()));
                myViewHolder.txt_from.setText(train.getFromName());
                myViewHolder.txt_to.setText(train.getToName());

                // Each day label from day0 (Sunday) to day6 (Saturday) is black when the
                // running-days flag for that day is exactly "Y" and grey for any other value.
                if (train.getRunningDaysInfo().getSun().contentEquals("Y")) {
                    myViewHolder.day0.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                } else {
                    myViewHolder.day0.setTextColor(ContextCompat.getColor(context, R.color.main_color_grey_200));
                }
                if (train.getRunningDaysInfo().getMon().contentEquals("Y")) {
                    myViewHolder.day1.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                } else {
                    myViewHolder.day1.setTextColor(ContextCompat.getColor(context, R.color.main_color_grey_200));
                }
                if (train.getRunningDaysInfo().getTue().contentEquals("Y")) {
                    myViewHolder.day2.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                } else {
                    myViewHolder.day2.setTextColor(ContextCompat.getColor(context, R.color.main_color_grey_200));
                }
                if (train.getRunningDaysInfo().getWed().contentEquals("Y")) {
                    myViewHolder.day3.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                } else {
                    myViewHolder.day3.setTextColor(ContextCompat.getColor(context, R.color.main_color_grey_200));
                }
                if (train.getRunningDaysInfo().getThurs().contentEquals("Y")) {
                    myViewHolder.day4.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                } else {
                    myViewHolder.day4.setTextColor(ContextCompat.getColor(context, R.color.main_color_grey_200));
                }
                if (train.getRunningDaysInfo().getFri().contentEquals("Y")) {
                    myViewHolder.day5.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                } else {
                    myViewHolder.day5.setTextColor(ContextCompat.getColor(context, R.color.main_color_grey_200));
                }
                if (train.getRunningDaysInfo().getSat().contentEquals("Y")) {
                    myViewHolder.day6.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                } else {
                    myViewHolder.day6.setTextColor(ContextCompat.getColor(context, R.color.main_color_grey_200));
                }

                // Shows the raw duration string reformatted by durationString, for example "5h
                // 30m".
                myViewHolder.txt_traveltime.setText(durationString(train.getTravelTime()));
                // Each train gets its own horizontal list of classes. A new adapter and layout
                // manager are made on every bind, because recycled holders may have shown another
                // train.
                AdapterSeatsList adapter = new AdapterSeatsList(TrainsListActivity.this, train.getAvClass());
                myViewHolder.seatsList.setHasFixedSize(true);

                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                myViewHolder.seatsList.setLayoutManager(mLinearLayoutManager);

                // Setting the animator to null stops the nested list from animating as its content
                // changes on recycled rows.
                myViewHolder.seatsList.setItemAnimator(null);
                myViewHolder.seatsList.setAdapter(adapter);

                // The listener is set again on every bind, so a recycled holder always acts on the
                // train bound most recently. The lambda captures that train.
                myViewHolder.btnMore.setOnClickListener(view -> {

                    PopupMenu popup = new PopupMenu(TrainsListActivity.this, myViewHolder.btnMore);
                    popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());


                    // When the seat and fare service flag is "1", the menu hides item_2 and
                    // item_3, which open SeatsActivity and FareActivity. Any other value shows
                    // them.
                    String seatFareService = DataManager.SeatFareService(TrainsListActivity.this);
                    if (seatFareService.contentEquals("1")) {
                        popup.getMenu().findItem(R.id.item_2).setVisible(false);
                        popup.getMenu().findItem(R.id.item_3).setVisible(false);
                    } else {
                        popup.getMenu().findItem(R.id.item_2).setVisible(true);
                        popup.getMenu().findItem(R.id.item_3).setVisible(true);
                    }


                    popup.setOnMenuItemClickListener(item -> {
                        if (item.getItemId() == R.id.item_1) {

                            Intent intent;
                            // A flag value of "1" opens LiveTrainMain. Any other value opens
                            // LiveTrainNew. Both receive the train name and number.
                            String liveTrainService = DataManager.LiveTrainService(context);
                            if (liveTrainService.contentEquals("1")) {
                                intent = new Intent(context, LiveTrainMain.class);
                            } else {
                                intent = new Intent(context, LiveTrainNew.class);
                            }
                            intent.putExtra("trainname", train.getTrainName());
                            intent.putExtra("trainnumber", train.getTrainNumber());
                            context.startActivity(intent);
                            // The interstitial is requested after startActivity, so it appears
                            // over the newly opened screen.
                            interstitialManager.showInterstitial(TrainsListActivity.this);
                        } else if (item.getItemId() == R.id.item_2) {
                            // SeatsActivity and FareActivity receive the same extras: the train,
                            // the station codes, the request id from the response meta, the
                            // journey date and the class list with availability.
                            Intent services = new Intent(context, SeatsActivity.class);
                            services.putExtra("trainname", train.getTrainName());
                            services.putExtra("trainnumber", train.getTrainNumber());
                            services.putExtra("from_code", train.getFromCode());
                            services.putExtra("to_code", train.getToCode());
                            services.putExtra("request_id", train.getRequestId());
                            services.putExtra("journey_date", train.getTravelDate());
                            services.putExtra("class_data", train.getAvClass());
                            context.startActivity(services);
                            interstitialManager.showInterstitial(TrainsListActivity.this);
                        } else if (item.getItemId() == R.id.item_3) {
                            Intent services = new Intent(context, FareActivity.class);
                            services.putExtra("trainname", train.getTrainName());
                            services.putExtra("trainnumber", train.getTrainNumber());
                            services.putExtra("from_code", train.getFromCode());
                            services.putExtra("to_code", train.getToCode());
                            services.putExtra("request_id", train.getRequestId());
                            services.putExtra("journey_date", train.getTravelDate());
                            services.putExtra("class_data", train.getAvClass());
                            context.startActivity(services);
                            interstitialManager.showInterstitial(TrainsListActivity.this);
                        } else if (item.getItemId() == R.id.item_4) {
                            Intent services = new Intent(context, RouteDetailsActivity.class);
                            services.putExtra("trainname", train.getTrainName());
                            services.putExtra("trainnumber", train.getTrainNumber());
                            context.startActivity(services);
                            interstitialManager.showInterstitial(TrainsListActivity.this);
                        }
                        return true;
                    });

                    popup.show();

                });


                // The booking flag chooses how booking opens. "1" opens the site in IRCTCActivity,
                // "2" opens it in a custom tab, and any other value lets the user choose in
                // showBookingDialog. The first two set onReturn and record a session before
                // leaving, so an interstitial shows on return.
                myViewHolder.tickets.setOnClickListener(view -> {

                    String ticketBookingService = DataManager.TicketBooking(context);
                    if (ticketBookingService.contentEquals("1")) {
                        onReturn = true;
                        DataManager.AddSession(TrainsListActivity.this);
                        openIRCTCActivity("Book Ticket", Uri.parse(AppConstants.IRCTC_HOME_URL), 0);
                    } else if (ticketBookingService.contentEquals("2")) {
                        onReturn = true;
                        DataManager.AddSession(TrainsListActivity.this);
                        openCustomChromeTab(Uri.parse(AppConstants.IRCTC_HOME_URL));
                    } else {
                        showBookingDialog(train);
                    }
                });
            }
        }

        /**
         * Expects a two-digit hour, one separator character and then minutes. Example: "05:30"
         * gives "05", which becomes 5 and "5h ", and "30", which becomes "30m", so the result is
         * "5h 30m". A part that is not a number gives "-".
         */
        public String durationString(String duration) {
            String hours, minutes;
            try {
                hours = String.valueOf(Integer.parseInt(duration.substring(0, 2))) + "h ";
            } catch (NumberFormatException e) {
                return "-";
            }
            try {
                minutes = String.valueOf(Integer.parseInt(duration.substring(3))) + "m";
            } catch (NumberFormatException e) {
                return "-";
            }
            return (hours + minutes);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Cuts the timestamp at the first '+' to drop the zone offset, parses the rest with
         * yyyy-MM-dd'T'HH:mm:ss and returns only HH:mm. Returns null if parsing fails.
         */
        public String parseDate(String time) {
            String inputPattern = "yyyy-MM-dd'T'HH:mm:ss";
            String outputPattern = "HH:mm";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);

            Date date = null;
            String str = null;

            try {
                date = inputFormat.parse(time.split("\\+")[0]);
                str = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return str;

        }


        /**
         * Holds the views of one train row. day0 to day6 are the Sunday-to-Saturday labels, and
         * seatsList is the nested class list.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView train_details, txt_from, txt_to, txtsch_depar, txtact_arrival, txt_traveltime,
                    txt_classes, day0, day1, day2, day3, day4, day5, day6;
            public RecyclerView seatsList;
            public CardView tickets;
            public LinearLayout btnMore;

            public MyViewHolder(View view) {
                super(view);
                train_details = view.findViewById(R.id.train_details);
                txtsch_depar = view.findViewById(R.id.departure);
                txtact_arrival = view.findViewById(R.id.arrival);
                txt_from = view.findViewById(R.id.fromstation);
                txt_to = view.findViewById(R.id.tostation);
                txt_traveltime = view.findViewById(R.id.travelTime);
                txt_classes = view.findViewById(R.id.txtClass);
                seatsList = view.findViewById(R.id.seatsList);
                tickets = view.findViewById(R.id.tickets);
                btnMore = view.findViewById(R.id.button_more);
                day0 = view.findViewById(R.id.day0);
                day1 = view.findViewById(R.id.day1);
                day2 = view.findViewById(R.id.day2);
                day3 = view.findViewById(R.id.day3);
                day4 = view.findViewById(R.id.day4);
                day5 = view.findViewById(R.id.day5);
                day6 = view.findViewById(R.id.day6);

            }


        }


    }

    /**
     * A static class, so it holds no reference to the activity beyond the Context passed in. It
     * shows one cell per class, with the class code, the status and the fare.
     */
    public static class AdapterSeatsList extends RecyclerView.Adapter<AdapterSeatsList.MyViewHolder> {

        Context context;
        ArrayList<SearchSeats> data;

        /**
         * The list is kept as given, not copied, so the cells show the SearchSeats objects parsed
         * for that train.
         */
        public AdapterSeatsList(Context context, ArrayList<SearchSeats> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_search_seats, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterSeatsList.MyViewHolder holder, int position) {
            SearchSeats seats = data.get(position);
            holder.trainClass.setText(seats.getTrainClass());
            // "NA" is the value set during parsing when a class has no availability entry. Such
            // cells show only the class code, and the status and fare views are hidden with GONE,
            // not cleared.
            if (!seats.getStatus().contentEquals("NA")) {
                holder.status.setText(seats.getStatus());
                // The fare string is shown with a rupee sign in front and no number formatting.
                // For example, "450" becomes "₹450".
                holder.fare.setText(String.format("₹%s", seats.getFare()));
                holder.status.setVisibility(View.VISIBLE);
                holder.fare.setVisibility(View.VISIBLE);
            } else {
                holder.status.setVisibility(View.GONE);
                holder.fare.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        public static class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView trainClass, status, fare;

            public MyViewHolder(View view) {
                super(view);
                status = view.findViewById(R.id.status);
                trainClass = view.findViewById(R.id.train_class);
                fare = view.findViewById(R.id.fare);
            }
        }
    }

    /**
     * Each column has an up and a down arrow. updateSortingView shows only the arrow for the
     * opposite direction of the active mode, so tapping it toggles. For example, mode 4 shows
     * sort1down, which leads to mode 5, which shows sort1up. Tapping a column title always picks
     * that column's first mode.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sort1up || id == R.id.txtDepart) {
            sortList(4);
        } else if (id == R.id.sort1down) {
            sortList(5);
        } else if (id == R.id.sort2up || id == R.id.txtDuration) {
            sortList(0);
        } else if (id == R.id.sort2down) {
            sortList(1);
        } else if (id == R.id.sort3up || id == R.id.txtArrival) {
            sortList(2);
        } else if (id == R.id.sort3down) {
            sortList(3);
        }
    }

    /**
     * Modes pair ascending and descending for one column each: 0 and 1 duration, 2 and 3 arrival,
     * 4 and 5 departure. Mode 0 uses the natural order of TrainsList, which is also the order set
     * after loading. Each mode sorts arraylist in place, rebuilds the adapter and updates the
     * arrows. The rebuilt list is always the full arraylist, whatever the search text. Values
     * outside 0 to 5 do nothing.
     */
    public void sortList(int mode) {
        switch (mode) {
            case 0:
                Collections.sort(arraylist);
                updateList();
                updateSortingView(mode);
                break;
            case 1:
                Collections.sort(arraylist, TrainsList.descDuration);
                updateList();
                updateSortingView(mode);
                break;
            case 2:
                Collections.sort(arraylist, TrainsList.ascArrivalTime);
                updateList();
                updateSortingView(mode);
                break;
            case 3:
                Collections.sort(arraylist, TrainsList.descArrivalTime);
                updateList();
                updateSortingView(mode);
                break;
            case 4:
                Collections.sort(arraylist, TrainsList.ascDeparTime);
                updateList();
                updateSortingView(mode);
                break;
            case 5:
                Collections.sort(arraylist, TrainsList.descDeparTime);
                updateList();
                updateSortingView(mode);
                break;
            default:
                break;
        }
    }


    /**
     * Builds a new AdapterTrainSearch from arraylist, so the ad rows are placed again for the new
     * order. nativeAdvanceAds sets that same adapter a second time. Needs mDynamicListView, which
     * exists only after a successful load.
     */
    public void updateList() {
        adapter = new AdapterTrainSearch(this, arraylist);
        mDynamicListView.setHasFixedSize(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mDynamicListView.setLayoutManager(mLinearLayoutManager);
        mDynamicListView.setItemAnimator(null);
        mDynamicListView.setAdapter(adapter);
        nativeAdvanceAds(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Filters on every keystroke, not only on submit. onQueryTextSubmit returns false, so the
     * SearchView keeps its default submit handling.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        filterTrains(newText);
        return true;
    }

    /**
     * The active column title turns white and the other two turn blue. Exactly one arrow stays
     * visible, the one for the opposite direction of the mode shown. For example, mode 2 (arrival
     * ascending) shows only sort3down, and tapping it calls sortList(3).
     */
    public void updateSortingView(int position) {
        switch (position) {
            case 0:
                txtDuration.setTextColor(ContextCompat.getColor(this, R.color.white));
                txtDeparture.setTextColor(ContextCompat.getColor(this, R.color.material_blue_300));
                txtArrival.setTextColor(ContextCompat.getColor(this, R.color.material_blue_300));
                sort1up.setVisibility(View.GONE);
                sort1down.setVisibility(View.GONE);
                sort2up.setVisibility(View.GONE);
                sort2down.setVisibility(View.VISIBLE);
                sort3up.setVisibility(View.GONE);
                sort3down.setVisibility(View.GONE);
                break;
            case 1:
                txtDuration.setTextColor(ContextCompat.getColor(this, R.color.white));
                txtDeparture.setTextColor(ContextCompat.getColor(this, R.color.material_blue_300));
                txtArrival.setTextColor(ContextCompat.getColor(this, R.color.material_blue_300));
                sort1up.setVisibility(View.GONE);
                sort1down.setVisibility(View.GONE);
                sort2up.setVisibility(View.VISIBLE);
                sort2down.setVisibility(View.GONE);
                sort3up.setVisibility(View.GONE);
                sort3down.setVisibility(View.GONE);
                break;
            case 2:
                txtArrival.setTextColor(ContextCompat.getColor(this, R.color.white));
                txtDuration.setTextColor(ContextCompat.getColor(this, R.color.material_blue_300));
                txtDeparture.setTextColor(ContextCompat.getColor(this, R.color.material_blue_300));
                sort1up.setVisibility(View.GONE);
                sort1down.setVisibility(View.GONE);
                sort2up.setVisibility(View.GONE);
                sort2down.setVisibility(View.GONE);
                sort3up.setVisibility(View.GONE);
                sort3down.setVisibility(View.VISIBLE);
                break;
            case 3:
                txtArrival.setTextColor(ContextCompat.getColor(this, R.color.white));
                txtDuration.setTextColor(ContextCompat.getColor(this, R.color.material_blue_300));
                txtDeparture.setTextColor(ContextCompat.getColor(this, R.color.material_blue_300));
                sort1up.setVisibility(View.GONE);
                sort1down.setVisibility(View.GONE);
                sort2up.setVisibility(View.GONE);
                sort2down.setVisibility(View.GONE);
                sort3up.setVisibility(View.VISIBLE);
                sort3down.setVisibility(View.GONE);
                break;
            case 4:
                txtDeparture.setTextColor(ContextCompat.getColor(this, R.color.white));
                txtDuration.setTextColor(ContextCompat.getColor(this, R.color.material_blue_300));
                txtArrival.setTextColor(ContextCompat.getColor(this, R.color.material_blue_300));
                sort1up.setVisibility(View.GONE);
                sort1down.setVisibility(View.VISIBLE);
                sort2up.setVisibility(View.GONE);
                sort2down.setVisibility(View.GONE);
                sort3up.setVisibility(View.GONE);
                sort3down.setVisibility(View.GONE);
                break;
            case 5:
                txtDeparture.setTextColor(ContextCompat.getColor(this, R.color.white));
                txtDuration.setTextColor(ContextCompat.getColor(this, R.color.material_blue_300));
                txtArrival.setTextColor(ContextCompat.getColor(this, R.color.material_blue_300));
                sort1up.setVisibility(View.VISIBLE);
                sort1down.setVisibility(View.GONE);
                sort2up.setVisibility(View.GONE);
                sort2down.setVisibility(View.GONE);
                sort3up.setVisibility(View.GONE);
                sort3down.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Back and the toolbar up arrow both request an interstitial and then finish this screen.
     */
    @Override
    public void onBackPressed() {
        interstitialManager.showInterstitial(this);
        finish();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            interstitialManager.showInterstitial(this);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the onReturn check once for each return from booking. The flag is cleared before the ad
     * is requested, so a second onResume does not show the ad again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(onReturn) {
            onReturn = false;
            interstitialManager.showInterstitial(this);
        }
    }

    /**
     * Colors the custom tab toolbar and navigation bar with the app's primary colors and shows the
     * page title. WebviewFallback is passed to the helper for the case where no custom tab can be
     * opened.
     */
    public void openCustomChromeTab(Uri url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabColorSchemeParams params = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .build();
        builder.setDefaultColorSchemeParams(params);
        builder.setShowTitle(true);
        CustomTabsIntent intent = builder.build();

        CustomTabActivityHelper.openCustomTab(
                this,
                intent,
                url,
                new WebviewFallback());
    }

    /**
     * Opens the site inside the app's own IRCTCActivity. The URL goes in the Intent data, and the
     * title and step go as extras.
     */
    public void openIRCTCActivity(String title, Uri url, int step) {
        Intent intent = new Intent(this, IRCTCActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("step", step);
        intent.setData(url);
        startActivity(intent);
    }

    /**
     * Offers two booking sites in a bottom sheet. Each choice sets onReturn, records a session,
     * opens a custom tab and closes the sheet.
     */
    public void showBookingDialog(TrainsList model) {
        final Dialog dialog = new BottomSheetDialog(this);
        // A window feature must be requested before setContentView. The transparent background
        // lets the rounded shape of the layout show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_ticket);
        CardView confirmTicket = dialog.findViewById(R.id.button_confirmtkt);
        CardView irctcTicket = dialog.findViewById(R.id.button_irctc);

        confirmTicket.setOnClickListener(view -> {
            onReturn = true;
            DataManager.AddSession(this);
            // Fills the {from_code}, {to_code} and {date} placeholders of the template. The date
            // is jrnyDate converted to dd-MM-yyyy by getDateString, and the codes come from the
            // chosen train row.
            String url = AppConstants.CONFIRMTKT_TICKET_URL.replace("{from_code}", model.getFromCode()).replace("{to_code}", model.getToCode()).replace("{date}", getDateString(jrnyDate));
            openCustomChromeTab(Uri.parse(url));
            dialog.dismiss();
        });

        irctcTicket.setOnClickListener(view -> {
            onReturn = true;
            DataManager.AddSession(this);
            openCustomChromeTab(Uri.parse(AppConstants.IRCTC_HOME_URL));
            dialog.dismiss();
        });

        // Showing a dialog for an activity that is already finishing can fail because its window
        // is gone, so the sheet is skipped in that case.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Loads the search result off the UI thread. doInBackground fills arraylist, error and
     * Error_Desc. onPostExecute runs on the UI thread afterwards and shows either the error text
     * or the list.
     */
    public class SearchTrains extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressView.getVisibility() == View.GONE) {
                progressView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Needs fromcode, tocode and jrnyDate from onCreate. All network and parse work happens
         * here, and views are not touched.
         */
        @Override
        protected Void doInBackground(Void... arg0) {

            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

            // A fresh list is built for each load. filterTrains and sortList read arraylist, so
            // they see only this result.
            arraylist = new ArrayList<>();

            JSONObject jsonObj = null;
            try {
                // The base URL comes from GlobalFunctions.extraParam on an app constant. The
                // journey date is appended right after it, followed by the destination, source and
                // client query parameters.
                String url = GlobalFunctions.extraParam(AppConstants.DATA_CONSTANT_1);
                Request request = new Request.Builder().url(url + jrnyDate
                        + "&destination=" + tocode
                        + "&source=" + fromcode
                        + "&client=HTML5").build();
                Response response = new HttpClient().newCall(request).execute();

                // The body is read once into jsonStr. Any network failure, missing body or invalid
                // JSON goes to the catch below.
                jsonStr = response.body().string();

                jsonObj = new JSONObject(jsonStr);

                // With Android's org.json, getString on a JSON null gives the text "null", so both
                // JSON null and the literal string "null" count as success. Any other value sets
                // error and reads the message at status.message.message. If that path is missing,
                // the catch replaces it with the generic text.
                if (jsonObj.getString("error").contentEquals("null")){
                    error = false;
                }else {
                    error = true;
                    Error_Desc = jsonObj.getJSONObject("status").getJSONObject("message").getString("message");
                }


            } catch (Exception e) {
                // Every failure in the request or the first parse lands here, including a missing
                // "error" key. It always sets the generic connection message, so onPostExecute
                // always has non-null text to show.
                error = true;
                Error_Desc = "Error Connecting to servers! Please Try Later";
                e.printStackTrace();
            }

            // When error is false, jsonObj was parsed above. A result other than "success" leaves
            // arraylist empty, and an empty list with the header is then shown, not an error.
            if (!error) {

                try {
                    if (jsonObj.getJSONObject("status").getString("result").contentEquals("success")) {

                        JSONObject bodyobj = jsonObj.getJSONObject("body");
                        JSONObject metaobj = jsonObj.getJSONObject("meta");
                        JSONArray trains = bodyobj.getJSONArray("trains");

                        // Any required key that getString, getJSONObject or getJSONArray cannot
                        // find throws JSONException. The JSONException is caught outside this
                        // loop, so parsing stops at that train, and the trains already added stay
                        // in the list.
                        for (int j = 0; j < trains.length(); j++) {

                            TrainsList trainslist = new TrainsList();
                            JSONObject trainobj = trains.getJSONObject(j);
                            trainslist.setFromName(trainobj.getString("source_name"));
                            trainslist.setFromCode(trainobj.getString("source"));
                            trainslist.setToName(trainobj.getString("destination_name"));
                            trainslist.setToCode(trainobj.getString("destination"));
                            // Both the parsed Dates, used by the sort comparators, and the raw
                            // strings, used by parseDate for display, are stored for the same
                            // fields.
                            trainslist.setArrivalDateTime(stringToDate(trainobj.getString("arrival")));
                            trainslist.setDepartureDateTime(stringToDate(trainobj.getString("departure")));
                            trainslist.setDurationTime(stringToDateDuration(trainobj.getString("duration")));
                            trainslist.setDepartTime(trainobj.getString("departure"));
                            trainslist.setArrivTime(trainobj.getString("arrival"));
                            // optString gives "" when the key is missing, so number and name are
                            // never null. filterTrains calls startsWith on both.
                            trainslist.setTrainNumber(trainobj.optString("trainNumber"));
                            trainslist.setTrainName(trainobj.optString("trainName"));
                            trainslist.setTravelTime(trainobj.optString("duration"));
                            // The train type and the runningOn flags are required keys. Their
                            // absence ends the parsing as described above.
                            trainslist.setTrainType(trainobj.getString("train_type"));
                            trainslist.setRequestId(metaobj.optString("requestid"));
                            trainslist.setTravelDate(jrnyDate);
                            RunningDaysInfoData runningDaysInfoData = new RunningDaysInfoData();
                            runningDaysInfoData.setSun(trainobj.getJSONObject("runningOn").getString("sun"));
                            runningDaysInfoData.setMon(trainobj.getJSONObject("runningOn").getString("mon"));
                            runningDaysInfoData.setTue(trainobj.getJSONObject("runningOn").getString("tue"));
                            runningDaysInfoData.setWed(trainobj.getJSONObject("runningOn").getString("wed"));
                            runningDaysInfoData.setThurs(trainobj.getJSONObject("runningOn").getString("thu"));
                            runningDaysInfoData.setFri(trainobj.getJSONObject("runningOn").getString("fri"));
                            runningDaysInfoData.setSat(trainobj.getJSONObject("runningOn").getString("sat"));
                            trainslist.setRunningDaysInfo(runningDaysInfoData);

                            // Classes are read from the "classes" array in order, and availability
                            // is looked up by each class code as a key of the "availability"
                            // object.
                            JSONArray classarray = trainobj.getJSONArray("classes");
                            ArrayList<SearchSeats> trainClass = new ArrayList<>();
                            for (int p = 0; p < classarray.length(); p++) {
                                SearchSeats seats = new SearchSeats();
                                seats.setTrainClass(classarray.getString(p));

                                JSONObject avail;
                                // availability is looked up again for every class. If the key
                                // itself is missing, the inner catch also handles it, and every
                                // class becomes NA.
                                JSONObject availability = trainobj.getJSONObject("availability");

                                // Classes without availability data are shown as NA
                                try {
                                    avail = availability.getJSONObject(classarray.getString(p));
                                    seats.setFare(avail.getString("fare"));
                                    seats.setStatus(avail.getString("status"));
                                } catch (Exception e) {
                                    seats.setFare("NA");
                                    seats.setStatus("NA");
                                }

                                trainClass.add(seats);
                            }

                            trainslist.setAvClass(trainClass);
                            arraylist.add(trainslist);
                            // This sorts by TrainsList's natural order after each add. The final
                            // order is the same as one sort after the loop. It is the order that
                            // updateSortingView(0) marks in onPostExecute.
                            Collections.sort(arraylist);
                            // total always equals the number of trains added so far, so after a
                            // partial parse it counts only the parsed trains.
                            total = arraylist.size();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground. Both branches end by hiding the progress
         * indicator.
         */
        @Override
        protected void onPostExecute(Void result) {
            if (error) {
                // If the server text contains one particular word (case-insensitive),
                // DataManager's default message is shown instead. Any other text is shown as the
                // server gave it.
                if (Error_Desc.toLowerCase().contains("paytm")) {
                    errormsg.setText(DataManager.DefaultMessage(TrainsListActivity.this));
                } else {
                    errormsg.setText(Error_Desc);
                }
                errormsg.setVisibility(View.VISIBLE);
            } else {
                // mDynamicListView is assigned only on this success path. sortList, updateList and
                // filterTrains all use it, so they depend on this having run. The header
                // holding the sort controls is made visible just below.
                mDynamicListView = findViewById(R.id.dynamic_listview_trains);
                // Nested scrolling is turned off, so the list scrolls along with its outer
                // container, not on its own.
                mDynamicListView.setNestedScrollingEnabled(false);
                adapter = new AdapterTrainSearch(TrainsListActivity.this, arraylist);
                mDynamicListView.setHasFixedSize(true);
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(TrainsListActivity.this);
                mDynamicListView.setLayoutManager(mLinearLayoutManager);
                mDynamicListView.setItemAnimator(null);
                mDynamicListView.setAdapter(adapter);
                header.setVisibility(View.VISIBLE);
                // Marks mode 0 as active to match the order arraylist already has from
                // doInBackground. A tap on the visible sort2down arrow then gives the descending
                // duration order.
                updateSortingView(0);

                subTitle.setText(getSearchDate(jrnyDate));
                if (subTitle.getVisibility() == View.GONE) {
                    subTitle.setVisibility(View.VISIBLE);
                }
                // Sets the same adapter again. Ad rows are already part of it from the
                // AdapterTrainSearch constructor.
                nativeAdvanceAds(adapter);
                // searchItem is null when the menu has not been created yet. onCreateOptionsMenu
                // then shows the search action itself, because mDynamicListView is set by then.
                if (searchItem != null) {
                    searchItem.setVisible(true);
                }



                // Replaces the generic title with the route as the two station codes joined by an
                // arrow, for example "A → B", with bottom gravity so it sits above the date
                // subtitle.
                titlebar.setText(String.format("%s → %s", fromcode, tocode));
                titlebar.setGravity(Gravity.BOTTOM);
            }

                // Reached after both the error path and the success path, so the spinner never
                // stays visible once the task ends.
                progressView.setVisibility(View.GONE);

        }
    }



}
