/*
 * Keeps an epoch number and a formatted date side by side; neither setter updates the other, so
 * the two can disagree.
 */
package com.galrivia.easytrain.model;

public class DateObject {
    private long Epoch;
    private String FormattedDate;

    public long getEpoch() {
        return this.Epoch;
    }

    public String getFormattedDate() {
        return this.FormattedDate;
    }

    public void setEpoch(long epoch) {
        this.Epoch = epoch;
    }

    public void setFormattedDate(String formattedDate) {
        this.FormattedDate = formattedDate;
    }
}
