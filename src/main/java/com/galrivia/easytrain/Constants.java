package com.galrivia.easytrain;

/**
 * The three addresses FragmentRailofy opens; no file held them, so they take the app's own
 * booking, booking-history and help pages from AppConstants.
 */
public class Constants {
    public static final String RAILOFY_TICKET_URL = AppConstants.IRCTC_HOME_URL;
    public static final String RAILOFY_HISTORY = AppConstants.IRCTC_HOME_URL;
    public static final String RAILOFY_HELP = AppConstants.IRCTC_ONLINE;
}
