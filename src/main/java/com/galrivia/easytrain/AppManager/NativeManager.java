/*
 * Loads Google Mobile Ads native ads and inflates them into FrameLayout containers, in two ways.
 * On the cached path, loadNativeAd keeps one preloaded ad in nativeAd and stamps it with
 * lastLoadTime. showNativeAd and showNativeAdNoShimmer(FrameLayout) show that ad while it is under
 * ten minutes old; otherwise they start a new load and leave the container as it is. The ad-unit
 * overloads instead load a fresh ad on every call, are gated by DataManager.canShowAds, and fill
 * the container inside the load callback. Both paths bind asset views through populateNativeSmall
 * or populateUnifiedNativeAdView before adding the ad view to the container.
 */
package com.galrivia.easytrain.AppManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.galrivia.easytrain.R;

public class NativeManager implements AdConstants {

    /**
     * Shared instance, created lazily by getInstance; it keeps the Context passed on the first
     * call and uses it for every later inflate and load.
     */
    private static NativeManager nativeManager;
    private final Context context;
    /**
     * Last ad delivered by loadNativeAd. It is null until the first load succeeds, and again after
     * a click or a failed load. Showing it does not clear it, so repeated show calls reuse the
     * same ad until it expires.
     */
    private NativeAd nativeAd;
    /**
     * Time in milliseconds of the last successful load; starting at 0 makes isAdExpired report
     * true until the first ad arrives.
     */
    private long lastLoadTime = 0;
    private final String TAG = "NativeAdActivity".getClass().getSimpleName();

    /**
     * Loads nothing by itself; only getInstance starts the first load.
     */
    public NativeManager(Context context) {
        this.context = context;
    }

    /**
     * The first call creates the instance and starts a load at once, so an ad may be ready by the
     * time a show method runs. Later calls return that instance and ignore their context argument.
     */
    public static NativeManager getInstance(Context context) {
        if (nativeManager == null) {
            nativeManager = new NativeManager(context);
            nativeManager.loadNativeAd();
        }

        return nativeManager;
    }

    /**
     * Binds the small layout's headline, call-to-action, icon, star-rating and advertiser views to
     * the ad's assets. Each view must be registered before setNativeAd, which the SDK uses to
     * attach click and impression tracking to the registered views.
     */
    private void populateNativeSmall(NativeAd nativeAd, NativeAdView shimmerAdLayout) {
        shimmerAdLayout.setHeadlineView(shimmerAdLayout.findViewById(R.id.ad_headline));
        shimmerAdLayout.setCallToActionView(shimmerAdLayout.findViewById(R.id.ad_call_to_action));
        shimmerAdLayout.setIconView(shimmerAdLayout.findViewById(R.id.ad_app_icon));
        shimmerAdLayout.setStarRatingView(shimmerAdLayout.findViewById(R.id.ad_stars));
        shimmerAdLayout.setAdvertiserView(shimmerAdLayout.findViewById(R.id.ad_advertiser));


        ((TextView) shimmerAdLayout.getHeadlineView()).setText(nativeAd.getHeadline());

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout, while the icon below uses GONE and
            // collapses its space.
            shimmerAdLayout.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            shimmerAdLayout.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) shimmerAdLayout.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            shimmerAdLayout.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) shimmerAdLayout.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            shimmerAdLayout.getIconView().setVisibility(View.VISIBLE);
        }

        // The advertiser text is only touched when there is no star rating, so it takes the
        // rating's place. When a rating exists, the advertiser view keeps its state from the
        // layout.
        if (nativeAd.getStarRating() == null) {
            shimmerAdLayout.getStarRatingView().setVisibility(View.GONE);
            if (nativeAd.getAdvertiser() == null) {
                shimmerAdLayout.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) shimmerAdLayout.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                shimmerAdLayout.getAdvertiserView().setVisibility(View.VISIBLE);
            }

        } else {
            ((RatingBar) shimmerAdLayout.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            shimmerAdLayout.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // registering the nativeAd view with this native ad holder
        shimmerAdLayout.setNativeAd(nativeAd);
    }

    /**
     * Binds the full layout, including media view, body, price and store, to the ad. The layout
     * must contain every id looked up here, since each registered view is dereferenced without a
     * null check.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView shimmerAdLayout) {
        // Set the media view.
        shimmerAdLayout.setMediaView(shimmerAdLayout.findViewById(R.id.ad_media));
        shimmerAdLayout.setHeadlineView(shimmerAdLayout.findViewById(R.id.ad_headline));
        shimmerAdLayout.setBodyView(shimmerAdLayout.findViewById(R.id.ad_body));
        shimmerAdLayout.setCallToActionView(shimmerAdLayout.findViewById(R.id.ad_call_to_action));
        shimmerAdLayout.setIconView(shimmerAdLayout.findViewById(R.id.ad_app_icon));
        shimmerAdLayout.setPriceView(shimmerAdLayout.findViewById(R.id.ad_price));
        shimmerAdLayout.setStarRatingView(shimmerAdLayout.findViewById(R.id.ad_stars));
        shimmerAdLayout.setStoreView(shimmerAdLayout.findViewById(R.id.ad_store));
        shimmerAdLayout.setAdvertiserView(shimmerAdLayout.findViewById(R.id.ad_advertiser));


        ((TextView) shimmerAdLayout.getHeadlineView()).setText(nativeAd.getHeadline());

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.getMediaContent() != null) {
            // CENTER_CROP fills the media frame and trims image edges that overflow instead of
            // letterboxing.
            shimmerAdLayout.getMediaView().setMediaContent(nativeAd.getMediaContent());
            shimmerAdLayout.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            shimmerAdLayout.getMediaView().setVisibility(View.GONE);
        }
        if (nativeAd.getCallToAction() == null) {
            shimmerAdLayout.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            shimmerAdLayout.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) shimmerAdLayout.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            shimmerAdLayout.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) shimmerAdLayout.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            shimmerAdLayout.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            shimmerAdLayout.getPriceView().setVisibility(View.GONE);
        } else {
            shimmerAdLayout.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) shimmerAdLayout.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            shimmerAdLayout.getStoreView().setVisibility(View.GONE);
        } else {
            shimmerAdLayout.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) shimmerAdLayout.getStoreView()).setText(nativeAd.getStore());
        }

        // Unlike populateNativeSmall, rating and advertiser are handled independently here, so
        // both can show at once.
        if (nativeAd.getStarRating() == null) {
            shimmerAdLayout.getStarRatingView().setVisibility(View.GONE);

        } else {
            ((RatingBar) shimmerAdLayout.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            shimmerAdLayout.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            shimmerAdLayout.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) shimmerAdLayout.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            shimmerAdLayout.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        if (nativeAd.getBody() == null) {
            shimmerAdLayout.getBodyView().setVisibility(View.INVISIBLE);
        } else {

            ((TextView) shimmerAdLayout.getBodyView()).setText(nativeAd.getBody());
        }

        // registering the nativeAd view with this native ad holder
        shimmerAdLayout.setNativeAd(nativeAd);
    }

    /**
     * The limit is 3600000 * 10 / 60 = 600000 ms, ten minutes. With lastLoadTime still 0, the
     * elapsed time is the whole epoch time, so the ad counts as expired. An age of exactly 600000
     * ms is expired too, because only a strictly smaller age counts as fresh.
     */
    public boolean isAdExpired() {
        return !((System.currentTimeMillis() - lastLoadTime) < 3600000L * 10 / 60);
    }


    /**
     * Requests one ad for the unit id from DataManager.NativeID and stores it in nativeAd instead
     * of showing it. Each call builds a new AdLoader, so overlapping calls can each deliver an ad,
     * and the last one to arrive replaces nativeAd.
     */
    public void loadNativeAd() {
        AdLoader adLoader = new AdLoader.Builder(context, DataManager.NativeID(context))
                .forNativeAd(unifiedNativeAd -> {
                    nativeAd = unifiedNativeAd;
                    // The timestamp is taken when the ad arrives, not when it was requested, so
                    // the ten-minute window starts on delivery.
                    lastLoadTime = System.currentTimeMillis();

                })
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdClicked() {

                        // A clicked ad is dropped and a replacement is requested at once, so the
                        // next show call does not reuse it.
                        nativeAd = null;
                        super.onAdClicked();
                        loadNativeAd();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the cache on failure makes show calls fall back to loading
                        // again rather than showing an older cached ad.
                        nativeAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdSwipeGestureClicked() {
                        super.onAdSwipeGestureClicked();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        // Load the Ad
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Shows the cached ad in the media layout and hides the shimmer placeholder. Without a fresh
     * ad, it hides the shimmer, leaves the container untouched and starts a new load. Nothing
     * shows that ad when it arrives, so a later call is needed.
     */
    public void showNativeAd(FrameLayout nativeContainer, ShimmerFrameLayout shimmerFrameLayout) {
        if (this.nativeAd != null && !isAdExpired()) {

            NativeAdView adView = (NativeAdView) LayoutInflater.from(context)
                    .inflate(R.layout.ad_unified_with_media, null);
            populateUnifiedNativeAdView(nativeAd, adView);
            // Clearing the container first makes repeated calls replace the previous ad view
            // instead of stacking views.
            nativeContainer.removeAllViews();
            nativeContainer.addView(adView);
            nativeContainer.setVisibility(View.VISIBLE);
            shimmerFrameLayout.setVisibility(View.GONE);
        } else {
            shimmerFrameLayout.setVisibility(View.GONE);
            loadNativeAd();
        }
    }

    /**
     * Uses the cached ad like showNativeAd, with the small layout and no placeholder to hide.
     * Without a fresh ad, it only starts a new load.
     */
    public void showNativeAdNoShimmer(FrameLayout nativeContainer) {
        if (this.nativeAd != null && !isAdExpired()) {

            NativeAdView adView = (NativeAdView) LayoutInflater.from(context)
                    .inflate(R.layout.ad_unified_small, null);
            populateUnifiedNativeAdView(nativeAd, adView);
            nativeContainer.removeAllViews();
            nativeContainer.addView(adView);
            nativeContainer.setVisibility(View.VISIBLE);
        } else {
            loadNativeAd();
        }
    }


    /**
     * Loads a separate ad for the given unit on each call and inserts it when it arrives; it
     * neither reads nor updates the cached nativeAd. When DataManager.canShowAds is false, the
     * container is hidden and no request is made. On load failure nothing changes, so the
     * container keeps its earlier views and visibility.
     */
    public void showNativeAdSmall(String adUnitId, FrameLayout nativeContainer) {
        if (DataManager.canShowAds(context)) {
            AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                    .forNativeAd(unifiedNativeAd -> {
                        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(context)
                                .inflate(R.layout.ad_unified_small, null);
                        populateNativeSmall(unifiedNativeAd, nativeAdView);
                        nativeContainer.removeAllViews();
                        nativeContainer.addView(nativeAdView);
                        nativeContainer.setVisibility(View.VISIBLE);
                    })
                    .withAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {


                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            nativeContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Works like showNativeAdSmall but uses the media layout. It also hides the shimmer
     * placeholder after either outcome, success or failure, and hides both views when ads may not
     * be shown.
     */
    public void showNativeAdWithShimmer(String adUnitId, FrameLayout nativeContainer, ShimmerFrameLayout shimmerFrameLayout) {
        if (DataManager.canShowAds(context)) {
            AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                    .forNativeAd(unifiedNativeAd -> {
                        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(context)
                                .inflate(R.layout.ad_unified_with_media, null);
                        populateUnifiedNativeAdView(unifiedNativeAd, nativeAdView);
                        nativeContainer.removeAllViews();
                        nativeContainer.addView(nativeAdView);
                        nativeContainer.setVisibility(View.VISIBLE);
                        shimmerFrameLayout.setVisibility(View.GONE);
                    })
                    .withAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {

                            shimmerFrameLayout.setVisibility(View.GONE);


                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            nativeContainer.setVisibility(View.GONE);
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Overload of showNativeAdNoShimmer that loads a fresh ad for the given unit into the media
     * layout instead of using the cache. A failed load leaves the container unchanged.
     */
    public void showNativeAdNoShimmer(String adUnitId, FrameLayout nativeContainer) {
        if (DataManager.canShowAds(context)) {
            AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                    .forNativeAd(unifiedNativeAd -> {
                        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(context)
                                .inflate(R.layout.ad_unified_with_media, null);
                        populateUnifiedNativeAdView(unifiedNativeAd, nativeAdView);
                        nativeContainer.removeAllViews();
                        nativeContainer.addView(nativeAdView);
                        nativeContainer.setVisibility(View.VISIBLE);
                    })
                    .withAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {


                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            nativeContainer.setVisibility(View.GONE);
        }
    }


}
