/*
 * Pairs a scheduled and an actual arrival time as plain strings; no delay is computed, and either
 * may be null until its setter runs.
 */
package com.galrivia.easytrain.model;

public class ArrivalDetails {
    private String actualArrivalTime;
    private String scheduledArrivalTime;

    public String getActualArrivalTime() {
        return this.actualArrivalTime;
    }

    public String getScheduledArrivalTime() {
        return this.scheduledArrivalTime;
    }

    public void setActualArrivalTime(String actualArrivalTime) {
        this.actualArrivalTime = actualArrivalTime;
    }

    public void setScheduledArrivalTime(String scheduledArrivalTime) {
        this.scheduledArrivalTime = scheduledArrivalTime;
    }
}
