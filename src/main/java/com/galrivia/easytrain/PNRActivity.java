/*
 * Lets the user look up the status of a train booking by a ten-digit PNR and lists the PNRs
 * searched earlier. A valid entry goes to loadPNR, which reads a remote setting and picks one of
 * three routes: the FetchPNR task calls a PNR status API, the FetchPNRNew task fetches raw JSON
 * through onlinePNR, and the third route hands the number straight to a details screen. Both tasks
 * save a SavedPNRModel through DataBaseHandler and open a details screen with it. The tasks share
 * the outer fields pnr, error, response and savedPNRModel with the activity. updateList rebuilds
 * the horizontal history list whenever the screen comes back to the front.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.AppManager.NativeManager;
import com.galrivia.easytrain.api.PNRStatusAPIN;
import com.galrivia.easytrain.api.RailsManager;
import com.galrivia.easytrain.data.PNRStatusData;
import com.galrivia.easytrain.data.RailwayAPIResponse;
import com.galrivia.easytrain.model.PNRModel;
import com.galrivia.easytrain.model.PNRResponseData;
import com.galrivia.easytrain.model.SavedPNRModel;
import com.galrivia.easytrain.util.DataBaseHandler;
import com.galrivia.easytrain.util.GlobalFunctions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import network.HttpClient;

/**
 * Screen that holds the PNR input box, the recent-search list and the banner and native ad slots,
 * and starts each lookup.
 */
public class PNRActivity extends AppCompatActivity {
    String title, pnr;
    /**
     * Set by FetchPNR and onlinePNR, and read only by FetchPNR.onPostExecute to choose between a
     * toast and opening the details screen.
     */
    private boolean error;
    /**
     * Toast text for a failed FetchPNR lookup: either the API's error description or a fixed busy
     * message.
     */
    private String response;
    /**
     * Built by whichever task finished last, then stored in the database and passed to the details
     * screen as the "pnr_data" extra.
     */
    private SavedPNRModel savedPNRModel;
    private DataBaseHandler pnrHandler;
    AdapterPNRHistory adapterPNRHistory;
    private InputMethodManager imm;
    private CircularProgressIndicator progressView;
    private RailsManager railsManager;
    private BannerManager bannerManager;
    private InterstitialManager interstitialManager;
    EditText editTextPnr;
    private ImageView btnClear;
    private RecyclerView mDynamicListView;
    private LinearLayout recentSearches;
    /**
     * Saved PNRs shown in the history list, replaced by each updateList call.
     */
    ArrayList<PNRModel> arraylistPNR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getIntent().getStringExtra("title");

        pnrHandler = new DataBaseHandler(PNRActivity.this);

        // Installs a policy for this thread that permits every operation, so StrictMode does not
        // flag work done on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        setContentView(R.layout.pnr);
        ViewGroup layout = findViewById(R.id.rootLayout);
        // Assumes the root layout already has a LayoutTransition. CHANGING animates size changes
        // in the parent when children such as the recent searches block appear or disappear.
        layout.getLayoutTransition()
                .enableTransitionType(LayoutTransition.CHANGING);

        setUpToolBar();

        railsManager = new RailsManager();
        bannerManager = new BannerManager(this);
        interstitialManager = InterstitialManager.getInstance(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        editTextPnr = findViewById(R.id.txtpnr);

        btnClear = findViewById(R.id.button_clear);

        LinearLayout checkPNR = findViewById(R.id.checkPNR);
        mDynamicListView = findViewById(R.id.pnrList);
        recentSearches = findViewById(R.id.recent_searches);
        progressView = findViewById(R.id.progress_view);

        // Event checker listener for EditText
        editTextPnr.addTextChangedListener(textWatcher);

        // Clickable Button which check the trains when button click
        checkPNR.setOnClickListener(view -> {
            hideKeyboard();
            // Only the length is checked: exactly 10 characters passes. Nine characters, or ten
            // that are not all digits, are handled differently, since the second case still goes
            // through.
            pnr = editTextPnr.getText().toString();

            // Validation check on Entered PNR
            if (pnr.length() == 10) {

                // Sending PNR Number to firebase for analysing
                GlobalFunctions.sendEventToFirebaseAnalytics(PNRActivity.this, "PNR", pnr);

                // The tasks read the pnr field, not this argument, so the field has to be assigned
                // first, as done on the line above.
                loadPNR(pnr);

            } else {
                Toast.makeText(this, "Please Enter Valid PNR Number", Toast.LENGTH_LONG).show();
            }
        });

        // Clickable cross button to clean the pnr EditText Field
        btnClear.setOnClickListener(view -> {
            editTextPnr.setText("");
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // Must come after setText, because setText fires onTextChanged, which makes the button
            // visible again.
            btnClear.setVisibility(View.GONE);
        });
        loadAds();
    }

    // Load Admob ads
    private void loadAds() {
        // The shimmer view is passed along with the banner container, so the banner manager can
        // show a loading placeholder in the banner slot.
        ShimmerFrameLayout shimmerBanner = findViewById(R.id.shimmer_view_container_banner);
        bannerManager.showBannerAd(this, findViewById(R.id.adContainer), DataManager.BannerID(this), shimmerBanner);

        FrameLayout frameLayout = findViewById(R.id.admob_native_container);
        NativeManager.getInstance(this).showNativeAdNoShimmer(DataManager.NativeLiveTrainID(this), frameLayout);
    }

    // Set up Toolbar on the top
    private void setUpToolBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView toolbarTitle = myToolbar.findViewById(R.id.titlebar);
        toolbarTitle.setText(R.string.pnrstatus);
    }

    // TextWatcher to Enable the text update on user input to Enabled or Disabled Clear Button
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Any edit, including one that empties the box, shows the clear button. Only the clear
        // button's own listener hides it.
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // User changed the text, set the Clear Button visibility to Visible
            btnClear.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Parses the date text with the given pattern in an English locale and returns milliseconds
     * since the epoch for local midnight of that day. If parsing fails, convertedDate stays null.
     */
    public Long toEpochMillis(String date, String pattern) {
        DateFormat formatter = new SimpleDateFormat(pattern, Locale.ENGLISH);
        Date convertedDate = null;
        try {
            convertedDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate.getTime();
    }

    /**
     * Lookup route used when the PNR service setting is "1". It hides recent searches, calls
     * PNRStatusAPIN on a background thread and opens PNRDetailsActivity with the result.
     */
    public class FetchPNR extends AsyncTask<Void, Void, SavedPNRModel> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Recent Searches Visibility will set to Gone user input
            if (recentSearches.getVisibility() == View.VISIBLE)
                recentSearches.setVisibility(View.GONE);

            // The indicator is shown only if it is currently gone, so a second start does not
            // affect it.
            if (progressView.getVisibility() == View.GONE)
                progressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected SavedPNRModel doInBackground(Void... voids) {
            // Creating Object for PNR Status API
            PNRStatusAPIN pnrStatusAPI = new PNRStatusAPIN();
            try {
                // Executing API by passing PNR Number provided by the user
                RailwayAPIResponse railwayAPIResponse = pnrStatusAPI.getPNRStatus(pnr);

                //Whether the API runs successfully or unsuccessfully for the given PNR Number
                switch (railwayAPIResponse.getResultType()) {
                    // On success the JSON form of the status data is stored as the record body,
                    // and no alert is set.
                    case OK:
                        error = false;
                        PNRStatusData pnrData = railwayAPIResponse.getPnrStatus();

                        // Creating Object for SavedPNRModel to store user searched PNR History in the database
                        Gson gson = new Gson();
                        savedPNRModel = new SavedPNRModel();
                        savedPNRModel.setPnr(pnr);
                        savedPNRModel.setHasAlert(0);
                        savedPNRModel.setData(gson.toJson(pnrData));
                        // The travel date here arrives as day-month-year with dashes. FetchPNRNew
                        // uses year-month-day for its own source.
                        savedPNRModel.setDate(toEpochMillis(pnrData.getTravelDate(), "dd-MM-yyyy"));
                        break;
                    case ERROR:
                        // The API's own error description becomes the toast text in onPostExecute.
                        response = railwayAPIResponse.getErrorData().getErrorDescription();
                        error = true;
                        break;
                }
                // On ERROR, savedPNRModel still holds whatever an earlier lookup left there.
                // onPostExecute ignores it because error is true.
                return savedPNRModel;
            } catch (Exception e) {
                // Any failure, including a network or parse exception, ends as an error toast with
                // the fixed busy message.
                error = true;
                response = "Indian Railway Servers are Busy Right Now";

                e.printStackTrace();
            }
            return savedPNRModel;
        }


        @Override
        protected void onPostExecute(SavedPNRModel pnrResponse) {
            // The indicator is hidden before branching, so it disappears on both success and
            // error.
            progressView.setVisibility(View.GONE);

            // Checking main error flag for PNR Status Data
            if (error) {
                Toast.makeText(PNRActivity.this, response, Toast.LENGTH_LONG).show();
            } else {

                // Adding recent searched PNR in History/Database with Object (savedPNRModel)
                pnrHandler.addPNR(savedPNRModel);

                // Open PNR Details Page with Object Data
                Intent intent = new Intent(PNRActivity.this, PNRDetailsActivity.class);
                // SavedPNRModel is passed as an extra, so it has to be Serializable or Parcelable.
                intent.putExtra("pnr_data", savedPNRModel);
                startActivity(intent);

                // Load Interstitial Ad
                interstitialManager.showInterstitial(PNRActivity.this);
            }

            // Recent Searches Visibility will set to Visible user input
            if (recentSearches.getVisibility() == View.GONE)
                recentSearches.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Route for service setting "3". No network call is made here: the raw PNR string goes to
     * PNRDetailsActivity3, and nothing is saved to history.
     */
    public void openPNRStatus(String pnr) {
        hideKeyboard();
        Intent intent = new Intent(PNRActivity.this, PNRDetailsActivity3.class);
        intent.putExtra("pnr_data", pnr);
        startActivity(intent);

        // Load Interstitial Ad
        interstitialManager.showInterstitial(PNRActivity.this);
    }

    /**
     * Chooses the route from DataManager.PNRService. "1" runs FetchPNR, "3" opens
     * PNRDetailsActivity3 directly, and any other value, including an empty one, runs FetchPNRNew.
     * The parameter is used only by the "3" route.
     */
    public void loadPNR(String pnr) {


        if (DataManager.PNRService(PNRActivity.this).contentEquals("1")) {
            new FetchPNR().execute();
        } else if (DataManager.PNRService(PNRActivity.this).contentEquals("3")) {
            openPNRStatus(pnr);
        }
        else {
            new FetchPNRNew().execute();
        }
    }
    /**
     * Default lookup route. It fetches JSON through onlinePNR, checks its success flag, maps it to
     * PNRResponseData with Gson, and then saves and opens PNRDetailsActivity2.
     */
    public class FetchPNRNew extends AsyncTask<Void, Void, PNRResponseData> {
        /**
         * message keeps the server's message so onPostExecute can show it when the lookup fails.
         * It stays null if no JSON arrived or the JSON could not be read.
         */
        String message, jsonStr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Recent Searches Visibility will set to Gone user input
            if (recentSearches.getVisibility() == View.VISIBLE)
                recentSearches.setVisibility(View.GONE);

            if (progressView.getVisibility() == View.GONE)
                progressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected PNRResponseData doInBackground(Void... voids) {
            PNRResponseData responseData = null;
            // Raises the priority of the pooled worker thread running this task.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

            // Null here means the request threw. onlinePNR has already logged the exception.
            jsonStr = onlinePNR(pnr);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // getBoolean and getString throw JSONException when the key is missing. That
                    // exception is caught below, and the method returns null.
                    boolean status = jsonObject.getBoolean("success");
                    message = jsonObject.getString("message");

                    if (status) {

                        Gson gson = new Gson();

                        try {
                            // The full JSON is mapped again, this time into the typed model. A
                            // structure mismatch that Gson reports as IllegalStateException
                            // becomes a null result.
                            responseData = gson.fromJson(jsonStr, PNRResponseData.class);
                        } catch (IllegalStateException e){
                            return null;
                        }

                    } else return null;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else return null;

            // Null here covers a missing body, success false, a Gson mismatch and a JSON error.
            // onPostExecute treats them all the same.
            return responseData;
        }


        @Override
        protected void onPostExecute(PNRResponseData pnrResponse) {
            progressView.setVisibility(View.GONE);

            // Checking main error flag for PNR Status Data
            if (pnrResponse == null || !pnrResponse.getSuccess()) {
                // Shows the server's message when one was read. With no message, for example after
                // a network failure, the text is "Invalid PNR".
                Toast.makeText(PNRActivity.this, (message == null) ? "Invalid PNR" : message, Toast.LENGTH_LONG).show();
            } else {

                Gson gson = new Gson();
                savedPNRModel = new SavedPNRModel();
                savedPNRModel.setPnr(pnr);

                savedPNRModel.setHasAlert(0);
                String pnrData = gson.toJson(pnrResponse.getData());
                // Only the data part of the response is stored, not the success wrapper, so
                // readers of the saved record get the inner object.
                savedPNRModel.setData(pnrData);

                // Converting date to Unix format date
                savedPNRModel.setDate(toEpochMillis(pnrResponse.getData().getDoj(), "yyyy-MM-dd"));

                // Adding recent searched PNR in History/Database with Object (savedPNRModel)
                pnrHandler.addPNR(savedPNRModel);

                // Open PNR Details Page with Object Data
                Intent intent = new Intent(PNRActivity.this, PNRDetailsActivity2.class);
                // Same extra key as FetchPNR, but the receiving screen is PNRDetailsActivity2,
                // which reads the data in this source's shape.
                intent.putExtra("pnr_data", savedPNRModel);
                startActivity(intent);

                // Load Interstitial Ad
                interstitialManager.showInterstitial(PNRActivity.this);
            }

            // Recent Searches Visibility will set to Visible user input
            if (recentSearches.getVisibility() == View.GONE)
                recentSearches.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Blocking GET call. The URL is a prefix with the PNR appended, and an x-api-key header is
     * added. Returns the response body text, or null if anything throws.
     */
    public String onlinePNR(String pnr) {
        String res = null;
        try {
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(GlobalFunctions.extraParam("") + pnr)
                    .get().addHeader("x-api-key", GlobalFunctions.extraParam(""))
                    .build();
            HttpClient.Builder client = new HttpClient.Builder();
            // Each phase gets one minute, so a stalled server can hold the worker thread for
            // several minutes before null is returned.
            client.connectTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.MINUTES);
            // execute() blocks the caller, so this has to run on a worker thread, as
            // FetchPNRNew.doInBackground does.
            res = client.build().newCall(request).execute().body().string();

        } catch (Exception exception) {
            // Sets the field FetchPNR reads. FetchPNRNew relies only on the null return.
            error = true;
            exception.printStackTrace();
        }
        return res;

    }

    // Hide keyboard on button event completed
    private void hideKeyboard() {
        // Hides the keyboard only when some view has focus. Without a focused view there is no
        // window token to pass.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();

        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // onRestart is followed by onResume, so returning to a stopped screen rebuilds the list
        // twice.
        updateList();
    }

    @Override
    public void onResume() {

        super.onResume();

        updateList();
    }

    /**
     * Reloads saved PNRs from RailsManager and attaches a new adapter with a horizontal layout.
     * The recent searches block is shown only when at least one PNR exists. The whole method runs
     * on the main thread, so the progress indicator it shows is hidden again before the screen can
     * redraw.
     */
    private void updateList() {
        if (progressView.getVisibility() == View.GONE)
            progressView.setVisibility(View.VISIBLE);

        // Empties the old list before the reference is replaced, so the previous adapter, if still
        // attached anywhere, sees no rows.
        if (arraylistPNR != null)
            arraylistPNR.clear();

        arraylistPNR = railsManager.getFavPNRs(PNRActivity.this);
        if (arraylistPNR.size() > 0) {
            adapterPNRHistory = new AdapterPNRHistory(PNRActivity.this, arraylistPNR);
            mDynamicListView.setHasFixedSize(true);
            // The list scrolls sideways, one card per saved PNR.
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            mDynamicListView.setLayoutManager(horizontalLayoutManager);
            mDynamicListView.setItemAnimator(new DefaultItemAnimator());
            mDynamicListView.setAdapter(adapterPNRHistory);
            recentSearches.setVisibility(View.VISIBLE);
        } else {
            recentSearches.setVisibility(View.GONE);
        }
        // Hidden on both branches, since the lookup above has finished by this point.
        progressView.setVisibility(View.GONE);
    }

    /**
     * Renders each saved PNRModel as a card with trip codes, PNR, date and current status. Tapping
     * a card runs the lookup again.
     */
    public class AdapterPNRHistory extends RecyclerView.Adapter {

        Context context;
        ArrayList<PNRModel> data;

        public AdapterPNRHistory(Context context, ArrayList<PNRModel> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_pnr_history, parent, false);

            MyViewHolder vh = new MyViewHolder(itemView);

            return vh;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The framework calls this untyped overload. It casts to MyViewHolder, which is safe
            // because onCreateViewHolder creates only that type.
            onBindViewHolder((MyViewHolder) holder, position);

        }

        public void onBindViewHolder(MyViewHolder holder, int position) {
            final PNRModel data = this.data.get(position);
            holder.date.setText(data.getPnrDetails().getSourceDoj().getFormattedDate());
            holder.txtPnr.setText(String.format(getResources().getString(R.string.pnr_number), data.getPnrDetails().getPnr()));
            // Reads the first passenger's current status, so each saved record needs at least one
            // passenger status entry.
            holder.fare.setText(data.getPassengerDetails().getPassengerStatus().get(0).getCurrentStatusNew());
            holder.trip.setText(String.format(getResources().getString(R.string.from_to_code), data.getStationDetails().getBoardingPoint().getCode(), data.getStationDetails().getReservationUpto().getCode()));

        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView trip,
                    txtPnr,
                    date,
                    fare;

            public MyViewHolder(View itemView) {
                super(itemView);
                trip = itemView.findViewById(R.id.value_trip);
                txtPnr = itemView.findViewById(R.id.value_pnr);
                date = itemView.findViewById(R.id.value_date);
                fare = itemView.findViewById(R.id.value_fare);


                // Reload the status of the tapped recent PNR
                itemView.setOnClickListener(v -> {
                    // Uses the adapter position at the time of the click, so the card maps to the
                    // right row even if the list has changed since binding.
                    PNRModel model = data.get(getAbsoluteAdapterPosition());
                    pnr = model.getPnrDetails().getPnr();
                    loadPNR(pnr);
                });

            }
        }
    }

    /**
     * Restarts this activity with its original intent and no transition animation, so every view
     * and list is rebuilt from scratch.
     */
    public void refreshUI() {
        Intent intent = getIntent();
        // Called both before and after finish() to suppress the exit and enter animations.
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The interstitial request comes before finish(), so any ad opens over the screen that is
        // closing.
        interstitialManager.showInterstitial(PNRActivity.this);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pnr, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_clear) {
            railsManager.clearPNR(PNRActivity.this);
            arraylistPNR.clear();
            updateList();
            // updateList has just rebuilt the list, and refreshUI then recreates the whole
            // activity, so the empty state is shown on the fresh instance.
            refreshUI();
            return true;
        } else if (id == android.R.id.home) {
            interstitialManager.showInterstitial(PNRActivity.this);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
