// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): a plain stand-in, not the SDK.
// Ads are not rebuilt here; initialising keeps the configuration and does nothing else.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
