/*
 * Holds one saved station record: an int id, the station code, a raw data string and a Long
 * timestamp. Every field type is serializable, so Java serialization carries the whole record.
 */
package com.galrivia.easytrain.model;

import java.io.Serializable;

public class SavedStationsModel implements Serializable {

    private int id;
    private String data, stationCode;
    /**
     * The wrapper stays null until set, so unboxing an unset value throws.
     */
    private Long Date;


    public String getData() {
        return data;
    }

    public Long getDate() {
        return Date;
    }

    public int getId() {
        return id;
    }

    public String getStationCode() {
        return stationCode;
    }


    public void setData(String data) {
        this.data = data;
    }

    public void setDate(Long date) {
        Date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }
}
