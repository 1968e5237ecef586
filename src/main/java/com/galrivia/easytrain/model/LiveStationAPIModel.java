/*
 * Holds a title, a disclaimer and two lists, one of StationDetail and one of Train, read and
 * replaced through plain accessors.
 */
package com.galrivia.easytrain.model;

import java.util.ArrayList;

public class LiveStationAPIModel {
    private String Disclaimer;
    private String Title;
    /**
     * Both lists start null, not empty, so callers must check for null before iterating, and the
     * setters keep the caller's list itself.
     */
    private ArrayList<StationDetail> StationDetails = null;
    private ArrayList<Train> Trains = null;

    public String getDisclaimer() {
        return this.Disclaimer;
    }

    public ArrayList<StationDetail> getStationDetails() {
        return this.StationDetails;
    }

    public String getTitle() {
        return this.Title;
    }

    public ArrayList<Train> getTrains() {
        return this.Trains;
    }

    public void setDisclaimer(String disclaimer) {
        this.Disclaimer = disclaimer;
    }

    public void setStationDetails(ArrayList<StationDetail> stationDetails) {
        this.StationDetails = stationDetails;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public void setTrains(ArrayList<Train> trains) {
        this.Trains = trains;
    }
}
