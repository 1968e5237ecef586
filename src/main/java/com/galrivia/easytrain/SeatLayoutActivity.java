/*
 * Builds a seat map for the train in the "trainnumber" and "trainname" extras from that train's
 * route saved offline in DataBaseHandler. readRoute fills the shared classes list and rakeType.
 * ClassesAdapter shows one card per class, and a tap opens showCoachDialog for that class. Both
 * views look up the static COACHES table, and berthsText picks the ICF or LHB count from rakeType.
 * Back and Up both show an interstitial before finishing, and a banner ad loads at the end of
 * onCreate.
 */
package com.galrivia.easytrain;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrivia.easytrain.AppManager.AdConstants;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.util.DataBaseHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Seat map of a train (module 6 of the train picker, extras "trainnumber" and "trainname"): one
 * card per class of its saved route, in the route's rake type (ICF or LHB), and for the class
 * tapped the layout of one coach: its picture and the berths of one bay.
 */
public class SeatLayoutActivity extends AppCompatActivity implements AdConstants {

    /**
     * One coach of a class: its name, its berths or seats in an ICF and in an LHB coach, the
     * pictures of both (0 when there is none) and the berth types of one bay in number order.
     */
    static class CoachLayout {
        /**
         * The class name shown after the code, such as "Sleeper" for SL.
         */
        final String name;
        /**
         * The drawables are resource ids; 0 means that rake type has no picture for this class.
         */
        final int icfBerths, lhbBerths, icfDrawable, lhbDrawable;
        /**
         * Berth or seat type codes for one bay; the first entry also decides whether berthsText
         * says berths or seats.
         */
        final String[] bay;

        CoachLayout(String name, int icfBerths, int lhbBerths, int icfDrawable, int lhbDrawable, String... bay) {
            this.name = name;
            this.icfBerths = icfBerths;
            this.lhbBerths = lhbBerths;
            this.icfDrawable = icfDrawable;
            this.lhbDrawable = lhbDrawable;
            this.bay = bay;
        }
    }

    /**
     * Keys are the class codes accepted from a route; a code missing here is dropped by readRoute
     * and so never reaches get().
     */
    static final Map<String, CoachLayout> COACHES = new LinkedHashMap<>();

    static {
        COACHES.put("1A", new CoachLayout("First AC", 18, 24, R.drawable.icf_1a_2a, R.drawable.lhb_1a, "LB", "UB", "LB", "UB"));
        COACHES.put("2A", new CoachLayout("AC 2 Tier", 48, 54, R.drawable.icf_2a, R.drawable.lhb_2a, "LB", "UB", "LB", "UB", "SL", "SU"));
        COACHES.put("3A", new CoachLayout("AC 3 Tier", 64, 72, R.drawable.icf_3a, R.drawable.lhb_3a, "LB", "MB", "UB", "LB", "MB", "UB", "SL", "SU"));
        // 3E has no LHB picture, so showCoachDialog falls back to the ICF picture even on an LHB
        // rake.
        COACHES.put("3E", new CoachLayout("AC 3 Economy", 81, 83, R.drawable.icf_3e, 0, "LB", "MB", "UB", "LB", "MB", "UB", "SL", "SM", "SU"));
        COACHES.put("SL", new CoachLayout("Sleeper", 72, 80, R.drawable.icf_sl, R.drawable.lhb_sl, "LB", "MB", "UB", "LB", "MB", "UB", "SL", "SU"));
        COACHES.put("CC", new CoachLayout("AC Chair Car", 73, 78, R.drawable.icf_cc, R.drawable.lhb_cc, "WS", "MS", "AS", "AS", "WS"));
        // EC has no picture for either rake, so its dialog hides the image view.
        COACHES.put("EC", new CoachLayout("Executive Chair Car", 56, 56, 0, 0, "WS", "AS", "AS", "WS"));
        COACHES.put("2S", new CoachLayout("Second Sitting", 108, 108, R.drawable.icf_2s, 0, "WS", "MS", "AS", "AS", "MS", "WS"));
    }

    /**
     * rakeType stays "ICF" unless readRoute finds "LHB"; it is read by berthsText and
     * showCoachDialog.
     */
    String trainnumber, trainname, rakeType = "ICF";
    /**
     * Filled once by readRoute in onCreate and then handed by reference to ClassesAdapter.
     */
    ArrayList<String> classes = new ArrayList<>();
    private InterstitialManager interstitialManager;

    /**
     * Reads the saved route's info: the classes of trainClassTypes that have a known coach, in the
     * route's order, and rakeType ("LHB" or else ICF). No route, or one that does not parse,
     * leaves the list empty.
     */
    private void readRoute(String routeJson) {
        // The route JSON must hold data.info; any missing key or bad JSON throws into the catch
        // below.
        try {
            JSONObject info = new JSONObject(routeJson).getJSONObject("data").getJSONObject("info");
            // optString yields "" for a missing key, so a route without rakeType stays ICF;
            // matching ignores case, so "lhb" also counts.
            if (info.optString("rakeType").equalsIgnoreCase("LHB")) {
                rakeType = "LHB";
            }
            // A missing trainClassTypes array throws after rakeType may already have been set,
            // leaving classes empty.
            JSONArray types = info.getJSONArray("trainClassTypes");
            for (int i = 0; i < types.length(); i++) {
                // Unknown codes and repeats are skipped, keeping route order:
                // ["SL","3A","SL","GN"] gives [SL, 3A], since GN is not a key of COACHES.
                if (COACHES.containsKey(types.getString(i)) && !classes.contains(types.getString(i))) {
                    classes.add(types.getString(i));
                }
            }
        } catch (Exception e) {
            // Parse failures are only logged; onCreate sees the empty list and shows its error
            // message.
            e.printStackTrace();
        }
    }

    /**
     * "72 berths" for a sleeper class or "78 seats" for a chair class, in this train's rake.
     */
    String berthsText(CoachLayout coach) {
        // For SL this is 80 on an LHB rake and 72 on ICF.
        int count = rakeType.equals("LHB") ? coach.lhbBerths : coach.icfBerths;
        // A first bay entry ending in "B" (LB) means berths, otherwise seats (WS): SL on ICF gives
        // "72 berths", CC gives "73 seats".
        return String.format(Locale.ENGLISH, "%d %s", count, coach.bay[0].endsWith("B") ? "berths" : "seats");
    }

    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView titlebar = toolbar.findViewById(R.id.titlebar);
        titlebar.setText(R.string.seat_map);
    }

    /**
     * The class always comes from the classes list, so the COACHES lookup below finds an entry.
     */
    private void showCoachDialog(String trainClass) {
        CoachLayout coach = COACHES.get(trainClass);
        // An LHB class with no LHB picture shows the ICF one.
        int picture = rakeType.equals("LHB") && coach.lhbDrawable != 0 ? coach.lhbDrawable : coach.icfDrawable;

        // A fresh dialog is built on each tap; the close button dismisses it.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_coach_layout);
        TextView title = dialog.findViewById(R.id.title);
        ImageView drawableCoach = dialog.findViewById(R.id.drawable_coach);
        TextView classSeats = dialog.findViewById(R.id.classSeats);

        // Example title: "3E - AC 3 Economy (LHB)".
        title.setText(String.format("%s - %s (%s)", trainClass, coach.name, rakeType));
        // A picture of 0 remains only for EC, whose image view is then removed from the layout.
        if (picture != 0) {
            drawableCoach.setImageResource(picture);
        } else {
            drawableCoach.setVisibility(View.GONE);
        }
        // SL on an ICF rake reads "72 berths, each bay: LB MB UB LB MB UB SL SU".
        classSeats.setText(String.format("%s, each bay: %s", berthsText(coach), String.join(" ", coach.bay)));
        dialog.findViewById(R.id.button_close).setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before finish(); onOptionsItemSelected repeats the same
        // pair for the Up arrow.
        interstitialManager.showInterstitial(this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trainnumber = getIntent().getStringExtra("trainnumber");
        trainname = getIntent().getStringExtra("trainname");
        setContentView(R.layout.activity_seat_map);
        setUpToolBar();
        // Must be set here, before any Back or Up press can reach showInterstitial.
        interstitialManager = InterstitialManager.getInstance(this);

        TextView trainDetails = findViewById(R.id.train_details);
        TextView errormsg = findViewById(R.id.errormsg);
        RecyclerView mDynamicListView = findViewById(R.id.dynamic_listview_coach);
        trainDetails.setText(String.format("%s - %s", trainnumber, trainname));

        // getOffline() supplies the saved route JSON passed to readRoute.
        readRoute(new DataBaseHandler(getApplicationContext()).getOfflineRoute(trainnumber).getOffline());
        // With no usable classes the list gets no adapter, and only the error message is shown.
        if (classes.isEmpty()) {
            errormsg.setText("No seat map yet: save this train's route offline first");
            errormsg.setVisibility(View.VISIBLE);
        } else {
            mDynamicListView.setLayoutManager(new LinearLayoutManager(this));
            mDynamicListView.setAdapter(new ClassesAdapter(this, classes));
        }

        ShimmerFrameLayout mShimmerViewContainer = findViewById(R.id.shimmer_view_container_banner);
        // The shimmer container is passed in to the banner manager alongside the ad container.
        new BannerManager(this).showBannerAd(this, findViewById(R.id.adContainer), DataManager.BannerID(this), mShimmerViewContainer);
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

    /**
     * One card per class of the train: its code, and its name with its berths. A tap shows the
     * coach layout.
     */
    public class ClassesAdapter extends RecyclerView.Adapter<ClassesAdapter.MyViewHolder> {

        ArrayList<String> data;
        private final LayoutInflater inflater;

        /**
         * The adapter keeps the activity's own list, not a copy.
         */
        public ClassesAdapter(Context context, ArrayList<String> classes) {
            data = classes;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Each entry in data is a COACHES key, because readRoute filtered it, so coach is not
            // null.
            CoachLayout coach = COACHES.get(data.get(position));
            holder.className.setText(data.get(position));
            holder.classSeats.setText(String.format("%s, %s", coach.name, berthsText(coach)));
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(inflater.inflate(R.layout.item_seat_map, parent, false));
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView className, classSeats;

            public MyViewHolder(View itemView) {
                super(itemView);
                className = itemView.findViewById(R.id.class_name);
                classSeats = itemView.findViewById(R.id.classSeats);
                // The position is read at tap time, and showCoachDialog receives the class code
                // behind that card.
                itemView.setOnClickListener(v -> showCoachDialog(data.get(getAbsoluteAdapterPosition())));
            }
        }
    }
}
