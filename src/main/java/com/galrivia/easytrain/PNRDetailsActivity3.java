/*
 * Shows the live status of one PNR (passenger booking record) passed in by intent. onCreate binds
 * the views and starts a FetchPNR task. The task POSTs the PNR on a worker thread, parses the JSON
 * reply with Gson into a PNRModel, and on the main thread fills the header, the passenger list and
 * the buttons, or shows an error. onPostExecute sets the shared fields inValidPNR and pnrResponse,
 * and the share menu reads them later. Banner and native ads load alongside the request, and an
 * interstitial is shown on leaving the screen or opening a linked screen.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.AppManager.NativeManager;
import com.galrivia.easytrain.api.RailsManager;
import com.galrivia.easytrain.customtab.CustomTabActivityHelper;
import com.galrivia.easytrain.customtab.WebviewFallback;
import com.galrivia.easytrain.livetrain.LiveTrainNew;
import com.galrivia.easytrain.model.PNRModel;
import com.galrivia.easytrain.model.PassengerStatus;
import com.galrivia.easytrain.util.GlobalFunctions;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import okhttp3.RequestBody;
import network.HttpClient;

public class PNRDetailsActivity3 extends AppCompatActivity {

    /**
     * Read from the "pnr_data" extra in onCreate. Used in the request body, one request header,
     * the toolbar title and the share text.
     */
    public String pnr;
    /**
     * Set to true by each failure branch of onPostExecute and back to false only on a full
     * success. It starts false, so a share tapped before the fetch finishes reaches sharePNR with
     * a null pnrResponse, which shows the invalid-PNR toast.
     */
    private boolean inValidPNR = false;
    /**
     * onResume clears this flag before showing the interstitial, so each time it is set true
     * yields at most one ad.
     */
    private boolean onReturn = false;

    private TextView titlebar;
    TextView value_resv_name, value_board_name, value_resv_code,
            value_board_code, value_departure_time, value_arrival_time,
            value_class, value_charting, value_date, value_fare, value_train_details;

    ImageView liveInfo, route;

    private RailsManager railsManager;
    private ScrollView mainLayout;
    private RecyclerView passengerListView;
    /**
     * Assigned only when the passenger count is above zero. In every other outcome it stays null,
     * which sharePNR treats as invalid.
     */
    private PNRModel pnrResponse;
    private BannerManager bannerManager;
    private InterstitialManager interstitialManager;


    /**
     * Runs after FetchPNR.execute() has already returned, so ad loading overlaps the network
     * request rather than delaying it. The banner gets a shimmer placeholder and the native ad
     * gets none.
     */
    private void loadAds() {

        ShimmerFrameLayout shimmerLayoutBanner = findViewById(R.id.shimmer_view_container_banner);
        FrameLayout topBanner = findViewById(R.id.adContainer);
        bannerManager.showBannerAd(this, topBanner, DataManager.BannerID(this), shimmerLayoutBanner);

        FrameLayout nativeContainer = findViewById(R.id.admob_native_container);
        NativeManager.getInstance(this).showNativeAdNoShimmer(DataManager.NativeLiveTrainID(this), nativeContainer);
    }

    private void setUpToolBar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title starts as the generic PNR status text; onPostExecute replaces it with the
        // formatted PNR number once a reply with passenger details arrives.
        titlebar = toolbar.findViewById(R.id.titlebar);
        titlebar.setText(R.string.pnrstatus);
    }

    public void hideProgress() {
        findViewById(R.id.progress_view).setVisibility(View.GONE);
    }

    /**
     * Does not call super. finish() performs the exit after the interstitial request, and the home
     * button in onOptionsItemSelected follows the same path.
     */
    @Override
    public void onBackPressed() {
        interstitialManager.showInterstitial(this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is absent, pnr is null and the string concatenation in pnrStatus writes the
        // text null into the request.
        pnr = getIntent().getStringExtra("pnr_data");
        setContentView(R.layout.pnrdetail2);
        ViewGroup root = findViewById(R.id.rootLayout);
        // getLayoutTransition returns null unless rootLayout enables layout-change animation in
        // the XML, so the next line depends on that attribute.
        LayoutTransition layoutTransition = root.getLayoutTransition();
        // CHANGING animates size changes of the root, such as when mainLayout or the error view
        // switch between VISIBLE and GONE after the fetch.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        setUpToolBar();
        railsManager = new RailsManager();
        bannerManager = new BannerManager(this);
        interstitialManager = InterstitialManager.getInstance(this);
        mainLayout = findViewById(R.id.ScrollView1);
        value_resv_name = findViewById(R.id.value_resv_name);
        value_board_name = findViewById(R.id.value_board_name);
        value_departure_time = findViewById(R.id.value_departure_time);
        value_arrival_time = findViewById(R.id.value_arrival_time);
        value_resv_code = findViewById(R.id.value_resv_code);
        value_board_code = findViewById(R.id.value_board_code);
        value_train_details = findViewById(R.id.value_train_details);
        value_class = findViewById(R.id.value_class);
        value_charting = findViewById(R.id.value_charting);
        value_date = findViewById(R.id.value_date);
        value_fare = findViewById(R.id.value_fare);
        passengerListView = findViewById(R.id.passenger_list);
        // Lets the list scroll as part of the enclosing ScrollView instead of taking nested scroll
        // events itself.
        passengerListView.setNestedScrollingEnabled(false);
        liveInfo = findViewById(R.id.btnLiveStatus);
        route = findViewById(R.id.btnRoute);

        // All views above must be bound before this line, because onPostExecute writes to them.
        // execute() returns at once: onPreExecute and onPostExecute run on the main thread and
        // doInBackground runs on a worker.
        new PNRDetailsActivity3.FetchPNR().execute();
        loadAds();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.pnr_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            interstitialManager.showInterstitial(this);
            finish();
            return true;
        }

        if (id == R.id.action_share_pnr) {

            // Two guards apply: this flag catches known failures, and sharePNR's null check
            // catches the case where the fetch has not completed yet.
            if (inValidPNR) {
                Toast.makeText(PNRDetailsActivity3.this, getResources().getString(R.string.invalid_pnr), Toast.LENGTH_LONG).show();
            } else {
                sharePNR(pnrResponse);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (onReturn) {
            onReturn = false;
            interstitialManager.showInterstitial(this);
        }

    }

    /**
     * Applies the app's primary colours to the tab toolbar and navigation bar. The helper is given
     * WebviewFallback as the handler to use when a custom tab cannot be opened.
     */
    public void openCustomChromeTab(Uri uri) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // modify toolbar color
        CustomTabColorSchemeParams.Builder colorSchemeBuilder = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        builder.setDefaultColorSchemeParams(colorSchemeBuilder.build());
        builder.setShowTitle(true);
        CustomTabActivityHelper.openCustomTab(this, builder.build(), uri, new WebviewFallback());
    }

    /**
     * Blocking network call, so it must run off the main thread, as FetchPNR does. It returns the
     * raw reply body, or null if building the request, the call or reading the body throws. Header
     * names and values all come from GlobalFunctions.extraParam, and one header value ends with
     * the PNR.
     */
    public String pnrStatus(String pnr) {

        okhttp3.MediaType JSON = okhttp3.MediaType.parse("application/json; charset=utf-8");
        String json = "{\"pnrID\":\"" + pnr + "\",\"trackingParams\":{\"channelCode\":\"PWA\",\"affiliateCode\":\"YOUR_AFFILIATE_CODE\"}}";
        try {

            RequestBody body = RequestBody.create(json, JSON);
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(GlobalFunctions.extraParam(""))
                    .post(body)
                    .addHeader(GlobalFunctions.extraParam(GlobalFunctions.KEY_ACCEPT), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(GlobalFunctions.KEY_CONTENT), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(GlobalFunctions.KEY_DEVICE), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(GlobalFunctions.KEY_ORIGIN), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(GlobalFunctions.KEY_REF), GlobalFunctions.extraParam("") + pnr)
                    .addHeader(GlobalFunctions.extraParam(GlobalFunctions.KEY_OS), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(GlobalFunctions.KEY_UA), GlobalFunctions.extraParam(""))
                    .build();

            HttpClient client = new HttpClient();
            // OkHttp's execute() does not throw on an HTTP error status, so an error page's text
            // is returned like a normal reply and left for Gson to accept or reject.
            return client.newCall(request).execute().body().string();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Non-static inner class, so it can read pnr and write inValidPNR, pnrResponse and the
     * activity's views directly.
     */
    public class FetchPNR extends AsyncTask<Void, Void, PNRModel> {

        PNRModel pnrModel;
        String jsonStr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected PNRModel doInBackground(Void... voids) {
            // Raises the priority of the pooled worker thread that runs this task.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            jsonStr = pnrStatus(pnr);
            Gson gson = new Gson();

            if (jsonStr != null) {

                // Logs the entire reply body at debug level.
                Log.d("PNR Response", jsonStr);

                try {
                    // A reply that is not a JSON object throws here and falls through to return
                    // null. For example, a body of "[]" gives a JsonSyntaxException because Gson
                    // expects an object. Exception types other than the two caught ones are not
                    // handled here.
                    pnrModel = gson.fromJson(jsonStr, PNRModel.class);
                    return pnrModel;
                } catch (IllegalStateException | JsonSyntaxException ex) {
                    ex.printStackTrace();
                }

            } else {
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(PNRModel pnrModel) {

            // There are four outcomes. A null model means a network or parse failure. Missing or
            // empty passenger details show the invalid-PNR message. A positive count fills the
            // screen. Any other count shows the generic error.
            if (pnrModel != null) {

                // The null test must come first; the short-circuit || keeps isEmpty from running
                // on null details. In this branch mainLayout's visibility is left unchanged.
                if (pnrModel.getPassengerDetails() == null || pnrModel.getPassengerDetails().getPassengerStatus().isEmpty()) {
                    inValidPNR = true;
                    hideProgress();
                    showError(getResources().getString(R.string.invalid_pnr), true);
                    titlebar.setText(String.format(getResources().getString(R.string.pnr_number), pnr));
                    return;
                }

                // Saves the PNR as a favourite before the count check, so a reply with passengers
                // listed but a count of zero is still saved.
                railsManager.addFavPNR(PNRDetailsActivity3.this, pnrModel);
                titlebar.setText(String.format(getResources().getString(R.string.pnr_number), pnr));
                value_train_details.setText(String.format("%s %s", pnrModel.getTrainDetails().getTrain().getNumber(),
                        pnrModel.getTrainDetails().getTrain().getName()));
                value_board_code.setText(pnrModel.getStationDetails().getBoardingPoint().getCode());
                value_resv_code.setText(pnrModel.getStationDetails().getReservationUpto().getCode());
                value_departure_time.setText(pnrModel.getTrainDetails().getDepartureDetails().getDepartureTime());
                value_arrival_time.setText(pnrModel.getTrainDetails().getDepartureDetails().getArrivalTime());
                value_board_name.setText(pnrModel.getStationDetails().getBoardingPoint().getName());
                value_resv_name.setText(pnrModel.getStationDetails().getReservationUpto().getName());
                value_date.setText(pnrModel.getPnrDetails().getSourceDoj().getFormattedDate());
                value_class.setText(pnrModel.getPnrDetails().getClass_());
                value_charting.setText(pnrModel.getTrainDetails().isChartPrepared() ? getResources().getString(R.string.chart_prepared) : getResources().getString(R.string.chart_not_prepared));

                // Uses the count field of the reply, not the list size, so a non-empty list with a
                // count of 0 goes to the error branch.
                if (pnrModel.getPassengerDetails().getCount() > 0) {
                    inValidPNR = false;
                    PNRDetailsActivity3.this.pnrResponse = pnrModel;
                    ArrayList<PassengerStatus> passengers = pnrModel.getPassengerDetails().getPassengerStatus();
                    AdapterPassengers adapter = new AdapterPassengers(PNRDetailsActivity3.this, passengers);
                    passengerListView.setHasFixedSize(true);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    passengerListView.setLayoutManager(mLayoutManager);
                    passengerListView.setItemAnimator(new DefaultItemAnimator());
                    passengerListView.setAdapter(adapter);

                    // Click handlers are attached only on success, so before a good reply the
                    // live-status and route buttons do nothing. A LiveTrainService value of
                    // exactly "1" opens LiveTrainMain; any other value opens LiveTrainNew.
                    liveInfo.setOnClickListener(view -> {
                        Intent nxtPage;

                        if (DataManager.LiveTrainService(PNRDetailsActivity3.this).contentEquals("1")) {
                            nxtPage = new Intent(PNRDetailsActivity3.this, LiveTrainMain.class);
                        } else {
                            nxtPage = new Intent(PNRDetailsActivity3.this, LiveTrainNew.class);
                        }
                        nxtPage.putExtra("trainname", pnrModel.getTrainDetails().getTrain().getName());
                        nxtPage.putExtra("trainnumber", pnrModel.getTrainDetails().getTrain().getNumber());
                        startActivity(nxtPage);
                        // The next screen is started first and the interstitial is requested
                        // afterwards. The route button below uses the same order.
                        interstitialManager.showInterstitial(PNRDetailsActivity3.this);
                    });

                    route.setOnClickListener(view -> {
                        Intent nxtPage = new Intent(PNRDetailsActivity3.this, RouteDetailsActivity.class);
                        nxtPage.putExtra("trainname", pnrModel.getTrainDetails().getTrain().getName());
                        nxtPage.putExtra("trainnumber", pnrModel.getTrainDetails().getTrain().getNumber());
                        startActivity(nxtPage);
                        interstitialManager.showInterstitial(PNRDetailsActivity3.this);
                    });

                    hideProgress();
                    mainLayout.setVisibility(View.VISIBLE);
                    // With show set to false, the message argument is ignored and the error view
                    // is only hidden.
                    showError(getResources().getString(R.string.pnr_error), false);
                } else {
                    inValidPNR = true;
                    hideProgress();
                    mainLayout.setVisibility(View.GONE);
                    showError(getResources().getString(R.string.pnr_error), true);
                }

            } else {
                inValidPNR = true;
                hideProgress();
                mainLayout.setVisibility(View.GONE);
                showError(getResources().getString(R.string.pnr_error), true);
            }
        }
    }

    /**
     * Static, so it holds no activity reference beyond the context it is given. It keeps the
     * caller's list by reference and reads it on every bind.
     */
    public static class AdapterPassengers extends RecyclerView.Adapter<AdapterPassengers.MyViewHolder> {

        List<PassengerStatus> data;
        Context context;

        public AdapterPassengers(Context ctx, List<PassengerStatus> details) {
            context = ctx;
            data = details;
        }

        @Override
        public AdapterPassengers.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // create a new view
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_saved_pnr, parent, false);

            MyViewHolder myViewHolder = new MyViewHolder(itemLayoutView);
            return myViewHolder;

        }

        public static class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView number;
            public TextView bookingStatus;
            public TextView currentStatus;

            public MyViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                number = itemLayoutView.findViewById(R.id.number);
                bookingStatus = itemLayoutView.findViewById(R.id.booking_status);
                currentStatus = itemLayoutView.findViewById(R.id.current_status);
            }
        }

        @Override
        public void onBindViewHolder(AdapterPassengers.MyViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

            PassengerStatus passenger = data.get(position);
            // Rows are numbered from 1, so position 0 shows "1" and position 2 shows "3".
            viewHolder.number.setText(String.valueOf(position + 1));
            viewHolder.bookingStatus.setText(passenger.getBookingStatus());
            viewHolder.currentStatus.setText(passenger.getCurrentStatus());

        }

        // Return the size of your data set (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Builds the plain-text message line by line: the PNR, the train number and name, the boarding
     * date, the boarding and reservation-upto codes joined by an arrow, the class, the chart
     * state, and then one current-status line per passenger in list order. A null model shows a
     * toast instead.
     */
    public void sharePNR(PNRModel pnrModel) {
        if (pnrModel != null) {

            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");

            StringBuilder message = new StringBuilder();
            message.append("PNR: ");
            message.append(pnr);
            message.append("\n");
            message.append("Train: ");
            message.append(pnrModel.getTrainDetails().getTrain().getNumber()).append(" ").append(pnrModel.getTrainDetails().getTrain().getName());
            message.append("\n");
            message.append("Boarding Date: ");
            message.append(pnrModel.getPnrDetails().getSourceDoj().getFormattedDate());
            message.append("\n");
            message.append(pnrModel.getStationDetails().getBoardingPoint().getCode());
            message.append(" \u2192 ");
            message.append(pnrModel.getStationDetails().getReservationUpto().getCode());
            message.append("\n");
            message.append("Class: ");
            message.append(pnrModel.getPnrDetails().get_class());
            message.append("\n");
            if (pnrModel.getTrainDetails().isChartPrepared())
                message.append("Chart Prepared \n");
            else
                message.append("Chart NOT Prepared \n");
            message.append("Current Status:");
            message.append("\n");
            for (PassengerStatus passengerStatus : pnrModel.getPassengerDetails().getPassengerStatus()) {
                message.append(passengerStatus.getCurrentStatus());
                message.append("\n");
            }
            message.append("\nThis app is awesome for Indian Railway info! Try Now ");
            message.append("https://share.example/app").append("\n\n");

            // The subject is the app-name constant and the body is the assembled message; the
            // chooser lets the user pick the target app.
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, AppConstants.APPNAME);
            share.putExtra(android.content.Intent.EXTRA_TEXT, message.toString());
            startActivity(Intent.createChooser(share, "Share via"));
        } else {
            Toast.makeText(PNRDetailsActivity3.this, getResources().getString(R.string.invalid_pnr), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Looks up the view on each call instead of caching it. Passing true sets the text and shows
     * the view; passing false only hides it.
     */
    public void showError(String errorMessage, boolean show) {
        TextView error = findViewById(R.id.error_view);
        if (show) {
            error.setText(errorMessage);
            error.setVisibility(View.VISIBLE);
        } else {
            error.setVisibility(View.GONE);
        }
    }

    /**
     * Changes visibility only from GONE to VISIBLE. An indicator left INVISIBLE stays hidden, and
     * an already visible one is untouched.
     */
    public void showProgress() {
        CircularProgressIndicator progressIndicator = findViewById(R.id.progress_view);
        if (progressIndicator.getVisibility() == View.GONE)
            progressIndicator.setVisibility(View.VISIBLE);
    }
}
