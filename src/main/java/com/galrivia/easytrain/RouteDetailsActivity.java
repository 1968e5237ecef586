/*
 * Shows one train's stop-by-stop schedule. onCreate reads the train number from the launching
 * intent, builds the toolbar, ad managers and database handler, then starts FetchRoute. FetchRoute
 * takes the route JSON from the local database if a saved copy exists, or otherwise from the
 * network through onlineRoute. It parses the JSON into a flat list of day headers and stop rows,
 * and onPostExecute hands that list to AdapterSchedule and fills the header views. The fields
 * error, Error_Desc, jsonStr, tnumber, tname and isOffline are written during the fetch and read
 * afterwards by the UI, the options menu, saveRoute and deleteOfflineRoute.
 */
package com.galrivia.easytrain;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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
import com.galrivia.easytrain.data.StoppagesData;
import com.galrivia.easytrain.model.OfflineRouteModel;
import com.galrivia.easytrain.util.AppPreferences;
import com.galrivia.easytrain.util.DataBaseHandler;
import com.galrivia.easytrain.util.DataUpdater;
import com.galrivia.easytrain.util.GlobalFunctions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;
import okhttp3.Request;

public class RouteDetailsActivity extends AppCompatActivity implements AdConstants {
    /**
     * trainnumber is the intent extra used as the key for both the database lookup and the network
     * request; jsonStr keeps the last fetched route JSON so saveRoute can store it.
     */
    String trainnumber, title, jsonStr;
    private InterstitialManager interstitialManager;
    private BannerManager bannerManager;
    /**
     * error switches onPostExecute to showing Error_Desc instead of the list; isOffline says
     * whether the shown route is stored in the database, and onPrepareOptionsMenu reads it to pick
     * save or delete.
     */
    private Boolean error = false, isOffline= false;
    private String Error_Desc;
    private TextView titlebar;
    CircularProgressIndicator progressView;
    LinearLayout lintop;
    /**
     * Both come from the response's info object, not the intent, and stay null until FetchRoute
     * has parsed it; saveRoute stores them and deleteDialog shows tname.
     */
    String tnumber, tname;
    TextView errormsg, txtDay, txtClass;
    AdapterSchedule adapter;
    /**
     * Flat list that mixes day header rows and stop rows in display order; FetchRoute rebuilds it
     * and then passes it to AdapterSchedule.
     */
    ArrayList<StoppagesData> arraylist;
    MenuItem deleteItem, saveItem;
    private RecyclerView mDynamicListView;
    private DataBaseHandler routesHandler;

    /**
     * Asks for confirmation in a bottom sheet that has no title and a transparent window
     * background; only the yes card goes on to deleteOfflineRoute, and both cards dismiss the
     * sheet.
     */
    private void deleteDialog() {

        final BottomSheetDialog dialog = new BottomSheetDialog(RouteDetailsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_delete);

        TextView description = dialog.findViewById(R.id.description);
        CardView yes = dialog.findViewById(R.id.ok);
        CardView no = dialog.findViewById(R.id.cancel);

        description.setText(Html.fromHtml(String.format(getResources().getString(R.string.do_you_want_to_delete), tname)));

        yes.setOnClickListener(v -> {
            deleteOfflineRoute();
            dialog.dismiss();
        });
        no.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Removes the stored copy keyed by the intent's trainnumber. On success it clears isOffline
     * and invalidates the menu, so onPrepareOptionsMenu swaps delete back to save; the list
     * already on screen stays as it is.
     */
    private void deleteOfflineRoute() {
        if (routesHandler.removeRoute(trainnumber)) {
            Toast.makeText(this, "Deleted", Toast.LENGTH_SHORT).show();
            isOffline = false;
            invalidateOptionsMenu();
        } else {
            Toast.makeText(this, "Error Deleting Route", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run before loadAdmobBanner and FetchRoute, which use bannerManager and routesHandler;
     * the database handler is given the application context rather than the activity.
     */
    private void initiateFunctions() {
        interstitialManager = InterstitialManager.getInstance(this);
        bannerManager = new BannerManager(this);
        routesHandler = new DataBaseHandler(getApplicationContext());
    }

    /**
     * The title text set here is a placeholder until onPostExecute replaces it with the train
     * number and name.
     */
    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        titlebar = toolbar.findViewById(R.id.titlebar);
        titlebar.setText(R.string.trainschdltxt);
    }

    /**
     * Intro sheet about offline saving. Only the ok card writes OFFLINE_INTRO_SHOWN; a sheet
     * closed any other way leaves the flag unset, so onPostExecute shows the sheet again after the
     * next successful load.
     */
    private void showOfflineDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(RouteDetailsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_offline_routes);

        TextView title = dialog.findViewById(R.id.title);
        CardView ok = dialog.findViewById(R.id.ok);

        title.setText(Html.fromHtml(getResources().getString(R.string.now_save_routes_offline)));
        ok.setOnClickListener(v -> {
            AppPreferences.writeBoolean(this, AppPreferences.OFFLINE_INTRO_SHOWN, true);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * The shimmer container is handed to the banner manager together with the ad container and the
     * banner id from DataManager.
     */
    public void loadAdmobBanner() {
        ShimmerFrameLayout mShimmerViewContainer = findViewById(R.id.shimmer_view_container_banner);
        FrameLayout bannerContainer = findViewById(R.id.adContainer);
        bannerManager.showBannerAd(this, bannerContainer, DataManager.BannerID(this), mShimmerViewContainer);
    }

    /**
     * Returns the stored JSON for key. FetchRoute calls this only after the one-argument
     * getOfflineRoute lookup has found a row with a positive id.
     */
    public String offlineRoute(String key) {
        OfflineRouteModel model = routesHandler.getOfflineRoute(key, true);
        return model.getOffline();
    }

    /**
     * Back behaves like the toolbar home button: it requests an interstitial and then finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        interstitialManager.showInterstitial(this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trainnumber = getIntent().getStringExtra("trainnumber");
        title = getIntent().getStringExtra("title");
        setContentView(R.layout.activity_route_details);
        setUpToolBar();
        initiateFunctions();

        progressView = findViewById(R.id.progress_view);
        lintop = findViewById(R.id.top);
        mDynamicListView = findViewById(R.id.dynamic_listview_route);
        errormsg = findViewById(R.id.errormsg);
        txtDay = findViewById(R.id.txtDays);
        txtClass = findViewById(R.id.txtClass);

        loadAdmobBanner();
        new FetchRoute().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.route, menu);
        // These references are kept, but onPrepareOptionsMenu looks both items up again from the
        // menu it is given.
        saveItem = menu.findItem(R.id.action_save);
        deleteItem = menu.findItem(R.id.action_delete);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            interstitialManager.showInterstitial(this);
            finish();
            return true;
        } else if (id == R.id.action_save) {
            saveRoute();
            return true;
        } else if (id == R.id.action_delete) {
            deleteDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after each invalidateOptionsMenu and shows exactly one of the two items. For example, a
     * route read from the database sets isOffline to true, so delete is shown and save is hidden.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem delete = menu.findItem(R.id.action_delete);;
        MenuItem save = menu.findItem(R.id.action_save);


        if (isOffline) {
            delete.setVisible(true);
            save.setVisible(false);
        } else {
            delete.setVisible(false);
            save.setVisible(true);
        }


        super.onPrepareOptionsMenu(menu);
        return true;
    }

    /**
     * Runs on FetchRoute's background thread because execute() blocks until the response arrives.
     * It returns the whole response body as a string, or returns null after setting error and
     * Error_Desc when there is no connection or any exception is thrown. The URL is
     * GlobalFunctions.extraParam output with key appended, and the headers come from the same
     * helper.
     */
    public String onlineRoute(String key) {
        if (GlobalFunctions.isConnected(this)) {
            try {
                Request request = new Request.Builder()
                        .url(GlobalFunctions.extraParam("") + key)
                        .get().addHeader("apikey", GlobalFunctions.extraParam(""))
                        .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                        .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                        .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                        .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                        .build();
                HttpClient call = new HttpClient();
                return call.newCall(request).execute().body().string();
            } catch (Exception e) {
                error = true;
                Error_Desc = AppConstants.ERROR_MSG;
                e.printStackTrace();
            }
        } else {
            error = true;
            Error_Desc = AppConstants.ERROR_MSG;
        }
        return null;
    }

    /**
     * Does nothing until a non-empty JSON string has been loaded. It tries addOffline first and
     * falls back to addRoute, and either success sets isOffline and refreshes the menu. It stores
     * tnumber from the response, while lookups and deletion use the intent's trainnumber.
     */
    public void saveRoute() {
        if (jsonStr != null && !jsonStr.isEmpty()) {
            OfflineRouteModel model = new OfflineRouteModel();
            model.setTrain(tnumber);
            model.setTrainname(tname);
            model.setOffline(jsonStr);
            model.setIsOffline(1);
            if (routesHandler.addOffline(model)) {
                Toast.makeText(this, "Saved Offline", Toast.LENGTH_SHORT).show();
                isOffline = true;
                invalidateOptionsMenu();
            } else {
                if (routesHandler.addRoute(model)) {
                    Toast.makeText(this, "Saved Offline", Toast.LENGTH_SHORT).show();
                    isOffline = true;
                    invalidateOptionsMenu();
                } else {
                    Toast.makeText(this, "Error Saving Route", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * onPreExecute shows the spinner on the UI thread, doInBackground loads and parses the route
     * off the UI thread, and onPostExecute renders it back on the UI thread. As an inner class it
     * writes the activity's fields directly.
     */
    public class FetchRoute extends AsyncTask<Void, Void, Void> {
        /**
         * Both are filled from the info object and read in onPostExecute only when error is false.
         */
        String daysOfRun;
        ArrayList<String> classList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressView.getVisibility() == View.GONE) {
                progressView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            arraylist = new ArrayList<>();
            // A positive id means a saved row exists, so the stored JSON is used and no network
            // request is made.
            if (routesHandler.getOfflineRoute(trainnumber).getId() > 0) {
                jsonStr = offlineRoute(trainnumber);
                isOffline = true;
            } else {
                // Making a request to url and getting response
                jsonStr = onlineRoute(trainnumber);
                isOffline = false;
            }

            // jsonStr is null when onlineRoute failed, when error is already set; the else branch
            // then replaces Error_Desc with "Services Down", so that message is the one shown.
            if (jsonStr != null) {
                Log.d("jsonStr", jsonStr);
                try {
                    // The raw JSON goes to DataUpdater before parsing, so it receives the string
                    // even if parsing later throws.
                    DataUpdater.Companion.getInstance().addRoutData(trainnumber, jsonStr);
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Expected shape: a data object holding a schedules array and an info object.
                    // getJSONObject, getJSONArray, getDouble and getString throw JSONException on
                    // a missing key and land in the catch, while optString returns an empty
                    // string.
                    JSONObject data = jsonObj.getJSONObject("data");
                    JSONArray schedules = data.getJSONArray("schedules");
                    ArrayList<String> days = new ArrayList<>();
                    for (int i = 0; i < schedules.length(); i++) {
                        // Serial numbers are 1-based, so the first stop gets "1".
                        int position = i + 1;
                        StoppagesData stoppagesData = new StoppagesData();
                        JSONObject schedule = schedules.getJSONObject(i);
                        JSONObject destination = schedule.getJSONObject("destination");
                        stoppagesData.setLatitude(destination.getDouble("latitude"));
                        stoppagesData.setLongitude(destination.getDouble("longitude"));
                        stoppagesData.setsNo(String.valueOf(position));
                        stoppagesData.setStnName(destination.optString("localName").toUpperCase());
                        stoppagesData.setStnCode(destination.optString("code").toUpperCase());
                        // The first stop's arrival becomes the marker "Starts" and the last stop's
                        // departure becomes "Ends", which the adapter prints as-is. A one-stop
                        // route gets both markers.
                        if (i == 0) {
                            stoppagesData.setArrTime("Starts");
                        } else {
                            stoppagesData.setArrTime(schedule.optString("dstArrive"));
                        }
                        if (i == (schedules.length() - 1)) {
                            stoppagesData.setDepTime("Ends");
                        } else {
                            stoppagesData.setDepTime(schedule.optString("orgDepart"));
                        }
                        if (i == (schedules.length() - 1)) {
                            stoppagesData.setDepTime("Ends");
                        } else {
                            stoppagesData.setDepTime(schedule.optString("orgDepart"));
                        }
                        stoppagesData.setDay(schedule.optString("dayOfArrival"));
                        stoppagesData.setDistance(schedule.optString("distance"));
                        stoppagesData.setPlatform(schedule.optString("platformAsString"));

                        // A header row is inserted before the first stop of each new dayOfArrival
                        // value. For example, stops on days 1, 1 and 2 give [Day 1 header, stop,
                        // stop, Day 2 header, stop]. Because the check is list membership, a day
                        // value that comes back later gets no second header.
                        if (days.contains(schedule.optString("dayOfArrival"))) {
                            stoppagesData.setViewType(AdapterSchedule.ITEM_VIEW_TYPE);
                            arraylist.add(stoppagesData);
                        } else {
                            days.add(schedule.optString("dayOfArrival"));
                            stoppagesData.setViewType(AdapterSchedule.ITEM_VIEW_TYPE);
                            StoppagesData stoppagesDay = new StoppagesData();
                            stoppagesDay.setDay(stoppagesData.getDay());
                            stoppagesDay.setViewType(AdapterSchedule.DAY_VIEW_TYPE);
                            arraylist.add(stoppagesDay);
                            arraylist.add(stoppagesData);
                        }
                    }

                    // info is parsed after schedules, so a failure here leaves arraylist filled
                    // while error is true.
                    JSONObject info = data.getJSONObject("info");
                    daysOfRun = info.getString("doo");
                    tnumber = info.getString("code");
                    tname = info.getString("localName").toUpperCase();
                    JSONArray classes = info.getJSONArray("trainClassTypes");
                    classList = new ArrayList<>();
                    for (int i = 0; i < classes.length(); i++) {
                        // Each class entry is taken as its toString() value, whatever JSON type it
                        // has.
                        String trClass = classes.get(i).toString();
                        classList.add(trClass);
                    }
                } catch (JSONException e) {
                    error = true;
                    Error_Desc = "Services Down";
                    e.printStackTrace();
                }
            } else {
                error = true;
                Error_Desc = "Services Down";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // On failure the spinner is hidden and the message shown; the list, header block and
            // title are left untouched.
            if (error) {
                progressView.setVisibility(View.GONE);
                errormsg.setText(Error_Desc);
                errormsg.setVisibility(View.VISIBLE);
            } else {
                /**
                 * Updating received data from JSON into the list
                 * */
                adapter = new AdapterSchedule(RouteDetailsActivity.this, arraylist);
                mDynamicListView.setHasFixedSize(true);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                mDynamicListView.setLayoutManager(layoutManager);
                mDynamicListView.setItemAnimator(new DefaultItemAnimator());
                mDynamicListView.setAdapter(adapter);
                titlebar.setText(String.format("%s %s", tnumber, tname));
                // Classes are joined with a trailing space after each one, e.g. ["SL","3A"] gives
                // "SL 3A ".
                StringBuilder stClass = new StringBuilder("");
                for (String s : classList) {
                    stClass.append(s).append(" ");
                }

                txtClass.setText(stClass);
                // Commas in the days-of-run string become spaces, e.g. "Mon,Wed" gives "MON WED"
                // after trimming and upper-casing.
                String days = daysOfRun.replace(",", " ").trim();
                txtDay.setText(days.toUpperCase());

                if (lintop.getVisibility() == View.GONE) {
                    lintop.setVisibility(View.VISIBLE);
                }

                progressView.setVisibility(View.GONE);
                // Refreshes the menu now that doInBackground has set isOffline.
                invalidateOptionsMenu();
                // The intro sheet appears after each successful load until its flag is written;
                // the isFinishing check keeps a dialog from being shown on an activity that is
                // closing.
                if (!AppPreferences.readBoolean(RouteDetailsActivity.this, AppPreferences.OFFLINE_INTRO_SHOWN, false) && !isFinishing()) {
                    showOfflineDialog();
                }
            }
        }
    }

    /**
     * Renders the flat list with two row kinds chosen by each item's viewType: day headers and
     * stop rows.
     */
    static class AdapterSchedule extends RecyclerView.Adapter {

        private static final int ITEM_VIEW_TYPE = 0;
        private static final int DAY_VIEW_TYPE = 1;
        Context context;
        ArrayList<StoppagesData> data;

        public AdapterSchedule(Context context, ArrayList<StoppagesData> data) {

            this.context = context;
            this.data = data;
        }

        /**
         * Reformats "HH:mm:ss" to "HH:mm", e.g. "07:45:00" gives "07:45". If parsing fails the
         * input is returned unchanged, so an empty string from optString comes back empty.
         */
        public String convertedTime(String given) {
            try {
                DateFormat inputFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
                Date time = inputFormat.parse(given);
                DateFormat outputFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                return outputFormat.format(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return given;
        }

        @Override
        public int getItemViewType(int position) {
            // Any viewType other than DAY_VIEW_TYPE is treated as a stop row.
            return data.get(position).getViewType() == DAY_VIEW_TYPE ? DAY_VIEW_TYPE : ITEM_VIEW_TYPE;
        }

        @Override
        public int getItemCount() {

            return data.size();
        }

        /**
         * Holds the station name, arrival, departure and distance views of one stop row.
         */
        public static class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView txtStationName;
            public TextView txtArrTime;
            public TextView txtDepTime;
            public TextView txtDistance;

            public MyViewHolder(View itemView) {

                super(itemView);

                txtStationName = itemView.findViewById(R.id.station_name);
                txtArrTime = itemView.findViewById(R.id.arrival);
                txtDepTime = itemView.findViewById(R.id.departure);
                txtDistance = itemView.findViewById(R.id.distance);
            }
        }

        public static class DayViewHolder extends RecyclerView.ViewHolder {
            public TextView txtDay;

            public DayViewHolder(View itemView) {
                super(itemView);

                txtDay = itemView.findViewById(R.id.day);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View itemView;
            // The day header is inflated without a parent, so LayoutInflater does not apply the
            // root layout parameters from day_view; stop rows are inflated against the parent with
            // attachToRoot false, so theirs apply.
            if (viewType == DAY_VIEW_TYPE) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.day_view, null, false);
                return new AdapterSchedule.DayViewHolder(itemView);
            } else {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.timing_view, parent, false);
                return new AdapterSchedule.MyViewHolder(itemView);
            }
        }

        /**
         * Delegates to the default, which returns RecyclerView.NO_ID because stable ids are not
         * enabled.
         */
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The holder cast below matches the class that onCreateViewHolder created for the same
            // view type.
            StoppagesData current = data.get(position);

            if (getItemViewType(position) == DAY_VIEW_TYPE) {
                AdapterSchedule.DayViewHolder dayViewHolder = (AdapterSchedule.DayViewHolder) holder;
                // A header reads "Day " followed by the raw dayOfArrival value, e.g. "Day 2".
                dayViewHolder.txtDay.setText(String.format("Day %s", current.getDay()));
            } else {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.txtStationName.setText(current.getStnName());
                // Marker values are shown as-is, and only real times go through convertedTime.
                if (current.getArrTime().contentEquals("Starts")) {
                    myViewHolder.txtArrTime.setText("Starts");
                } else {
                    myViewHolder.txtArrTime.setText((convertedTime(current.getArrTime())));
                }
                if (current.getDepTime().contentEquals("Ends")) {
                    myViewHolder.txtDepTime.setText("Ends");
                } else {
                    myViewHolder.txtDepTime.setText((convertedTime(current.getDepTime())));
                }
                // The distance is wrapped as text, e.g. "120" gives "(120 Km)", and an empty value
                // gives "( Km)".
                myViewHolder.txtDistance.setText(String.format("(%s Km)", current.getDistance()));
            }
        }
    }
}
