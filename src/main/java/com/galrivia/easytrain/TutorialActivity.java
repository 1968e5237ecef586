/*
 * Shows tutorial entries from a Firestore query made through FirebaseManager, mapped into
 * TutorialModel objects, with native ad rows mixed in by AdapterTutorials and a banner above the
 * list. onCreate wires the views and managers, then either starts loadTutorials or shows the
 * offline message. progressView and the shared empty_message view report the loading, empty and
 * failed states. Tapping an entry sets onReturn and opens its link in a custom tab, and onResume
 * consumes that flag to request an interstitial once on return. Leaving with the back key or the
 * up arrow finishes the activity and also requests an interstitial.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.galrivia.easytrain.AppManager.AdConstants;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.FirebaseManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.AppManager.NativeManager;
import com.galrivia.easytrain.customtab.CustomTabActivityHelper;
import com.galrivia.easytrain.customtab.WebviewFallback;
import com.galrivia.easytrain.model.TutorialModel;
import com.galrivia.easytrain.util.AppPreferences;
import com.galrivia.easytrain.util.GlobalFunctions;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TutorialActivity extends AppCompatActivity implements AdConstants {
    /**
     * Rebuilt from scratch on every loadTutorials call, so a repeated load never keeps older
     * entries.
     */
    private ArrayList<TutorialModel> tutorialList;
    private RecyclerView.Adapter adapter;
    private RecyclerView tutorialListView;
    private CircularProgressIndicator progressView;
    private InterstitialManager interstitialManager;
    private BannerManager bannerManager;
    private FirebaseManager firebaseManager;
    /**
     * Set by a tutorial tap just before the custom tab opens and cleared in onResume, so one
     * return yields one interstitial request.
     */
    private boolean onReturn = false;

    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because a toolbar was just installed, and taps on
        // the up arrow reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView title_textview = toolbar.findViewById(R.id.titlebar);
        title_textview.setText(R.string.tutorial_string);
    }

    /**
     * Shared by the hardware back key and the toolbar up arrow.
     */
    public void backPress() {
        finish();
        // finish only schedules the activity's end, so this instance can still be passed as the
        // activity for the interstitial request.
        interstitialManager.showInterstitial(this);
    }

    public void hideErrorView() {
        TextView errorView = findViewById(R.id.empty_message);
        // Hides the message only if it is showing; each load calls this first so an earlier error
        // does not stay over new results.
        if (errorView.getVisibility() == View.VISIBLE)
            errorView.setVisibility(View.GONE);
    }

    public void loadBanner() {
        ShimmerFrameLayout mShimmerViewContainer = findViewById(R.id.shimmer_view_container_banner);
        // The ad unit ID comes from DataManager rather than AdConstants, and the shimmer is passed
        // so BannerManager can hide it when the request ends.
        bannerManager.showBannerAd(this, findViewById(R.id.adContainer), DataManager.BannerID(this),mShimmerViewContainer);
    }

    public void loadTutorials() {
        tutorialList = new ArrayList<>();
        hideErrorView();
        // An earlier load may have hidden the indicator, so it is shown again for this one.
        if (progressView.getVisibility() == View.GONE) {
            progressView.setVisibility(View.VISIBLE);
        }
        firebaseManager.fetchTutorialContent(task -> {
            // A null result is handled like a failure: the spinner stops and the same message as
            // for an empty list is shown.
            if (task.getResult() != null) {
                QuerySnapshot queryItems = task.getResult();
                // Each Firestore document is mapped onto a TutorialModel by field name, keeping
                // the query's order.
                for (QueryDocumentSnapshot documentSnapshot : queryItems) {
                    TutorialModel tutorial = documentSnapshot.toObject(TutorialModel.class);
                    tutorialList.add(tutorial);
                }
                if (tutorialList.isEmpty()) {
                    showErrorView("No News Alerts");
                } else {
                    // The adapter copies entries into its own list with ad rows added, so
                    // tutorialList is not what the RecyclerView shows.
                    adapter = new AdapterTutorials(tutorialList);
                    // The layout manager and adapter are set again on each successful load, and
                    // removing the item animator makes rows appear without change animations.
                    tutorialListView.setHasFixedSize(true);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    tutorialListView.setLayoutManager(layoutManager);
                    tutorialListView.setItemAnimator(null);
                    tutorialListView.setAdapter(adapter);
                }
                // Both the empty and the filled case reach this line, so the spinner stops
                // whenever a non-null result arrives.
                progressView.setVisibility(View.GONE);
            } else {
                progressView.setVisibility(View.GONE);
                showErrorView("No News Alerts");
            }
        }, e -> {
            // The failure callback of the fetch, which ends in the same state as an empty result.
            progressView.setVisibility(View.GONE);
            showErrorView("No News Alerts");
        });
    }


    @Override
    public void onBackPressed() {
        backPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below reads from it.
        setContentView(R.layout.messages);
        LayoutTransition layoutTransition = ((ViewGroup) findViewById(R.id.rootLayout)).getLayoutTransition();
        // CHANGING animates the root when a child changes size, for example when the banner
        // container appears after its ad loads.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        setUpToolBar();
        // The managers are created before loadBanner and loadTutorials, because both of those
        // methods use them.
        interstitialManager = InterstitialManager.getInstance(this);
        bannerManager = new BannerManager(this);
        firebaseManager = FirebaseManager.getInstance(this);
        tutorialListView = findViewById(R.id.pnrList);
        progressView = findViewById(R.id.progress_view);
        loadBanner();
        // Opening this screen clears the NEW_ALERT flag in preferences.
        AppPreferences.writeBoolean(this, AppPreferences.NEW_ALERT, false);
        // Without a connection no fetch is made: the spinner is hidden and only the offline
        // message is shown.
        if (GlobalFunctions.isConnected(this)) {
            loadTutorials();
        } else {
            progressView.setVisibility(View.GONE);
            showErrorView("Check Internet Connection");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.message, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            backPress();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
        // This is true only after a tutorial tap opened a custom tab. Clearing it first keeps
        // later resumes, such as the one after a full-screen ad closes, from requesting another
        // ad.
        if (onReturn) {
            onReturn = false;
            interstitialManager.showInterstitial(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void openCustomChromeTab(Uri uri) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The tab's toolbar and navigation bar use the app's primary and dark primary colors, and
        // the page title is shown.
        CustomTabColorSchemeParams defaultColors = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .build();
        builder.setDefaultColorSchemeParams(defaultColors);
        builder.setShowTitle(true);
        CustomTabActivityHelper.openCustomTab(this, builder.build(), uri, new WebviewFallback());
    }

    public void showErrorView(String msg) {
        // Uses the same empty_message view that hideErrorView clears, so only one message is on
        // screen at a time.
        TextView errorView = findViewById(R.id.empty_message);
        errorView.setText(msg);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * An adapter over its own copy of the list, in which ad slots are separate TutorialModel
     * entries told apart by their type field.
     */
    class AdapterTutorials extends RecyclerView.Adapter {
        private static final int MENU_ITEM_VIEW_TYPE = 0;
        private static final int NATIVE_AD_VIEW_TYPE = 1;
        /**
         * The final row list with ad slots already inserted; it does not change after
         * construction, so positions stay stable.
         */
        private final ArrayList<TutorialModel> data;

        public AdapterTutorials(ArrayList<TutorialModel> data) {
            ArrayList<TutorialModel> mItems = new ArrayList<>();
            // Null or empty input gives an adapter with zero rows.
            if (data == null || data.isEmpty()) {
                this.data = mItems;
                return;
            }
            int index = 0;
            // Insert a native ad slot before the 2nd item and then before every third item.
            for (int i = 0; i < data.size(); i++) {
                // index always equals i, so slots go before items 1, 4, 7 and so on: five items A
                // to E become A, ad, B, C, D, ad, E, seven rows in all.
                if (index % 3 == 1) {
                    TutorialModel listItem = new TutorialModel();
                    // The ad row is an empty model whose only set field is its type.
                    listItem.setType(NATIVE_AD_VIEW_TYPE);
                    mItems.add(listItem);
                }
                TutorialModel listItem = data.get(i);
                // The caller's objects are reused and their type is overwritten, so the models in
                // the input list change too.
                listItem.setType(MENU_ITEM_VIEW_TYPE);
                mItems.add(listItem);
                index++;
            }
            this.data = mItems;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            TutorialModel listItem = data.get(position);
            // Any type other than the ad type is drawn as a tutorial row.
            if (listItem.getType() == NATIVE_AD_VIEW_TYPE)
                return NATIVE_AD_VIEW_TYPE;
            return MENU_ITEM_VIEW_TYPE;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TutorialModel option = data.get(position);
            int viewType = getItemViewType(position);
            if (viewType == NATIVE_AD_VIEW_TYPE) {
                // Every bind of an ad row asks the NativeManager singleton to fill that holder's
                // frame again, also when a row that scrolled away is bound again.
                NativeManager nativeManager = NativeManager.getInstance(TutorialActivity.this);
                NativeViewHolder nativeAdHolder = (NativeViewHolder) holder;
                nativeManager.showNativeAd(nativeAdHolder.native_adlayout, nativeAdHolder.shimmerFrameLayout);
                return;
            }
            MyViewHolder tutorialHolder = (MyViewHolder) holder;
            tutorialHolder.title.setText(option.getTitle());
            Picasso.get()
                    .load(option.getImage())
                    .placeholder(R.drawable.placeholder_messages)
                    .error(R.drawable.placeholder_messages)
                    .into(tutorialHolder.image);
            // The listener looks up the row by the position captured at bind time, which matches
            // the shown row because the list does not change after construction.
            tutorialHolder.message_container.setOnClickListener(view -> {
                // Marks the trip out so that onResume can request an interstitial on return.
                onReturn = true;
                TutorialModel latest = data.get(position);
                openCustomChromeTab(Uri.parse(latest.getLink()));
            });
            tutorialHolder.main_layout.setVisibility(View.VISIBLE);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType comes from getItemViewType, so ad rows get the native ad layout and every
            // other row gets the tutorial layout.
            if (viewType == NATIVE_AD_VIEW_TYPE) {
                return new NativeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ads, null, false));
            }
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tutorial, null, false));
        }

        /**
         * Holds the frame that receives the native ad and the shimmer passed along with it to
         * NativeManager.
         */
        public class NativeViewHolder extends RecyclerView.ViewHolder {
            public FrameLayout native_adlayout;
            public RelativeLayout message_container;
            public ShimmerFrameLayout shimmerFrameLayout;

            public NativeViewHolder(View itemView) {
                super(itemView);
                message_container = itemView.findViewById(R.id.message_container);
                native_adlayout = itemView.findViewById(R.id.ad_layout);
                shimmerFrameLayout = itemView.findViewById(R.id.shimmer_view_container);
            }
        }

        /**
         * Holds the image, title, clickable container and card of one tutorial row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView title;
            public CardView main_layout;
            public RelativeLayout message_container;

            public MyViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                title = itemView.findViewById(R.id.txtTitle);
                message_container = itemView.findViewById(R.id.message_container);
                main_layout = itemView.findViewById(R.id.main_layout);
            }
        }
    }
}
