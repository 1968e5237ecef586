/*
 * Describes one availability entry, pairing a text status and quota with an integer fare and
 * timing values; each field is set and read as-is through its own accessor. Implementing
 * Serializable lets an instance be written with standard Java serialization, which works here
 * because every field is a String, int or boolean.
 */
package com.galrivia.easytrain.model;

import java.io.Serializable;

public class Availability implements Serializable {
    private String code;
    private String colour;
    /**
     * Defaults to false until its setter is called.
     */
    private boolean exclude_get_detail_call;
    /**
     * An int, so a fractional amount cannot be stored; an unset fare reads as 0, not null.
     */
    private int fare;
    private String name;
    private String quota;
    private String status;
    /**
     * Int defaulting to 0, kept apart from the time_of_availability string; setting one does not
     * update the other.
     */
    private int time_diff;
    private String time_of_availability;

    private String tip_text;

    public String getCode() {
        return this.code;
    }

    public String getColour() {
        return this.colour;
    }

    public boolean isExclude_get_detail_call() {
        return this.exclude_get_detail_call;
    }

    public int getFare() {
        return this.fare;
    }

    public String getName() {
        return this.name;
    }

    public String getQuota() {
        return this.quota;
    }

    public String getStatus() {
        return this.status;
    }

    public int getTime_diff() {
        return this.time_diff;
    }

    public String getTime_of_availability() {
        return this.time_of_availability;
    }

    public String getTip_text() {
        return this.tip_text;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setExclude_get_detail_call(boolean exclude_get_detail_call) {
        this.exclude_get_detail_call = exclude_get_detail_call;
    }

    public void setFare(int fare) {
        this.fare = fare;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime_diff(int time_diff) {
        this.time_diff = time_diff;
    }

    public void setTime_of_availability(String time_of_availability) {
        this.time_of_availability = time_of_availability;
    }

    public void setTip_text(String tip_text) {
        this.tip_text = tip_text;
    }
}
