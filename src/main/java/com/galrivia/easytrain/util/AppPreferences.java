/*
 * Wraps a single private SharedPreferences file named by PREF_NAME behind static read and write
 * helpers, and names the keys stored in it. Each write opens a fresh editor, puts one value and
 * calls commit, which writes to disk before returning; its boolean result is dropped. Reads return
 * the supplied default when the key is absent. Every helper resolves the same file through
 * getPreferences, whatever Context the caller passes.
 */
package com.galrivia.easytrain.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class AppPreferences 
{	
	public static final String PREF_NAME = "easytrain";
	/**
	 * MODE_PRIVATE limits the file to this app.
	 */
	public static final int    MODE      = Context.MODE_PRIVATE;

	public static String IP_ADDRESS = "ip_address";

	public static String SESSION_COUNTER = "session_counter";
	public static String SESSION2_COUNTER = "session2_counter";
	public static String FAV_STATIONS = "fav_stations";
	public static String FAV_TRAINS = "fav_trains";
	public static String FAV_CITIES = "fav_cities";
	public static String FAV_FROM_STATION = "fav_from_stations";
	public static String FAV_TO_STATION = "fav_to_stations";
	public static String FAV_STATIONS_PAIR = "fav_stations_pair";
	public static String FAV_CITY = "fav_city";
	public static String FAV_AIRPORTS = "fav_airports";
	public static String FAV_FROM_AIRPORT = "fav_f_airport";
	public static String FAV_TO_AIRPORT = "fav_t_airport";
	public static String FAV_PNRS = "fav_pnrs";

	public static String FIRST_RUN = "first_run";
	public static String NEW_ALERT = "app_alert";
	public static String FIRST_RUN_IRCTC = "first_run_irctc";

	public static String FIRST_RUN_DATE = "first_run_date";

	public static String REGISTER_TUTORIAL_SHOWN = "register_tutorial";
	public static String CANCEL_TUTORIAL_SHOWN = "cancel_tutorial";
	public static String HISTORY_TUTORIAL_SHOWN = "history_tutorial";
	public static String BOARDING_TUTORIAL_SHOWN = "boarding_tutorial";

	public static String RADIO_DISCLAIMER = "radio_disclaimer";
	public static String OFFLINE_INTRO_SHOWN = "offline_intro";
	public static String RADIO_LANGUAGES = "radio_languages";

    public static String GAME_DATA = "game_data";
    public static String GAME_DATA_VERSION = "game_data_version";

	public static String APP_DATA = "app_data";

	public static String SHOW_NEWS_ALERTS = "show_news_alerts";
	public static String SHOW_IMP_ALERTS = "show_imp_alerts";
	public static String SHOW_PROMO_ALERTS = "show_promo_alerts";
	/**
	 * SHOW_ALERTS holds the same string as SHOW_NEWS_ALERTS, so both constants address one stored
	 * entry; writing through either changes what the other reads.
	 */
	public static String SHOW_ALERTS = "show_news_alerts";
	
	
	   //Sets a String Preference Value
    public static void writeString(Context context, String key, String value) {
         Editor editor = getPreferences(context).edit();
         // commit blocks the calling thread until the disk write finishes, so calling it from the
         // UI thread stalls that thread for the write.
         editor.putString(key, value).commit();

       // Prints every key and value written to standard output; writeInteger and writeBoolean do
       // the same, while writeFloat and writeLong do not.
       System.out.println(key+"......prefvalue........" + value);
    }
    
    //Reads a String Preference Value.
    public static String readString(Context context, String key, String defValue) {
         return getPreferences(context).getString(key, defValue);
    }
    
    public static void writeInteger(Context context, String key, int value) {
         Editor editor = getPreferences(context).edit();
         editor.putInt(key, value).commit();
       System.out.println(key+"......prefvalue........" + value);
    }
    
    //Reads an Integer Preference Value.
    public static int readInteger(Context context, String key, int defValue) {
         // Reading a key stored under another type, such as a value written by writeLong, throws
         // ClassCastException rather than returning defValue.
         return getPreferences(context).getInt(key, defValue);
    }
    
    
    //Sets a Float Preference Value
    public static void writeFloat(Context context, String key, float value) {
         Editor editor = getPreferences(context).edit();
         editor.putFloat(key, value).commit();
    }
    
    //Reads a Float Preference Value.
    public static float readFloat(Context context, String key, float defValue) {
         return getPreferences(context).getFloat(key, defValue);
    }
    
    //Sets a Boolean Preference Value
    public static void writeBoolean(Context context, String key, boolean value) {
         Editor editor = getPreferences(context).edit();
         editor.putBoolean(key, value).commit();

        System.out.println(key+"......prefvalue........" + value);
    }
    
    //Reads a Boolean Preference Value.
    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
   }

   //Sets the Long Preference Variable
public static void writeLong(Context context, String key, long value) {
    Editor editor = getPreferences(context).edit();
    editor.putLong(key, value).commit();
}

    //Reads a Long Preference Value.
   public static long readLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
   }
    
    //Gets the Preference Editor
    public static Editor getEditor(Context context) {
         // The returned editor is uncommitted; the caller must call commit or apply, or its
         // changes are lost.
         return getPreferences(context).edit();
    }
    //Gets the Preference Object 
    public static SharedPreferences getPreferences(Context context) {
         // getSharedPreferences returns one cached instance per name within the process, so
         // helpers called with different Contexts see one another's writes.
         return context.getSharedPreferences(PREF_NAME, MODE);
    }
    
    //Clears All Preferences
    public static void cleanPrefrences(Context context) {
         // Removes every key in this file, not only those named here.
         getPreferences(context).edit().clear().commit();
    }

	
}
