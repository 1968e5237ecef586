/*
 * Holds one entry of a PNRStatusData passenger list as six string fields with plain accessors.
 */
package com.galrivia.easytrain.data;

public class PassengerInfoData {
    private String bookingQuota;
    /**
     * bookingStatus and currentStatus are set independently; nothing here compares or links them.
     */
    private String bookingStatus;
    private String currentStatus;
    /**
     * Age is a String, so a numeric comparison needs parsing by the caller, and an unset age reads
     * as null rather than 0.
     */
    private String passengerAge;
    private String passengerName;
    private String passengerSex;

    public String getBookingQuota() {
        return bookingQuota;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getPassengerAge() {
        return passengerAge;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getPassengerSex() {
        return passengerSex;
    }

    /**
     * The setters do no trimming or validation.
     */
    public void setBookingQuota(String bookingQuota) {
        this.bookingQuota = bookingQuota;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setPassengerAge(String passengerAge) {
        this.passengerAge = passengerAge;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public void setPassengerSex(String passengerSex) {
        this.passengerSex = passengerSex;
    }
}
