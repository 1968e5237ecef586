/*
 * Sets up the application process. It exposes the single Application instance statically, sets the
 * ad test devices, starts the Google Mobile Ads and Audience Network SDKs, and obtains the
 * Firebase and native ad managers. On first launch it seeds the alert preferences and records the
 * launch time. The session counter is reset to -2 on every process start, not only the first.
 */
package com.galrivia.easytrain;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galrivia.easytrain.AppManager.Constants;
import com.galrivia.easytrain.AppManager.FirebaseManager;
import com.galrivia.easytrain.AppManager.NativeManager;
import com.galrivia.easytrain.util.AppPreferences;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Application class that initializes the ad and firebase SDKs.
 */
public class MainApplication extends MultiDexApplication implements Constants {

    public static final String TAG = "MainApplication";
    /**
     * Assigned in both the constructor and onCreate, so getInstance and getContext return the
     * application once the framework has constructed it.
     */
    private static MainApplication instance;

    public MainApplication() {
        instance = this;
    }

    public static synchronized MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Set the test devices.
        List<String> testDeviceIds = Collections.singletonList(("E4EBB571C4EAC5BE470ED91CA1A4869D"));
        // Set before MobileAds.initialize so the configuration is in place when the SDK starts.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);

        AudienceNetworkAds.initialize(this);

        FirebaseManager firebaseManager = FirebaseManager.getInstance(this);
        NativeManager nativeManager = NativeManager.getInstance(this);

        //this app has been freshly installed or the user has cleared storage data
        if (AppPreferences.readBoolean(this, AppPreferences.FIRST_RUN, true)) {
            //persist first run status
            AppPreferences.writeBoolean(this, AppPreferences.FIRST_RUN, false);
            // Reached once per install or data clear, because FIRST_RUN reads true when it was
            // never written and is set false just above.
            FirebaseMessaging.getInstance();
            //enable default preferences
            AppPreferences.writeBoolean(this, AppPreferences.SHOW_NEWS_ALERTS, true);
            // All three alert flags start enabled, and the current time in epoch milliseconds is
            // then stored as FIRST_RUN_DATE.
            AppPreferences.writeBoolean(this, AppPreferences.SHOW_PROMO_ALERTS, true);
            AppPreferences.writeBoolean(this, AppPreferences.SHOW_IMP_ALERTS, true);
            //record current time
            AppPreferences.writeLong(this, AppPreferences.FIRST_RUN_DATE, (new Date().getTime()));
        } else if (AppPreferences.readBoolean(this, AppPreferences.SHOW_NEWS_ALERTS, false)) {
            // On later runs FirebaseMessaging is touched only if the news alert flag, which
            // defaults to false when absent, is on.
            FirebaseMessaging.getInstance();
        }

        //etrain session counter initialization
        AppPreferences.writeInteger(this, AppPreferences.SESSION_COUNTER, -2);
    }

    /**
     * Returns the same instance as getInstance, typed as Context.
     */
    public static Context getContext() {
        return instance;
    }

}
