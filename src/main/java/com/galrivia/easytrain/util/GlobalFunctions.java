/*
 * Static helpers used across screens. They decode Base64 text, locate and share the app's own
 * installed APK, open URLs in Custom Tabs, WebActivity or IRCTCActivity, check connectivity and
 * log analytics events. getShareIntent relies on getAPKFile, which looks up the map that
 * getInstalledApps builds from package name to APK path. openCustomChromeTab falls back to
 * openWebActivity when no activity can handle the Custom Tabs intent.
 */
package com.galrivia.easytrain.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galrivia.easytrain.AppManager.Constants;
import com.galrivia.easytrain.IRCTCActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.WebActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

public class GlobalFunctions {

    /**
     * Each KEY_ constant holds Base64 text of the kind extraParam turns back into a plain string
     * at runtime.
     */
    public static String KEY_ACCEPT = "QWNjZXB0";
    public static String KEY_REF = "UmVmZXJlcg==";
    public static String KEY_CONTENT = "Q29udGVudC1UeXBl";
    public static String KEY_UA = "VXNlci1BZ2VudA==";
    public static String KEY_OS = "b3M=";
    public static String KEY_DEVICE = "ZGV2aWNlaWQ=";
    public static String KEY_ORIGIN = "T3JpZ2lu";

    /**
     * Decodes with Base64.DEFAULT and reads the bytes as UTF-8. Android's Base64.decode throws
     * IllegalArgumentException on malformed input.
     */
    public static String extraParam(String args){

        byte[] decoded = Base64.decode(args, Base64.DEFAULT);
        return new String(decoded, StandardCharsets.UTF_8);
    }

    /**
     * Maps each installed package name to the absolute path of its public APK. Packages whose file
     * is missing are left out, and an exception on one package is printed and skipped, so the scan
     * continues.
     */
    private static HashMap<String, String> getInstalledApps(Context context) {
        HashMap<String, String> apkList = new HashMap<>();
        // Flags 0 requests no optional package details; only the basic PackageInfo fields are
        // used.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        String packageName;
        if (!packageInfos.isEmpty()) {
            for (PackageInfo info : packageInfos) {
                try {
                    packageName = info.applicationInfo.packageName;
                    File file = new File(info.applicationInfo.publicSourceDir);
                    if (file.exists()) {
                        apkList.put(packageName, file.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return apkList;
    }

    /**
     * Looks up the package's APK path in a fresh scan and returns null when that file no longer
     * exists.
     */
    public static File getAPKFile(Context context, String packageName) {
        HashMap<String, String> packageList = getInstalledApps(context);
        String filePath = packageList.get(packageName);
        File sourceFile = new File(filePath);
        if (!sourceFile.exists()) {
            return null;
        }
        return sourceFile;
    }

    /**
     * Builds an ACTION_SEND intent carrying this app's own APK; the packageName argument only
     * selects the MIME type.
     */
    public static Intent getShareIntent(Context context, String packageName){

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces any existing flags, so the write grant and NEW_TASK must be added
            // after it with addFlags.
            sharingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sharingIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", getAPKFile(context, context.getPackageName())));
        }else{
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(getAPKFile(context, context.getPackageName())));
        }
        if(packageName!=null && packageName.equalsIgnoreCase(Constants.BLUETOOTH)){
            sharingIntent.setType("*/*");
        }else{
            sharingIntent.setType("application/vnd.android.package-archive");
        }

        // NEW_TASK lets the intent be started from a non-activity Context.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return sharingIntent;

    }

    /**
     * Passes the title under Labels.TITLE and the URL as the intent's data.
     */
    public static void openWebActivity(Activity activity, String title, Uri url){

        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(Labels.TITLE, title);
        intent.setData(url);
        activity.startActivity(intent);
    }

    /**
     * Opens the URL in a Custom Tab with toolbar colorPrimary, navigation bar colorPrimaryDark and
     * the page title shown.
     */
    public static void openCustomChromeTab(Activity activity, String title, Uri url) {

        try{

            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
            CustomTabColorSchemeParams defaultColors = new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                    .setNavigationBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark))
                    .build();
            intentBuilder.setShowTitle(true);
            intentBuilder.setDefaultColorSchemeParams(defaultColors);

            CustomTabsIntent customTabsIntent = intentBuilder.build();
            customTabsIntent.launchUrl(activity, url);

        }catch (ActivityNotFoundException e){
            // No installed activity could handle the Custom Tabs intent, so the URL opens in the
            // in-app WebActivity instead.
            openWebActivity(activity, title, url);
        }

    }

    /**
     * Carries the title, an int under "step" and the URL as intent data to IRCTCActivity.
     */
    public static void openIRCTCActivity(Activity activity, String title, Uri url, int step) {

        Intent intent = new Intent(activity, IRCTCActivity.class);
        intent.putExtra(Labels.TITLE, title);
        intent.putExtra("step", step);
        intent.setData(url);
        activity.startActivity(intent);

    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. It returns
     * false when there is no ConnectivityManager or no network is connected.
     */
    public static boolean isConnected(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager)  context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] netInfos = connectivityManager.getAllNetworkInfo();
            for (NetworkInfo netInfo : netInfos) {
                if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Logs a VIEW_ITEM event with event as ITEM_NAME and value as ITEM_CATEGORY.
     */
    public static void sendEventToFirebaseAnalytics(Context context, String event, String value){

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, event);
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, value);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }
}
