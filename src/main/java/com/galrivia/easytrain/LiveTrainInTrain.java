/*
 * Shows a train's stop list as a vertical timeline and highlights the stop nearest to the device.
 * A background task loads the route JSON from a local database copy when one exists, or from a
 * network request when none does. It parses the JSON into parallel lists of stop rows and
 * coordinate points, stores the JSON, and hands both lists to the UI thread, which builds a fresh
 * adapter and only then starts listening for location fixes. A usable fix picks the nearest stop
 * and tags every row as passed, current or ahead. Binding the current row fills the distance line,
 * the share text and the offline or online banner. Location permission must be granted before the
 * route task runs, and fix delivery stops three seconds after a usable fix or when the screen
 * pauses.
 */
package com.galrivia.easytrain;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.AppManager.NativeManager;
import com.galrivia.easytrain.data.StoppagesData;
import com.galrivia.easytrain.model.OfflineRouteModel;
import com.galrivia.easytrain.util.DataBaseHandler;
import com.galrivia.easytrain.util.DataUpdater;
import com.galrivia.easytrain.util.GlobalFunctions;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;
import okhttp3.Request;

/**
 * The activity is its own LocationListener, so the same instance is registered in
 * loadCurrentLocation and removed in both onPause and updateDataAtIndex.
 */
public class LiveTrainInTrain extends AppCompatActivity implements LocationListener {

    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the
     * fine-location request.
     */
    private static final int MY_PERMISSIONS_LOCATION = 101;
    private LocationManager locationManager;

    /**
     * Rows the adapter shows, replaced as a whole in FetchRoute.onPostExecute. The row view types
     * are rewritten in place by updateDataAtIndex. The list is null until the first successful
     * fetch.
     */
    private ArrayList<StoppagesData> stoppagesDataList;
    /**
     * A new adapter is created after each successful fetch. updateDataAtIndex redraws it through
     * notifyDataSetChanged.
     */
    private RecyclerView.Adapter sequenceAdapter;
    private RecyclerView mDynamicListView;
    /**
     * The adapter also uses this to pin the current stop to the top. It is null until the first
     * fetch succeeds, which the adapter checks before scrolling.
     */
    private LinearLayoutManager mLayoutManager;

    private InterstitialManager interstitialManager;
    private CircularProgressIndicator progressView;
    private TextView errorMsg;

    /**
     * Holds the latest fix from onLocationChanged. Both values start at 0.0, and updateDataAtIndex
     * only acts when the latitude is above 0.0.
     */
    private double currentLatitude, currentLongitude;

    private String trainName, trainNumber;

    /**
     * Share text built when the current row is bound. shareStatus refuses to share while it is
     * still empty.
     */
    private String lastLoc = "";

    private TextView textLastLoc;
    private ImageView iconOnline;
    private TextView statusOnline;
    private LinearLayout layoutOnline;
    /**
     * Reread from the database on every refresh. It selects which banner text and icon the current
     * row shows.
     */
    private boolean isOfflineAvailable;

    /**
     * Holds one point per stop at the same index as stoppagesDataList, so the index findNearest
     * returns is also a row index.
     */
    private ArrayList<LatLng> latLngList;

    /**
     * Used both to look up a stored route for a train and to save each parsed route.
     */
    private DataBaseHandler routesHandler;

    /**
     * Scans every point and returns the index of the one closest to the given coordinates.
     * Location.distanceBetween writes the metres into results[0]. An empty list returns 0, so
     * callers must check for emptiness first. For distances of 5 km, 2 km and 2 km, the result is
     * 1.
     */
    public static int findNearest(double latitude, double longitude, List<LatLng> locations) {
        float[] results = new float[1];
        float lastDistance = Float.MAX_VALUE;
        int position = 0;
        for (int i = 0; i < locations.size(); i++) {
            final LatLng location = locations.get(i);
            Location.distanceBetween(latitude, longitude, location.latitude, location.longitude, results);
            // Only a strictly smaller distance replaces the best one, so on a tie the earlier
            // index wins.
            if (results[0] < lastDistance) {
                lastDistance = results[0];
                position = i;
            }
        }
        return position;
    }

    /**
     * Entry point for both the first load and the refresh button. It first refreshes
     * isOfflineAvailable. With permission already granted it starts FetchRoute directly. Otherwise
     * it asks for permission, and the fetch then starts from onRequestPermissionsResult.
     */
    private void forceRequestLocationPermission() {

        OfflineRouteModel offlineData = routesHandler.getOfflineRoute(trainNumber, Boolean.TRUE);

        // A stored row with an id above zero counts as an offline copy for this train.
        isOfflineAvailable = offlineData.getId() > 0;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_LOCATION);
        } else {
            new FetchRoute().execute();
        }
    }

    /**
     * Called from onPostExecute after the lists and adapter are set, so no fix can arrive before
     * there is data to match it against.
     */
    private void loadCurrentLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

        } else {
            // Fixes come from the network provider with a minimum time and distance of zero, so
            // every update is delivered. They arrive on this thread's looper, which is the UI
            // thread here.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
        }
    }

    /**
     * Returns the whole minutes between two "HH:mm:ss" strings. Both times parse onto the same
     * epoch day, so the subtraction is plain millisecond arithmetic.
     */
    public static String getHaltTime(String arrivalTimeStr, String departureTimeStr) {
        String differenceInMinsStr = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        try {
            Date startArrivalTime = simpleDateFormat.parse(arrivalTimeStr);
            Date startDepartureTime = simpleDateFormat.parse(departureTimeStr);

            long diff = startDepartureTime.getTime() - startArrivalTime.getTime();
            // A departure earlier than its arrival is read as crossing midnight. For 23:58:00 to
            // 00:03:00, -1,435 min plus 1,440 gives 5.
            if (diff < 0) diff += 24 * 60 * 60 * 1000; // departs after midnight
            // Integer division drops leftover seconds, so 90,000 ms gives "1".
            long diffMinutes = diff / (60 * 1000);
            differenceInMinsStr = String.valueOf(diffMinutes);
        } catch (ParseException e) {
            // Text such as "Starts" or "Ends" fails to parse and yields "0". The adapter shows "0"
            // as "-".
            differenceInMinsStr = String.valueOf(0);
        }
        return differenceInMinsStr;
    }

    /**
     * The title reads "number - name" from the intent extras, so onCreate reads those extras
     * before calling this.
     */
    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView txtTitle = toolbar.findViewById(R.id.titlebar);

        txtTitle.setText(String.format("%s - %s", trainNumber, trainName));
    }

    /**
     * Builds a fixed destination alert on the default channel. Without POST_NOTIFICATIONS only a
     * toast appears.
     */
    private void showNotification() {

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, getResources().getString(R.string.default_notification_channel_id))
                        .setSmallIcon(R.drawable.ic_stat_ic_notification)
                        .setContentTitle("Destination Alert")
                        .setContentText("You have reached your destination")
                        .setPriority(Notification.PRIORITY_DEFAULT);


        // Gets an instance of the NotificationManager service//

        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(this);

        // Builds the notification and issues it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission Not Available", Toast.LENGTH_SHORT).show();
            return;
        }
        // The fixed id 1 makes a repeated alert replace the earlier one instead of stacking.
        notificationManager.notify(1, mBuilder.build());
    }

    /**
     * Turns the latest fix into row states. Rows before the nearest stop get type 0, the nearest
     * stop gets 1, and later rows get 2, which are the adapter's three marker styles. With 6 rows
     * and nearest index 3, the types become 0,0,0,1,2,2.
     */
    private void updateDataAtIndex() {
        // Skips the update while there is no positive latitude or no stop points, which also keeps
        // findNearest off an empty list.
        if (currentLatitude > 0.0 && !latLngList.isEmpty()) {
            int position = findNearest(currentLatitude, currentLongitude, latLngList);

            // The update runs 3 seconds later on this thread's looper, the UI thread here, so it
            // may touch the adapter. Every fix that arrives before updates stop schedules its own
            // run.
            new Handler().postDelayed(() -> {
                for (int i = 0; i < stoppagesDataList.size(); i++) {
                    if (i == position) {
                        stoppagesDataList.get(i).setViewType(1);
                    } else if (i < position) {
                        stoppagesDataList.get(i).setViewType(0);
                    } else {
                        stoppagesDataList.get(i).setViewType(2);
                    }
                }

                sequenceAdapter.notifyDataSetChanged();

                // Stopping updates here means one applied fix per refresh. The refresh button runs
                // the whole chain again, which registers again.
                locationManager.removeUpdates(this);

            }, 3000);
        }
    }

    /**
     * Computes the haversine great-circle distance in metres on a sphere of radius 6,371 km. The
     * parameters are ordered lat1, lat2, lon1, lon2, not paired by point, and the adapter passes
     * them in that order. Two points one degree of latitude apart give c = 0.017453 rad, about
     * 111,195 m.
     */
    public double distance(double lat1, double lat2, double lon1, double lon2) {

        // Convert degrees to radians.
        lon1 = Math.toRadians(lon1);
        lon2 = Math.toRadians(lon2);
        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);

        // Haversine formula
        double dlon = lon2 - lon1;
        double dlat = lat2 - lat1;
        double a = Math.pow(Math.sin(dlat / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(dlon / 2), 2);

        // The atan2 form stays well conditioned when a is near 0 or 1.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        // Radius of earth in meters.
        double r = 6371 * 1000;

        // calculate the result
        return (c * r);
    }

    /**
     * Shows the interstitial through the shared manager and then closes the screen. The toolbar
     * home button does the same.
     */
    @Override
    public void onBackPressed() {
        interstitialManager.showInterstitial(this);
        finish();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters. The extras come first because setUpToolBar and the database
        // lookups use trainNumber. routesHandler and the views must exist before
        // forceRequestLocationPermission, which may start FetchRoute, and that task touches
        // progressView and errorMsg.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_in_train);

        Intent intent = getIntent();
        trainNumber = intent.getStringExtra("trainnumber");
        trainName = intent.getStringExtra("trainname");

        ViewGroup rootLayout = findViewById(R.id.rootLayout);
        LayoutTransition layoutTransition = rootLayout.getLayoutTransition();
        // Enabling CHANGING animates the root when a child changes size, such as errorMsg or the
        // online banner appearing.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);

        setUpToolBar();

        locationManager =
                (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        interstitialManager = InterstitialManager.getInstance(this);
        BannerManager bannerManager = new BannerManager(this);

        routesHandler = new DataBaseHandler(this);

        mDynamicListView = findViewById(R.id.dynamic_listview_intrain);
        errorMsg = findViewById(R.id.errormsg);
        progressView = findViewById(R.id.progress_view);
        iconOnline = findViewById(R.id.icon_online);
        statusOnline = findViewById(R.id.online_status);
        layoutOnline = findViewById(R.id.layout_online);
        textLastLoc = findViewById(R.id.value_last_loc);

        LinearLayout refreshStatus = findViewById(R.id.refresh_status);
        // The refresh button shows the spinner and reruns the whole chain: offline check,
        // permission, fetch, then location.
        refreshStatus.setOnClickListener((view) -> {
            progressView.setVisibility(View.VISIBLE);
            forceRequestLocationPermission();
        });

        // Starts the first load as soon as the views and handler are ready. The ad setup below
        // does not depend on it.
        forceRequestLocationPermission();

        FrameLayout nativeAdContainer = findViewById(R.id.admob_native_container);

        ShimmerFrameLayout ads_container_shimmer = findViewById(R.id.shimmer_view_container_banner);
        FrameLayout bannerAdContainer = findViewById(R.id.adContainer);

        bannerManager.showBannerAd(this, bannerAdContainer, DataManager.BannerID(this), ads_container_shimmer);

        NativeManager nativeManager = NativeManager.getInstance(this);
        nativeManager.showNativeAdNoShimmer(DataManager.NativeLiveTrainRealTimeID(this),
                nativeAdContainer);
    }


    /**
     * The inflated menu supplies action_share_pnr, which onOptionsItemSelected sends to
     * shareStatus.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pnr_detail, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Stores the fix, lets updateDataAtIndex decide whether it is usable, and hides the spinner
     * either way.
     */
    @Override
    public void onLocationChanged(Location location) {
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();

        updateDataAtIndex();

        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Home behaves like back: interstitial, then finish. Any other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share_pnr) {
            shareStatus();
            return true;

        } else if (id == android.R.id.home) {
            interstitialManager.showInterstitial(this);
            finish();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Updates stop while the screen is paused. onResume does not register again, so a new fix
     * after returning needs the refresh button.
     */
    @Override
    protected void onPause() {
        super.onPause();
        locationManager.removeUpdates(this);
    }

    /**
     * Only the location request code is handled. An empty grantResults array, as when the request
     * is cancelled, counts as a denial and leaves the list unloaded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new FetchRoute().execute();
                } else {
                    Toast.makeText(this, "Permission Required", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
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
     * A blocking call, so it runs only from doInBackground. It returns the response body text, or
     * "" on any exception. doInBackground turns that "" into "Services Down".
     */
    public String onlineRoute(String trainNo) {
        String jsonStr = "";
        try {

            Request request = new Request.Builder().url(GlobalFunctions.extraParam("") + trainNo).get()
                    .addHeader("apikey", GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                    .build();
            // The body is read fully into a String before returning.
            jsonStr = new HttpClient().newCall(request).execute().body().string();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * Returns the stored JSON. doInBackground calls this only after confirming that a stored row
     * exists.
     */
    public String offlineRoute(String trainNo) {
        OfflineRouteModel model = routesHandler.getOfflineRoute(trainNo, Boolean.TRUE);

        return model.getOffline();
    }

    /**
     * Skips null or empty JSON. Otherwise it saves the route under the number and name passed in,
     * which the caller takes from the response's info object.
     */
    public void saveRoute(String jsonData, String trainNumber, String trainName) {
        if (jsonData != null && !jsonData.isEmpty()) {
            OfflineRouteModel routeModel = new OfflineRouteModel();
            routeModel.setTrain(trainNumber);
            routeModel.setTrainname(trainName);
            routeModel.setOffline(jsonData);

            // The stored flag is what getOfflineRoute's Boolean.TRUE lookup is paired with when
            // the next refresh checks for an offline copy.
            routeModel.setIsOffline(1);

            boolean isUpdated = routesHandler.addOffline(routeModel);

            // When addOffline returns false, the route is written through addRoute instead.
            if (!isUpdated) {
                routesHandler.addRoute(routeModel);
            }
        }
    }

    /**
     * Shares the train and the last computed distance as plain text. lastLoc is only set once the
     * current row has been bound after a fix.
     */
    public void shareStatus() {
        if (lastLoc.isEmpty()) {
            Toast.makeText(this, "Location Not Ready", Toast.LENGTH_SHORT).show();
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            String shareBody = "Live Train Status:\n";

            shareBody += trainNumber + " - " + trainName + "\n";
            shareBody += "Current Status : " + lastLoc + "\n\n";
            shareBody += "Check Offline Realtime Train Location with EasyTrain - Indian Railway info App! Try Now https://share.example/app";

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.APPNAME);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
    }

    /**
     * Sets the message first, so a visible error shows the new text immediately.
     */
    public void showError(String msg) {
        errorMsg.setText(msg);
        if (errorMsg.getVisibility() == View.GONE) {
            errorMsg.setVisibility(View.VISIBLE);
        }
    }

    public void hideError() {
        if (errorMsg.getVisibility() == View.VISIBLE) {
            errorMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Runs in three stages. onPreExecute shows the spinner and clears any error on the UI thread.
     * doInBackground loads, parses and saves the route. onPostExecute installs the lists or shows
     * the error. The error and errorMessage fields carry the outcome from the worker thread to
     * onPostExecute.
     */
    public class FetchRoute extends AsyncTask<Void, Void, Void> {
        boolean error;
        String jsonStr;
        String errorMessage;
        // the task's own lists: the screen's lists are replaced only on the UI thread, in onPostExecute
        ArrayList<StoppagesData> stoppagesDataList;
        ArrayList<LatLng> latLngList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressView.getVisibility() == View.GONE) {
                progressView.setVisibility(View.VISIBLE);
            }

            hideError();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

            // Checks the database again here instead of reading isOfflineAvailable, so this
            // decision uses the store's state when the task actually runs.
            boolean isOfflineAva = routesHandler.
                    getOfflineRoute(trainNumber, Boolean.TRUE).getId() > 0;
            if (isOfflineAva) {
                jsonStr = offlineRoute(trainNumber);
            } else {
                jsonStr = onlineRoute(trainNumber);
            }

            // Empty or missing JSON ends the task as a failure before any parsing.
            stoppagesDataList = new ArrayList<>();
            if (jsonStr == null || jsonStr.isEmpty()) {
                error = true;
                errorMessage = "Services Down";
                return null;
            } else {
                // The raw JSON goes to DataUpdater before parsing, so it receives even a route
                // that later fails to parse.
                DataUpdater.Companion.getInstance().addRoutData(trainNumber, jsonStr);
            }

            try {
                // Expects data.schedules as an array of objects, each holding a destination with
                // latitude, longitude, localName and code, plus dstArrive, orgDepart,
                // dayOfArrival, distance and platformAsString. It also expects data.info with code
                // and localName. A missing required key throws and fails the whole fetch.
                JSONObject root = new JSONObject(jsonStr).getJSONObject("data");

                JSONArray jsonarray = root.getJSONArray("schedules");
                latLngList = new ArrayList<>();

                for (int i = 0; i < jsonarray.length(); i++) {

                    StoppagesData mSequenceData = new StoppagesData();
                    JSONObject schedule = jsonarray.getJSONObject(i);

                    int lastIndex = jsonarray.length() - 1;

                    JSONObject destination = schedule.getJSONObject("destination");

                    mSequenceData.setLatitude(destination.getDouble("latitude"));
                    mSequenceData.setLongitude(destination.getDouble("longitude"));
                    mSequenceData.setsNo(String.valueOf(i + 1));

                    mSequenceData.setStnName(destination.optString("localName").toUpperCase());
                    mSequenceData.setStnCode(destination.optString("code").toUpperCase());

                    // The first row's arrival and the last row's departure hold fixed words
                    // instead of times. In a one-stop schedule the single row gets both.
                    if (i == 0) {
                        mSequenceData.setArrTime("Starts");
                    } else {
                        mSequenceData.setArrTime(schedule.optString("dstArrive"));
                    }

                    if (i == lastIndex) {
                        mSequenceData.setDepTime("Ends");
                    } else {
                        mSequenceData.setDepTime(schedule.optString("orgDepart"));
                    }

                    if (i == lastIndex) {
                        mSequenceData.setDepTime("Ends");
                    } else {
                        mSequenceData.setDepTime(schedule.optString("orgDepart"));
                    }

                    mSequenceData.setDay(schedule.optString("dayOfArrival"));
                    mSequenceData.setDistance(schedule.optString("distance"));

                    mSequenceData.setPlatform(schedule.optString("platformAsString"));

                    stoppagesDataList.add(mSequenceData);

                    // The distance must parse as an int. An empty or decimal string throws
                    // NumberFormatException, which is caught below as a failure.
                    latLngList.add(new LatLng(destination.getDouble("latitude"),
                            destination.getDouble("longitude"), Integer.parseInt(schedule.optString("distance"))));

                }

                JSONObject infoObject = root.getJSONObject("info");
                // These locals shadow the activity's fields, so the saved number and name come
                // from the response, not the intent.
                String trainNumber = infoObject.getString("code");
                String trainName = infoObject.getString("localName").toUpperCase();

                // Runs for database-loaded routes too, writing the same JSON back.
                saveRoute(jsonStr, trainNumber, trainName);

            } catch (JSONException | NumberFormatException e) {
                error = true;
                errorMessage = "Services Down";
                e.printStackTrace();
            }
            return null;
        }

        /**
         * On error the previous list, if any, stays on screen. On success the task's lists replace
         * the activity's, and location updates begin only after the adapter is attached.
         */
        @Override
        protected void onPostExecute(Void result) {
            if (error) {
                progressView.setVisibility(View.GONE);
                showError(errorMessage);

            } else {
                // Both lists are swapped together so their indexes keep matching for findNearest.
                LiveTrainInTrain.this.stoppagesDataList = stoppagesDataList;
                LiveTrainInTrain.this.latLngList = latLngList;
                sequenceAdapter = new SequenceAdapter(LiveTrainInTrain.this, stoppagesDataList);

                mLayoutManager = new LinearLayoutManager(getApplicationContext());
                mDynamicListView.setHasFixedSize(true);
                mDynamicListView.setLayoutManager(mLayoutManager);
                mDynamicListView.setItemAnimator(new DefaultItemAnimator());

                mDynamicListView.setAdapter(sequenceAdapter);

                progressView.setVisibility(View.GONE);
                loadCurrentLocation();
            }
        }

    }

    /**
     * Holds a stop's coordinates and its distance value. findNearest reads only the coordinates.
     */
    static class LatLng {
        double latitude;
        double longitude;
        int distance;

        LatLng(double latitude, double longitude, int distance) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.distance = distance;
        }
    }

    /**
     * Binds StoppagesData rows. The view type RecyclerView sees is TimelineView's line type, which
     * depends only on position. This is separate from StoppagesData's own type (0, 1 or 2), which
     * picks the marker and background during binding.
     */
    public class SequenceAdapter extends RecyclerView.Adapter {
        Context context;
        ArrayList<StoppagesData> data;

        public SequenceAdapter(Context context, ArrayList<StoppagesData> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * The line type depends only on position and item count, so the first and last rows get
         * distinct line ends.
         */
        @Override
        public int getItemViewType(int position) {
            return TimelineView.getTimeLineViewType(position, getItemCount());
        }

        @Override
        public SequenceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = View.inflate(viewGroup.getContext(), R.layout.adapter_sequence_in_train, null);
            return new SequenceViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Forwards to the typed overload. The cast holds because onCreateViewHolder only
            // creates SequenceViewHolder.
            onBindViewHolder((SequenceViewHolder) viewHolder, position);
        }

        public void onBindViewHolder(SequenceViewHolder holder, int position) {
            StoppagesData item = data.get(position);

            holder.txtsrcStation.setText(item.getStnName());

            if (position == 0) {
                holder.txthalt.setVisibility(View.GONE);
                holder.txtsch_arrival.setText("Start");
                holder.txtsch_depar.setText(item.getDepTime());

            } else if (position == (data.size() - 1)) {
                holder.txthalt.setVisibility(View.GONE);
                holder.txtsch_arrival.setText(item.getArrTime());
                holder.txtsch_depar.setText("End");
            } else {

                // A middle row's halt is its departure minus its arrival. 10:15:00 to 10:20:00
                // shows "5min", and a result of "0" shows "-".
                if (getHaltTime(item.getArrTime(), item.getDepTime()).contentEquals("0")) {
                    holder.txthalt.setText("-");

                } else {

                    holder.txthalt.setText(String.format("%smin", getHaltTime(item.getArrTime(), item.getDepTime())));

                }
                holder.txthalt.setVisibility(View.VISIBLE);
                holder.txtsch_arrival.setText(item.getArrTime());
                holder.txtsch_depar.setText(item.getDepTime());
            }

            // A distance that parses to 0 or less leaves the field blank. Otherwise it shows as,
            // for example, "54 km".
            holder.txtdistance.setText(Integer.parseInt(item.getDistance()) > 0 ? item.getDistance() + " km" : "");

            // Only the current row measures from the last fix to its own stop. Because this runs
            // on every bind, including rebinds while scrolling, lastLoc and the on-screen line are
            // refreshed each time.
            if (item.getViewType() == 1) {
                double distanceInMetres = distance(currentLatitude, item.getLatitude(), currentLongitude, item.getLongitude());

                // The metres are shown as kilometres with two decimals, so 2,346 m becomes "2.35".
                String distanceInKm = String.format("%.2f", distanceInMetres / 1000);

                lastLoc = String.format("Train is %s Km away from nearest station %s", distanceInKm, item.getStnName());

                textLastLoc.setText(String.format("Your are %s Km away from nearest station %s", distanceInKm, item.getStnName()));

                if (isOfflineAvailable) {
                    statusOnline.setText("Showing Realtime Status without Internet");
                    Picasso.get().load(R.drawable.icon_offline)
                            .error(R.drawable.icon_offline)
                            .into(iconOnline);

                    layoutOnline.setVisibility(View.VISIBLE);
                } else {
                    statusOnline.setText("Showing Realtime Status using Internet");
                    Picasso.get().load(R.drawable.icon_online)
                            .error(R.drawable.icon_online)
                            .into(iconOnline);

                    layoutOnline.setVisibility(View.VISIBLE);
                }

                // Each branch sets both the marker and the background, because a recycled holder
                // keeps whatever style it was last bound with.
                holder.mTimelineView.setMarker(ContextCompat.getDrawable(LiveTrainInTrain.this, R.drawable.icon_running_train));
                holder.rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            } else if (item.getViewType() == 2) {
                holder.mTimelineView.setMarker(ContextCompat.getDrawable(LiveTrainInTrain.this, R.drawable.bg_sequence_empty));
                holder.rootLayout.setBackgroundColor(getResources().getColor(R.color.main_color_grey_200));
            } else {
                holder.mTimelineView.setMarker(ContextCompat.getDrawable(LiveTrainInTrain.this, R.drawable.bg_sequence_filled));
                holder.rootLayout.setBackgroundColor(getResources().getColor(R.color.main_color_grey_200));
            }
        }

        /**
         * Looks up every row view once per holder, so binding never searches the layout again.
         */
        public class SequenceViewHolder extends RecyclerView.ViewHolder {
            public TimelineView mTimelineView;
            public TextView txtsrcStation;
            public TextView txtact_arrival;
            public TextView txtact_depar;
            public TextView txtsch_arrival;
            public TextView txtsch_depar;
            public TextView txtdelay;
            public TextView txthalt;
            public TextView txtdistance;
            public RelativeLayout rootLayout;

            public SequenceViewHolder(View itemView, int viewType) {
                super(itemView);

                rootLayout = itemView.findViewById(R.id.rootLayout);
                mTimelineView = itemView.findViewById(R.id.time_marker);
                txtsrcStation = itemView.findViewById(R.id.station);
                txtdistance = itemView.findViewById(R.id.distance);
                txtsch_arrival = itemView.findViewById(R.id.schArrival);
                txtsch_depar = itemView.findViewById(R.id.schDeparture);
                txtact_arrival = itemView.findViewById(R.id.actArrival);
                txtact_depar = itemView.findViewById(R.id.actDeparture);
                txtdelay = itemView.findViewById(R.id.delay);
                txthalt = itemView.findViewById(R.id.halt);

                // The line type from getItemViewType sets how the timeline's line ends are drawn
                // for this holder.
                mTimelineView.initLine(viewType);
            }

        }
    }
}
