/*
 * Holds one saved PNR record: an int id, an int alert flag, the PNR, its raw data string and a
 * Long timestamp. Every field type is serializable, so instances can go through Java serialization
 * or an Android Bundle.
 */
package com.galrivia.easytrain.model;

import java.io.Serializable;

public class SavedPNRModel implements Serializable {

    private int id, hasAlert;
    private String data, pnr;
    /**
     * A Long wrapper, so it is null until set, unlike OfflineRouteModel's primitive long.
     */
    private Long Date;

    public String getData() {
        return data;
    }

    public Long getDate() {
        return Date;
    }

    public int getHasAlert() {
        return hasAlert;
    }

    public int getId() {
        return id;
    }

    public String getPnr() {
        return pnr;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDate(Long date) {
        Date = date;
    }

    public void setHasAlert(int hasAlert) {
        this.hasAlert = hasAlert;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }
}
