/*
 * Paces and shows AdMob interstitial ads from a single shared instance that holds at most one
 * preloaded ad. getInstance creates the instance and starts the first load. Each show call checks
 * DataManager's ads switch, session counter and interval, shows the held ad if one is due and
 * loaded, and requests a fresh ad once the shown one is dismissed or fails to show. The
 * two-argument show lets a caller resume its flow through AdsListener whether or not an ad
 * appears.
 */
package com.galrivia.easytrain.AppManager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialManager {

    /**
     * Null while no ad is loaded and after one has been shown. requestNewInterstitial only starts
     * a load when this is null.
     */
    private InterstitialAd interstitialAd;
    private final Context context;
    private String interstitialId;
    private static InterstitialManager interstitialManager;

    public InterstitialManager(Context context) {
        this.context = context;
        // The unit id is read from cached configuration once, so configuration fetched later does
        // not change it for this instance.
        this.interstitialId = DataManager.InterstitialID(context);
    }

    /**
     * Advances the session counter on every call while ads are enabled, whether or not an ad is
     * due. Example with counter 5 and interval 3: 5 % 3 is 2, so the call returns false and stores
     * 6. The next call sees 6 % 3 == 0, returns true and stores 7. With ads disabled the counter
     * does not change.
     */
    private boolean canShowInterstitial() {
        if (DataManager.canShowAds(context)) {
            if (DataManager.Session(context) > 0 && DataManager.Session(context) % DataManager.Ad_Interval(context) == 0) {
                DataManager.AddSession(context);
                return true;
            } else DataManager.AddSession(context);
        }
        return false;
    }

    public static InterstitialManager getInstance(Context context) {
        if (interstitialManager == null) {
            interstitialManager = new InterstitialManager(context);
            interstitialManager.requestNewInterstitial();
        }
        return interstitialManager;
    }

    private void requestNewInterstitial() {
        if (interstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous and the field is set only in onAdLoaded, so a show before
            // that finds no ad.
            InterstitialAd.load(context, interstitialId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.i("Admob Interstitial", loadAdError.getMessage());
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    interstitialAd = ad;
                    Log.i("Admob Interstitial", "onAdLoaded with id " + interstitialId);
                }
            });
        }
    }

    public void showInterstitial(Activity activity) {

        if (canShowInterstitial()) {
            // When an ad is due but none is loaded, a load starts and nothing is shown, so that
            // due turn passes without an ad.
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // After dismissal the next ad is preloaded for the following due call.
                        interstitialAd = null;
                        requestNewInterstitial();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when ad fails to show.
                        interstitialAd = null;
                        requestNewInterstitial();
                    }

                    // No reload starts here; the next ad is requested from the dismissal or
                    // failure callback.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        // Don't forget to set the ad reference to null so you
                        // don't show the ad a second time.
                        interstitialAd = null;
                    }
                });
                interstitialAd.show(activity);
            } else requestNewInterstitial();
        }
    }

    /**
     * Calls onAdCompleted directly when no ad is shown, including when ads are disabled or not yet
     * due, and from the full-screen callbacks when an ad is shown.
     */
    public void showInterstitial(Activity activity, AdsListener adsListener) {
        if (canShowInterstitial()) {
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        requestNewInterstitial();
                        adsListener.onAdCompleted();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when ad fails to show.
                        interstitialAd = null;
                        requestNewInterstitial();
                        adsListener.onAdCompleted();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        // Don't forget to set the ad reference to null so you
                        // don't show the ad a second time.
                        interstitialAd = null;
                        // The listener is called as soon as the ad appears, and the dismissal
                        // callback above calls it again.
                        adsListener.onAdCompleted();
                    }
                });
                interstitialAd.show(activity);
            } else {
                // With no ad loaded, the caller continues at once and a load starts for the next
                // due call.
                adsListener.onAdCompleted();
                requestNewInterstitial();
            }
        } else adsListener.onAdCompleted();
    }

}
