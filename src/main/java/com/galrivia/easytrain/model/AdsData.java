/*
 * Holds six text values for one ad entry, each set and read through a plain getter and setter pair
 * with no checks or conversion, so any field is null until its setter runs.
 */
package com.galrivia.easytrain.model;

public class AdsData {

    private String brand;
    private String category;
    private String impurl;
    private String iurl;
    /**
     * Kept as a String, so ordering entries by this value as text puts "10" before "9".
     */
    private String rank;
    private String rurl;

    public String getBrand() {
        return this.brand;
    }

    public String getCategory() {
        return this.category;
    }

    public String getImpurl() {
        return this.impurl;
    }

    public String getIurl() {
        return this.iurl;
    }

    public String getRank() {
        return this.rank;
    }

    public String getRurl() {
        return this.rurl;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setImpurl(String impurl) {
        this.impurl = impurl;
    }

    public void setIurl(String iurl) {
        this.iurl = iurl;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRurl(String rurl) {
        this.rurl = rurl;
    }
}
