/*
 * Serves app settings from a remote configuration cached as JSON in shared preferences, with
 * built-in defaults when nothing is cached, and keeps two session counters used to pace ads. Every
 * getter re-reads and re-parses the stored JSON through getAppData on each call, so values written
 * by FirebaseManager.fetchConfiguration show up on the next call without any reload step. Getters
 * fall back to names from Constants, to AppConstants or to literals, and they differ in whether a
 * null field in the cached data also triggers the fallback.
 */
package com.galrivia.easytrain.AppManager;

import android.content.Context;
import android.text.TextUtils;

import com.galrivia.easytrain.AppConstants;
import com.galrivia.easytrain.model.AppData;
import com.galrivia.easytrain.util.AppPreferences;
import com.google.gson.Gson;

/**
 * Implementing Constants lets DEFAULT_TILE_ADS, DEFAULT_MESSAGE, the *_URL names, AD_INTERVAL,
 * DEFAULT_PNR and DEFAULT_LIVE_TRAIN be used unqualified below.
 */
public class DataManager implements Constants {

    /**
     * Returns null when the preference is missing or empty, and every caller treats that as "no
     * configuration yet". Gson maps JSON keys onto AppData fields, so keys missing from the stored
     * JSON are not set by Gson.
     */
    private static AppData getAppData(Context context) {
        Gson gson = new Gson();
        String configData = AppPreferences.readString(context, AppPreferences.APP_DATA, "");
        if (!TextUtils.isEmpty(configData)) {
            return gson.fromJson(configData, AppData.class);
        }
        return null;
    }

    public static boolean canShowAds(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            return appData.isAdmob_status();
        }
        // With no cached configuration ads stay on, whereas tile ads and redirects below default
        // to off.
        return true;
    }

    public static boolean EnableTileAds(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            return appData.isTile_ads_status();
        }
        return false;
    }

    public static String TileAdsSource(Context context) {
        AppData appData = getAppData(context);
        // Unlike canShowAds, this also falls back when the field itself is null, not only when no
        // configuration is cached.
        if (appData != null && appData.getTile_ads_source() != null) {
            return appData.getTile_ads_source();
        }
        return DEFAULT_TILE_ADS;
    }

    public static String DefaultMessage(Context context) {
        AppData appData = getAppData(context);
        // Once configuration is cached, default_message is returned as is, even when null, so
        // DEFAULT_MESSAGE applies only before the first stored fetch. The redirect, bus, flight
        // and both hotel URL getters below behave the same way.
        if (appData != null) {
            return appData.getDefault_message();
        }
        return DEFAULT_MESSAGE;
    }

    public static String TicketBooking(Context context) {
        AppData appData = getAppData(context);
        if (appData != null && appData.getTicket_booking() != null) {
            return appData.getTicket_booking();
        }
        // Falls back to "1" when either the configuration or its ticket_booking field is missing.
        return "1";
    }

    public static boolean redirectEnabled(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            return appData.isRedirect_status();
        }
        return false;
    }

    public static String Redirect_URL(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            return appData.getRedirect_url();
        }
        return REDIRECT_URL;
    }

    public static String Buses_URL(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            return appData.getBuses_url();
        }
        return BUSES_URL;
    }

    public static String Flight_URL(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            return appData.getFlight_url_new();
        }
        return FLIGHT_URL_NEW;
    }

    public static String Food_URL(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            // A missing configuration and a null food_url both resolve to
            // AppConstants.TRAVEL_KHAANA_URL rather than to a Constants name.
            if (appData.getFood_url() != null)
                return appData.getFood_url();
            else
                return AppConstants.TRAVEL_KHAANA_URL;
        }
        return AppConstants.TRAVEL_KHAANA_URL;
    }

    public static String Hotel_URL(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            return appData.getHotel_url();
        }
        return HOTEL_URL;
    }

    public static String Hotel_URL_NEW(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            return appData.getHotel_url_new();
        }
        // Shares HOTEL_URL with Hotel_URL as its fallback, so there is no separate default for the
        // newer hotel link.
        return HOTEL_URL;
    }

    public static int Session(Context context) {
        // An unset counter reads as 5, not 0, so pacing starts from 5 after a fresh install.
        return AppPreferences.readInteger(context, AppPreferences.SESSION_COUNTER, 5);
    }

    public static int Session2(Context context) {
        return AppPreferences.readInteger(context, AppPreferences.SESSION2_COUNTER, 5);
    }

    /**
     * Stores the current value plus one, so an unset counter is first written as 6.
     */
    public static void AddSession2(Context context) {
        int count = Session2(context);
        count++;
        AppPreferences.writeInteger(context, AppPreferences.SESSION2_COUNTER, count);
    }

    public static void AddSession(Context context) {
        int count = Session(context);
        count++;
        AppPreferences.writeInteger(context, AppPreferences.SESSION_COUNTER, count);
    }

    public static int Ad_Interval(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            // Only a positive ad_frequency_new is used. Zero or negative values fall back to
            // AD_INTERVAL, which keeps a non-positive configured value from becoming the divisor
            // of the modulo in InterstitialManager.
            if (appData.getAd_frequency_new() > 0) {
                return appData.getAd_frequency_new();
            }
        }
        return AD_INTERVAL;
    }

    public static int GameDataVersion(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getGame_data_version() != null) {
                // game_data_version is stored as a string. A non-numeric value makes
                // Integer.parseInt throw NumberFormatException to the caller, while a missing
                // value or missing configuration yields version 1.
                return Integer.parseInt(appData.getGame_data_version());
            } else {
                return 1;
            }
        }
        return 1;
    }

    /**
     * Each title getter returns the configured text when it is non-null and otherwise a fixed
     * English heading. titleFeatured uses the same fallback text as titleOffers.
     */
    public static String titleNews(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getTitleNews() != null) {
                return appData.getTitleNews();
            }
        }
        return "Latest News About Indian railways!";
    }

    public static String titleOffers(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getTitleOffers() != null) {
                return appData.getTitleOffers();
            }
        }
        return "Latest Offers For You!";
    }

    public static String titleFeatured(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getTitleFeatured() != null) {
                return appData.getTitleFeatured();
            }
        }
        return "Latest Offers For You!";
    }

    public static String titleArticles(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getTitleArticles() != null) {
                return appData.getTitleArticles();
            }
        }
        return "How To Articles!";
    }


    /**
     * All native ad id getters follow one pattern: the configured id when present, otherwise the
     * same fixed literal. BannerID and InterstitialID use their own literals.
     */
    public static String NativeSearchTrainsID(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getId_native_search_trains() != null) {
                return appData.getId_native_search_trains();
            }
        }
        return "YOUR_NATIVE_AD_UNIT_ID";
    }

    public static String NativeTicketsID(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getId_native_tickets() != null) {
                return appData.getId_native_tickets();
            }
        }
        return "YOUR_NATIVE_AD_UNIT_ID";
    }

    public static String NativeLiveTrainID(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getId_native_live_train() != null) {
                return appData.getId_native_live_train();
            }
        }
        return "YOUR_NATIVE_AD_UNIT_ID";
    }

    public static String NativeLiveTrainRealTimeID(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getId_native_live_train_real_time() != null) {
                return appData.getId_native_live_train_real_time();
            }
        }
        return "YOUR_NATIVE_AD_UNIT_ID";
    }

    public static String NativeLiveStationID(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getId_native_live_station() != null) {
                return appData.getId_native_live_station();
            }
        }
        return "YOUR_NATIVE_AD_UNIT_ID";
    }

    public static String NativeHotelsID(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getId_native_hotels() != null) {
                return appData.getId_native_hotels();
            }
        }
        return "YOUR_NATIVE_AD_UNIT_ID";
    }

    public static String NativeFlightsID(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getId_native_flights() != null) {
                return appData.getId_native_flights();
            }
        }
        return "YOUR_NATIVE_AD_UNIT_ID";
    }

    public static String NativeHomeID(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getId_native_home() != null) {
                return appData.getId_native_home();
            }
        }
        return "YOUR_NATIVE_AD_UNIT_ID";
    }

    public static String NativeID(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getId_native() != null) {
                return appData.getId_native();
            }
        }
        return "YOUR_NATIVE_AD_UNIT_ID";
    }

    public static String BannerID(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getId_banner() != null) {
                return appData.getId_banner();
            }
        }
        return "YOUR_BANNER_AD_UNIT_ID";
    }

    public static String InterstitialID(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getId_interstitial() != null) {
                return appData.getId_interstitial();
            }
        }
        return "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }

    /**
     * The PNR, seat fare and live train getters return the configured service value when non-null,
     * falling back to DEFAULT_PNR, "1" and DEFAULT_LIVE_TRAIN respectively.
     */
    public static String PNRService(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getPnr_service_new() != null) {
                return appData.getPnr_service_new();
            }
        }
        return DEFAULT_PNR;
    }

    public static String SeatFareService(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getSeat_fare_service() != null) {
                return appData.getSeat_fare_service();
            }
        }
        return "1";
    }

    public static String LiveTrainService(Context context) {
        AppData appData = getAppData(context);
        if (appData != null) {
            if (appData.getLive_train_service() != null) {
                return appData.getLive_train_service();
            }
        }
        return DEFAULT_LIVE_TRAIN;
    }


}
