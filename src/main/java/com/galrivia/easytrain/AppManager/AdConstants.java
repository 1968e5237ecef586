/*
 * Ad unit identifiers for the banner, interstitial, native and app-open formats, shared as
 * constants with every implementing class.
 */
package com.galrivia.easytrain.AppManager;

public interface AdConstants {

    String ADMOB_BANNER = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    String ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    String ADMOB_NATIVE_LIST = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    String ADMOB_APP_OPEN = "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID";


}
