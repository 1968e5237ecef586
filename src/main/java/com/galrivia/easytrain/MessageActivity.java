/*
 * Shows a screen of news messages loaded through FirebaseManager as Firestore query results, with
 * a banner ad at the screen level and native ad rows mixed into the list. onCreate wires up the
 * toolbar and ad managers, clears the NEW_ALERT preference, then either calls loadNews or shows
 * the offline message. loadNews rebuilds msgList inside the fetch callback and hands it to
 * AdapterMessages, which tags each entry with a view type and inserts ad entries between messages.
 * Tapping a message or navigating back also triggers the shared InterstitialManager.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.content.Intent;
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
import com.galrivia.easytrain.AppManager.AdConstants;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.FirebaseManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.AppManager.NativeManager;
import com.galrivia.easytrain.customtab.CustomTabActivityHelper;
import com.galrivia.easytrain.customtab.WebviewFallback;
import com.galrivia.easytrain.data.Messages;
import com.galrivia.easytrain.util.AppPreferences;
import com.galrivia.easytrain.util.GlobalFunctions;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MessageActivity extends AppCompatActivity implements AdConstants {

    private RecyclerView messageView;
    CircularProgressIndicator progressView;
    private RecyclerView.Adapter adapter;
    /**
     * Replaced with a new list at the start of every loadNews call, so results from an earlier
     * load never carry over into the next adapter.
     */
    private ArrayList<Messages> msgList;
    private FirebaseManager firebaseManager;

    private BannerManager bannerManager;
    private InterstitialManager interstitialManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messages);

        // The root layout must already have a LayoutTransition, for example from
        // animateLayoutChanges in the XML; otherwise getLayoutTransition returns null and the next
        // call throws. Enabling CHANGING also animates size changes, such as the error text or
        // progress indicator appearing or disappearing.
        ViewGroup rootLayout= findViewById(R.id.rootLayout);
        LayoutTransition layoutTransition = rootLayout.getLayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);

        setUpToolBar();
        interstitialManager = InterstitialManager.getInstance(this);
        bannerManager = new BannerManager(this);
        firebaseManager = FirebaseManager.getInstance(this);
        messageView = findViewById(R.id.pnrList);
        progressView = findViewById(R.id.progress_view);
        loadBanner();
        // Opening this screen sets NEW_ALERT to false before the connectivity check, so it is
        // cleared even when no messages load.
        AppPreferences.writeBoolean(this, AppPreferences.NEW_ALERT, false);
        // Connectivity is checked only here; when offline, the progress indicator is hidden and no
        // fetch is attempted.
        if (GlobalFunctions.isConnected(this))
            loadNews();
        else {
            progressView.setVisibility(View.GONE);
            showErrorView("Check Internet Connection");
        }
    }

    public void loadBanner() {
        ShimmerFrameLayout bannerShimmerFrame = findViewById(R.id.shimmer_view_container_banner);
        // The shimmer frame, the ad container and the ID from DataManager are all passed to
        // BannerManager, which handles showing the ad.
        bannerManager.showBannerAd(this, findViewById(R.id.adContainer), DataManager.BannerID(this), bannerShimmerFrame);
    }

    /**
     * Resets the list, hides any earlier error and makes sure the progress indicator is visible
     * before fetching. Every outcome of the fetch hides the indicator again: a null result, an
     * empty result and the failure listener all show "No News Alerts", and only a non-empty result
     * installs the adapter.
     */
    public void loadNews() {
        msgList = new ArrayList<>();
        hideErrorView();
        if (progressView.getVisibility() == View.GONE)
            progressView.setVisibility(View.VISIBLE);
        firebaseManager.fetchNewsContent(50, task -> {
            if (task.getResult() != null) {
                for (QueryDocumentSnapshot document : task.getResult()) {
                    // Each document is mapped onto Messages by field name and appended in the
                    // order the query returned them.
                    Messages messages = document.toObject(Messages.class);
                    msgList.add(messages);
                }
                if (msgList.isEmpty()) {
                    showErrorView("No News Alerts");
                } else {
                    adapter = new AdapterMessages(msgList);
                    // The list's own size does not depend on its contents, which lets RecyclerView
                    // skip some layout passes when items change.
                    messageView.setHasFixedSize(true);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    messageView.setLayoutManager(layoutManager);
                    // A null animator turns off the default item change animations.
                    messageView.setItemAnimator(null);
                    messageView.setAdapter(adapter);
                }
                progressView.setVisibility(View.GONE);
            } else {
                progressView.setVisibility(View.GONE);
                showErrorView("No News Alerts");
            }
        }, e -> {
            progressView.setVisibility(View.GONE);
            showErrorView("No News Alerts");
        });
    }

    /**
     * The view is looked up on every call. Only the text and its visibility change; the list is
     * left as it is.
     */
    public void showErrorView(String msg) {
        TextView emptyMessageView = findViewById(R.id.empty_message);
        emptyMessageView.setText(msg);
        emptyMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * Visibility changes only when the text is currently shown, so calling this while it is
     * already hidden does nothing.
     */
    public void hideErrorView() {
        TextView emptyMessageView = findViewById(R.id.empty_message);
        if (emptyMessageView.getVisibility() == View.VISIBLE) {
            emptyMessageView.setVisibility(View.GONE);
        }
    }

    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just called
        // with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView titleBar = toolbar.findViewById(R.id.titlebar);
        titleBar.setText(R.string.newsbox);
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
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

    /**
     * Shows a flat list in which each entry is either a message or an ad slot; the type stored on
     * each Messages object decides which holder and layout are used.
     */
    class AdapterMessages extends RecyclerView.Adapter {

        private static final int MENU_ITEM_VIEW_TYPE = 0;
        private static final int NATIVE_AD_VIEW_TYPE = 1;
        private final ArrayList<Messages> data;

        // Inserts a native ad placeholder before every third message, starting with the second one.
        public AdapterMessages(ArrayList<Messages> list) {
            // Because count always equals i, an ad slot goes in before messages at indices 1, 4, 7
            // and so on. For example, five messages m0 to m4 become m0, ad, m1, m2, m3, ad, m4,
            // which is seven rows. A null or empty list gives an empty adapter.
            final ArrayList<Messages> listItems = new ArrayList<>();
            int count = 0;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (count % 3 == 1) {
                        // An ad slot is a fresh Messages object with only its type set, so it has
                        // no title, date or image.
                        Messages messages = new Messages();
                        messages.setType(NATIVE_AD_VIEW_TYPE);
                        listItems.add(messages);
                    }
                    Messages messages = list.get(i);
                    // This sets the type on the caller's own objects, so msgList entries also end
                    // up typed as MENU_ITEM_VIEW_TYPE.
                    messages.setType(MENU_ITEM_VIEW_TYPE);
                    listItems.add(messages);
                    count++;
                }
            }
            data = listItems;
        }

        @Override
        public int getItemViewType(int position) {
            // Any type other than NATIVE_AD_VIEW_TYPE is treated as a message row.
            if (data.get(position).getType() == NATIVE_AD_VIEW_TYPE) {
                return NATIVE_AD_VIEW_TYPE;
            }
            return MENU_ITEM_VIEW_TYPE;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final Messages messages = data.get(position);
            int viewType = getItemViewType(position);
            if (viewType == NATIVE_AD_VIEW_TYPE) {
                // Every bind of an ad row calls showNativeAd with that row's container and
                // shimmer, including when a recycled holder is bound again.
                NativeManager nativeManager = NativeManager.getInstance(MessageActivity.this);
                NativeViewHolder nAdHolder = (NativeViewHolder) holder;
                nativeManager.showNativeAd(nAdHolder.native_adlayout, nAdHolder.shimmerFrameLayout);
            } else {
                MyViewHolder messageHolder = (MyViewHolder) holder;
                messageHolder.title.setText(messages.getTitle());
                // Dates are formatted by createAtDate; for example, a time of 0 in a UTC time zone
                // gives "Jan 01, 1970".
                messageHolder.date.setText(createAtDate(messages.getDate().getTime()));
                // The same placeholder drawable is used while the image loads and when loading
                // fails.
                Picasso.get().load(messages.getImage()).placeholder(R.drawable.placeholder_messages).error(R.drawable.placeholder_messages).into(messageHolder.image);
                messageHolder.message_container.setOnClickListener(v -> {
                    // The position is captured when the row is bound, and the item is read from
                    // data again when it is clicked. The Messages object is passed as the
                    // "message" extra, so it must be a type putExtra accepts. The interstitial is
                    // requested right after the details screen is started.
                    Messages msg = data.get(position);
                    Intent intent = new Intent(MessageActivity.this, MessageDetailsActivity.class);
                    intent.putExtra("message", msg);
                    startActivity(intent);
                    interstitialManager.showInterstitial(MessageActivity.this);
                });

                messageHolder.main_layout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * A new formatter is created on every call, with English month names and the device's
         * default time zone.
         */
        String createAtDate(Long createdAt) {
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
            return mSimpleDateFormat.format(new Date(createdAt));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == NATIVE_AD_VIEW_TYPE) {
                // Ad rows and message rows use separate layouts; the type returned by
                // getItemViewType decides which holder is created.
                View nativeAdView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ads, null, false);
                return new NativeViewHolder(nativeAdView);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_messages, null, false);
                return new MyViewHolder(view);
            }
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView title;
            public TextView date;
            public RelativeLayout message_container;
            public CardView main_layout;

            public MyViewHolder(View view) {
                super(view);
                image = view
                        .findViewById(R.id.image);
                title = view
                        .findViewById(R.id.txtTitle);
                date = view
                        .findViewById(R.id.txtDate);
                message_container = view.findViewById(R.id.message_container);
                main_layout = view.findViewById(R.id.main_layout);
            }
        }

        public class NativeViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout message_container;
            public FrameLayout native_adlayout;
            public ShimmerFrameLayout shimmerFrameLayout;

            public NativeViewHolder(View view) {
                super(view);
                message_container = view.findViewById(R.id.message_container);
                native_adlayout = view
                        .findViewById(R.id.ad_layout);
                shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
            }
        }
    }

    @Override
    public void onBackPressed() {
        backPress();
    }

    /**
     * When the screen was opened from a notification, MainActivity is started before finishing so
     * the user lands somewhere in the app. In both branches, the interstitial is requested after
     * finish has been called.
     */
    public void backPress() {
        if (getIntent().getBooleanExtra("OpenActivityFromNotification", false)) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        } else {
            finish();
        }
        interstitialManager.showInterstitial(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow goes through the same path as the system back button.
        if (id == android.R.id.home) {
            backPress();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a Custom Tab that shows the page title and uses the app's primary colors for the
     * toolbar and navigation bar. It then passes the tab, the URI and a WebviewFallback instance
     * to CustomTabActivityHelper.
     */
    public void openCustomChromeTab(Uri uri) {
        CustomTabsIntent.Builder intentBuilder =
                new CustomTabsIntent.Builder();

        // Build and initialize custom tabs view
        CustomTabColorSchemeParams defaultColors = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .build();
        intentBuilder.setDefaultColorSchemeParams(defaultColors);
        intentBuilder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = intentBuilder.build();

        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, uri, new WebviewFallback());
    }
}
