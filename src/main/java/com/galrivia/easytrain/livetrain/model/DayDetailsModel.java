/*
 * Mutable holder for a stop's day counts: a current and a scheduled count as ints, both 0 until
 * set, and a day difference kept as an unparsed string.
 */
package com.galrivia.easytrain.livetrain.model;

public class DayDetailsModel {
    String dayDifference;
    int scheduledDayCount;

    public int getDayCount() {
        return dayCount;
    }

    public String getDayDifference() {
        return dayDifference;
    }

    public int getScheduledDayCount() {
        return scheduledDayCount;
    }

    int dayCount;

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void setDayDifference(String dayDifference) {
        this.dayDifference = dayDifference;
    }

    public void setScheduledDayCount(int scheduledDayCount) {
        this.scheduledDayCount = scheduledDayCount;
    }
}
