/*
 * Compile-time app settings shared by any implementing class: ad interval counts, feature
 * switches, store and service addresses, default texts and link templates. REDIRECT_URL is
 * concatenated from PLAY_WEB_URL at compile time, so changing the base changes it as well.
 */
package com.galrivia.easytrain.AppManager;

public interface Constants {

    int AD_INTERVAL = 4;
    int APP_OPEN_AD_INTERVAL = 3;

    boolean NOTIFICATIONS_ENABLED = false;
    boolean REDIRECT_APP = false;
    boolean SHOW_ADS = true;
    String PLAY_APP_URL = "market://details?id";
    String PLAY_WEB_URL = "https://play.google.com";
    String REDIRECT_URL = PLAY_WEB_URL + "/store/apps/details?id=com.galrivia.easytrain";
    String NETWORK_URL = "https://ip-service.example/getIP";

    String DEFAULT_PNR = "1";
    String DEFAULT_LIVE_TRAIN = "2";
    String DEFAULT_TILE_ADS = "1";
    String EMPTY_STRING = "";
    String DEFAULT_MESSAGE = "SERVICE NOT AVAILABLE";
    String APP_LINK = "https://app-link.example/app";

   /**
    * Contains exactly one %s specifier, so formatting it needs exactly one argument.
    */
   String VEVE_URL = "https://YOUR_PARTNER_ID.veve.com/qlapi?o=YOUR_PARTNER_ID&s=YOUR_SITE_ID&u=com.galrivia.easytrain&itype=ss&ip=%s&f=json&i=1&is=60x60&ist=3&ua=EasyTrain&n=4";
    String WHATS_NEW = "Minor Bugs Fixed";
    String BUSES_URL = "https://www.redbus.in/";
    String HOTEL_URL = "https://tp.media/r?marker=YOUR_MARKER_ID&trs=YOUR_TRS_ID&p=2076&u=https%3A%2F%2Fbooking.com%2Fsearchresults.html%3Fss%3Dfrom_code%26lang%3Den-us%26dest_id%3Ddest_id%26checkin%3Ddate_1%26checkout%3Ddate_2&campaign_id=84";
    /**
     * Holds literal {from_code}, {to_code} and {date} tokens rather than real values.
     */
    String FLIGHT_URL_NEW = "https://www.makemytrip.com/flight/search?cabinClass=E&ccde=IN&deviceMemory=8&itinerary={from_code}-{to_code}-{date}&lang=eng&msExperiments=showFare%3Atrue&msv=2&paxType=A-1_C-0_I-0&ssr=false&tripType=O";
    String BLUETOOTH = "com.android.bluetooth";
    String GAMES_URL = "http://games-link.example/games";

}
