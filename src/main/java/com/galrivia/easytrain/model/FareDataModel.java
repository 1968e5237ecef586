/*
 * Holds one fare breakdown as nine strings, from base fare and individual charges to the total,
 * each set and read unchanged. Because the amounts are text, the class does no arithmetic, and
 * totalFare is not checked against the sum of the parts.
 */
package com.galrivia.easytrain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Extending ArrayList of its own type makes an instance also a list that can hold other
 * FareDataModel objects alongside its own fields. Its equals and hashCode come from ArrayList, so
 * two instances with different fares but the same element lists (for example both empty) compare
 * equal.
 */
public class FareDataModel extends ArrayList<FareDataModel> implements Serializable {
    private String baseFare;
    private String cateringCharge;
    private String fuelAmount;
    private String otherCharge;
    private String reservationCharge;
    private String serviceTax;
    private String superfastCharge;
    /**
     * Kept separately from baseFare and totalFare; setting it changes neither.
     */
    private String tatkalfare;
    private String totalFare;

    public String getBaseFare() {
        return this.baseFare;
    }

    public String getCateringCharge() {
        return this.cateringCharge;
    }

    public String getFuelAmount() {
        return this.fuelAmount;
    }

    public String getOtherCharge() {
        return this.otherCharge;
    }

    public String getReservationCharge() {
        return this.reservationCharge;
    }

    public String getServiceTax() {
        return this.serviceTax;
    }

    public String getSuperfastCharge() {
        return this.superfastCharge;
    }

    public String getTatkalfare() {
        return this.tatkalfare;
    }

    public String getTotalFare() {
        return this.totalFare;
    }

    public void setBaseFare(String baseFare) {
        this.baseFare = baseFare;
    }

    public void setCateringCharge(String cateringCharge) {
        this.cateringCharge = cateringCharge;
    }

    public void setFuelAmount(String fuelAmount) {
        this.fuelAmount = fuelAmount;
    }

    public void setOtherCharge(String otherCharge) {
        this.otherCharge = otherCharge;
    }

    public void setReservationCharge(String reservationCharge) {
        this.reservationCharge = reservationCharge;
    }

    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    public void setSuperfastCharge(String superfastCharge) {
        this.superfastCharge = superfastCharge;
    }

    public void setTatkalfare(String tatkalfare) {
        this.tatkalfare = tatkalfare;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }
}
