/*
 * Shows the live board for one station. The station code and name arrive as intent extras, and a
 * background task posts the code to a remote endpoint, parses the JSON reply with Gson and fills a
 * RecyclerView. The adapter interleaves native ad rows with train rows, and the toolbar search
 * rebuilds that adapter from the loaded list on every keystroke. Each train row has a popup for
 * live running status or the route, and a ticket button whose target depends on a DataManager
 * value. Back, up and several row actions show an interstitial, and the onReturn flag defers one
 * more interstitial until the activity resumes after booking.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.gson.JsonSyntaxException;
import com.galrivia.easytrain.AppManager.AdConstants;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.AppManager.NativeManager;
import com.galrivia.easytrain.livetrain.LiveTrainNew;
import com.galrivia.easytrain.model.LiveStationAPIModel;
import com.galrivia.easytrain.model.Train;
import com.galrivia.easytrain.util.GlobalFunctions;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LSDetailsActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, AdConstants {

    /**
     * Full list from the last successful load. filterTrains always filters from this list, so it
     * stays null until the board arrives.
     */
    private ArrayList<Train> trainsList;
    /**
     * Kept so that onPostExecute can make search visible only after trains have loaded.
     */
    private MenuItem item_search;
    private CircularProgressIndicator progressView;
    private TextView titleBar, statusStation, errorMessage;
    private RecyclerView mDynamicListView;
    private String stationCode, stationName;
    /**
     * Replaced by a fresh AdapterLS on load and on every filter change, not updated in place.
     */
    private RecyclerView.Adapter viewHolderAdapter;
    private InterstitialManager interstitialManager;
    private BannerManager bannerManager;
    /**
     * Set just before the user is sent out to book tickets. onResume consumes it to show one
     * interstitial on return.
     */
    private boolean onReturn = false;

    /**
     * Must run before loadAdmobBanner in onCreate, because that method reads bannerManager.
     */
    private void initiateFunctions() {
        interstitialManager = InterstitialManager.getInstance(this);
        bannerManager = new BannerManager(this);
    }

    /**
     * The query is uppercased and stripped of all whitespace. Train numbers are compared as they
     * are, and names with their whitespace removed, by substring containment. For example, typing
     * "12 95" becomes "1295" and matches number "12951". An empty query keeps every train, so
     * clearing the box restores the full board.
     */
    private void filterTrains(String searchText) {

        searchText = searchText.toUpperCase().replaceAll("\\s", "");

        ArrayList<Train> matchingTrains = new ArrayList<>();
        for (int i = 0; i < trainsList.size(); i++) {

            String trainNo = trainsList.get(i).getTrain().getNumber();
            String name = trainsList.get(i).getTrain().getName().replaceAll("\\s", "");

            if (trainNo.contains(searchText) || name.contains(searchText)) {
                matchingTrains.add(trainsList.get(i));
            }
        }
        // A new adapter inserts ad placeholders again for the filtered list, so ad positions
        // follow the filtered count.
        viewHolderAdapter = new AdapterLS(LSDetailsActivity.this, matchingTrains);
        mDynamicListView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mDynamicListView.setLayoutManager(mLayoutManager);
        mDynamicListView.setItemAnimator(new DefaultItemAnimator());
        mDynamicListView.setAdapter(viewHolderAdapter);
        viewHolderAdapter.notifyDataSetChanged();
    }

    private void setUpToolBar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        titleBar = toolbar.findViewById(R.id.titlebar);
        // Generic title until onPostExecute replaces it with the station name.
        titleBar.setText(R.string.livestationtxt);
    }

    /**
     * Posts a JSON body carrying the station code, with the URL and headers built through
     * GlobalFunctions.extraParam, and returns the raw response text. Any exception, including a
     * missing body, is printed and becomes null, which the caller shows as a load failure. It uses
     * a blocking execute, so it must run off the main thread, as it does from
     * FetchStationBoard.doInBackground.
     */
    public String liveStations(String stationCode) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The station code goes in as sourceStationCode and is appended again to the referrer
        // header value below.
        String json = "{\"sourceStationCode\":\"" + stationCode + "\",\"trackingParams\":{\"channelCode\":\"PWA\",\"affiliateCode\":\"MMT001\"}}";
        try {
            RequestBody body = RequestBody.create(json, JSON);
            Request request = new Request.Builder()
                    .url(GlobalFunctions.extraParam(""))
                    .post(body)
                    .addHeader(GlobalFunctions.extraParam(GlobalFunctions.KEY_ACCEPT), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(GlobalFunctions.KEY_CONTENT), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(GlobalFunctions.KEY_DEVICE), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(GlobalFunctions.KEY_ORIGIN), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(GlobalFunctions.KEY_REF), GlobalFunctions.extraParam("") + stationCode)
                    .addHeader(GlobalFunctions.extraParam(GlobalFunctions.KEY_OS), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(GlobalFunctions.KEY_UA), GlobalFunctions.extraParam(""))
                    .build();
            OkHttpClient client = new OkHttpClient();
            // The HTTP status is not checked, so an error response body goes on to the parser like
            // a normal reply.
            Response response = client.newCall(request).execute();
            return Objects.requireNonNull(response.body()).string();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void loadAdmobBanner() {
        ShimmerFrameLayout adShimmerLayout = findViewById(R.id.shimmer_view_container_banner);
        bannerManager.showBannerAd(this, findViewById(R.id.adContainer), DataManager.BannerID(this), adShimmerLayout);
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar up arrow both request an interstitial and then close the activity.
        interstitialManager.showInterstitial(this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the fetch starts because doInBackground reads stationCode.
        stationCode = getIntent().getStringExtra("station_code");
        stationName = getIntent().getStringExtra("station_name");
        setContentView(R.layout.lsactivity_list_views);
        ViewGroup rootLayout = findViewById(R.id.rootLayout);
        android.animation.LayoutTransition layoutTransition = rootLayout.getLayoutTransition();
        // Enables CHANGING transitions so that size changes animate when status, progress and
        // error views switch visibility.
        layoutTransition.enableTransitionType(android.animation.LayoutTransition.CHANGING);
        setUpToolBar();
        mDynamicListView = findViewById(R.id.dynamic_listview_station);
        initiateFunctions();
        errorMessage = findViewById(R.id.errormsg);
        progressView = findViewById(R.id.progress_view);
        statusStation = findViewById(R.id.status_station);
        loadAdmobBanner();
        // Started last because onPostExecute writes to titleBar, statusStation, progressView and
        // errorMessage, which are bound above. The fetch runs once per creation and has no retry
        // path here.
        new FetchStationBoard().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.modules, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Stored for onPostExecute, which makes it visible after a successful load.
        item_search = menu.findItem(R.id.action_search);
        try {
            // Looks up an internal appcompat view id to whiten the query text. Any failure is
            // ignored and the default colour stays.
            AutoCompleteTextView txtSearch = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
            txtSearch.setTextColor(Color.WHITE);
        } catch (Exception ignore) {
        }
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            interstitialManager.showInterstitial(this);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView default, because filtering already
        // happens as text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Runs on every change, deletions included, and rebuilds the adapter each time.
        filterTrains(newText);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows an interstitial only when a booking action set onReturn. The flag is cleared
        // first, so later resumes do not repeat the ad.
        if (onReturn) {
            onReturn = false;
            interstitialManager.showInterstitial(this);
        }
    }

    /**
     * Used when the TicketBooking value is neither "1" nor "2". Its single card sets onReturn,
     * records a session through DataManager, opens the booking home page in a custom tab and
     * dismisses the sheet.
     */
    public void showBookingDialog() {
        final Dialog mBottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this);
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.setContentView(R.layout.dialog_ticket);

        final CardView irctcCard = mBottomSheetDialog.findViewById(R.id.button_irctc);

        irctcCard.setOnClickListener(view -> {
            onReturn = true;
            DataManager.AddSession(LSDetailsActivity.this);
            GlobalFunctions.openCustomChromeTab(LSDetailsActivity.this, "Book Ticket", Uri.parse(AppConstants.IRCTC_HOME_URL));
            mBottomSheetDialog.dismiss();
        });
        // Skips showing while the activity is finishing, because showing a dialog on a closing
        // window can throw.
        if (!isFinishing()) {
            mBottomSheetDialog.show();
        }
    }

    /**
     * Runs liveStations off the UI thread, parses the reply into LiveStationAPIModel, and in
     * onPostExecute picks one of three screen states.
     */
    public class FetchStationBoard extends AsyncTask<Void, Void, LiveStationAPIModel> {

        LiveStationAPIModel liveStationAPIModel;
        String jsonStr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LiveStationAPIModel doInBackground(Void... arg0) {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            jsonStr = liveStations(stationCode);
            // Outcomes: a null body returns null. A Gson parse error falls through to return the
            // field, which was never assigned and so is also null. Otherwise the parsed model is
            // returned.
            if (jsonStr != null) {
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    liveStationAPIModel = gson.fromJson(jsonStr, LiveStationAPIModel.class);
                    return liveStationAPIModel;
                } catch (IllegalStateException | JsonSyntaxException ignored) {
                }
            } else {
                return null;
            }
            return liveStationAPIModel;
        }

        @Override
        protected void onPostExecute(LiveStationAPIModel station) {
            // A model with at least one train fills the list and shows search. A model with null
            // or empty trains shows no_trains. A null model shows failed_load. The progress view
            // is hidden in all three cases.
            if (station != null) {
                if (station.getTrains() != null && !station.getTrains().isEmpty()) {
                    trainsList = station.getTrains();
                    viewHolderAdapter = new AdapterLS(LSDetailsActivity.this, trainsList);
                    mDynamicListView.setHasFixedSize(true);
                    Context context = getApplicationContext();
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                    mDynamicListView.setLayoutManager(mLayoutManager);
                    // No item animator on the first load, while filterTrains installs a
                    // DefaultItemAnimator.
                    mDynamicListView.setItemAnimator(null);
                    mDynamicListView.setAdapter(viewHolderAdapter);
                    statusStation.setText(station.getTitle());
                    titleBar.setText(stationName);
                    titleBar.setGravity(Gravity.BOTTOM);
                    item_search.setVisible(true);
                    statusStation.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.GONE);
                    errorMessage.setText(R.string.no_trains);
                    errorMessage.setVisibility(View.VISIBLE);
                }
            } else {
                progressView.setVisibility(View.GONE);
                errorMessage.setText(R.string.failed_load);
                errorMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a row list in which placeholder Train objects mark ad slots. Each row's type field
     * drives getItemViewType and the holder chosen.
     */
    public class AdapterLS extends RecyclerView.Adapter {

        private static final int NATIVE_AD_VIEW_TYPE = 1;
        private static final int MENU_ITEM_VIEW_TYPE = 0;
        ArrayList<Train> data;
        Context context;

        public AdapterLS(Context context, ArrayList<Train> trains) {
            this.context = context;
            ArrayList<Train> rows = new ArrayList<>();
            int trainCount = 0;
            if (trains != null && trains.size() > 0) {
                // an ad placeholder goes before the 2nd train and then every 4 trains
                for (int j = 0; j < trains.size(); j++) {
                    // trainCount equals j here, so this fires at j = 1, 5, 9 and so on. For
                    // example, 6 trains give T0, ad, T1, T2, T3, T4, ad, T5, which is 8 rows. A
                    // single train gets no ad.
                    if ((trainCount % 4) == 1) {
                        Train train = new Train();
                        train.setType(NATIVE_AD_VIEW_TYPE);
                        rows.add(train);
                    }
                    Train train = trains.get(j);
                    // Sets the type on the same Train objects held in trainsList. Placeholders go
                    // only into rows, so trainsList keeps just real trains for later filtering.
                    train.setType(MENU_ITEM_VIEW_TYPE);
                    rows.add(train);
                    trainCount++;
                }
            }
            data = rows;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Any type other than the ad type renders as a train row.
            if (data.get(position).getType() == NATIVE_AD_VIEW_TYPE) {
                return NATIVE_AD_VIEW_TYPE;
            }
            return MENU_ITEM_VIEW_TYPE;
        }

        /**
         * Ad rows ask the shared NativeManager to load into the holder's layout behind a shimmer.
         * Train rows fill six text fields and attach two click handlers that capture this row's
         * train.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Train train = data.get(position);
            if (getItemViewType(position) == NATIVE_AD_VIEW_TYPE) {
                NativeManager nativeManager = NativeManager.getInstance(LSDetailsActivity.this);
                String nativeId = DataManager.NativeLiveStationID(context);
                nativeManager.showNativeAdWithShimmer(nativeId, ((NativeViewHolder) holder).native_adlayout, ((NativeViewHolder) holder).shimmerFrameLayout);
            } else {
                MyViewHolder myHolder = (MyViewHolder) holder;
                myHolder.txttrainDetails.setText(String.format("%s - %s", train.getTrain().getNumber(), train.getTrain().getName()));
                // The scheduled and expected strings are format patterns that receive the time
                // value.
                myHolder.txtsch_arrival.setText(String.format(LSDetailsActivity.this.getResources().getString(R.string.scheduled), train.getArrivalDetails().getScheduledArrivalTime()));
                myHolder.txtsch_depar.setText(String.format(LSDetailsActivity.this.getResources().getString(R.string.scheduled), train.getDepartureDetails().getScheduledDepartureTime()));
                myHolder.txtact_arrival.setText(String.format(LSDetailsActivity.this.getResources().getString(R.string.expected), train.getArrivalDetails().getActualArrivalTime()));
                myHolder.txtactdep.setText(String.format(LSDetailsActivity.this.getResources().getString(R.string.expected), train.getDepartureDetails().getActualDepartureTime()));
                myHolder.txtdelaystring.setText(train.getDelayString());

                // In the popup, item_1 opens live status, using LiveTrainMain when
                // LiveTrainService is "1" and LiveTrainNew otherwise. item_3 opens
                // RouteDetailsActivity. Both pass the name and number extras and then request an
                // interstitial. Other items return false.
                myHolder.btnMore.setOnClickListener(view -> {
                    PopupMenu popup = new PopupMenu(LSDetailsActivity.this, view);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.popup_menu_station, popup.getMenu());

                    popup.setOnMenuItemClickListener(item -> {
                        int id = item.getItemId();
                        if (id == R.id.item_1) {
                            Intent intent;
                            if (DataManager.LiveTrainService(context).contentEquals("1")) {
                                intent = new Intent(context, LiveTrainMain.class);
                            } else {
                                intent = new Intent(context, LiveTrainNew.class);
                            }
                            intent.putExtra("trainname", train.getTrain().getName());
                            intent.putExtra("trainnumber", train.getTrain().getNumber());
                            context.startActivity(intent);
                            interstitialManager.showInterstitial(LSDetailsActivity.this);
                            return true;
                        } else if (id == R.id.item_3) {
                            Intent intent = new Intent(context, RouteDetailsActivity.class);
                            intent.putExtra("trainname", train.getTrain().getName());
                            intent.putExtra("trainnumber", train.getTrain().getNumber());
                            context.startActivity(intent);
                            interstitialManager.showInterstitial(LSDetailsActivity.this);
                            return true;
                        }
                        return false;
                    });
                    popup.show();
                });

                myHolder.bookTickets.setOnClickListener(v -> {

                    // A value of "1" opens the in-app booking screen and "2" opens a custom tab,
                    // and both set onReturn and record a session first. Any other value falls to
                    // showBookingDialog.
                    if (DataManager.TicketBooking(context).contentEquals("1")) {
                        onReturn = true;
                        DataManager.AddSession(LSDetailsActivity.this);
                        GlobalFunctions.openIRCTCActivity(LSDetailsActivity.this, "Book Ticket", Uri.parse(AppConstants.IRCTC_HOME_URL), 0);
                    } else if (DataManager.TicketBooking(context).contentEquals("2")) {
                        onReturn = true;
                        DataManager.AddSession(LSDetailsActivity.this);
                        GlobalFunctions.openCustomChromeTab(LSDetailsActivity.this, "Book Ticket", Uri.parse(AppConstants.IRCTC_HOME_URL));
                    } else {
                        LSDetailsActivity.this.showBookingDialog();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType, from getItemViewType, selects the ad layout or the train row layout.
            if (viewType == NATIVE_AD_VIEW_TYPE) {
                return new NativeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ads, null, false));
            }
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ls, null, false));
        }

        /**
         * Looks up the row views once per holder, so binding only sets text and listeners.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txttrainDetails, txtsch_arrival, txtsch_depar, txtact_arrival, txtactdep, txtdelaystring;
            public LinearLayout btnMore;
            public CardView bookTickets;

            public MyViewHolder(View view) {
                super(view);
                txttrainDetails = view.findViewById(R.id.train_details);
                txtsch_arrival = view.findViewById(R.id.scharr);
                txtsch_depar = view.findViewById(R.id.schdep);
                txtact_arrival = view.findViewById(R.id.exparr);
                txtactdep = view.findViewById(R.id.expdep);
                txtdelaystring = view.findViewById(R.id.delay_string);
                btnMore = view.findViewById(R.id.button_more);
                bookTickets = view.findViewById(R.id.tickets);
            }
        }

        /**
         * Holds the containers that NativeManager fills with an ad and a shimmer while it loads.
         */
        public class NativeViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout message_container;
            public FrameLayout native_adlayout;
            public ShimmerFrameLayout shimmerFrameLayout;

            public NativeViewHolder(View view) {
                super(view);
                message_container = view.findViewById(R.id.message_container);
                native_adlayout = view.findViewById(R.id.ad_layout);
                shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
            }
        }


    }
}
