/*
 * Shows the coach order of the train named by the "trainnumber" intent extra. onCreate wires the
 * toolbar, local route database, ad managers and views, then starts FetchRoute. Its background
 * step takes the route JSON from the database when a stored row exists and otherwise fetches it
 * with onlineRoute. It then splits the "locomotive" field into CoachModel items. onPostExecute
 * either shows the error text or binds the items to AdapterCoaches. The error flag and Error_Desc
 * carry failures from the background thread to onPostExecute, so they must be set before the
 * background step returns.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galrivia.easytrain.AppManager.AdConstants;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.model.CoachModel;
import com.galrivia.easytrain.util.DataBaseHandler;
import com.galrivia.easytrain.util.GlobalFunctions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

public class CoachPositionActivity extends AppCompatActivity implements AdConstants {

    /**
     * Raw route JSON, written on the background thread. It stays null when the online request
     * throws.
     */
    String jsonStr;
    String title;
    private TextView titlebar;
    private RecyclerView mDynamicListView;
    ArrayList<CoachModel> arraylist;
    AdapterCoaches adapter;
    CircularProgressIndicator progressView;
    private String Error_Desc;
    TextView errormsg;
    /**
     * Set to true by onlineRoute or by a JSON parsing failure, and read only in onPostExecute.
     */
    private boolean error = false;
    TextView trainDetails;

    /**
     * trainnumber comes from the intent. tnumber and tname are filled from the JSON fields
     * info.code and info.localName, the latter upper-cased.
     */
    String trainnumber, tname, tnumber;
    public BannerManager bannerManager;
    private InterstitialManager interstitialManager;

    /**
     * Local store of routes, checked before any network request is made.
     */
    private DataBaseHandler routesHandler;


    /**
     * Must run after setContentView, because it looks up the toolbar and its titlebar view in the
     * inflated layout.
     */
    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        titlebar = toolbar.findViewById(R.id.titlebar);
        titlebar.setText(R.string.coach_position);
    }


    /**
     * Depends on bannerManager already existing, which is why onCreate calls it only after
     * constructing the manager.
     */
    public void loadAdmobBanner() {
        ShimmerFrameLayout mShimmerViewContainer = findViewById(R.id.shimmer_view_container_banner);
        bannerManager.showBannerAd(this, findViewById(R.id.adContainer),
                DataManager.BannerID(this), mShimmerViewContainer);
    }

    /**
     * Repeats the same database lookup that doInBackground used to decide on the offline path, and
     * returns the stored JSON text.
     */
    public String offlineRoute(String trainNumber) {
        return routesHandler.getOfflineRoute(trainNumber, true).getOffline();
    }

    /**
     * Asks the interstitial manager to show an ad, then finishes regardless of what it does.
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
        setContentView(R.layout.activity_coach_details);
        ViewGroup rootView = findViewById(R.id.rootLayout);
        // Requires the root layout to declare a LayoutTransition. Without one, getLayoutTransition
        // returns null and this line throws. CHANGING animates size changes when the progress and
        // error views toggle.
        LayoutTransition layoutTransition = rootView.getLayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        setUpToolBar();
        routesHandler = new DataBaseHandler(getApplicationContext());
        bannerManager = new BannerManager(this);

        interstitialManager = InterstitialManager.getInstance(this);
        progressView = findViewById(R.id.progress_view);
        mDynamicListView = findViewById(R.id.dynamic_listview_coach);
        errormsg = findViewById(R.id.errormsg);
        trainDetails = findViewById(R.id.train_details);
        loadAdmobBanner();
        // Started last because onPreExecute runs at once on the main thread and touches
        // progressView, which must already be assigned.
        new FetchRoute().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle click here
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like Back.
            case android.R.id.home:
                interstitialManager.showInterstitial(this);
                finish();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a GET request for the extraParam base URL followed by the train number, with headers
     * whose names and values all come from GlobalFunctions.extraParam. It runs synchronously on
     * the calling thread, so it must only be called off the main thread, as doInBackground does.
     * Any exception sets error and ERROR_MSG and leaves the result null.
     */
    public String onlineRoute(String trainno) {
        String jsonline = null;
        String realUrl = null;
        try {
            String url = GlobalFunctions.extraParam("");
            realUrl = url + trainno;
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(realUrl)
                    .get()
                    .addHeader(AppConstants.TAG_API_KEY, GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                    .build();


            // An HTTP error status does not throw here. Its body is returned, and the JSON parsing
            // in doInBackground is left to reject it.
            String result = new HttpClient().newCall(request).execute().body().string();
            jsonline = result;

        } catch (Exception e) {
            error = true;
            Error_Desc = AppConstants.ERROR_MSG;
            e.printStackTrace();
        }
        return jsonline;
    }

    //Load the route JSON (offline or online) and populate the coach list
    public class FetchRoute extends AsyncTask<Void, Void, Void> {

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

            // An id greater than zero means a stored route exists, so the offline copy is used and
            // no network request is made.
            if (routesHandler.getOfflineRoute(trainnumber, true).getId() > 0)
                jsonStr = offlineRoute(trainnumber);
            else
                jsonStr = onlineRoute(trainnumber);

            System.out.println("JSON Route: "+ jsonStr);


            // A null result here means onlineRoute already recorded the error, so parsing is
            // skipped.
            if (jsonStr != null) {
                try {

                    // The expected shape is data.info, holding locomotive, rakeType, code and
                    // localName. A missing data or info object throws JSONException and produces
                    // "Services Down".
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    JSONObject dataobject = jsonObject.getJSONObject("data");
                    JSONObject info = dataobject.getJSONObject("info");

                    // Entries are colon-separated. For example, "X:AB:CD" yields the three strings
                    // "X", "AB" and "CD", each of which becomes one CoachModel.
                    List<String> coaches = Arrays.asList(info.getString("locomotive").split(":"));
                    for (int i = 0; i < coaches.size(); i++) {
                        CoachModel item = new CoachModel();
                        try {


                            // split("") breaks the entry into single-character strings, and index
                            // 0 becomes the coach name and index 1 the class. An entry too short
                            // to yield index 1 throws, and the catch below leaves it out of the
                            // list.
                            String[] parts = coaches.get(i).split("");
                            item.setCoachClass(parts[1]);
                            item.setCoachName(parts[0]);
                            // rakeType is read inside the inner try. If the key is missing, every
                            // coach is silently dropped, yet error stays false and an empty list
                            // is shown.
                            item.setRakeType(info.getString("rakeType"));

                            arraylist.add(item);

                        } catch (Exception e) {

                        }

                    }


                    // These fields are read after the loop, so a missing code or localName sets
                    // error even though the coaches were already parsed.
                    tnumber = info
                            .getString("code");
                    tname = info
                            .getString("localName")
                            .toUpperCase();

                } catch (JSONException e) {
                    error = true;
                    Error_Desc = "Services Down";
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread. On error it shows only the message and never attaches an
            // adapter.
            if (error) {
                progressView.setVisibility(View.GONE);
                errormsg.setText(Error_Desc);
                errormsg.setVisibility(View.VISIBLE);
            } else {
                // A new adapter is created for each completed fetch, and it holds the same list
                // object that doInBackground filled.
                adapter = new AdapterCoaches(CoachPositionActivity.this,
                        arraylist);
                mDynamicListView.setHasFixedSize(true);
                Context mContext = getApplicationContext();
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                        mContext);
                mDynamicListView.setLayoutManager(mLayoutManager);
                mDynamicListView.setItemAnimator(new DefaultItemAnimator());
                mDynamicListView.setAdapter(adapter);
                titlebar.setText(
                        String.format(
                                "", getResources()
                                        .getString(R.string.coach_position), tnumber,
                                tname));
                progressView.setVisibility(View.GONE);

            }


        }

    }

    /**
     * Turns each CoachModel into a card showing the coach name and class.
     */
    public class AdapterCoaches extends RecyclerView.Adapter<AdapterCoaches.MyViewHolder> {

        ArrayList<CoachModel> data;
        Context context;
        private final LayoutInflater inflater;

        public AdapterCoaches(Context mcontext, ArrayList<CoachModel> coachItems) {

            this.context = mcontext;
            data = coachItems;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            CoachModel current = data.get(position);

            // When a coach has no name, its class text goes into the name view with grey colours
            // and the class view is hidden. An empty class leaves the name view blank.
            if (TextUtils.isEmpty(current.getCoachName())) {
                if (current.getCoachClass().contentEquals("")) {
                    holder.coachName.setText("");
                } else if (current.getCoachClass().contentEquals("")) {
                    holder.coachName.setText("");
                } else {
                    holder.coachName.setText(current.getCoachClass());
                    holder.coachCard.setCardBackgroundColor(Color.LTGRAY);
                    holder.coachName.setBackgroundColor(Color.DKGRAY);
                }
                holder.className.setVisibility(View.GONE);

            } else {
                // Named coaches show both values and keep the default card colours.
                holder.coachName.setText(current.getCoachName());
                holder.className.setText(current.getCoachClass());
            }


        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            View itemView = inflater.inflate(R.layout.item_coach_position, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener {
            public TextView coachName, className;
            public CardView coachCard;

            /**
             * The click listener is set on the whole row, so a tap anywhere on the card reaches
             * onClick.
             */
            public MyViewHolder(View itemView) {
                super(itemView);

                coachName = itemView.findViewById(R.id.coach_name);
                coachCard = itemView.findViewById(R.id.coach_card);
                className = itemView.findViewById(R.id.class_name);
                itemView.setOnClickListener(this);

            }

            @Override
            public void onClick(View arg0) {
                CoachModel clickItem = arraylist
                        .get(getAbsoluteAdapterPosition());
            }
        }


    }

}
