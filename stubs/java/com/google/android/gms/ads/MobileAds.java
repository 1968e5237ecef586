// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): a plain stand-in, not the SDK.
// Ads are not rebuilt here; initialising and configuring do nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
