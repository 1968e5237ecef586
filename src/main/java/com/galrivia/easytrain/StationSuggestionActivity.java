/*
 * Lets the user pick a station. With an empty query it lists the favourite stations in reverse
 * order and then the popular stations, each group under a header row. From three typed characters
 * on, it lists search results from RailsManager. Header rows carry the code "0", and the adapter
 * uses that code both to style them and to ignore taps on them. A tap on a real station records it
 * with addFavStation and, when the launching intent's module extra is 0 or absent, opens the live
 * station status screen and closes this one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.api.RailsManager;
import com.galrivia.easytrain.model.StationsModel;

import java.util.ArrayList;
import java.util.Collections;

public class StationSuggestionActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Replaced by a new adapter each time fillList or loadDefaultList runs, so
     * notifyDataSetChanged calls reach whichever adapter was built last.
     */
    private StationsAdapter stationsAdapter;

    private RailsManager railsManager;

    /**
     * Read from the "module" intent extra, defaulting to 0; only 0 makes a station tap open
     * another screen.
     */
    private int module;

    private InterstitialManager interstitialManager;

    /**
     * Rows the adapter shows; loadDefaultList appends to it, while fillList may replace it with a
     * search result.
     */
    ArrayList<StationsModel> stationList;

    @Override
    public void onBackPressed() {
        // Requests an interstitial before closing, the same as the toolbar back button does.
        interstitialManager.showInterstitial(StationSuggestionActivity.this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        module = getIntent().getIntExtra("module", 0);

        setContentView(R.layout.newtrain);
        final ViewGroup rootLayout = findViewById(R.id.rootLayout);
        // Animates size changes of the children, which requires the layout to declare a
        // LayoutTransition, since getLayoutTransition returns null otherwise.
        rootLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        railsManager = new RailsManager();
        interstitialManager = InterstitialManager.getInstance(StationSuggestionActivity.this);

        stationList = new ArrayList<StationsModel>();

        final EditText editTextTrains = findViewById(R.id.edit_text_trains);
        final RecyclerView listView = findViewById(R.id.listView_station);
        ImageView buttonBack = findViewById(R.id.button_back);
        final ImageView buttonClear = findViewById(R.id.button_clear);
        // Shows favourites and popular stations before anything is typed.
        loadDefaultList(listView);

        editTextTrains.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String cs = editTextTrains.getText().toString();
                // Runs before the empty check, so on an empty query the default list built below
                // replaces the adapter that fillList has just set.
                fillList(cs, listView);
                if (s.length() == 0) {
                    buttonClear.setVisibility(View.GONE);
                    // Cleared before loadDefaultList appends to it, otherwise the headers and
                    // stations would be listed twice.
                    stationList.clear();
                    loadDefaultList(listView);
                    stationsAdapter.notifyDataSetChanged();
                } else {
                    buttonClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        buttonClear.setOnClickListener(v -> {
            editTextTrains.setText("");
            editTextTrains.requestFocus();
            buttonClear.setVisibility(View.GONE);
            // Clearing first keeps the default rows from being appended a second time to whatever
            // the list already holds.
            stationList.clear();
            loadDefaultList(listView);
            stationsAdapter.notifyDataSetChanged();
        });
        buttonBack.setOnClickListener(v -> {
            interstitialManager.showInterstitial(StationSuggestionActivity.this);
            finish();
        });
    }

    /**
     * Only queries longer than two characters call searchStations: "ab" keeps the current
     * stationList, while "abc" replaces it with the search result. In every case the RecyclerView
     * gets a new adapter and layout manager over stationList.
     */
    private void fillList(String name, RecyclerView listView) {

        if (!name.equals("") && name.toCharArray().length > 2){
            stationList = railsManager.searchStations(StationSuggestionActivity.this, name);
        }
        listView.setHasFixedSize(true);
        stationsAdapter = new StationsAdapter(stationList);
        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setAdapter(stationsAdapter);

    }

    /**
     * Appends favourites and then popular stations to stationList. Each block is headed by a
     * made-up row whose code "0" marks it as a header, and an empty block gets no header. For
     * example, two favourites and three popular stations give seven rows: a header, the two
     * favourites, a header, then the three popular stations.
     */
    private void loadDefaultList(RecyclerView list_view){
        ArrayList<StationsModel> popularStation = railsManager.popularStations(StationSuggestionActivity.this);
        if (popularStation.size() > 0){
            StationsModel header = new StationsModel();
            header.setName("Popular Searches");
            header.setCode("0");
            header.setFullName("Popular Searches");
            popularStation.add(0,header);
        }
        ArrayList<StationsModel> fav_stations = railsManager.getFavStations(StationSuggestionActivity.this);
            if (fav_stations.size() > 0){
                // Reverses the order returned by getFavStations before the header is inserted at
                // index 0.
                Collections.reverse(fav_stations);
                StationsModel header = new StationsModel();
                header.setName("Recent Searches");
                header.setCode("0");
                header.setFullName("Recent Searches");
                fav_stations.add(0,header);
            }
            stationList.addAll(fav_stations);
            stationList.addAll(popularStation);

        list_view.setHasFixedSize(true);
        stationsAdapter = new StationsAdapter(stationList);
        list_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        list_view.setItemAnimator(new DefaultItemAnimator());
        list_view.setAdapter(stationsAdapter);
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onRestart() {
        super.onRestart();
    }


    /**
     * Binds StationsModel rows, drawing rows with code "0" as grey headers and all other rows as
     * white station rows with their code shown.
     */
    public class StationsAdapter extends RecyclerView.Adapter {
        ArrayList<StationsModel> data;

        public StationsAdapter(ArrayList<StationsModel> data) {
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            StationsModel item = data.get(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Each branch sets visibility, text size and background because holders are recycled
            // between header rows and station rows.
            if (item.getCode().contentEquals("0")){
                viewHolder.stationName.setText(item.getName());
                viewHolder.stationCode.setVisibility(View.GONE);
                viewHolder.stationName.setTextSize(12f);
                viewHolder.stationName.setTextColor(getResources().getColor(R.color.colorBlack));
                viewHolder.stationHolder.setBackgroundColor(getResources().getColor(R.color.main_color_grey_200));
            }else {
                viewHolder.stationCode.setText(item.getCode());
                viewHolder.stationName.setText(item.getName());
                viewHolder.stationCode.setVisibility(View.VISIBLE);
                viewHolder.stationName.setTextSize(14f);
                viewHolder.stationHolder.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing false for attachToRoot lets RecyclerView add the row itself, while parent
            // still supplies the layout params.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.station_suggest, parent, false);
            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder{

            TextView stationCode, stationName;
            LinearLayout stationHolder;

            public MyViewHolder(final View itemView) {
                super(itemView);
                stationCode = itemView.findViewById(R.id.train_number);
                stationName = itemView.findViewById(R.id.train_name);
                stationHolder = itemView.findViewById(R.id.train_holder);
                itemView.setOnClickListener(v -> {
                    // Looks up the tapped row by its current adapter position in data, the list
                    // this adapter was built with.
                    StationsModel fav_station = data.get(getAbsoluteAdapterPosition());

                    // Taps on header rows do nothing.
                    if (!fav_station.getCode().contentEquals("0")) {
                        railsManager.addFavStation(StationSuggestionActivity.this, fav_station);

                        // For any other module value the station is saved as a favourite, but the
                        // screen stays open.
                        if (module == 0){//station status
                            Intent intent = new Intent(StationSuggestionActivity.this, LSDetailsActivity.class);
                            intent.putExtra("station_code", fav_station.getCode());
                            intent.putExtra("station_name", fav_station.getName());
                            intent.putExtra("title", "Live Station Status");
                            intent.putExtra("station_hours", "4");
                            startActivity(intent);
                            // The interstitial is requested after the next activity starts and
                            // before this one finishes.
                            interstitialManager.showInterstitial(StationSuggestionActivity.this);
                            finish();
                        }
                    }
                });
            }
        }
    }

}
