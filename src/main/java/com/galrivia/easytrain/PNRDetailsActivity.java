/*
 * Shows the details of a saved PNR that arrives in the launching intent under "pnr_data". onCreate
 * reads that model, binds the views and starts ReadSavedPNR. ReadSavedPNR parses the model's JSON
 * into PNRStatusData on a worker thread, then on the UI thread fills the text views, builds the
 * passenger list with AdapterPassengers and wires the live-status and route buttons. The parsed
 * data is kept in the pnrStatusData field, which the share menu item passes to sharePNR to compose
 * a plain-text message. Both back navigation and the toolbar up arrow show an interstitial and
 * finish.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.api.RailsManager;
import com.galrivia.easytrain.customtab.CustomTabActivityHelper;
import com.galrivia.easytrain.customtab.WebviewFallback;
import com.galrivia.easytrain.data.PNRStatusData;
import com.galrivia.easytrain.data.PassengerInfoData;
import com.galrivia.easytrain.livetrain.LiveTrainNew;
import com.galrivia.easytrain.model.SavedPNRModel;
import com.galrivia.easytrain.model.StationsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import com.google.gson.Gson;

public class PNRDetailsActivity extends AppCompatActivity {

    ImageView liveInfo;
    ImageView route;
    /**
     * PNR number taken from the intent model in onCreate; it is used in the title and on the first
     * line of the shared text.
     */
    public String pnr;
    TextView value_resv_name, value_board_name, value_resv_code, value_board_code, value_train_details, value_class, value_charting, value_date, value_fare;
    private RailsManager railsManager;
    /**
     * Its getData() string holds the JSON that ReadSavedPNR turns into PNRStatusData.
     */
    private SavedPNRModel pnrDataIntent;
    /**
     * Null until ReadSavedPNR.doInBackground assigns it, so onOptionsItemSelected checks it before
     * sharing.
     */
    private PNRStatusData pnrStatusData;
    private RecyclerView passengerList;
    private InterstitialManager interstitialManager;
    private BannerManager bannerManager;
    /**
     * Starts as the pnrstatus string and is replaced with "PNR#<number>" once the data has been
     * parsed.
     */
    private TextView titlebar;

    /**
     * Hands BannerManager the ad container, the banner id from DataManager and the shimmer
     * placeholder, so it must run after setContentView.
     */
    private void loadAds() {
        ShimmerFrameLayout container = findViewById(R.id.shimmer_view_container_banner);

        bannerManager.showBannerAd(this, findViewById(R.id.adContainer), DataManager.BannerID(PNRDetailsActivity.this), container);
    }

    /**
     * Must run after setContentView, since it looks up the toolbar, and getSupportActionBar only
     * returns the bar after setSupportActionBar.
     */
    private void setUpToolBar() {
//        setting up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        titlebar = toolbar
                .findViewById(R.id.titlebar);
        titlebar.setText(R.string.pnrstatus);
    }

    @Override
    public void onBackPressed() {
        // The activity closes through finish() rather than the superclass back handling, after the
        // interstitial is requested.
        interstitialManager.showInterstitial(this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra must be a SavedPNRModel; it is read before the layout is set because only the
        // PNR number is needed at this point.
        pnrDataIntent = (SavedPNRModel) getIntent()
                .getSerializableExtra("pnr_data");
        pnr = pnrDataIntent.getPnr();

        setContentView(R.layout.pnrdetail);

        ((ViewGroup) findViewById(R.id.rootLayout)).getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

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
        passengerList.setNestedScrollingEnabled(false);

        liveInfo = findViewById(R.id.btnLiveStatus);
        route = findViewById(R.id.btnRoute);

        // Started only after every view field is bound, because onPostExecute writes into them;
        // loadAds does not wait for it.
        new ReadSavedPNR().execute();

        loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pnr_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow behaves the same as a back press.
        if (id == android.R.id.home) {
            interstitialManager.showInterstitial(this);
            finish();
            return true;
        } else if (id == R.id.action_share_pnr) {
            // Sharing is ignored until the background parse has stored the data.
            if (pnrStatusData != null) sharePNR(pnrStatusData);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a Custom Tabs intent coloured with the app's primary colours and opens the URL
     * through CustomTabActivityHelper, passing WebviewFallback as the fallback.
     */
    public void openCustomChromeTab(Uri url) {

        androidx.browser.customtabs.CustomTabsIntent.Builder builder =
                new androidx.browser.customtabs.CustomTabsIntent.Builder();

        androidx.browser.customtabs.CustomTabsIntent customTabsIntent =
                builder.setDefaultColorSchemeParams(new androidx.browser.customtabs.CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
                        .setNavigationBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark))
                        .build())
                        .setShowTitle(true).build();

        CustomTabActivityHelper.openCustomTab(
                this, customTabsIntent, url, new WebviewFallback());
    }

    // Converts "dd-MM-yyyy" into a short display form; returns null if the input can't be parsed
    public String formatTravelDate(String time) {
        String inputPattern = "dd-MM-yyyy";
        // The output is a weekday abbreviation, a comma, a two-digit day and an abbreviated month;
        // the year is dropped.
        String outputPattern = "EEE, dd MMM";
        // Locale.ENGLISH fixes the day and month names whatever the device locale, so both parsing
        // and output stay predictable.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);

        String str = null;

        try {
            str = outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Composes the message lines in this order: PNR, train, date, station codes, class, chart
     * status, one line per passenger, and a closing promotional line. It then sends them through a
     * chooser.
     */
    public void sharePNR(PNRStatusData pnrStatusData) {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        StringBuilder msg = new StringBuilder("PNR: " + pnr + "\n" +
                "Train: " + pnrStatusData.getTrainNumber() + " " + pnrStatusData.getTrainName() + "\n" +
                "Boarding Date: " + formatTravelDate(pnrStatusData.getTravelDate()) + "\n");

        // The route line uses raw station codes, while the screen also shows the station names.
        msg.append(pnrStatusData.getBoardingStation())
                .append(" → ")
                .append(pnrStatusData.getReservationUptoStation())
                .append("\n");

        msg.append("Class: ")
                .append(pnrStatusData.getReservationClass())
                .append("\n");

        // Only NOT_PREPARED and PREPARED add a line; any other status adds nothing to the message.
        switch (pnrStatusData.getChartingStatus()) {
            case NOT_PREPARED:
                msg.append("Chart NOT Prepared \n");
                break;
            case PREPARED:
                msg.append("Chart Prepared \n");
                break;
        }

        msg.append("Current Status:").append("\n");
        // Passengers are numbered from i + 1, so a booking with three passengers yields lines
        // "Passenger 1:" through "Passenger 3:", each with that passenger's current status.
        for (int i = 0; i < pnrStatusData.getPassengerInfo().size(); i++) {
            PassengerInfoData passengers = pnrStatusData.getPassengerInfo().get(i);

            msg.append("Passenger ")
                    .append(i + 1)
                    .append(": ")
                    .append(passengers.getCurrentStatus())
                    .append("\n");
        }

        msg.append("\nThis app is awesome for Indian Railway info! Try Now ")
                .append("https://railinfo.example/app\n\n");

        // The subject is the app name, and the body carries the whole composed message.
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.APPNAME);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, msg.toString());
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Static, so it keeps no hidden activity reference. It shows one row per entry of the given
     * list, and that list must not be null, since getItemCount reads its size.
     */
    public static class AdapterPassengers extends RecyclerView.Adapter {
        Context context;
        List<PassengerInfoData> data;

        public AdapterPassengers(Context context, List<PassengerInfoData> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The raw adapter type makes the framework call this overload. The cast holds because
            // onCreateViewHolder only ever creates MyViewHolder.
            onBindViewHolder((AdapterPassengers.MyViewHolder) holder, position);
        }

        public void onBindViewHolder(AdapterPassengers.MyViewHolder holder, int position) {
            PassengerInfoData details = data.get(position);
            // Rows show a 1-based index, so position 0 displays "1".
            holder.number.setText(String.valueOf(position + 1));
            holder.currentStatus.setText(details.getCurrentStatus());
            // The bookingStatus view is filled with the booking quota.
            holder.bookingStatus.setText(details.getBookingQuota());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public AdapterPassengers.MyViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .adapter_saved_pnr, parent, false);
            return new AdapterPassengers.MyViewHolder(v);
        }

        /**
         * Looks up the three row views once per holder, so binding does not repeat findViewById.
         */
        public static class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView number;
            public TextView bookingStatus;
            public TextView currentStatus;

            public MyViewHolder(View v) {
                super(v);
                number = v.findViewById(R.id.number);
                bookingStatus = v.findViewById(R.id.booking_status);
                currentStatus = v.findViewById(R.id.current_status);
            }
        }
    }


    /**
     * An inner class, so it can assign the activity's pnrStatusData field and reach its views and
     * managers.
     */
    public class ReadSavedPNR extends AsyncTask<Void, Void, PNRStatusData> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected PNRStatusData doInBackground(Void... params) {

            // Raises the worker thread's priority for the duration of the JSON parse.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

            Gson gson = new Gson();
            // This writes the activity field from the worker thread. The share menu item reads
            // that field, so sharing does nothing until this has run.
            pnrStatusData = gson.fromJson(pnrDataIntent.getData(), PNRStatusData.class);
            return pnrStatusData;
        }

        @Override
        protected void onPostExecute(final PNRStatusData pnrStatusData) {

            // Replaces the placeholder title now that the booking is available.
            titlebar.setText(String.format("PNR#%s", pnr));

            // Resolves the boarding and destination codes to StationsModel entries through
            // RailsManager, so their names can be shown next to the codes.
            StationsModel from = railsManager.getStationByCode(PNRDetailsActivity.this, pnrStatusData.getBoardingStation());
            StationsModel to = railsManager.getStationByCode(PNRDetailsActivity.this, pnrStatusData.getReservationUptoStation());

            value_train_details.setText(String.format("%s %s", pnrStatusData.getTrainNumber(), pnrStatusData.getTrainName()));
            value_board_code.setText(pnrStatusData.getBoardingStation());
            value_resv_code.setText(pnrStatusData.getReservationUptoStation());
            value_board_name.setText(from.getName());
            value_resv_name.setText(to.getName());

            value_date.setText(formatTravelDate(pnrStatusData.getTravelDate()));
            value_class.setText(pnrStatusData.getReservationClass());
            // The fare is shown with a rupee sign in front of whatever value the data holds.
            value_fare.setText(String.format("₹ %s", pnrStatusData.getJourneyFare()));


            // Same two statuses as in sharePNR; any other value leaves the charting view's text
            // unchanged.
            switch (pnrStatusData.getChartingStatus()) {
                case NOT_PREPARED:
                    value_charting.setText("Chart NOT Prepared");
                    break;
                case PREPARED:
                    value_charting.setText("Chart Prepared");
                    break;
            }

            AdapterPassengers adapterPassengers = new AdapterPassengers(PNRDetailsActivity.this,
                    pnrStatusData.getPassengerInfo());

            // Declares that adapter changes do not alter the list's own size.
            passengerList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            passengerList.setLayoutManager(layoutManager);
            passengerList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            passengerList.setAdapter(adapterPassengers);


            // The button listeners are attached only here, so the buttons do nothing until the
            // data is loaded. The DataManager flag "1" selects LiveTrainMain; any other value
            // selects LiveTrainNew.
            liveInfo.setOnClickListener(view -> {

                Intent trainIntent;
                if (DataManager.LiveTrainService(PNRDetailsActivity.this).contentEquals("1"))
                    trainIntent = new Intent(PNRDetailsActivity.this, LiveTrainMain.class);
                else
                    trainIntent = new Intent(PNRDetailsActivity.this, LiveTrainNew.class);

                // Both target screens receive the train name and number under the "trainname" and
                // "trainnumber" keys.
                trainIntent.putExtra("trainname", pnrStatusData.getTrainName());
                trainIntent.putExtra("trainnumber", pnrStatusData.getTrainNumber());

                startActivity(trainIntent);
                // The interstitial is requested after the next screen has been started.
                interstitialManager.showInterstitial(PNRDetailsActivity.this);
            });

            // Opens RouteDetailsActivity with the same train extras and the same interstitial call
            // as the live-status button.
            route.setOnClickListener(view -> {

                Intent trainIntent = new Intent(PNRDetailsActivity.this, RouteDetailsActivity.class);

                trainIntent.putExtra("trainname", pnrStatusData.getTrainName());
                trainIntent.putExtra("trainnumber", pnrStatusData.getTrainNumber());

                startActivity(trainIntent);
                interstitialManager.showInterstitial(PNRDetailsActivity.this);
            });
        }
    }
}
