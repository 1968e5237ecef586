/*
 * Holds the booking summary of one PNR: the PNR, its status, quota and class, three dates, and
 * fare and prediction sections. It also holds two alert flags. The PNR string is the key PNRModel
 * uses for equals and hashCode. The class value is kept in _class, because class is a reserved
 * word.
 */
package com.galrivia.easytrain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PnrDetails {

    private String Pnr, PnrCurrentStatus, Quota;

    /**
     * Gson's SerializedName maps the JSON key "Class" to this field. Expose takes effect only with
     * a Gson built to exclude unannotated fields, and then this would be the only field serialized
     * here.
     */
    @Expose
    @SerializedName("Class")
    private String _class;

    private DateObject BookingDate, SourceDoj, DestinationDoj;

    private FareDetails FareDetails;

    private PredictionDetails PredictionDetails;

    /**
     * Primitive booleans, so they read false until set.
     */
    private boolean AlertEligible, AlertSet;

    public DateObject getBookingDate() {
        return BookingDate;
    }

    /**
     * Reads the same field as get_class.
     */
    public String getClass_() {
        return _class;
    }

    public DateObject getDestinationDoj() {
        return DestinationDoj;
    }

    public FareDetails getFareDetails() {
        return FareDetails;
    }

    public String getPnr() {
        return Pnr;
    }

    public String getPnrCurrentStatus() {
        return PnrCurrentStatus;
    }

    public PredictionDetails getPredictionDetails() {
        return PredictionDetails;
    }

    public String getQuota() {
        return Quota;
    }

    public DateObject getSourceDoj() {
        return SourceDoj;
    }

    /**
     * Same value as getClass_.
     */
    public String get_class() {
        return _class;
    }

    public boolean isAlertEligible() {
        return AlertEligible;
    }

    public boolean isAlertSet() {
        return AlertSet;
    }

    public void setAlertEligible(boolean AlertEligible) {
        this.AlertEligible = AlertEligible;
    }

    public void setAlertSet(boolean AlertSet) {
        this.AlertSet = AlertSet;
    }

    public void setBookingDate(DateObject BookingDate) {
        this.BookingDate = BookingDate;
    }

    /**
     * Writes the same field as set_class.
     */
    public void setClass_(String _class) {
        this._class = _class;
    }

    public void setDestinationDoj(DateObject DestinationDoj) {
        this.DestinationDoj = DestinationDoj;
    }

    public void setFareDetails(FareDetails FareDetails) {
        this.FareDetails = FareDetails;
    }

    /**
     * Changes the equality and hash key of any PNRModel that holds this object.
     */
    public void setPnr(String pnr) {
        this.Pnr = pnr;
    }

    public void setPnrCurrentStatus(String PnrCurrentStatus) {
        this.PnrCurrentStatus = PnrCurrentStatus;
    }

    public void setPredictionDetails(PredictionDetails PredictionDetails) {
        this.PredictionDetails = PredictionDetails;
    }

    public void setQuota(String Quota) {
        this.Quota = Quota;
    }

    public void setSourceDoj(DateObject SourceDoj) {
        this.SourceDoj = SourceDoj;
    }

    public void set_class(String _class) {
        this._class = _class;
    }
}
