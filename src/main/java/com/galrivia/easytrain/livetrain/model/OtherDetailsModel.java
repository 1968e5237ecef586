/*
 * Mutable holder for a delay flag, false until set, and for distance and time detail strings that
 * are stored as given without parsing.
 */
package com.galrivia.easytrain.livetrain.model;

public class OtherDetailsModel {
    boolean Delay;
    String DistanceDetail;
    String TimeDetail;

    public String getDistanceDetail() {
        return DistanceDetail;
    }

    public String getTimeDetail() {
        return TimeDetail;
    }

    public boolean isDelay() {
        return Delay;
    }

    public void setDelay(boolean delay) {
        Delay = delay;
    }

    public void setDistanceDetail(String distanceDetail) {
        DistanceDetail = distanceDetail;
    }

    public void setTimeDetail(String timeDetail) {
        TimeDetail = timeDetail;
    }
}
