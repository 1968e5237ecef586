/*
 * Holds one running flag string per weekday, each set and read unchanged through a plain getter
 * and setter pair. No value is checked or converted here, so any text the server sends is stored
 * as it stands.
 */
package com.galrivia.easytrain.data;

/**
 * The running flag of each weekday as given by the server, "Y" on a day the train runs. Every
 * field starts null.
 */
public class RunningDaysInfoData {
    private String sun;
    private String mon;
    private String tue;
    private String wed;
    /**
     * Thursday is stored under the name thurs, and its accessors use the same spelling.
     */
    private String thurs;
    private String fri;
    private String sat;

    /**
     * Each getter returns null until its setter has been called.
     */
    public String getFri() {
        return fri;
    }

    public String getMon() {
        return mon;
    }

    public String getSat() {
        return sat;
    }

    public String getSun() {
        return sun;
    }

    public String getThurs() {
        return thurs;
    }

    public String getTue() {
        return tue;
    }

    public String getWed() {
        return wed;
    }

    public void setFri(String fri) {
        this.fri = fri;
    }

    public void setMon(String mon) {
        this.mon = mon;
    }

    public void setSat(String sat) {
        this.sat = sat;
    }

    public void setSun(String sun) {
        this.sun = sun;
    }

    public void setThurs(String thurs) {
        this.thurs = thurs;
    }

    public void setTue(String tue) {
        this.tue = tue;
    }

    public void setWed(String wed) {
        this.wed = wed;
    }
}
