/*
 * Holds arrival time, departure time and duration as three independent strings; the duration is
 * stored as given and never derived from the two times, so it can disagree with them.
 */
package com.galrivia.easytrain.model;

public class DepartureDetails_ {
    private String ArrivalTime;
    private String DepartureTime;
    private String Duration;

    public String getArrivalTime() {
        return this.ArrivalTime;
    }

    public String getDepartureTime() {
        return this.DepartureTime;
    }

    public String getDuration() {
        return this.Duration;
    }

    public void setArrivalTime(String arrivalTime) {
        this.ArrivalTime = arrivalTime;
    }

    public void setDepartureTime(String departureTime) {
        this.DepartureTime = departureTime;
    }

    public void setDuration(String duration) {
        this.Duration = duration;
    }
}
