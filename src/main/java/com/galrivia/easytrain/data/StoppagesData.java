/*
 * Describes one stop. Times, distance, platform and identifiers are strings, coordinates are
 * doubles and the view type is an int, each with a plain getter and setter.
 */
package com.galrivia.easytrain.data;

public class StoppagesData {
    /**
     * Arrival, departure and halt time are independent strings; halt time is not computed from the
     * other two.
     */
    private String arrTime;
    private String day;
    private String depTime;
    /**
     * Distance is a String too, so summing distances requires parsing.
     */
    private String distance;
    private String haltTime;
    /**
     * Latitude and longitude are primitive doubles, so an unset coordinate reads 0.0, which cannot
     * be told apart from a real zero.
     */
    private double latitude;
    private double longitude;
    private String platform;
    private String routeNum;
    /**
     * The accessors for this field are named getsNo and setsNo, keeping the field's lowercase
     * first letter.
     */
    private String sNo;
    private String stnCode;
    private String stnName;
    /**
     * viewType is an int that starts at 0, and the class attaches no meaning to its values.
     */
    private int viewType;

    public String getArrTime() {
        return arrTime;
    }

    public String getDay() {
        return day;
    }

    public String getDepTime() {
        return depTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getHaltTime() {
        return haltTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRouteNum() {
        return routeNum;
    }

    public String getStnCode() {
        return stnCode;
    }

    public String getStnName() {
        return stnName;
    }

    public int getViewType() {
        return viewType;
    }

    public String getsNo() {
        return sNo;
    }

    public void setArrTime(String arrTime) {
        this.arrTime = arrTime;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDepTime(String depTime) {
        this.depTime = depTime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHaltTime(String haltTime) {
        this.haltTime = haltTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRouteNum(String routeNum) {
        this.routeNum = routeNum;
    }

    public void setStnCode(String stnCode) {
        this.stnCode = stnCode;
    }

    public void setStnName(String stnName) {
        this.stnName = stnName;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setsNo(String sNo) {
        this.sNo = sNo;
    }
}
