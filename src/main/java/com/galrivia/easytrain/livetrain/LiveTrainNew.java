/*
 * Shows a train's live running status for a chosen journey date and lets the user switch dates,
 * refresh, share the status or open the real-time screen. onCreate builds a six-entry date list,
 * selects its first entry (today) and starts FetchLiveStatus. That task posts a JSON request on a
 * background thread, parses the reply with Gson and, on the UI thread, hands the station list to
 * SequenceAdapter, scrolls to the current station and shows a distance and time summary. The date
 * sheet (AdapterDates) and the refresh button both call setCurrentDate and then fetchStatus, so
 * dayselected is always set before a request reads it. currentStation and the two cancellation
 * indices are written by each fetch and read by every row binding.
 */
package com.galrivia.easytrain.livetrain;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galrivia.easytrain.AppConstants;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.AppManager.NativeManager;
import com.galrivia.easytrain.LiveTrainInTrain;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.api.RailsManager;
import com.galrivia.easytrain.livetrain.model.LiveTrainData;
import com.galrivia.easytrain.livetrain.model.StationModel;
import com.galrivia.easytrain.livetrain.model.StationsModel;
import com.galrivia.easytrain.model.DatesModel;
import com.galrivia.easytrain.util.GlobalFunctions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import network.HttpClient;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The activity is its own click listener, and onClick tells the date row, refresh button and
 * real-time button apart by view id.
 */
public class LiveTrainNew extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read from the "trainnumber" and "trainname" intent extras in onCreate, then used in the
     * toolbar title, the request, the share text and the extras passed to LiveTrainInTrain.
     */
    private String trainNumber, trainName;
    private InterstitialManager interstitialManager;
    private CircularProgressIndicator progressView;
    private TextView txt_last_loc;
    private TextView errorMsg;
    private RecyclerView mDynamicListView;
    /**
     * The status line's text. Each fetch sets it to the distance and time summary or to the "not
     * available" message, and shareStatus reuses it.
     */
    private String lastLoc;


    /**
     * Replaced by a new SequenceAdapter on every successful fetch. fetchStatus notifies it after
     * clearing the old list.
     */
    private RecyclerView.Adapter sequenceAdapter;
    /**
     * Built once in onCreate in the order today, yesterday, two, three and four days ago, then
     * tomorrow. Index 0 is the default selection.
     */
    ArrayList<DatesModel> datesList;
    private LinearLayout btnRealTime;

    private RailsManager railsManager;
    /**
     * The same list object that the current SequenceAdapter displays, so clearing it in
     * fetchStatus empties the shown rows.
     */
    private ArrayList<StationsModel> stationsList;
    /**
     * Positions in stationsList of the cancelled-from and cancelled-to stations, or -1 when
     * indexOf finds no match. checkCancelled reads them for every row.
     */
    private int cncldFrmStnIdx;
    private int cncldToStnIdx;
    /**
     * The selected date. Its dd-MM-yyyy code goes into the request, and its text goes into the
     * share message and decides which date row is highlighted.
     */
    private DatesModel dayselected;
    /**
     * Written on the background thread in doInBackground, then read in onPostExecute and in every
     * SequenceAdapter row binding.
     */
    private StationModel currentStation;

    /**
     * Builds the JSON body by plain concatenation, so each argument is inserted verbatim between
     * quotes. The result has the shape
     * {"trainNumber":"<trainNo>","trackingParams":{"affiliateCode":"<affCode>","channelCode":"<channelCode>"},"dateOfJourney":"<date>"}.
     */
    private String createRequestBody(String trainNo, String affCode, String channelCode, String date)
    {
        String requestBody = "{\"trainNumber\":\""+trainNo+"\",\"trackingParams\":" +
                "{\"affiliateCode\":\""+affCode+"\",\"channelCode\":\""+channelCode+"\"},\"dateOfJourney\":\""+date+"\"}";
        return requestBody;
    }
    /**
     * Sends a blocking POST and returns the raw response body, or null when any exception is
     * thrown. Because it blocks, it is called only from doInBackground. The HTTP status is not
     * checked, so an error body is returned as text and left for Gson to reject.
     */
    public String onlineRouteOption(String trNumber, String date) {

        String jsonData = null;
        try {
            // A new client is built for each call, so no connection state carries over between
            // fetches.
            OkHttpClient client = new HttpClient().newBuilder()
                    .build();
            // The affiliate and channel values are fixed constants. Only the train number and the
            // date code change from call to call.
            String requestBody = createRequestBody(trNumber,"MMT001","PWA",date);
            MediaType mediaType = MediaType.parse("appliation/json");
            RequestBody body = RequestBody.create(mediaType, requestBody);
            Request request = new Request.Builder()
                    .url("https://railsinfo-services.makemytrip.com/api/rails/train/livestatus/v2")
                    .method("POST", body)
                    .addHeader("Mmt-Os", "web")
                    .addHeader("Mmt-Uuid", "null")
                    .addHeader("Origin", "https://www.makemytrip.com")
                    .addHeader("Os", "web")
                    .addHeader("Rails-Lang-Code", "en")
                    .addHeader("Profile-Type","null")
                    .addHeader("Uuid","null")
                    .build();
            // execute() blocks until the reply arrives. string() reads the whole body in one pass.
            Response response = client.newCall(request).execute();
            jsonData = response.body().string();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    /**
     * Sends a blocking GET with a fresh default client and returns the body text. Any exception is
     * printed and null is returned instead.
     */
    public String onlineRoute(String trainNo, String date) {

        String mResponse = null;
        try {
            Request request = new Request.Builder()
                    .url("https://www.ixigo.com/api/v2/trains/runningHistory?startDate=03082023&trainCode=12013")
                    .get()
                    .addHeader("apikey", GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam("")+trainNo+"/"+date)
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                    .build();

            mResponse = new OkHttpClient().newCall(request).execute().body().string();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResponse;
    }

    /**
     * Shows datesList in a bottom sheet. The dialog is passed to AdapterDates so that a row click
     * can dismiss it after switching the date.
     */
    private void datesDialog() {
        Dialog dialog = new BottomSheetDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dates_dialog);

        RecyclerView recyclerView = dialog.findViewById(R.id.dynamic_listview_dates);
        AdapterDates adapterDates = new AdapterDates(this, datesList, dialog);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterDates);
        dialog.show();
    }

    /**
     * Parses inputDate with inputPattern in English, so three-letter month names parse the same
     * whatever the device language is. It then formats the date with outputPattern in the given
     * locale. For example, a "dd-MMM-yyyy" value formatted with "dd-MM-yyyy" swaps the month name
     * for its two-digit number.
     */
    public static String formatDate(String inputDate, String inputPattern, String outputPattern, Locale locale) {

        DateFormat srcDf = new SimpleDateFormat(inputPattern, Locale.ENGLISH);

        // parse the date string into Date object
        Date date = null;
        try {
            date = srcDf.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only the output side uses the caller's locale. That locale decides the language of month
        // and weekday names in the result.
        DateFormat destDf = new SimpleDateFormat(outputPattern, locale);
        return destDf.format(date);
    }

    /**
     * Updates only the date label and dayselected and does not fetch. Callers call fetchStatus
     * afterwards when a reload is wanted.
     */
    private void setCurrentDate(DatesModel date){
        TextView txtDate = findViewById(R.id.txt_date);
        txtDate.setText(date.getDateText());
        dayselected = date;
    }

    /**
     * Needs trainNumber and trainName to be read first, because the title is formatted as "number
     * - name" from them.
     */
    private void setUpToolBar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView title=toolbar.findViewById(R.id.titlebar);
        title.setText(String.format("%s - %s", trainNumber,trainName));
    }

    /**
     * execute() only schedules the task, so the old list is cleared and the adapter notified right
     * away, and stale rows disappear while loading. The task builds its own new list, so this
     * clear does not affect the incoming data.
     */
    public void fetchStatus(){
        new FetchLiveStatus().execute();
        if (stationsList!=null){
            stationsList.clear();
            if (sequenceAdapter!=null)
            sequenceAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Moves one Calendar in steps of -1, -1, -1 and -1, then +5, ending one day after today for
     * the "tomorrow" entry. Each day is printed as dd-MMM-yyyy, then reformatted into a dd-MM-yyyy
     * code and a "dd MMM yyy, EEE" label. SimpleDateFormat prints the full year for "yyy".
     */
    public ArrayList<DatesModel> getDatesList(){

        Calendar calendar = Calendar.getInstance();

        ArrayList<DatesModel> datesModels = new ArrayList<>();


        // today
        String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(calendar.getTime());
        DatesModel todayModel = new DatesModel();
        todayModel.setDateCode(formatDate(today,"dd-MMM-yyyy","dd-MM-yyyy",Locale.ENGLISH));
        // Today, yesterday and tomorrow wrap their English label in a string-resource template.
        // The three older days use a bare label in the device's default locale.
        todayModel.setDateText(String.format(getResources().getString(R.string.today_string),formatDate(today,"dd-MMM-yyyy","dd MMM yyy, EEE",Locale.ENGLISH)));
        datesModels.add(todayModel);

        // yesterday
        calendar.add(Calendar.DATE, -1);
        String yesterday = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(calendar.getTime());
        DatesModel yesterdayModel = new DatesModel();
        yesterdayModel.setDateCode(formatDate(yesterday,"dd-MMM-yyyy","dd-MM-yyyy",Locale.ENGLISH));
        yesterdayModel.setDateText(String.format(getResources().getString(R.string.yesterday_string),formatDate(yesterday,"dd-MMM-yyyy","dd MMM yyy, EEE",Locale.ENGLISH)));
        datesModels.add(yesterdayModel);


        // two days ago
        calendar.add(Calendar.DATE, -1);
        String twoDaysAgo = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(calendar.getTime());
        DatesModel twoDaysAgoModel = new DatesModel();
        twoDaysAgoModel.setDateCode(formatDate(twoDaysAgo,"dd-MMM-yyyy","dd-MM-yyyy",Locale.ENGLISH));
        twoDaysAgoModel.setDateText(formatDate(twoDaysAgo,"dd-MMM-yyyy","dd MMM yyy, EEE", Locale.getDefault()));
        datesModels.add(twoDaysAgoModel);



        // three days ago
        calendar.add(Calendar.DATE, -1);
        String threeDaysAgo = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(calendar.getTime());
        DatesModel threeDaysAgoModel = new DatesModel();
        threeDaysAgoModel.setDateCode(formatDate(threeDaysAgo,"dd-MMM-yyyy","dd-MM-yyyy",Locale.ENGLISH));
        threeDaysAgoModel.setDateText(formatDate(threeDaysAgo,"dd-MMM-yyyy","dd MMM yyy, EEE", Locale.getDefault()));
        datesModels.add(threeDaysAgoModel);



        // four days ago
        calendar.add(Calendar.DATE, -1);
        String fourDaysAgo = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(calendar.getTime());
        DatesModel fourDaysAgoModel = new DatesModel();
        fourDaysAgoModel.setDateCode(formatDate(fourDaysAgo,"dd-MMM-yyyy","dd-MM-yyyy",Locale.ENGLISH));
        fourDaysAgoModel.setDateText(formatDate(fourDaysAgo,"dd-MMM-yyyy","dd MMM yyy, EEE", Locale.getDefault()));
        datesModels.add(fourDaysAgoModel);


        // tomorrow
        calendar.add(Calendar.DATE, 5);
        String tomorrow = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(calendar.getTime());
        DatesModel tomorrowModel = new DatesModel();
        tomorrowModel.setDateCode(formatDate(tomorrow,"dd-MMM-yyyy","dd-MM-yyyy",Locale.ENGLISH));
        tomorrowModel.setDateText(String.format(getResources().getString(R.string.tommorow_string),formatDate(tomorrow,"dd-MMM-yyyy","dd MMM yyy, EEE", Locale.ENGLISH)));
        datesModels.add(tomorrowModel);

        return datesModels;
    }


    /**
     * Builds a plain-text share message and opens a chooser. dayselected is set in onCreate before
     * the menu can be used. lastLoc stays null until the first fetch finishes, and string
     * concatenation then writes "null".
     */
    public void shareStatus() {

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        StringBuilder shareBody = new StringBuilder();
        shareBody.append("Live Train Status:\n");
        shareBody.append(trainNumber+" - "+trainName+"\n");
        shareBody.append("Date : - "+dayselected.getDateText()+"\n");
        shareBody.append("Current Status : "+lastLoc+"\n\n");
        shareBody.append("EasyTrain app is very usefull for Indian Railway info! Try Now " + "https://share-link.example/app");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.APPNAME);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody.toString());
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Sets the message every time but only changes visibility when the view is hidden.
     */
    public void showError(String msg) {
        errorMsg.setText(msg);
        if (errorMsg.getVisibility() == View.GONE)
            errorMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the error view only when it is currently visible.
     */
    public void hideError() {
        if (errorMsg.getVisibility() == View.VISIBLE)
            errorMsg.setVisibility(View.GONE);
    }

    /**
     * Asks for an interstitial and then finishes the activity whatever the ad manager does.
     */
    @Override
    public void onBackPressed() {
        interstitialManager.showInterstitial(LiveTrainNew.this);

        finish();
    }

    /**
     * Handles the three views registered in onCreate. The real-time branch starts LiveTrainInTrain
     * with the same train extras before asking for an interstitial.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.datelayout){
            datesDialog();
        }
        else if (v.getId()==R.id.refresh_status){
            fetchStatus();
        }
        else if (v.getId()==R.id.layoutRealtime){
            Intent info = new Intent(LiveTrainNew.this, LiveTrainInTrain.class);
            info.putExtra("trainnumber", trainNumber);
            info.putExtra("trainname", trainName);
            info.putExtra("title", "Live Train Status");
            startActivity(info);
            interstitialManager.showInterstitial(LiveTrainNew.this);
        }
    }

    /**
     * The order of steps matters. datesList must exist before setCurrentDate(datesList.get(0)).
     * The views and railsManager must be bound before FetchLiveStatus, because onPreExecute uses
     * txt_last_loc, progressView and errorMsg, and row binding uses railsManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity);
        ViewGroup rootLayout = findViewById(R.id.rootLayout);
        // Depends on the layout giving rootLayout a LayoutTransition, because getLayoutTransition
        // returns null otherwise. Enabling CHANGING also animates size changes, such as the error
        // view showing or hiding.
        LayoutTransition transition = rootLayout.getLayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);

        Intent intent = getIntent();
        datesList = getDatesList();

        trainNumber = intent.getStringExtra("trainnumber");
        trainName = intent.getStringExtra("trainname");
        setUpToolBar();

        interstitialManager = InterstitialManager.getInstance(this);

        BannerManager bannerManager = new BannerManager(LiveTrainNew.this);

        railsManager = new RailsManager();

        mDynamicListView = findViewById(R.id.dynamic_listview_livetrain);
        txt_last_loc = findViewById(R.id.value_last_loc);
        errorMsg = findViewById(R.id.errormsg);
        progressView =  findViewById(R.id.progress_view);


        LinearLayout llDate = findViewById(R.id.datelayout);
        LinearLayout refreshStatus = findViewById(R.id.refresh_status);
        btnRealTime = findViewById(R.id.layoutRealtime);

        llDate.setOnClickListener(this);
        refreshStatus.setOnClickListener(this);
        btnRealTime.setOnClickListener(this);


        // Selects today as the default before the first fetch, because doInBackground reads
        // dayselected's date code.
        setCurrentDate(datesList.get(0));
        new FetchLiveStatus().execute();

        FrameLayout adContainerView = findViewById(
                R.id.admob_native_container);
        ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_view_container_banner);

        bannerManager.showBannerAd(LiveTrainNew.this,findViewById(R.id.adContainer), DataManager.BannerID(LiveTrainNew.this),shimmerFrameLayout);

        NativeManager nativeManager = NativeManager.getInstance(this);
        nativeManager.showNativeAdNoShimmer(DataManager.NativeLiveTrainID(this), adContainerView);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the share action handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.pnr_detail, menu);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The share item calls shareStatus. The toolbar home arrow acts like onBackPressed, with an
     * interstitial and then finish.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_share_pnr) {
            shareStatus();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            interstitialManager.showInterstitial(LiveTrainNew.this);

            finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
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
     * Lists the dates in the bottom sheet and highlights the one that matches dayselected. Tapping
     * a row selects that date, reloads the status and closes the sheet.
     */
    public class AdapterDates extends RecyclerView.Adapter<AdapterDates.MyViewHolder> {
        Context context;
        ArrayList<DatesModel> data;
        Dialog dialog;

        AdapterDates(Context context, ArrayList<DatesModel> data,Dialog dialog) {
            this.context = context;
            this.data = data;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final AdapterDates.MyViewHolder holder, final int position) {

            DatesModel datesModel = data.get(position);
            holder.txtDate.setText(datesModel.getDateText());
            // Selection is matched by date code. The highlight is set but never cleared, which
            // holds up because getItemViewType gives every position its own view type, so a holder
            // is never rebound to another row.
            if (dayselected.getDateCode().contentEquals(datesModel.getDateCode())){
                holder.viewHolder.setBackgroundColor(getResources().getColor(R.color.main_color_grey_100));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes each row its own view type, so RecyclerView never
            // recycles a highlighted holder into a different date.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public AdapterDates.MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dates, parent, false);
            return new AdapterDates.MyViewHolder(v);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout viewHolder;
            TextView txtDate;

            public MyViewHolder(View itemView) {
                super(itemView);
                txtDate = itemView.findViewById(R.id.date);
                viewHolder = itemView.findViewById(R.id.holder);
                // setCurrentDate runs before fetchStatus because the background request reads
                // dayselected's code. The dialog is dismissed last.
                itemView.setOnClickListener(view -> {
                    DatesModel datesModel = data.get(getAbsoluteAdapterPosition());
                    setCurrentDate(datesModel);
                    fetchStatus();
                    dialog.dismiss();
                });
            }
        }
    }

    /**
     * Binds one timeline row per station. Each row shows scheduled and actual times, halt, delay
     * or cancellation, distance, and a marker for the train's progress.
     */
    public class SequenceAdapter extends RecyclerView.Adapter<SequenceAdapter.SequenceViewHolder> {
        Context context;
        ArrayList<StationsModel> data;

        public SequenceAdapter(Context context, ArrayList<StationsModel> data) {
            this.context = context;
            this.data = data;
        }


        public class SequenceViewHolder extends RecyclerView.ViewHolder {
            public TimelineView mTimelineView;
            public TextView txtsrcStation, txtdistance;
            public TextView txtsch_arrival;
            public TextView txtsch_depar;
            public TextView txtact_arrival;
            public TextView txtact_depar;
            public TextView txtdelay, txthalt;
            public RelativeLayout rootLayout;

            /**
             * viewType comes from TimelineView.getTimeLineViewType, so initLine draws the correct
             * line shape for the first, middle or last row.
             */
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

                mTimelineView.initLine(viewType);

            }
        }


        @Override
        public SequenceViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

            // Inflating with a null parent means the layout_* attributes of the row's root element
            // are not applied.
            View view = View.inflate(parent.getContext(), R.layout.adapter_sequence, null);
            return new SequenceViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(final SequenceViewHolder holder, final int position) {

            StationsModel stationsModel = data.get(position);

            boolean arrived = stationsModel.getArrivalDetails().isArrived();
            boolean departed = stationsModel.getDepartureDetails().isDeparted();

            // When the reply has no station name, it is looked up by the trimmed code through
            // railsManager. The result is written back into the model so later binds skip the
            // lookup.
            if (stationsModel.getStation().getName()==null){
                StationModel stationModel = new StationModel();
                stationModel.setName(railsManager.getStationByCode(LiveTrainNew.this,stationsModel.getStation().getCode().trim()).getName());
                stationModel.setCode(stationsModel.getStation().getCode());
                stationsModel.setStation(stationModel);
            }

            holder.txtsrcStation.setText(stationsModel.getStation().getName());

            // For stopping stations, the first row shows "-" and "Start" in place of arrival
            // times. The last row shows "-" and "End" in place of departure times. Middle rows
            // show the halt, for example 5 becomes "5min".
            if (stationsModel.getMetaDetails().isStoppingStation()) {

                if (position==0){
                    holder.txthalt.setVisibility(View.GONE);
                    holder.txtsch_arrival.setText("-");
                    holder.txtact_arrival.setText("Start");

                    holder.txtsch_depar.setText(stationsModel.getDepartureDetails().getScheduledDepartureTime());
                    holder.txtact_depar.setText(stationsModel.getDepartureDetails().getActualDepartureTime());

                }
                else if (position==data.size()-1){
                    holder.txthalt.setVisibility(View.GONE);
                    holder.txtsch_arrival.setText(stationsModel.getArrivalDetails().getScheduledArrivalTime());
                    holder.txtact_arrival.setText(stationsModel.getArrivalDetails().getActualArrivalTime());
                    holder.txtsch_depar.setText("-");
                    holder.txtact_depar.setText("End");
                }
                else {
                    holder.txthalt.setText(String.format("%smin", stationsModel.getHaltMinutes()));
                    holder.txthalt.setVisibility(View.VISIBLE);
                    holder.txtsch_arrival.setText(stationsModel.getArrivalDetails().getScheduledArrivalTime());
                    holder.txtact_arrival.setText(stationsModel.getArrivalDetails().getActualArrivalTime());
                    holder.txtsch_depar.setText(stationsModel.getDepartureDetails().getScheduledDepartureTime());
                    holder.txtact_depar.setText(stationsModel.getDepartureDetails().getActualDepartureTime());
                }
            }
            else {
                // For non-stopping stations, the halt and scheduled times are blanked. The
                // departure column takes its value from the arrival details.
                holder.txthalt.setText("");
                holder.txthalt.setVisibility(View.GONE);

                holder.txtsch_arrival.setText("");
                holder.txtsch_depar.setText("");
                holder.txtact_arrival.setText(stationsModel.getArrivalDetails().getActualArrivalTime());
                holder.txtact_depar.setText(stationsModel.getArrivalDetails().getScheduledDepartureTime());
            }

            // Departed rows show the departure delay and other rows show the arrival delay. A
            // delay of 0 gives "On Time" and 12 gives "12 min". A row inside the cancelled range
            // shows "Cancelled" instead.
            if (stationsModel.getDepartureDetails().isDeparted()){
                if (checkCancelled(position)){
                    holder.txtdelay.setText("Cancelled");
                }
                else
                holder.txtdelay.setText(stationsModel.getDepartureDetails().getDepartureDelay() !=0?stationsModel.getDepartureDetails().getDepartureDelay()+" min":"On Time");
            }
            else {
                if (checkCancelled(position)){
                    holder.txtdelay.setText("Cancelled");
                }
                else
                holder.txtdelay.setText(stationsModel.getArrivalDetails().getArrivalDelay() !=0?stationsModel.getArrivalDetails().getArrivalDelay()+" min":"On Time");
            }
            // Integer.parseInt throws on a non-numeric distance. "0" gives a blank cell and "45"
            // gives "45 km".
            holder.txtdistance.setText(Integer.parseInt(stationsModel.getDistance())>0?stationsModel.getDistance()+" km":"");

            // Picks the marker in this order: distance 0 and not departed (still at the origin)
            // gives the train icon, arrived but not departed also gives the train icon, departed
            // gives the filled dot, and otherwise the empty dot. Rows with the train icon get a
            // white background and the rest grey.
            if (Integer.parseInt(stationsModel.getDistance())==0 && !departed){
                holder.mTimelineView.setMarker(ContextCompat.getDrawable(LiveTrainNew.this, R.drawable.icon_running_train));
                holder.rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
         else if (arrived && !departed){
                holder.mTimelineView.setMarker(ContextCompat.getDrawable(LiveTrainNew.this, R.drawable.icon_running_train));
                holder.rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
         else if (departed){
             holder.mTimelineView.setMarker(ContextCompat.getDrawable(LiveTrainNew.this, R.drawable.bg_sequence_filled));
             holder.rootLayout.setBackgroundColor(getResources().getColor(R.color.main_color_grey_200));
            }
         else {
             holder.mTimelineView.setMarker(ContextCompat.getDrawable(LiveTrainNew.this, R.drawable.bg_sequence_empty));
             holder.rootLayout.setBackgroundColor(getResources().getColor(R.color.main_color_grey_200));
            }
            // Runs after the branch above, so the current station always gets the train icon and
            // the white background, whatever its arrival and departure flags say.
            if (stationsModel.getStation().getCode().contentEquals(currentStation.getCode())){
                holder.mTimelineView.setMarker(ContextCompat.getDrawable(LiveTrainNew.this, R.drawable.icon_running_train));
                holder.rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }


        }

        @Override
        public int getItemViewType(int position) {
            return TimelineView.getTimeLineViewType(position, getItemCount());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * With from=3 and to=6, positions 3 to 6 are cancelled. With from=3 and to=-1, everything from
     * 3 onward is cancelled. With from=-1 and to=5, position >= -1 always holds, so 0 to 5 are
     * cancelled. When both are -1 nothing is.
     */
    private boolean checkCancelled(int position) {
        if (cncldFrmStnIdx<0 && cncldToStnIdx<0)
            return false;

        if (position>=cncldFrmStnIdx && (cncldToStnIdx<0 || position<=cncldToStnIdx))
            return true;
      return false;
    }


    /**
     * Each fetch creates a new instance, because an AsyncTask runs only once. doInBackground
     * leaves its results in the fields below for onPostExecute to read.
     */
    public class FetchLiveStatus extends AsyncTask<Void, Void, ArrayList<StationsModel>>{
        /**
         * Decided on the background thread and read in onPostExecute to choose between the error
         * path and the list path.
         */
        boolean dataAvailable = false;
        String jsonStrNew;
        LiveTrainData liveTrainData;
        // the task's own list: the screen's list is replaced only on the UI thread, in onPostExecute
        ArrayList<StationsModel> stationsList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            txt_last_loc.setText(getResources().getString(R.string.fetching_data));

            if (progressView.getVisibility() == View.GONE)
                progressView.setVisibility(View.VISIBLE);
            hideError();
        }

        @Override
        protected ArrayList<StationsModel> doInBackground(Void... params) {
            // Raises the priority of the worker thread that is running this request.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

            // Sends the selected day's dd-MM-yyyy code. A null reply goes straight to the "not
            // available" branch.
            jsonStrNew = onlineRouteOption(trainNumber, dayselected.getDateCode());
            Log.d("jsonStr", String.valueOf(jsonStrNew));

            if (jsonStrNew != null) {
                try {
                    final Gson gson = new Gson();
                    Log.d("jsonStr", jsonStrNew);

                    // Malformed JSON throws JsonSyntaxException, which the outer catch takes.
                    // Missing parts of the parsed tree make the inner calls throw, which the inner
                    // catches take.
                    liveTrainData = gson.fromJson(jsonStrNew, LiveTrainData.class);
                    stationsList = new ArrayList<StationsModel>();
                    try {
                        // Set true before the calls that can throw. If one of them fails,
                        // execution falls through to the line that resets it to false.
                        dataAvailable = true;
                        currentStation = liveTrainData.getTrainDetails().getCurrentStation();
                        stationsList.addAll(liveTrainData.getStations());
                        return stationsList;


                    } catch (IllegalStateException | JsonSyntaxException exception) {
                    } catch (Exception e) {

                    }
                } catch (IllegalStateException | JsonSyntaxException exception) {

                }
                // Reached only after an exception. The returned list may be null or partly filled,
                // but onPostExecute ignores it because dataAvailable is false.
                dataAvailable = false;
                lastLoc = "Running Status not available for this day";
                return stationsList;
            } else {
                dataAvailable = false;
                lastLoc = "Running Status not available for this day";
                return null;
            }
        }


        @Override
        protected void onPostExecute(ArrayList<StationsModel> stationsList) {

            // On failure the progress spinner is hidden and the same message fills both the status
            // line and the error view. Rows already cleared by fetchStatus stay empty.
            if (!dataAvailable) {
                progressView.setVisibility(View.GONE);
                txt_last_loc.setText(lastLoc);
                showError(lastLoc);
            } else {

                // Keeps the new list so that the next fetchStatus can clear the rows on screen.
                LiveTrainNew.this.stationsList = stationsList;
                sequenceAdapter = new SequenceAdapter(LiveTrainNew.this, stationsList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                mDynamicListView.setHasFixedSize(true);
                mDynamicListView.setLayoutManager(layoutManager);
                mDynamicListView.setItemAnimator(new DefaultItemAnimator());
                mDynamicListView.setAdapter(sequenceAdapter);
                progressView.setVisibility(View.GONE);

                // Finds rows by wrapping a StationModel in a StationsModel, so the match depends
                // on how StationsModel defines equality.
                int idx = stationsList.indexOf(new StationsModel(currentStation));
                int lastPosition = stationsList.size()-1;

                // These indices must be set before the first bind that calls checkCancelled. Each
                // is -1 when the reply names no such station or it is not in the list.
                cncldFrmStnIdx = stationsList.indexOf(new StationsModel(liveTrainData.getTrainDetails().getCancelledFromStation()));
                cncldToStnIdx = stationsList.indexOf(new StationsModel(liveTrainData.getTrainDetails().getCancelledToStation()));
                // For the last station, the -1000 offset places the row's top well above the
                // list's top. This scrolls further, to bring the end of the list into view.
                if (idx == lastPosition)
                    layoutManager.scrollToPositionWithOffset(idx, -1000);
                else
                    layoutManager.scrollToPositionWithOffset(idx, 0);

                // The summary joins the reply's distance detail and time detail with a space, and
                // shareStatus reuses it.
                lastLoc = liveTrainData.getMetaDetails().getOtherDetails().getDistanceDetail() +" "+liveTrainData.getMetaDetails().getOtherDetails().getTimeDetail();
                txt_last_loc.setText(lastLoc);
                // The real-time button is shown only after a fetch succeeds.
                btnRealTime.setVisibility(View.VISIBLE);
            }
        }
    }
}
