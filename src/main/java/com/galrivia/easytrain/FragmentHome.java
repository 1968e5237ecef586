/*
 * Builds the home dashboard: shortcut tiles handled by one click method, auto-advancing pagers for
 * news, featured items and offers, a tutorial row, a game grid and two native ad slots. Fetched
 * content is collected into fragment-level lists that outlive the view, so a recreated view
 * redraws from them without fetching again, while games are cached as JSON in AppPreferences under
 * a version number. onCreateView inflates, onViewCreated wires the view once and starts loading,
 * and onDestroyView stops the slider timers. Clicks that leave for web content set onReturn, which
 * onResume consumes to show an interstitial.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galrivia.easytrain.AppManager.AdConstants;
import com.galrivia.easytrain.AppManager.Constants;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.NativeManager;
import com.galrivia.easytrain.data.Messages;
import com.galrivia.easytrain.games.GameModel;
import com.galrivia.easytrain.model.Featured;
import com.galrivia.easytrain.model.TutorialModel;
import com.galrivia.easytrain.util.AppPreferences;
import com.galrivia.easytrain.util.FadePageTransformer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so every tile, including the rows of the near-me sheet,
 * reports to onClick. AdConstants and Constants supply names such as PLAY_WEB_URL, PLAY_APP_URL
 * and BLUETOOTH, which are used below without qualification.
 */
public class FragmentHome extends Fragment implements AdConstants, Constants, View.OnClickListener {

    /**
     * Featured items and offers share the AdapterBannerSlider type, but each pager gets its own
     * instance: adapterBannerSlider belongs to bannerSlider and adapterOffersSlider to
     * offerSlider.
     */
    private AdapterBannerSlider adapterBannerSlider;
    private AdapterBannerSlider adapterOffersSlider;
    private AdapterNewsSlider adapterNewsSlider;
    /**
     * Set from requireContext on first setup and cast to MainActivity throughout for the firebase
     * manager, interstitials and browser helpers, so the fragment only works inside that activity.
     * It stays null until onViewCreated runs.
     */
    private Context aiContext;
    LinearLayout bannerContainer;
    private ViewPager bannerSlider;
    /**
     * Guards the one-time setup in onViewCreated. onDestroyView clears it so the next view is
     * wired again.
     */
    private boolean mAlreadyLoaded;
    private LinearLayout layoutDotsBanner;
    private LinearLayout layoutDotsNews;
    private LinearLayout layoutDotsOffers;
    LinearLayout layoutGamesContainer;
    private RecyclerView listViewGames;
    LinearLayout newsContainer;
    private ViewPager newsSlider;
    int height_phone;
    private ViewPager offerSlider;
    LinearLayout offersContainer;
    private TextView titleFeatured;
    private TextView titleNews;
    private TextView titleOffers;
    /**
     * Holds the inflated root. onCreateView returns it when set instead of inflating again, and
     * onResume treats a non-null value as a live view and redraws the featured pager and the
     * tutorial row.
     */
    private View aiView = null;
    /**
     * featuredList, offersList, newsList and tutorialList live on the fragment, not on the view.
     * Each of the four list loaders fetches only while its list is empty, so after the first
     * successful fetch later views reuse the stored items.
     */
    private final ArrayList<Featured> featuredList = new ArrayList<>();
    /**
     * Each pager has its own Handler. The no-argument Handler binds to the looper of the thread
     * that creates the fragment, and posted runnables run on that thread.
     */
    private final Handler bannerSliderHandler = new Handler();
    /**
     * Null means no auto-advance is scheduled for the banner pager. startAutoBannerSlider creates
     * the runnable once, and onDestroyView removes and clears it; the news and offers runnables
     * follow the same rule.
     */
    private Runnable bannerSliderRunnable = null;
    private final Handler newsSliderHandler = new Handler();
    private Runnable newsSliderRunnable = null;
    private final ArrayList<Featured> offersList = new ArrayList<>();
    private final Handler offerSliderHandler = new Handler();
    private Runnable offerSliderRunnable = null;
    private final ArrayList<Messages> newsList = new ArrayList<>();
    /**
     * True after a click that leaves for a browser tab, a web screen or the food page. onResume
     * reads it, resets it and shows an interstitial. The tutorial click sets it to false instead,
     * so returning from a tutorial shows no ad.
     */
    private boolean onReturn = false;
    private TextView titleArticles;
    private AdapterTutorials adapterTutorials;
    private final ArrayList<TutorialModel> tutorialList = new ArrayList<>();
    private RecyclerView tutorialListView;
    private LinearLayout tutorialContainer;
    /**
     * Pixel height of a slider dot, set by getSizeScreen to 13, 20 or 25 from the screen size;
     * each dot is twice as wide as this. width_phone and height_phone keep the last measured
     * screen size.
     */
    int dotHeight;
    int width_phone;

    /**
     * Lists tutorials in the horizontal row. It holds the fragment's tutorialList by reference,
     * and setUpListTutorial reattaches this same adapter, which makes the row read the list again.
     */
    public class AdapterTutorials extends RecyclerView.Adapter<AdapterTutorials.MyViewHolder> {
        Context context;
        ArrayList<TutorialModel> data;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtTitle;
            public ImageView imageView;
            public RelativeLayout mainContainer;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.txtTitle = itemView.findViewById(R.id.txtTitle);
                this.imageView = itemView.findViewById(R.id.image);
                this.mainContainer = itemView.findViewById(R.id.main_container);
            }
        }

        public AdapterTutorials(Context context, ArrayList<TutorialModel> data) {
            this.context = context;
            this.data = data;
        }

        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tutorials, parent, false));
        }

        /**
         * Binds the title and image for one row, with Picasso loading the image into the holder
         * asynchronously. The click listener is replaced on each bind, so it captures the model
         * for this position.
         */
        public void onBindViewHolder(MyViewHolder holder, int position) {
            TutorialModel model = this.data.get(position);
            holder.txtTitle.setText(model.getTitle());
            Picasso.get()
                    .load(model.getImage())
                    .into(holder.imageView);

            // Clearing onReturn means returning from a tutorial shows no interstitial, unlike the
            // game and tile links, which set it to true. The session is recorded before the tab
            // opens.
            holder.mainContainer.setOnClickListener(v -> {
                setOnReturn(false);
                DataManager.AddSession(aiContext);
                ((MainActivity) aiContext).openCustomChromeTab(Uri.parse(model.getLink()));
            });
        }

        public int getItemCount() {
            // Shows at most four tutorials on the home screen
            return Math.min(4, data.size());
        }
    }

    /**
     * Pager adapter for both the featured and the offers sliders. Each page is an image that opens
     * its item's link through openLink. ViewPager creates pages on demand, calling instantiateItem
     * for pages near the current one and destroyItem for pages it drops.
     */
    private class AdapterBannerSlider extends PagerAdapter {
        private List<Featured> items;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough to match a view to its page.
            return view == object;
        }

        private AdapterBannerSlider(List<Featured> items) {
            this.items = items;
        }

        /**
         * Replaces the list reference rather than copying it. notifyDataSetChanged then makes the
         * ViewPager query getCount again, and an empty list leaves the pager with no pages.
         */
        public void setItems(List<Featured> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // ViewPager asks only for positions below getCount, which reads this same list, so the
            // lookup stays in range.
            final Featured featured = items.get(position);

            LayoutInflater inflater = (LayoutInflater) aiContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.featured_item_container, container, false);

            ImageView imageView = view.findViewById(R.id.imageSlide);

            Picasso.get()
                    .load(featured.getImage())
                    .error(R.drawable.placeholder_messages)
                    .into(imageView);

            // Each page captures its own Featured, so a tap opens the link of the page that was
            // tapped.
            view.setOnClickListener(v -> openLink(featured.getLink()));

            // PagerAdapter requires the page to be added to the container here; destroyItem
            // removes the same view object.
            container.addView(view);

            return view;
        }

        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Pager adapter for the news slider. Each page shows a title and an image and opens a detail
     * screen for its message.
     */
    private class AdapterNewsSlider extends PagerAdapter {
        private List<Messages> items;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        private AdapterNewsSlider(List<Messages> items) {
            this.items = items;
        }

        public void setItems(List<Messages> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            final Messages messages = items.get(position);

            LayoutInflater layoutInflater = (LayoutInflater) aiContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.messages_item_container, container, false);

            ImageView imageView = view.findViewById(R.id.imageSlide);

            TextView title = view.findViewById(R.id.txtTitle);
            title.setText(messages.getTitle());

            Picasso.get()
                    .load(messages.getImage())
                    .error(R.drawable.placeholder_messages)
                    .into(imageView);

            // Starts the detail screen with the whole Messages object as the "message" extra, then
            // asks the host's interstitial manager to show an ad; the ad is requested after
            // startActivity.
            view.setOnClickListener(v -> {
                Intent intent = new Intent(aiContext, MessageDetailsActivity.class);
                intent.putExtra("message", messages);
                startActivity(intent);
                ((MainActivity) aiContext).interstitialManager.showInterstitial(FragmentHome.this.requireActivity());
            });

            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Fills the four-column game grid. Only the first eight entries of the shuffled list are ever
     * shown.
     */
    public class AdapterGames extends RecyclerView.Adapter<AdapterGames.MyViewHolder> {
        Context context;
        ArrayList<GameModel> data;

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView game_image;

            MyViewHolder(View itemView) {
                super(itemView);
                this.game_image = itemView.findViewById(R.id.image);
                // The listener is set once per holder, and holders are recycled across positions,
                // so it reads the holder's position at tap time instead of a value bound earlier.
                itemView.setOnClickListener(v -> {
                    GameModel model = data.get(MyViewHolder.this.getAbsoluteAdapterPosition());
                    // Setting onReturn makes onResume show an interstitial when the user comes
                    // back from the game tab.
                    setOnReturn(true);
                    DataManager.AddSession(aiContext);
                    ((MainActivity) aiContext).openCustomChromeTab(Uri.parse(model.getUrl()));
                });
            }
        }

        AdapterGames(Context context, ArrayList<GameModel> data) {
            this.context = context;
            this.data = data;
        }

        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_games_home, parent, false));
        }

        public void onBindViewHolder(MyViewHolder holder, int position) {
            GameModel model = this.data.get(position);

            Picasso.get()
                    .load(model.getImage())
                    .placeholder(R.drawable.icon_default_placeholder)
                    .into(holder.game_image);
        }

        /**
         * Fixed at eight because loadGameContent attaches this adapter only when the list has more
         * than 21 entries, so positions 0 to 7 exist. Eight items in a four-column grid fill two
         * rows.
         */
        public int getItemCount() {
            return 8;
        }
    }


    /**
     * The flag starts false so that the first onViewCreated runs setup.
     */
    public FragmentHome() {
        this.mAlreadyLoaded = false;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs once per view, saved state or not. onDestroyView clears mAlreadyLoaded, so a
        // recreated view is set up again, while the fetched lists are kept and reused.
        if (!this.mAlreadyLoaded) {
            setHasOptionsMenu(true);
            this.mAlreadyLoaded = true;
            this.aiContext = requireContext();
            // getView returns the view produced by onCreateView. rootLayout must already carry a
            // LayoutTransition, because the result is used without a null check. Enabling CHANGING
            // also animates sections that shift when a container switches between VISIBLE and
            // GONE.
            this.aiView = getView();
            ((ViewGroup) this.aiView.findViewById(R.id.rootLayout)).getLayoutTransition()
                    .enableTransitionType(LayoutTransition.CHANGING);
            ((NestedScrollView) aiView.findViewById(R.id.main_layout)).setNestedScrollingEnabled(false);

            this.bannerSlider = this.aiView.findViewById(R.id.bannerSlider);
            this.offerSlider = this.aiView.findViewById(R.id.offerSlider);
            this.tutorialContainer = this.aiView.findViewById(R.id.tutorial_container);
            this.newsSlider = this.aiView.findViewById(R.id.newsSlider);
            this.tutorialListView = this.aiView.findViewById(R.id.dynamic_listview_tutorials);
            // The tutorial row sits inside the page's scroll view and passes no nested scrolling
            // to it. setHasFixedSize tells RecyclerView that item changes do not alter the row's
            // own size.
            this.tutorialListView.setNestedScrollingEnabled(false);
            this.tutorialListView.setHasFixedSize(true);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.aiContext, LinearLayoutManager.HORIZONTAL, false);
            this.tutorialListView.setLayoutManager(mLayoutManager);
            // With a null item animator, reattaching the adapter in setUpListTutorial redraws the
            // row without animation.
            this.tutorialListView.setItemAnimator(null);
            this.listViewGames = this.aiView.findViewById(R.id.listview_games_home);

            final LinearLayout layoutSearch = this.aiView.findViewById(R.id.layout_search);
            final LinearLayout layoutTicket = this.aiView.findViewById(R.id.layout_ticket);
            final LinearLayout layoutLivetrain = this.aiView.findViewById(R.id.layout_livetrain);
            final LinearLayout layoutPnr = this.aiView.findViewById(R.id.layout_pnr);
            final LinearLayout layoutSeats = this.aiView.findViewById(R.id.layout_seats);
            final LinearLayout layoutFare = this.aiView.findViewById(R.id.layout_fare);
            final LinearLayout layoutFood = this.aiView.findViewById(R.id.layout_food);
            final LinearLayout layoutRoute = this.aiView.findViewById(R.id.layout_route);
            final LinearLayout layoutLivestation = this.aiView.findViewById(R.id.layout_livestation);
            final LinearLayout layoutHelp = this.aiView.findViewById(R.id.layout_help);
            final LinearLayout moreNews = this.aiView.findViewById(R.id.more_news);
            final LinearLayout moreTutorials = this.aiView.findViewById(R.id.more_tutorials);
            final LinearLayout layoutChart = this.aiView.findViewById(R.id.layout_chart);
            final LinearLayout layoutCoach = this.aiView.findViewById(R.id.layout_coach);
            final LinearLayout layoutSeatMap = this.aiView.findViewById(R.id.layout_seat_map);
            final LinearLayout layoutClean = this.aiView.findViewById(R.id.layout_clean);
            final LinearLayout layoutNearMe = this.aiView.findViewById(R.id.layout_near_me);
            final LinearLayout layoutExceptional = this.aiView.findViewById(R.id.layout_exceptional);
            final LinearLayout layoutRateApp = this.aiView.findViewById(R.id.layout_rate_app);
            final LinearLayout layoutRadio = this.aiView.findViewById(R.id.layout_radio);
            final LinearLayout layoutShareOffline = this.aiView.findViewById(R.id.layout_share_offline);
            final LinearLayout layoutShopping = this.aiView.findViewById(R.id.layout_shopping);
            this.layoutGamesContainer = this.aiView.findViewById(R.id.layout_games_container);
            this.newsContainer = this.aiView.findViewById(R.id.news_container);
            this.bannerContainer = this.aiView.findViewById(R.id.banner_container);
            this.offersContainer = this.aiView.findViewById(R.id.offers_container);
            this.layoutDotsNews = this.aiView.findViewById(R.id.layout_dots_news);
            this.layoutDotsBanner = this.aiView.findViewById(R.id.layout_dots_featured);
            this.layoutDotsOffers = this.aiView.findViewById(R.id.layout_dots_offers);
            this.titleArticles = this.aiView.findViewById(R.id.title_articles);
            this.titleNews = this.aiView.findViewById(R.id.title_news);
            this.titleFeatured = this.aiView.findViewById(R.id.title_featured);
            this.titleOffers = this.aiView.findViewById(R.id.title_offers);

            layoutSearch.setOnClickListener(this);
            layoutTicket.setOnClickListener(this);
            layoutLivetrain.setOnClickListener(this);
            layoutPnr.setOnClickListener(this);
            layoutSeats.setOnClickListener(this);
            layoutFare.setOnClickListener(this);
            layoutFood.setOnClickListener(this);
            layoutRoute.setOnClickListener(this);
            layoutLivestation.setOnClickListener(this);
            layoutHelp.setOnClickListener(this);
            moreNews.setOnClickListener(this);
            moreTutorials.setOnClickListener(this);
            layoutChart.setOnClickListener(this);
            layoutCoach.setOnClickListener(this);
            layoutClean.setOnClickListener(this);
            layoutNearMe.setOnClickListener(this);
            layoutExceptional.setOnClickListener(this);
            layoutSeatMap.setOnClickListener(this);
            layoutRateApp.setOnClickListener(this);
            layoutRadio.setOnClickListener(this);
            layoutShareOffline.setOnClickListener(this);
            layoutShopping.setOnClickListener(this);

            // Content loads before ads. Both read aiView and the fields found above, so they must
            // run after that lookup.
            loadContent();
            loadAds();
        }
    }

    /**
     * Both native slots use the same home unit id from DataManager. The top slot is passed the
     * shimmer layout along with its container; the bottom slot gets none.
     */
    private void loadAds() {
        FrameLayout admob_native_view = aiView.findViewById(R.id.admob_native_container);
        ShimmerFrameLayout container = aiView.findViewById(R.id.shimmer_view_container);
        FrameLayout admob_native_view_bottom = aiView.findViewById(R.id.admob_native_container_bottom);
        NativeManager.getInstance(aiContext).showNativeAdWithShimmer(DataManager.NativeHomeID(aiContext), admob_native_view, container);
        NativeManager.getInstance(aiContext).showNativeAdNoShimmer(DataManager.NativeHomeID(aiContext), admob_native_view_bottom);
    }

    /**
     * Starts the five loaders in turn. Each one either draws at once from stored data or starts an
     * asynchronous fetch that draws when it completes, so sections can appear in any order.
     */
    private void loadContent() {
        loadNewsContent();
        loadFeaturedContent();
        loadOffersContent();
        loadTutorialContent();
        loadGames();
    }

    private void loadFeaturedContent() {
        // An empty list means no featured items are stored yet, so a fetch starts; otherwise the
        // pager is rebuilt from the stored list.
        if (this.featuredList.isEmpty()) {

            ((MainActivity) aiContext).firebaseManager.fetchFeaturedContent(task -> {
                // Results are appended to featuredList. The pager is set up only when at least one
                // item arrived; otherwise the container keeps the visibility the layout gives it.
                // Fetch errors only print the stack trace.
                if (task.getResult() != null) {
                    for (QueryDocumentSnapshot snapshot : task.getResult()) {
                        Featured featured = snapshot.toObject(Featured.class);
                        featuredList.add(featured);
                    }
                    if (!featuredList.isEmpty()) {
                        setUpSliderFeatured();
                    }
                }
            }, Throwable::printStackTrace);

        } else {
            setUpSliderFeatured();
        }
    }

    /**
     * Games take a two-step path. loadGames decides whether the cached JSON is usable and, if not,
     * fetches and stores a fresh copy. loadGameContent then renders from the stored JSON, so fresh
     * data is written first and read back.
     */
    private void loadGames() {
        ArrayList<GameModel> gameData = new ArrayList<>();
        String json = AppPreferences.readString(aiContext, AppPreferences.GAME_DATA, "");
        // A missing version reads as 1. For example, if the stored version is 1 and
        // DataManager.GameDataVersion returns 2, then 1 < 2 and the list is fetched again even
        // though JSON is present; an equal or higher stored version uses the cache.
        int dataVersion = AppPreferences.readInteger(aiContext, AppPreferences.GAME_DATA_VERSION, 1);
        // Cached game list is refreshed when missing or older than the configured version
        if (json.isEmpty() || dataVersion < DataManager.GameDataVersion(aiContext)) {
            ((MainActivity) aiContext).firebaseManager.fetchGamesContent(task -> {
                // An unsuccessful task, an empty result or a fetch error hides the games section.
                // Any older cached JSON stays in place but is not shown.
                if (task.isSuccessful() && !task.getResult().isEmpty()) {
                    for (QueryDocumentSnapshot snapshot : task.getResult()) {
                        GameModel gameModel = snapshot.toObject(GameModel.class);
                        gameData.add(gameModel);
                    }
                    if (gameData.isEmpty()) {
                        hideGameContainer();
                    } else {
                        // The JSON and the new version are written only for a non-empty result, so
                        // a failed fetch keeps the old version and the next load tries again.
                        String gameJson = new GsonBuilder().setDateFormat("MMM d, yyyy HH:mm:ss a").create().toJson(gameData);
                        AppPreferences.writeString(aiContext, AppPreferences.GAME_DATA, gameJson);
                        AppPreferences.writeInteger(aiContext, AppPreferences.GAME_DATA_VERSION, DataManager.GameDataVersion(aiContext));
                        // Rendering reads back the JSON just written rather than using gameData
                        // directly, so cached and fresh data share one code path.
                        loadGameContent();
                    }
                } else {
                    hideGameContainer();
                }
            }, e -> hideGameContainer());
        } else {
            loadGameContent();
        }
    }

    private void loadGameContent() {
        String json = AppPreferences.readString(aiContext, AppPreferences.GAME_DATA, "");
        if (json.isEmpty()) {
            hideGameContainer();
        } else {
            ArrayList<GameModel> gameData = new Gson().fromJson(json, new TypeToken<ArrayList<GameModel>>() {
            }.getType());
            // The grid needs more than 21 entries. For example, 22 entries show the grid and 21
            // hide it.
            if (gameData.isEmpty() || gameData.size() <= 21) {
                hideGameContainer();
            } else {
                // Shuffling before the adapter is built means each load shows a random eight of
                // the stored games.
                Collections.shuffle(gameData);
                AdapterGames mGameAdapter = new AdapterGames(getActivity(), gameData);
                this.listViewGames.setHasFixedSize(true);
                // Four columns with the adapter's fixed count of eight give two full rows.
                GridLayoutManager mLayoutManager = new GridLayoutManager(aiContext, 4);
                this.listViewGames.setLayoutManager(mLayoutManager);
                this.listViewGames.setItemAnimator(new DefaultItemAnimator());
                this.listViewGames.setAdapter(mGameAdapter);
                showGamesContainer();
            }
        }
    }

    private void loadNewsContent() {
        if (this.newsList.isEmpty()) {

            ((MainActivity) aiContext).firebaseManager.fetchNewsContent(5, task -> {
                // Same pattern as the featured loader: messages are appended, and the pager is set
                // up only when at least one arrived. Fetch errors are ignored, so the news section
                // keeps the visibility the layout gives it.
                if (task.getResult() != null) {
                    for (QueryDocumentSnapshot snapshot : task.getResult()) {
                        Messages messages = snapshot.toObject(Messages.class);
                        newsList.add(messages);
                    }
                    if (!newsList.isEmpty()) {
                        setUpSliderNews();
                    }
                }
            }, e -> {
            });

        } else {
            // Stored news are reused, so a recreated view does not fetch them again.
            setUpSliderNews();
        }
    }

    private void loadOffersContent() {
        if (this.offersList.isEmpty()) {

            ((MainActivity) aiContext).firebaseManager.fetchOffers(task -> {
                if (task.getResult() != null) {
                    for (QueryDocumentSnapshot snapshot : task.getResult()) {
                        Featured offer = snapshot.toObject(Featured.class);
                        offersList.add(offer);
                    }
                    // Debug output under the tag OfferSlider shows which branch ran: the first
                    // offer's title on success, one message for an empty result, another for a
                    // null result, and a log in the branch that reuses stored offers.
                    if (!offersList.isEmpty()) {
                        setUpSliderOffers();
                        Log.d("OfferSlider", offersList.get(0).getTitle());
                    } else {
                        Log.d("OfferSlider", "Featured Content Not Found 1");
                    }
                } else {
                    Log.d("OfferSlider", "Featured Content Not Found 2");
                }
            }, Throwable::printStackTrace);

        } else {
            Log.d("OfferSlider", "No Data");
            setUpSliderOffers();
        }
    }

    private void loadTutorialContent() {
        if (this.tutorialList.isEmpty()) {

            ((MainActivity) aiContext).firebaseManager.fetchTutorialContent(task -> {
                if (task.getResult() != null) {
                    for (QueryDocumentSnapshot snapshot : task.getResult()) {
                        TutorialModel tutorial = snapshot.toObject(TutorialModel.class);
                        tutorialList.add(tutorial);
                    }
                    // Unlike news and featured items, the tutorial section is hidden explicitly
                    // when the fetch returns no items or a null result.
                    if (!tutorialList.isEmpty()) {
                        setUpListTutorial();
                    } else {
                        tutorialContainer.setVisibility(View.GONE);
                    }
                } else {
                    tutorialContainer.setVisibility(View.GONE);
                }
            }, Throwable::printStackTrace);

        } else {
            setUpListTutorial();
        }
    }

    /**
     * All dots are rebuilt from scratch on every call. When size is above zero, current must be
     * below size. A size of 0 just leaves the layout empty. Each dot is twice as wide as it is
     * high: with dotHeight 20, a dot is 40 by 20 px, with a 10 px margin on every side.
     */
    private void addBottomDots(LinearLayout layout_dots, int size, int current) {
        ImageView[] dots = new ImageView[size];

        layout_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(aiContext);
            // The size is measured again for every dot. While the fragment is detached,
            // dotHeight keeps its last value, which is 0 before the first successful measure.
            getSizeScreen();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(dotHeight * 2, dotHeight));
            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle_outline);

            layout_dots.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[current].setImageResource(R.drawable.shape_circle);
        }
    }

    /**
     * Follows the same layout rule as addBottomDots, including the 2:1 dot size and 10 px margins,
     * but marks the selected dot with shape_circle_2. Setup calls this even for a single message,
     * which then shows one filled dot.
     */
    private void addNewsBottomDots(LinearLayout layout_dots, int size, int current) {
        ImageView[] dots = new ImageView[size];

        layout_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(aiContext);
            getSizeScreen();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(dotHeight * 2, dotHeight));
            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle_outline);

            layout_dots.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[current].setImageResource(R.drawable.shape_circle_2);
        }
    }

    private void showGamesContainer() {
        if (this.layoutGamesContainer != null) {
            this.layoutGamesContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called on each failure path of loadGames and when the stored list holds 21 games or fewer.
     */
    private void hideGameContainer() {
        if (this.layoutGamesContainer != null) {
            this.layoutGamesContainer.setVisibility(View.GONE);
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * On a resumed live view, the featured pager and the tutorial row are rebuilt from the stored
     * lists; news and offers are not. Before a view exists, aiView is only taken from getView.
     */
    public void onResume() {
        if (this.aiView != null) {
            setUpSliderFeatured();
            setUpListTutorial();
        } else {
            this.aiView = getView();
        }

        // The flag is cleared before the ad is shown, so one return gives one interstitial; only
        // another outbound click sets it again.
        if (this.onReturn) {
            this.onReturn = false;
            ((MainActivity) aiContext).interstitialManager.showInterstitial(getActivity());
        }
        super.onResume();
    }

    /**
     * Clearing both fields lets the next view go through full setup in onViewCreated. The sliders
     * stop with the view, and the next setup starts them again.
     */
    public void onDestroyView() {
        super.onDestroyView();
        this.aiView = null;
        this.mAlreadyLoaded = false;
        bannerSliderHandler.removeCallbacks(bannerSliderRunnable);
        newsSliderHandler.removeCallbacks(newsSliderRunnable);
        offerSliderHandler.removeCallbacks(offerSliderRunnable);
        bannerSliderRunnable = newsSliderRunnable = offerSliderRunnable = null;
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Opens the in-app WebActivity with a fixed title and the given link as intent data.
     */
    private void openFoodActivity(Uri link) {
        Intent intent = new Intent(aiContext, WebActivity.class);
        intent.putExtra("title", "Book Meals");
        intent.setData(link);
        startActivity(intent);
    }

    /**
     * Links containing PLAY_WEB_URL or PLAY_APP_URL go to openPlayStore. Any other link opens in a
     * custom tab through the host activity.
     */
    private void openLink(String link) {
        if (link.contains(PLAY_WEB_URL) || link.contains(PLAY_APP_URL)) {
            openPlayStore(link);
        } else {
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse(link));
        }
    }

    /**
     * First tries a view intent for the store link. If no activity handles it, falls back to a
     * plain view intent for the same URI, checked with resolveActivity, and finally shows a toast.
     */
    private void openPlayStore(String link) {
        Uri uri = Uri.parse(link);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY keeps the launched screen off the back stack once the user leaves it.
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own entry in the recent tasks list.
        goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // The fallback carries none of those flags, so it opens in the usual task. Checking
            // resolveActivity first avoids a second exception.
            Intent webIntent = new Intent();
            webIntent.setAction(Intent.ACTION_VIEW);
            webIntent.setData(uri);
            if (webIntent.resolveActivity(aiContext.getPackageManager()) != null) {
                startActivity(webIntent);
            } else {
                Toast.makeText(aiContext, "No App to handle this request", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Does nothing until tutorials exist. The adapter is created once and reattached on every
     * call, and the section title is read from DataManager each time.
     */
    private void setUpListTutorial() {
        if (!tutorialList.isEmpty()) {
            if (this.adapterTutorials == null) {
                this.adapterTutorials = new AdapterTutorials(this.aiContext, this.tutorialList);
            }
            this.tutorialListView.setAdapter(this.adapterTutorials);
            this.tutorialContainer.setVisibility(View.VISIBLE);
            this.titleArticles.setText(DataManager.titleArticles(aiContext));
        }
    }

    private void setUpSliderFeatured() {
        // Safe to call from fetch callbacks and from onResume. It does nothing before
        // onViewCreated has found the pager, or while the fragment is not attached.
        if (this.bannerSlider != null && isAdded()) {
            if (!this.featuredList.isEmpty()) {
                if (this.adapterBannerSlider == null) {
                    this.adapterBannerSlider = new AdapterBannerSlider(new ArrayList<>());
                    this.adapterBannerSlider.setItems(this.featuredList);
                }
                this.adapterBannerSlider = new AdapterBannerSlider(new ArrayList<>());
                this.adapterBannerSlider.setItems(this.featuredList);

                this.bannerSlider.setPageTransformer(false, new FadePageTransformer());
                this.bannerSlider.setAdapter(this.adapterBannerSlider);
                // setAdapter followed by setCurrentItem(0) restarts the pager at its first page
                // each time this runs, including on resume.
                this.bannerSlider.setCurrentItem(0);

                // With one item no dots are drawn. With two or more, dot 0 starts filled and the
                // listener below moves the fill as pages change: with three items, selecting page
                // 2 redraws the dots with the third one filled.
                if (this.adapterBannerSlider.getCount() > 1) {
                    addBottomDots(this.layoutDotsBanner, this.adapterBannerSlider.getCount(), 0);
                }

                this.bannerSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    public void onPageScrollStateChanged(int state) {
                    }

                    public void onPageSelected(int position) {
                        addBottomDots(layoutDotsBanner, adapterBannerSlider.getCount(), position);
                    }
                });
                // Only the first call for each view starts the timer; startAutoBannerSlider
                // explains how count is kept.
                startAutoBannerSlider(adapterBannerSlider.getCount());
                this.titleFeatured.setText(DataManager.titleFeatured(aiContext));
                this.bannerContainer.setVisibility(View.VISIBLE);
            } else {
                this.bannerContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same flow as the featured pager, except that it also requires newsContainer and draws dots
     * for any non-empty list.
     */
    private void setUpSliderNews() {
        if (this.newsContainer != null && this.newsSlider != null && isAdded()) {
            if (!this.newsList.isEmpty()) {
                if (this.adapterNewsSlider == null) {
                    this.adapterNewsSlider = new AdapterNewsSlider(new ArrayList<>());
                    this.adapterNewsSlider.setItems(this.newsList);
                }

                this.newsSlider.setPageTransformer(false, new FadePageTransformer());
                this.newsSlider.setAdapter(this.adapterNewsSlider);
                this.newsSlider.setCurrentItem(0);

                addNewsBottomDots(this.layoutDotsNews, this.adapterNewsSlider.getCount(), 0);

                this.newsSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    public void onPageScrollStateChanged(int state) {
                    }

                    public void onPageSelected(int position) {
                        addNewsBottomDots(layoutDotsNews, adapterNewsSlider.getCount(), position);
                    }
                });
                startAutoNewsSlider(adapterNewsSlider.getCount());
                this.titleNews.setText(DataManager.titleNews(aiContext));
                this.newsContainer.setVisibility(View.VISIBLE);
            } else {
                this.newsContainer.setVisibility(View.GONE);
            }
        }
    }

    private void setUpSliderOffers() {
        if (this.offerSlider != null && isAdded()) {
            if (!this.offersList.isEmpty()) {
                if (this.adapterOffersSlider == null) {
                    this.adapterOffersSlider = new AdapterBannerSlider(new ArrayList<>());
                    this.adapterOffersSlider.setItems(this.offersList);
                }

                // The adapter is pointed at offersList on every call, so offers fetched since the
                // last setup are counted. notifyDataSetChanged runs before the adapter is attached
                // to the pager.
                this.adapterOffersSlider.setItems(this.offersList);
                this.offerSlider.setPageTransformer(false, new FadePageTransformer());
                this.offerSlider.setAdapter(this.adapterOffersSlider);

                this.offerSlider.setCurrentItem(0);
                // As with the banner, dots appear only with two or more offers.
                if (this.adapterOffersSlider.getCount() > 1) {
                    addBottomDots(this.layoutDotsOffers, this.adapterOffersSlider.getCount(), 0);
                }

                this.offerSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    public void onPageScrollStateChanged(int state) {
                    }

                    public void onPageSelected(int position) {
                        addBottomDots(layoutDotsOffers, adapterOffersSlider.getCount(), position);
                    }
                });
                startAutoOfferSlider(this.adapterOffersSlider.getCount());
                this.titleOffers.setText(DataManager.titleOffers(aiContext));
                this.offersContainer.setVisibility(View.VISIBLE);
            } else {
                this.offersContainer.setVisibility(View.GONE);
            }
        }
    }

    private void startAutoBannerSlider(int count) {
        // The runnable is created once per view. Later calls neither reschedule it
        // nor change count, so the wrap point stays at the count from the first call. Each run
        // reposts itself and advances one page every 8 seconds: with 3 items the pages go 0, 1, 2,
        // 0.
        if (this.bannerSliderRunnable == null) {
            this.bannerSliderRunnable = () -> {
                int pos = bannerSlider.getCurrentItem();
                int nextPos = pos + 1;
                if (nextPos >= count) {
                    nextPos = 0;
                }
                bannerSlider.setCurrentItem(nextPos);
                bannerSliderHandler.postDelayed(bannerSliderRunnable, 8000);
            };
            bannerSliderHandler.postDelayed(bannerSliderRunnable, 8000);
        }
    }

    /**
     * Same scheme as the banner timer, but advancing every 10 seconds. With 5 messages, from page
     * 4 nextPos is 5, which reaches count, so the pager returns to page 0.
     */
    private void startAutoNewsSlider(int count) {
        if (this.newsSliderRunnable == null) {
            this.newsSliderRunnable = () -> {
                int pos = newsSlider.getCurrentItem();
                int nextPos = pos + 1;
                if (nextPos >= count) {
                    nextPos = 0;
                }
                newsSlider.setCurrentItem(nextPos);
                newsSliderHandler.postDelayed(newsSliderRunnable, 10000);
            };
            newsSliderHandler.postDelayed(newsSliderRunnable, 10000);
        }
    }

    /**
     * Same scheme with an 8-second period. Like the banner runnable, it reads the pager's current
     * page at run time, so a manual swipe moves the point from which the next step starts.
     */
    private void startAutoOfferSlider(int count) {
        if (this.offerSliderRunnable == null) {
            this.offerSliderRunnable = () -> {
                int pos = offerSlider.getCurrentItem();
                int nextPos = pos + 1;
                if (nextPos >= count) {
                    nextPos = 0;
                }
                offerSlider.setCurrentItem(nextPos);
                offerSliderHandler.postDelayed(offerSliderRunnable, 8000);
            };
            offerSliderHandler.postDelayed(offerSliderRunnable, 8000);
        }
    }

    // Picks the slider dot size from the screen resolution
    private void getSizeScreen() {
        // Display.getSize reports the size in pixels. While the fragment is detached, all three
        // fields keep their previous values.
        if (isAdded()) {
            Display display = requireActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            this.width_phone = size.x;
            this.height_phone = size.y;
            // Both width and height must fit a band. For example, 480 by 854 misses the first band
            // on height but fits the second, so dotHeight is 20; 1080 by 2280 fits neither and
            // gets 25.
            if (this.width_phone <= 480 && this.height_phone <= 800) {
                this.dotHeight = 13;
            } else if (this.width_phone <= 720 && this.height_phone <= 1184) {
                this.dotHeight = 20;
            } else {
                this.dotHeight = 25;
            }
        }
    }

    /**
     * Runs because onViewCreated enabled the options menu. The menu must contain all seven ids,
     * because each item is used without a null check. On this screen, share, rate, settings and
     * help are shown, while disclaimer, privacy and reload are hidden.
     */
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem mHelpMenuItem = menu.findItem(R.id.action_help);
        MenuItem mShareMenuItem = menu.findItem(R.id.action_share);
        MenuItem mRateAppMenuItem = menu.findItem(R.id.action_rateapp);
        MenuItem mDisclaimerMenuItem = menu.findItem(R.id.action_disclaimer);
        MenuItem mSettingsMenuItem = menu.findItem(R.id.action_settings);
        MenuItem mPrivacyMenuItem = menu.findItem(R.id.action_privacy);
        MenuItem mReloadMenuItem = menu.findItem(R.id.action_reload);

        mShareMenuItem.setVisible(true);
        mRateAppMenuItem.setVisible(true);
        mDisclaimerMenuItem.setVisible(false);
        mSettingsMenuItem.setVisible(true);
        mPrivacyMenuItem.setVisible(false);
        mHelpMenuItem.setVisible(true);
        mReloadMenuItem.setVisible(false);
    }

    /**
     * Branches follow two patterns. Those that start an activity or navigate show an interstitial
     * at once. Those that open web content set onReturn and record a session, leaving the ad to
     * onResume. Rate app and share offline show no ad. The near-me ids belong to the sheet built
     * by showDialogNearMe.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.layout_search) {
            startActivity(new Intent(aiContext, TrainsActivity.class));
            ((MainActivity) aiContext).interstitialManager.showInterstitial(this.requireActivity());
        } else if (v.getId() == R.id.layout_seats) {
            // A SeatFareService value of exactly "1" sends seat lookups to the train search
            // screen; any other value opens the suggestion screen with module 1. The fare branch
            // does the same with module 5.
            if (DataManager.SeatFareService(aiContext).contentEquals("1")) {
                startActivity(new Intent(aiContext, TrainsActivity.class));
            } else {
                Intent intent = new Intent(aiContext, TrainSuggestionActivity.class);
                intent.putExtra("module", 1);
                startActivity(intent);
            }
            ((MainActivity) aiContext).interstitialManager.showInterstitial(this.requireActivity());
        } else if (v.getId() == R.id.layout_fare) {
            if (DataManager.SeatFareService(aiContext).contentEquals("1")) {
                startActivity(new Intent(aiContext, TrainsActivity.class));
            } else {
                Intent intent = new Intent(aiContext, TrainSuggestionActivity.class);
                intent.putExtra("module", 5);
                startActivity(intent);
            }
            ((MainActivity) aiContext).interstitialManager.showInterstitial(this.requireActivity());
        } else if (v.getId() == R.id.layout_ticket) {
            ((MainActivity) aiContext).interstitialManager.showInterstitial(this.requireActivity());
            // The ticket, radio and shopping tiles stay inside the navigation graph. The ad is
            // requested first, then the controller found from the clicked view navigates.
            Navigation.findNavController(v).navigate(R.id.fragmentBooking);
        } else if (v.getId() == R.id.layout_livetrain) {
            Intent intent = new Intent(aiContext, TrainSuggestionActivity.class);
            startActivity(intent);
            ((MainActivity) aiContext).interstitialManager.showInterstitial(this.requireActivity());
        } else if (v.getId() == R.id.layout_pnr) {
            Intent intent = new Intent(aiContext, PNRActivity.class);
            startActivity(intent);
            ((MainActivity) aiContext).interstitialManager.showInterstitial(this.requireActivity());
        } else if (v.getId() == R.id.layout_food) {
            // Food opens the in-app web screen with the URL from DataManager, and onReturn makes
            // onResume show the ad afterwards.
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            openFoodActivity(Uri.parse(DataManager.Food_URL(aiContext)));
        } else if (v.getId() == R.id.layout_route) {
            Intent intent = new Intent(aiContext, TrainSuggestionActivity.class);
            intent.putExtra("module", 2);
            startActivity(intent);
            ((MainActivity) aiContext).interstitialManager.showInterstitial(this.requireActivity());
        } else if (v.getId() == R.id.layout_livestation) {
            Intent intent = new Intent(aiContext, StationSuggestionActivity.class);
            intent.putExtra("module", 0);
            startActivity(intent);
            ((MainActivity) aiContext).interstitialManager.showInterstitial(this.requireActivity());
        } else if (v.getId() == R.id.more_news) {
            Intent intent = new Intent(aiContext, MessageActivity.class);
            startActivity(intent);
            ((MainActivity) aiContext).interstitialManager.showInterstitial(this.requireActivity());
        } else if (v.getId() == R.id.more_tutorials) {
            Intent intent = new Intent(aiContext, TutorialActivity.class);
            startActivity(intent);
            ((MainActivity) aiContext).interstitialManager.showInterstitial(this.requireActivity());
        } else if (v.getId() == R.id.layout_chart) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openIRCTCActivity("Train Charts", Uri.parse(AppConstants.CURRENT_SEATS_CHART), 5);
        } else if (v.getId() == R.id.layout_coach) {
            Intent intent = new Intent(aiContext, TrainSuggestionActivity.class);
            intent.putExtra("module", 4);
            startActivity(intent);
            ((MainActivity) aiContext).interstitialManager.showInterstitial(this.requireActivity());
        } else if (v.getId() == R.id.layout_seat_map) {
            Intent intent = new Intent(aiContext, TrainSuggestionActivity.class);
            intent.putExtra("module", 6);
            startActivity(intent);
            ((MainActivity) aiContext).interstitialManager.showInterstitial(this.requireActivity());
        } else if (v.getId() == R.id.layout_help) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse(AppConstants.RAIL_MADAD));
        } else if (v.getId() == R.id.layout_near_me) {
            // Opens the bottom sheet, whose rows come back into this method under their own ids.
            showDialogNearMe();
        } else if (v.getId() == R.id.layout_stations) {
            // Each near-me row opens a fixed map search in a custom tab; the rows differ only in
            // the search term.
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse("https://www.google.com/maps/search/railway+station"));
        } else if (v.getId() == R.id.layout_atm) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse("https://www.google.com/maps/search/atm"));
        } else if (v.getId() == R.id.layout_airport) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse("https://www.google.com/maps/search/airport"));
        } else if (v.getId() == R.id.layout_restraunts) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse("https://www.google.com/maps/search/restaurants"));
        } else if (v.getId() == R.id.layout_near_hotels) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse("https://www.google.com/maps/search/hotels"));
        } else if (v.getId() == R.id.layout_parking) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse("https://www.google.com/maps/search/parking"));
        } else if (v.getId() == R.id.layout_chemist) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse("https://www.google.com/maps/search/chemist"));
        } else if (v.getId() == R.id.layout_hospital) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse("https://www.google.com/maps/search/hospital"));
        } else if (v.getId() == R.id.layout_toilet) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse("https://www.google.com/maps/search/public+toilet"));
        } else if (v.getId() == R.id.layout_grocery) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse("https://www.google.com/maps/search/grocery+shop"));
        } else if (v.getId() == R.id.layout_parks) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse("https://www.google.com/maps/search/parks"));
        } else if (v.getId() == R.id.layout_near_shopping) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse("https://www.google.com/maps/search/shopping"));
        } else if (v.getId() == R.id.layout_clean) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openWebActivity("Clean My Coach", Uri.parse(AppConstants.CLEANCOACH_URL));
        } else if (v.getId() == R.id.layout_exceptional) {
            // The exceptional tile opens the same cancelled-trains screen as the cancelled tile,
            // with the same title, URL and code.
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openExceptionalTrainActivity("Cancelled Trains", Uri.parse(AppConstants.CANCELLED_URL), "EC");
        } else if (v.getId() == R.id.layout_cancelled) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openExceptionalTrainActivity("Cancelled Trains", Uri.parse(AppConstants.CANCELLED_URL), "EC");
        } else if (v.getId() == R.id.layout_diverted) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openExceptionalTrainActivity("Diverted Trains", Uri.parse(AppConstants.DIVERTED_URL), "ED");
        } else if (v.getId() == R.id.layout_rescheduled) {
            setOnReturn(true);
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext).openExceptionalTrainActivity("Rescheduled Trains", Uri.parse(AppConstants.RESCHEDULED_URL), "ED");
        } else if (v.getId() == R.id.layout_rate_app) {
            ((MainActivity) aiContext).ratingDialog();
        } else if (v.getId() == R.id.layout_radio) {
            ((MainActivity) aiContext).interstitialManager.showInterstitial(this.requireActivity());
            Navigation.findNavController(v).navigate(R.id.fragmentRadio);
        } else if (v.getId() == R.id.layout_share_offline) {
            ((MainActivity) aiContext).shareOffline(BLUETOOTH);
        } else if (v.getId() == R.id.layout_shopping) {
            ((MainActivity) aiContext).interstitialManager.showInterstitial(this.requireActivity());
            Navigation.findNavController(v).navigate(R.id.fragmentShopping);
        }
    }

    /**
     * Builds a new bottom sheet on every call. Every row's listener is this fragment, so onClick
     * handles the rows, and the sheet is shown only while the fragment is attached.
     */
    private void showDialogNearMe() {
        BottomSheetDialog mDialog = new BottomSheetDialog(aiContext);
        // Android requires the title feature to be removed before content is set. The transparent
        // window background lets the layout's own shape show at the edges.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_near_me);

        LinearLayout layout_stations = mDialog.findViewById(R.id.layout_stations);
        LinearLayout layout_atm = mDialog.findViewById(R.id.layout_atm);
        LinearLayout layout_airport = mDialog.findViewById(R.id.layout_airport);
        LinearLayout layout_restraunts = mDialog.findViewById(R.id.layout_restraunts);
        LinearLayout layout_near_hotels = mDialog.findViewById(R.id.layout_near_hotels);
        LinearLayout layout_parking = mDialog.findViewById(R.id.layout_parking);
        LinearLayout layout_chemist = mDialog.findViewById(R.id.layout_chemist);
        LinearLayout layout_hospital = mDialog.findViewById(R.id.layout_hospital);
        LinearLayout layout_toilet = mDialog.findViewById(R.id.layout_toilet);
        LinearLayout layout_grocery = mDialog.findViewById(R.id.layout_grocery);
        LinearLayout layout_parks = mDialog.findViewById(R.id.layout_parks);
        LinearLayout layout_near_shopping = mDialog.findViewById(R.id.layout_near_shopping);

        layout_stations.setOnClickListener(this);
        layout_atm.setOnClickListener(this);
        layout_airport.setOnClickListener(this);
        layout_restraunts.setOnClickListener(this);
        layout_near_hotels.setOnClickListener(this);
        layout_parking.setOnClickListener(this);
        layout_chemist.setOnClickListener(this);
        layout_hospital.setOnClickListener(this);
        layout_toilet.setOnClickListener(this);
        layout_grocery.setOnClickListener(this);
        layout_parks.setOnClickListener(this);
        layout_near_shopping.setOnClickListener(this);

        if (isAdded()) {
            mDialog.show();
        }
    }

    /**
     * Apart from onResume, this is the only place that writes onReturn.
     */
    private void setOnReturn(boolean onReturn) {
        this.onReturn = onReturn;
    }

    /**
     * Returns the kept view when one exists. Because onDestroyView nulls aiView, a fragment that
     * comes back from the back stack inflates a fresh layout, which onViewCreated then wires.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept and reused while the fragment's view is alive
        if (this.aiView == null) {
            this.aiView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return this.aiView;
    }
}
