/*
 * Pairs a scheduled and an actual departure time as plain strings, mirroring ArrivalDetails; no
 * difference between them is computed, and either is null until set.
 */
package com.galrivia.easytrain.model;

public class DepartureDetails {
    private String actualDepartureTime;
    private String scheduledDepartureTime;

    public String getActualDepartureTime() {
        return this.actualDepartureTime;
    }

    public String getScheduledDepartureTime() {
        return this.scheduledDepartureTime;
    }

    public void setActualDepartureTime(String actualDepartureTime) {
        this.actualDepartureTime = actualDepartureTime;
    }

    public void setScheduledDepartureTime(String scheduledDepartureTime) {
        this.scheduledDepartureTime = scheduledDepartureTime;
    }
}
