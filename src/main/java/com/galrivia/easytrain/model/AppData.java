/*
 * Carries one bundle of app-wide settings: integer counters, boolean switches, url strings,
 * display titles and a set of id_ strings. Every field has one getter and one setter that store
 * and return the value untouched, with no validation, so nothing ties one field to another; for
 * example, admob_status can be false while every id_ string is filled. Boolean fields use
 * is-prefixed getters and the rest use get-prefixed ones, following the JavaBeans pattern.
 */
package com.galrivia.easytrain.model;

public class AppData {

    /**
     * Primitive int, so an instance whose setter was never called reports 0 rather than null, and
     * a reader cannot tell an explicit 0 from an unset value.
     */
    private int ad_frequency;
    /**
     * Held separately from ad_frequency; neither setter touches the other, so the two can differ
     * freely.
     */
    private int ad_frequency_new;
    /**
     * Primitive boolean that reads as false until setAdmob_status is called.
     */
    private boolean admob_status;
    /**
     * The *_url strings are stored exactly as given, with no check that they are well-formed or
     * non-empty.
     */
    private String buses_url;
    private String default_message;
    private String flight_url_new;
    private String food_url;
    private String game_data_version;
    private String hotel_url;
    /**
     * Independent of hotel_url; setting either leaves the other unchanged, so both may hold
     * different values at once.
     */
    private String hotel_url_new;
    /**
     * Each id_ string keeps one value under its own suffix, such as home, hotels or tickets; none
     * falls back to id_native when left null.
     */
    private String id_banner;
    private String id_interstitial;
    private String id_native;
    private String id_native_flights;
    private String id_native_home;
    private String id_native_hotels;
    private String id_native_live_station;
    private String id_native_live_train;
    private String id_native_live_train_real_time;
    private String id_native_search_trains;
    private String id_native_tickets;
    /**
     * The *_service strings and ticket_booking are plain stored text that the class never calls or
     * checks.
     */
    private String live_train_service;
    private String pnr_service_new;
    private String redirect_url;
    /**
     * Defaults to false and is independent of redirect_url, so a URL can be set while this flag
     * stays false, and the reverse.
     */
    private boolean redirect_status;
    private String seat_fare_service;
    private String ticket_booking;
    private String tile_ads_source;
    /**
     * Defaults to false and is not derived from tile_ads_source; the two must be set separately.
     */
    private boolean tile_ads_status;
    /**
     * Each of the four title strings is read through its own getter; none has a default, so an
     * unset title comes back as null.
     */
    private String titleArticles;
    private String titleFeatured;
    private String titleNews;
    private String titleOffers;
    /**
     * Stored as an int while game_data_version is a String, so comparing the two needs an explicit
     * conversion by the caller.
     */
    private int version_number;
    /**
     * Null until setWhats_new is called.
     */
    private String whats_new;

    public int getAd_frequency() {
        return this.ad_frequency;
    }

    public int getAd_frequency_new() {
        return this.ad_frequency_new;
    }

    public boolean isAdmob_status() {
        return this.admob_status;
    }

    public String getBuses_url() {
        return this.buses_url;
    }

    public String getDefault_message() {
        return this.default_message;
    }

    public String getFlight_url_new() {
        return this.flight_url_new;
    }

    public String getFood_url() {
        return this.food_url;
    }

    public String getGame_data_version() {
        return this.game_data_version;
    }

    public String getHotel_url() {
        return this.hotel_url;
    }

    public String getHotel_url_new() {
        return this.hotel_url_new;
    }

    public String getId_banner() {
        return this.id_banner;
    }

    public String getId_interstitial() {
        return this.id_interstitial;
    }

    public String getId_native() {
        return this.id_native;
    }

    public String getId_native_flights() {
        return this.id_native_flights;
    }

    public String getId_native_home() {
        return this.id_native_home;
    }

    public String getId_native_hotels() {
        return this.id_native_hotels;
    }

    public String getId_native_live_station() {
        return this.id_native_live_station;
    }

    public String getId_native_live_train() {
        return this.id_native_live_train;
    }

    public String getId_native_live_train_real_time() {
        return this.id_native_live_train_real_time;
    }

    public String getId_native_search_trains() {
        return this.id_native_search_trains;
    }

    public String getId_native_tickets() {
        return this.id_native_tickets;
    }

    public String getLive_train_service() {
        return this.live_train_service;
    }

    public String getPnr_service_new() {
        return this.pnr_service_new;
    }

    public String getRedirect_url() {
        return this.redirect_url;
    }

    public boolean isRedirect_status() {
        return this.redirect_status;
    }

    public String getSeat_fare_service() {
        return this.seat_fare_service;
    }

    public String getTicket_booking() {
        return this.ticket_booking;
    }

    public String getTile_ads_source() {
        return this.tile_ads_source;
    }

    public boolean isTile_ads_status() {
        return this.tile_ads_status;
    }

    public String getTitleArticles() {
        return this.titleArticles;
    }

    public String getTitleFeatured() {
        return this.titleFeatured;
    }

    public String getTitleNews() {
        return this.titleNews;
    }

    public String getTitleOffers() {
        return this.titleOffers;
    }

    public int getVersion_number() {
        return this.version_number;
    }

    public String getWhats_new() {
        return this.whats_new;
    }

    /**
     * Accepts any int, including negatives; nothing clamps the value into a range.
     */
    public void setAd_frequency(int ad_frequency) {
        this.ad_frequency = ad_frequency;
    }

    public void setAd_frequency_new(int ad_frequency_new) {
        this.ad_frequency_new = ad_frequency_new;
    }

    /**
     * Writes only admob_status; no other flag or id_ string changes with it.
     */
    public void setAdmob_status(boolean admob_status) {
        this.admob_status = admob_status;
    }

    public void setBuses_url(String buses_url) {
        this.buses_url = buses_url;
    }

    public void setDefault_message(String default_message) {
        this.default_message = default_message;
    }

    public void setFlight_url_new(String flight_url_new) {
        this.flight_url_new = flight_url_new;
    }

    public void setFood_url(String food_url) {
        this.food_url = food_url;
    }

    public void setGame_data_version(String game_data_version) {
        this.game_data_version = game_data_version;
    }

    public void setHotel_url(String hotel_url) {
        this.hotel_url = hotel_url;
    }

    public void setHotel_url_new(String hotel_url_new) {
        this.hotel_url_new = hotel_url_new;
    }

    public void setId_banner(String id_banner) {
        this.id_banner = id_banner;
    }

    public void setId_interstitial(String id_interstitial) {
        this.id_interstitial = id_interstitial;
    }

    public void setId_native(String id_native) {
        this.id_native = id_native;
    }

    public void setId_native_flights(String id_native_flights) {
        this.id_native_flights = id_native_flights;
    }

    public void setId_native_home(String id_native_home) {
        this.id_native_home = id_native_home;
    }

    public void setId_native_hotels(String id_native_hotels) {
        this.id_native_hotels = id_native_hotels;
    }

    public void setId_native_live_station(String id_native_live_station) {
        this.id_native_live_station = id_native_live_station;
    }

    public void setId_native_live_train(String id_native_live_train) {
        this.id_native_live_train = id_native_live_train;
    }

    public void setId_native_live_train_real_time(String id_native_live_train_real_time) {
        this.id_native_live_train_real_time = id_native_live_train_real_time;
    }

    public void setId_native_search_trains(String id_native_search_trains) {
        this.id_native_search_trains = id_native_search_trains;
    }

    public void setId_native_tickets(String id_native_tickets) {
        this.id_native_tickets = id_native_tickets;
    }

    public void setLive_train_service(String live_train_service) {
        this.live_train_service = live_train_service;
    }

    public void setPnr_service_new(String pnr_service_new) {
        this.pnr_service_new = pnr_service_new;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setRedirect_status(boolean redirect_status) {
        this.redirect_status = redirect_status;
    }

    public void setSeat_fare_service(String seat_fare_service) {
        this.seat_fare_service = seat_fare_service;
    }

    public void setTicket_booking(String ticket_booking) {
        this.ticket_booking = ticket_booking;
    }

    public void setTile_ads_source(String tile_ads_source) {
        this.tile_ads_source = tile_ads_source;
    }

    public void setTile_ads_status(boolean tile_ads_status) {
        this.tile_ads_status = tile_ads_status;
    }

    public void setTitleArticles(String titleArticles) {
        this.titleArticles = titleArticles;
    }

    public void setTitleFeatured(String titleFeatured) {
        this.titleFeatured = titleFeatured;
    }

    public void setTitleNews(String titleNews) {
        this.titleNews = titleNews;
    }

    public void setTitleOffers(String titleOffers) {
        this.titleOffers = titleOffers;
    }

    /**
     * Like every setter here, it overwrites the previous value without comparing against it, so a
     * lower number can replace a higher one.
     */
    public void setVersion_number(int version_number) {
        this.version_number = version_number;
    }

    public void setWhats_new(String whats_new) {
        this.whats_new = whats_new;
    }
}
