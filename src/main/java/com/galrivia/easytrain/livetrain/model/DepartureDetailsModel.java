/*
 * Mutable holder for one stop's departure data: scheduled and actual departure times and dates, a
 * departed flag and an integer delay. Nothing is parsed or validated, and date and time strings
 * are stored exactly as given.
 */
package com.galrivia.easytrain.livetrain.model;

public class DepartureDetailsModel {

    String scheduledDepartureTime;
    String actualDepartureDate;
    String actualDepartureTime;
    /**
     * False until set, so an unfilled instance reads as not yet departed.
     */
    boolean departed;
    /**
     * Stays 0 until set, which cannot be told apart from a recorded zero delay.
     */
    int departureDelay;
    String scheduledDepartureDate;

    public String getActualDepartureDate() {
        return actualDepartureDate;
    }

    public String getActualDepartureTime() {
        return actualDepartureTime;
    }

    public int getDepartureDelay() {
        return departureDelay;
    }

    public String getScheduledDepartureDate() {
        return scheduledDepartureDate;
    }

    public String getScheduledDepartureTime() {
        return scheduledDepartureTime;
    }

    public boolean isDeparted() {
        return departed;
    }

    public void setActualDepartureDate(String actualDepartureDate) {
        this.actualDepartureDate = actualDepartureDate;
    }

    public void setActualDepartureTime(String actualDepartureTime) {
        this.actualDepartureTime = actualDepartureTime;
    }

    public void setDeparted(boolean departed) {
        this.departed = departed;
    }

    public void setDepartureDelay(int departureDelay) {
        this.departureDelay = departureDelay;
    }

    public void setScheduledDepartureDate(String scheduledDepartureDate) {
        this.scheduledDepartureDate = scheduledDepartureDate;
    }

    public void setScheduledDepartureTime(String scheduledDepartureTime) {
        this.scheduledDepartureTime = scheduledDepartureTime;
    }
}
