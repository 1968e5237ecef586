/*
 * Holds an ads response: an int error code, an error message and the list of AdsData entries.
 * Nothing here ties error to data, so callers decide which of them to use.
 */
package com.galrivia.easytrain.model;

import java.util.ArrayList;

public class TileAds {

    private int error;
    private String errormsg;
    /**
     * Stored and returned by reference, and null until set.
     */
    private ArrayList<AdsData> data;

    public ArrayList<AdsData> getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setData(ArrayList<AdsData> data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }
}
