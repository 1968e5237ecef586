/*
 * Mutable holder for one stop's arrival data: scheduled and actual arrival times, an arrived flag
 * and an integer delay, plus a scheduled departure time and an actual departure date. Values are
 * stored as given, with no parsing or checks, so any time comparison or arithmetic is left to
 * callers.
 */
package com.galrivia.easytrain.livetrain.model;

public class ArrivalDetailsModel {
    String scheduledArrivalTime;
    String actualArrivalTime;
    boolean arrived;
    /**
     * Stays 0 until set, which cannot be told apart from a recorded zero delay.
     */
    int arrivalDelay;
    String actualDepartureDate;

    public String getActualArrivalTime() {
        return actualArrivalTime;
    }

    public String getActualDepartureDate() {
        return actualDepartureDate;
    }

    public int getArrivalDelay() {
        return arrivalDelay;
    }

    public String getScheduledArrivalTime() {
        return scheduledArrivalTime;
    }

    public String getScheduledDepartureTime() {
        return scheduledDepartureTime;
    }

    public boolean isArrived() {
        return arrived;
    }

    /**
     * Declared below the getters but an ordinary field; like every field here it is
     * package-private, so same-package code can bypass the setters.
     */
    String scheduledDepartureTime;

    public void setActualArrivalTime(String actualArrivalTime) {
        this.actualArrivalTime = actualArrivalTime;
    }

    public void setActualDepartureDate(String actualDepartureDate) {
        this.actualDepartureDate = actualDepartureDate;
    }

    public void setArrivalDelay(int arrivalDelay) {
        this.arrivalDelay = arrivalDelay;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    public void setScheduledArrivalTime(String scheduledArrivalTime) {
        this.scheduledArrivalTime = scheduledArrivalTime;
    }

    public void setScheduledDepartureTime(String scheduledDepartureTime) {
        this.scheduledDepartureTime = scheduledDepartureTime;
    }
}
