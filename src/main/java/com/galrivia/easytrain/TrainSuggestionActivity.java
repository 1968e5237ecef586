/*
 * Lets the user pick a train by typing part of its name or number, then opens the screen chosen by
 * the "module" extra for that train. With an empty box, the list shows recent and popular trains
 * under header rows. Three or more typed characters replace it with search results from
 * RailsManager. The shared trainsList field is built by fillList and loadDefaultList and handed to
 * a fresh TrainsAdapter each time, whose rows use train number "0" to mark headers. Tapping a real
 * train saves it as a favourite, starts the target activity, shows an interstitial and closes this
 * screen; both back paths also show an interstitial and close.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.api.RailsManager;
import com.galrivia.easytrain.livetrain.LiveTrainNew;
import com.galrivia.easytrain.model.TrainsModel;

import java.util.ArrayList;
import java.util.Collections;

public class TrainSuggestionActivity extends AppCompatActivity {


    /**
     * Rows currently shown: replaced by search results in fillList, appended to by
     * loadDefaultList, and cleared before each reload of the defaults.
     */
    ArrayList<TrainsModel> trainsList;
    private TrainsAdapter trainsAdapter;
    /**
     * Selects the destination screen for a tapped train; read from the launching intent's "module"
     * extra, defaulting to 0, which is live train status.
     */
    private int module;
    private RailsManager railsManager;
    private InterstitialManager interstitialManager;

    /**
     * Searches only when the filter has at least three characters; for shorter input trainsList
     * keeps its previous rows, so typing "12" leaves the current list as it was. Either way a new
     * adapter is built over trainsList and attached to listView, replacing the previous one.
     */
    private void fillList(String filter, RecyclerView listView) {
        if (!filter.equals("") && filter.toCharArray().length > 2) {
            trainsList = railsManager.searchTrains(this, filter);
        }
        listView.setHasFixedSize(true);
        trainsAdapter = new TrainsAdapter(trainsList);
        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setAdapter(trainsAdapter);
    }

    /**
     * Appends onto the existing trainsList rather than replacing it, so the caller must clear it
     * first or start with an empty list. Each non-empty group gets a header row with train number
     * "0", and an empty group adds no header. Example: favourites [A, B] and popular [P] yield
     * [Recent Searches, B, A, Popular Searches, P].
     */
    private void loadDefaultList(RecyclerView listView) {

        ArrayList<TrainsModel> popularTrains = railsManager.popularTrains(this);
        if (popularTrains.size() > 0) {
            TrainsModel header = new TrainsModel();
            header.setTrainName("Popular Searches");
            header.setTrainNumber("0");
            header.setFullName("Popular Searches");
            popularTrains.add(0, header);
        }


        ArrayList<TrainsModel> favTrains = railsManager.getFavTrains(this);
        if (favTrains.size() > 0) {
            // Reversed before the header is inserted, so the header stays at index 0.
            Collections.reverse(favTrains);

            TrainsModel header = new TrainsModel();
            header.setTrainName("Recent Searches");
            header.setTrainNumber("0");
            header.setFullName("Recent Searches");
            favTrains.add(0, header);

        }

        // Recent searches come before popular ones in the combined list.
        trainsList.addAll(favTrains);
        trainsList.addAll(popularTrains);


        listView.setHasFixedSize(true);
        trainsAdapter = new TrainsAdapter(trainsList);
        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setAdapter(trainsAdapter);

    }


    @Override
    public void onBackPressed() {

        // The interstitial is requested before finish, the same order as the back button set up in
        // onCreate.
        interstitialManager.showInterstitial(this);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        module = intent.getIntExtra("module", 0);

        setContentView(R.layout.newtrain);

        ViewGroup rootView = findViewById(R.id.rootLayout);
        LayoutTransition transition = rootView.getLayoutTransition();
        // Also animates size changes of the root's children; the root layout must already carry a
        // LayoutTransition for this call to work.
        transition.enableTransitionType(LayoutTransition.CHANGING);

        railsManager = new RailsManager();

        interstitialManager = InterstitialManager.getInstance(this);
        BannerManager bannerManager = new BannerManager(this);


        // Must exist before loadDefaultList runs, because it appends to this list.
        trainsList = new ArrayList<TrainsModel>();
        final EditText editText = findViewById(R.id.edit_text_trains);

        final RecyclerView listView = findViewById(R.id.listView_station);

        ImageView btnBack = findViewById(R.id.button_back);
        final ImageView btnClear = findViewById(R.id.button_clear);


        // Shows recent and popular trains before any text is typed.
        loadDefaultList(listView);

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every edit, so each change that leaves three or more characters starts a
                // new search.
                fillList(editText.getText().toString(), listView);
                if (s.length() == 0) {
                    btnClear.setVisibility(View.GONE);

                    // fillList may have kept the search results in trainsList. Clearing first
                    // stops loadDefaultList from appending after them.
                    trainsList.clear();
                    loadDefaultList(listView);
                    // Notifies the adapter that loadDefaultList just created, which already holds
                    // the refreshed rows.
                    trainsAdapter.notifyDataSetChanged();
                } else {
                    btnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        btnClear.setOnClickListener(v -> {

            editText.setText("");
            editText.requestFocus();
            btnClear.setVisibility(View.GONE);

            // Setting the text to empty already runs the watcher's empty-input branch; without
            // this clear, the reload below would append a second copy of the default rows.
            trainsList.clear();

            loadDefaultList(listView);
            trainsAdapter.notifyDataSetChanged();


        });


        btnBack.setOnClickListener(v -> {
            interstitialManager.showInterstitial(this);
            finish();

        });

        ShimmerFrameLayout shimmerLayout = findViewById(R.id.shimmer_view_container_banner);
        FrameLayout adContainerView = findViewById(R.id.adContainer);
        // Loads a banner into adContainer using the banner id from DataManager, passing the
        // shimmer layout along with it.
        bannerManager.showBannerAd(this, adContainerView, DataManager.BannerID(this), shimmerLayout);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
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
     * Binds rows of the list it was given into train_suggest items; it keeps that reference, so
     * later clears and appends on trainsList show up once it is notified.
     */
    public class TrainsAdapter extends RecyclerView.Adapter {

        ArrayList<TrainsModel> data;


        public TrainsAdapter(ArrayList<TrainsModel> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.train_suggest, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            final TrainsModel model = data.get(i);

            MyViewHolder holder = (MyViewHolder) viewHolder;
            // A train number of "0" marks a section header row
            if (model.getTrainNumber().contentEquals("0")) {
                // Header rows hide the number and use smaller text on a grey background. Both
                // branches set visibility, text size and background because a recycled holder may
                // last have shown the other kind of row.
                holder.trainName.setText(model.getTrainName());
                holder.trainNumber.setVisibility(View.GONE);
                holder.trainName.setTextSize(12);
                holder.trainName.setTextColor(getResources().getColor(R.color.colorBlack));
                holder.trainHolder.setBackgroundColor(getResources().getColor(R.color.main_color_grey_200));

            } else {
                holder.trainNumber.setText(model.getTrainNumber());
                holder.trainName.setText(model.getTrainName());
                holder.trainNumber.setVisibility(View.VISIBLE);
                holder.trainName.setTextSize(14);
                holder.trainHolder.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            }

        }


        @Override
        public int getItemCount() {
            return data.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView trainNumber, trainName;
            LinearLayout trainHolder;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                trainNumber = itemView.findViewById(R.id.train_number);
                trainName = itemView.findViewById(R.id.train_name);
                trainHolder = itemView.findViewById(R.id.train_holder);


                itemView.setOnClickListener(v -> {


                    // Reads from the adapter's own list at the position this holder now occupies.
                    TrainsModel train = data.get(getAbsoluteAdapterPosition());
                    // Taps on header rows do nothing; only real trains are saved and opened.
                    if (!train.getTrainNumber().contentEquals("0")) {
                        // Stores the tapped train through RailsManager before navigating.
                        railsManager.addFavTrain(TrainSuggestionActivity.this, train);
                        // Each case passes the train's number and name as "trainnumber" and
                        // "trainname" extras; cases 0 and 4 also pass a "title".
                        switch (module) {
                            case 0://Live Train Status
                                Intent intent;
                                // A LiveTrainService setting of "1" opens LiveTrainMain; any other
                                // value opens LiveTrainNew.
                                if (DataManager.LiveTrainService(TrainSuggestionActivity.this).contentEquals("1")) {
                                    intent = new Intent(TrainSuggestionActivity.this, LiveTrainMain.class);

                                } else {
                                    intent = new Intent(TrainSuggestionActivity.this, LiveTrainNew.class);

                                }
                                intent.putExtra("trainnumber", train.getTrainNumber());
                                intent.putExtra("trainname", train.getTrainName());
                                intent.putExtra("title", "Live Train Status");
                                startActivity(intent);
                                // The next screen is started first and the interstitial requested
                                // after it, the same order in every case.
                                interstitialManager.showInterstitial(TrainSuggestionActivity.this);


                                break;
                            case 1://Seats Availability

                                Intent seatsIntent = new Intent(TrainSuggestionActivity.this, SeatsActivity.class);
                                seatsIntent.putExtra("trainnumber", train.getTrainNumber());
                                seatsIntent.putExtra("trainname", train.getTrainName());
                                startActivity(seatsIntent);
                                interstitialManager.showInterstitial(TrainSuggestionActivity.this);


                                break;
                            case 2://Route & Schedule
                                Intent routeIntent = new Intent(TrainSuggestionActivity.this, RouteDetailsActivity.class);
                                routeIntent.putExtra("trainnumber", train.getTrainNumber());
                                routeIntent.putExtra("trainname", train.getTrainName());
                                startActivity(routeIntent);
                                interstitialManager.showInterstitial(TrainSuggestionActivity.this);


                                break;
                            case 4://Coach Position
                                Intent coachIntent = new Intent(TrainSuggestionActivity.this, CoachPositionActivity.class);
                                coachIntent.putExtra("trainnumber", train.getTrainNumber());
                                coachIntent.putExtra("trainname", train.getTrainName());
                                coachIntent.putExtra("title", "Coach Position");
                                startActivity(coachIntent);
                                interstitialManager.showInterstitial(TrainSuggestionActivity.this);

                                break;
                            case 5://Fare

                                Intent fareIntent = new Intent(TrainSuggestionActivity.this, FareActivity.class);
                                fareIntent.putExtra("trainnumber", train.getTrainNumber());
                                fareIntent.putExtra("trainname", train.getTrainName());
                                startActivity(fareIntent);
                                interstitialManager.showInterstitial(TrainSuggestionActivity.this);
                                break;
                            case 6://Seat Layout

                                Intent seatMapIntent = new Intent(TrainSuggestionActivity.this, SeatLayoutActivity.class);
                                seatMapIntent.putExtra("trainnumber", train.getTrainNumber());
                                seatMapIntent.putExtra("trainname", train.getTrainName());
                                startActivity(seatMapIntent);
                                interstitialManager.showInterstitial(TrainSuggestionActivity.this);
                                break;


                        }

                        // Closes this screen after a train is chosen, so going back from the
                        // opened screen does not return here.
                        finish();
                    }


                });


            }
        }
    }
}
