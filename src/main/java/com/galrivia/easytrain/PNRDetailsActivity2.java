/*
 * Shows one saved PNR that arrives in the launching intent, and lets the user share it or open the
 * live-status and route screens for the same train. onCreate reads the SavedPNRModel extra, binds
 * the views, then starts ReadSavedPNR. That task parses the model's stored JSON into a Data object
 * off the main thread, then fills the header fields, the passenger list and the two button
 * listeners on the main thread. pnrStatusData holds the parsed result that sharePNR and the
 * station-name fallbacks read. Back and up navigation both show an interstitial and then finish.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.api.RailsManager;
import com.galrivia.easytrain.customtab.CustomTabActivityHelper;
import com.galrivia.easytrain.customtab.WebviewFallback;
import com.galrivia.easytrain.livetrain.LiveTrainNew;
import com.galrivia.easytrain.model.Data;
import com.galrivia.easytrain.model.PaxInfo;
import com.galrivia.easytrain.model.SavedPNRModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.Gson;

public class PNRDetailsActivity2 extends AppCompatActivity {

    ImageView liveInfo, route;
    TextView value_resv_name, value_board_name, value_date, value_class, value_charting, value_resv_code, value_board_code, value_train_details, value_fare;
    /**
     * Comes from the intent model in onCreate, not from the parsed JSON; it feeds the toolbar
     * title and the first line of the share text.
     */
    public String pnr;
    private RailsManager railsManager;
    private BannerManager bannerManager;
    private InterstitialManager interstitialManager;
    private RecyclerView passengerList;
    /**
     * Parsed form of pnrDataIntent's JSON, the same object that onPostExecute receives as pnrData.
     */
    private Data pnrStatusData;
    /**
     * The launching intent must carry this under "pnr_data"; it supplies both the PNR number and
     * the JSON string that ReadSavedPNR parses.
     */
    private SavedPNRModel pnrDataIntent;
    private TextView titlebar;

    /**
     * Passes the ad container and its shimmer placeholder to BannerManager with the banner id from
     * DataManager. onCreate calls this after starting the parse task, so the ad request does not
     * wait for the data.
     */
    private void loadAds() {
        ShimmerFrameLayout container = findViewById(R.id.shimmer_view_container_banner);
        bannerManager.showBannerAd(this, findViewById(R.id.adContainer), DataManager.BannerID(this), container);
    }

    /**
     * Must run after setContentView because it looks up the toolbar. The title starts as the
     * generic PNR-status string, and onPostExecute later replaces it with "PNR#" plus the number.
     */
    private void setUpToolBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        titlebar = myToolbar.findViewById(R.id.titlebar);
        titlebar.setText(R.string.pnrstatus);
    }

    @Override
    public void onBackPressed() {
        // Does not call super; it shows the interstitial and finishes, the same sequence as the up
        // arrow in onOptionsItemSelected.
        interstitialManager.showInterstitial(PNRDetailsActivity2.this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pnrDataIntent = (SavedPNRModel) getIntent().getSerializableExtra("pnr_data");
        pnr = pnrDataIntent.getPnr();
        setContentView(R.layout.pnrdetail2);

        ViewGroup rootLayout = findViewById(R.id.rootLayout);
        // getLayoutTransition returns null when the group has no LayoutTransition, so this line
        // relies on rootLayout already having one; enabling CHANGING also animates size changes of
        // rootLayout's children.
        rootLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        setUpToolBar();

        railsManager = new RailsManager();
        bannerManager = new BannerManager(this);
        interstitialManager = InterstitialManager.getInstance(this);

        value_resv_name = findViewById(R.id.value_resv_name);
        value_board_name = findViewById(R.id.value_board_name);
        value_resv_code = findViewById(R.id.value_resv_code);
        value_board_code = findViewById(R.id.value_board_code);
        value_train_details = findViewById(R.id.value_train_details);
        value_class = findViewById(R.id.value_class);
        value_charting = findViewById(R.id.value_charting);
        value_date = findViewById(R.id.value_date);
        value_fare = findViewById(R.id.value_fare);
        passengerList = findViewById(R.id.passenger_list);
        // The passenger list then scrolls with its parent instead of handling scroll gestures on
        // its own.
        passengerList.setNestedScrollingEnabled(false);
        liveInfo = findViewById(R.id.btnLiveStatus);
        route = findViewById(R.id.btnRoute);

        // The views above must be bound first, because onPostExecute writes to them and sets their
        // click listeners.
        new ReadSavedPNR().execute();
        loadAds();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pnr_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow gets the same interstitial-then-finish handling as the back
        // button.
        if (id == android.R.id.home) {
            interstitialManager.showInterstitial(PNRDetailsActivity2.this);
            finish();
            return true;
        } else if (id == R.id.action_share_pnr) {
            // Tapping share before the background parse has assigned pnrStatusData does nothing
            // and still consumes the click.
            if (pnrStatusData != null) sharePNR(pnrStatusData);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a Custom Tabs intent with the app's primary colours and a visible page title, then
     * hands it to CustomTabActivityHelper together with a WebviewFallback.
     */
    public void openCustomChromeTab(Uri pageUri) {
        //setup custom tabs
        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        final CustomTabColorSchemeParams colorSchemeParams =
                new CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        .setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                        .build();
        builder.setDefaultColorSchemeParams(colorSchemeParams);
        builder.setShowTitle(true);
        final CustomTabsIntent customTabsIntent = builder.build();
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, pageUri, new WebviewFallback());
    }

    /**
     * Parses the saved JSON on a background thread and then fills the screen on the main thread in
     * onPostExecute.
     */
    public class ReadSavedPNR extends AsyncTask<Void, Void, Data> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Data doInBackground(Void... voids) {
            // Raises the priority of the worker thread running this task so the parse is scheduled
            // ahead of lower-priority work.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            Gson gson = new Gson();
            // pnrStatusData is assigned on the background thread. Until then it stays null, and
            // the share menu item does nothing.
            pnrStatusData = gson.fromJson(pnrDataIntent.getData(), Data.class);
            return pnrStatusData;
        }

        @Override
        protected void onPostExecute(Data pnrData) {

            // The title switches from the generic string to the PNR number once the data is ready.
            titlebar.setText(String.format("PNR#%s", pnr));
            value_train_details.setText(String.format("%s %s", pnrData.getTrain_no(), pnrData.getTrainName()));
            value_board_code.setText(pnrData.getBoardingStation().getStationCode());
            value_resv_code.setText(pnrData.getReservationUpto().getStationCode());
            // When the JSON leaves the origin name empty, the name comes from RailsManager's
            // station lookup by boarding-station code; otherwise the JSON name is shown as is.
            if (pnrData.getFrom().getStationName().isEmpty()) {
                String boardName = railsManager.getStationByCode(PNRDetailsActivity2.this, pnrStatusData.getBoardingStation().getStationCode()).getName();
                value_board_name.setText(boardName);
            } else {
                value_board_name.setText(pnrData.getFrom().getStationName());
            }
            // The destination fallback looks the name up by getTo()'s station code, while
            // value_resv_code above shows the reservation-upto code.
            if (pnrData.getTo().getStationName().isEmpty()) {
                String toName = railsManager.getStationByCode(PNRDetailsActivity2.this, pnrStatusData.getTo().getStationCode()).getName();
                value_resv_name.setText(toName);
            } else {
                value_resv_name.setText(pnrData.getTo().getStationName());
            }
            // formatTravelDate returns null when the journey date is not in yyyy-MM-dd form, so
            // this field can end up blank.
            value_date.setText(formatTravelDate(pnrData.getDoj()));
            value_class.setText(pnrData.getReservationClass());
            if (pnrData.getChartPrepared()) {
                value_charting.setText("Chart Prepared");
            } else {
                value_charting.setText("Chart Not Prepared");
            }

            // One row per PaxInfo, in the order of the list from the JSON.
            AdapterPassengers passengerListAdapter;
            passengerListAdapter = new AdapterPassengers(PNRDetailsActivity2.this, pnrData.getPaxInfo());
            passengerList.setHasFixedSize(true);
            Context context = getApplicationContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            passengerList.setLayoutManager(linearLayoutManager);
            passengerList.setItemAnimator(new DefaultItemAnimator());
            passengerList.setAdapter(passengerListAdapter);

            // on live info
            liveInfo.setOnClickListener(v -> {
                Intent live;
                // The service flag from DataManager picks the live-status screen: exactly "1"
                // opens LiveTrainMain, and any other value opens LiveTrainNew.
                if (DataManager.LiveTrainService(PNRDetailsActivity2.this).contentEquals("1")) {
                    live = new Intent(PNRDetailsActivity2.this, LiveTrainMain.class);
                } else {
                    live = new Intent(PNRDetailsActivity2.this, LiveTrainNew.class);
                }
                // Both buttons pass the same "trainname" and "trainnumber" extras taken from the
                // parsed data, start their screen, and then show an interstitial.
                live.putExtra("trainname", pnrData.getTrainName());
                live.putExtra("trainnumber", pnrData.getTrain_no());
                startActivity(live);
                interstitialManager.showInterstitial(PNRDetailsActivity2.this);
            });
            route.setOnClickListener(v -> {
                Intent routeIntent = new Intent(PNRDetailsActivity2.this, RouteDetailsActivity.class);
                routeIntent.putExtra("trainname", pnrData.getTrainName());
                routeIntent.putExtra("trainnumber", pnrData.getTrain_no());
                startActivity(routeIntent);
                interstitialManager.showInterstitial(PNRDetailsActivity2.this);
            });


        }
    }

    /**
     * Turns a yyyy-MM-dd journey date into a short weekday, day and month label such as "Tue, 05
     * Mar", dropping the year. It returns null when parsing fails, because str keeps its initial
     * value after the caught exception.
     */
    @SuppressLint("SimpleDateFormat")
    public String formatTravelDate(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "EEE, dd MMM";
        // Locale.ENGLISH keeps the weekday and month names in English whatever the device locale
        // is.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);

        String str = null;

        try {
            Date date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Builds a plain-text summary of the PNR and opens the system share chooser. The data argument
     * must be non-null, and its date goes through formatTravelDate, so it can appear as "null".
     */
    public void sharePNR(Data data) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        String body = "PNR: " + pnr + "\n" +
                "Train: " + data.getTrain_no() + " " + data.getTrainName() + "\n" +
                "Boarding Date: " + formatTravelDate(data.getDoj()) + "\n";

        // The route line joins the boarding and reservation-upto station codes with a right arrow.
        body += data.getBoardingStation().getStationCode() + " \u2192 " + data.getReservationUpto().getStationCode() + "\n";
        body += "Class: " + data.getReservationClass() + "\n";

        if (data.getChartPrepared()) {
            body += "Chart Prepared \n";
        } else {
            body += "Chart NOT Prepared \n";
        }

        body += "Current Status:\n";

        // Each passenger adds one line. When the current display status contains "WL", the line is
        // the raw current status, a slash and the current number; otherwise it is the display
        // status as given.
        for (PaxInfo paxInfo : data.getPaxInfo()) {
            if (paxInfo.getCurrent_display_status().contains("WL")) {
                body = String.format("%s%s/%s\n", body, paxInfo.getCurrent_status(), paxInfo.getCurrent_no());
            } else {
                body += paxInfo.getCurrent_display_status() + "\n";
            }
        }

        body += "\nThis app is awesome for Indian Railway info! Try Now https://share.example/app\n\n";

        // The subject is the app name, and the assembled body becomes the shared text.
        // createChooser makes the system ask which app to use each time.
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, AppConstants.APPNAME);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Raw-typed adapter that shows one row per passenger with a 1-based row number, the booking
     * status and the current status.
     */
    public static class AdapterPassengers extends RecyclerView.Adapter {
        Context context;
        List<PaxInfo> data;

        public AdapterPassengers(Context context, List<PaxInfo> data) {
            this.context = context;
            // The list is kept as given and read on every bind and count, so later changes to it
            // show only after the view rebinds.
            this.data = data;
        }

        public static class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView number, bookingStatus, currentStatus;

            public MyViewHolder(View v) {
                super(v);
                number = v.findViewById(R.id.number);
                bookingStatus = v.findViewById(R.id.booking_status);
                currentStatus = v.findViewById(R.id.current_status);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false because RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_saved_pnr, parent, false);
            return new MyViewHolder(v);
        }

        // The raw adapter type hands over a plain ViewHolder; forward it to the typed overload
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((MyViewHolder) holder, position);
        }

        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            PaxInfo paxInfo = data.get(position);
            // Row numbers are 1-based: position 0 shows "1".
            holder.number.setText(String.valueOf(position + 1));

            // Waitlist rows show status and number; for example, a booking status containing "WL"
            // with booking number 12 is shown as that status followed by "/12". The booking check
            // looks at the raw booking status, while the current-status check below looks at the
            // display status.
            if (paxInfo.getBooking_status().contains("WL")) {
                holder.bookingStatus.setText(String.format("%s/%s", paxInfo.getBooking_status(), paxInfo.getBooking_no()));
            } else {
                holder.bookingStatus.setText(paxInfo.getBooking_display_status());
            }

            if (paxInfo.getCurrent_display_status().contains("WL")) {
                holder.currentStatus.setText(String.format("%s/%s", paxInfo.getCurrent_status(), paxInfo.getCurrent_no()));
            } else {
                holder.currentStatus.setText(paxInfo.getCurrent_display_status());
            }

        }


        @Override
        public int getItemCount() {
            // The row count equals the passenger list size, so an empty list shows no rows.
            return this.data.size();
        }
    }
}
