/*
 * Places Google Mobile Ads banners into containers the caller supplies, but only when
 * DataManager.canShowAds allows ads for the stored context; otherwise the containers are hidden at
 * once. showBannerAd builds an adaptive inline banner sized to the screen width and keeps a
 * shimmer effect until the request succeeds or fails. showMediumBannerAd loads a fixed
 * medium-rectangle banner instead. Container visibility is then driven by the ad listener
 * callbacks.
 */
package com.galrivia.easytrain.AppManager;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.facebook.shimmer.ShimmerFrameLayout;

public class BannerManager implements AdConstants {

    /**
     * Used only for the canShowAds check; the ad views are built on the activity passed to each
     * call.
     */
    private final Context context;

    public BannerManager(Context context) {
        this.context = context;
    }

    /**
     * Converts the screen width from pixels to density-independent pixels, which is what the
     * adaptive size API takes; 1080 px at density 3.0 gives 360, and the int cast drops fractions,
     * so 1079 px gives 359.
     */
    private AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * The size has to be set on the AdView before loadAd is called, so this order must be kept.
     */
    private void loadBanner(Activity activity, AdView adView) {
        AdSize adSize = getAdSize(activity);
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void showBannerAd(Activity activity, FrameLayout banner_container, String ID, ShimmerFrameLayout shimmerFrameLayout) {
        // With ads disabled no AdView is created, and both the container and the shimmer are
        // hidden so no empty space or loading effect remains.
        if (!DataManager.canShowAds(context)) {
            banner_container.setVisibility(View.GONE);
            shimmerFrameLayout.setVisibility(View.GONE);
        } else {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(ID);
            // A failure hides both views, while a success reveals the container and hides the
            // shimmer, so the shimmer shows only while the request is pending.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    banner_container.setVisibility(View.GONE);
                    shimmerFrameLayout.setVisibility(View.GONE);
                    Log.d("Banner", "Ad Load Failed " + loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    banner_container.setVisibility(View.VISIBLE);
                    shimmerFrameLayout.setVisibility(View.GONE);
                }
            });
            // The view is attached before loading starts, and each call adds another AdView to the
            // same container.
            banner_container.addView(adView);
            loadBanner(activity, adView);
        }
    }

    public void showMediumBannerAd(Activity activity, LinearLayout adContainerView, String id) {
        if (!DataManager.canShowAds(context)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            BaseAdView adView = new AdView(activity);
            adView.setAdUnitId(id);
            // A fixed medium-rectangle size, so no screen-width calculation is needed here.
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adContainerView.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    adContainerView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    adContainerView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

}
