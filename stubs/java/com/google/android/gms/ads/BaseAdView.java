// Stand-in for Google Mobile Ads (com.google.android.gms.ads.BaseAdView): a plain stand-in, not the SDK.
// A plain, empty view; a load never fills and reports a LoadAdError to the AdListener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.noFill(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(AdRequest.noFillError());
        });
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
