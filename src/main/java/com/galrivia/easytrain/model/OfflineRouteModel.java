/*
 * Holds one saved route record: an int id, train identifiers, a data string, a long timestamp, and
 * an int isOffline flag. The isOffline flag sits beside a separate String offline field. All
 * members are plain accessors with no validation, and nothing keeps the two offline fields in
 * step.
 */
package com.galrivia.easytrain.model;

public class OfflineRouteModel {

    private int id;
    private String train;
    private String offline;
    private String data;
    /**
     * Capitalised field name. It is a primitive long, so it reads 0 until set.
     */
    private long Date;
    private String trainname;
    private int isOffline;

    public String getData() {
        return data;
    }

    public long getDate() {
        return Date;
    }

    public int getId() {
        return id;
    }

    public int getIsOffline() {
        return isOffline;
    }

    public String getOffline() {
        return offline;
    }

    public String getTrain() {
        return train;
    }

    public String getTrainname() {
        return trainname;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDate(long date) {
        // The parameter is lower-case, so assigning without this still targets the field.
        Date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOffline(int isOffline) {
        this.isOffline = isOffline;
    }

    public void setOffline(String offline) {
        this.offline = offline;
    }

    public void setTrain(String train) {
        this.train = train;
    }

    public void setTrainname(String trainname) {
        this.trainname = trainname;
    }
}
