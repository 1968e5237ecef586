/*
 * Holds the booking status and two current-status strings for one passenger, stored as given.
 * Nothing here keeps CurrentStatus and CurrentStatusNew consistent with each other.
 */
package com.galrivia.easytrain.model;

public class PassengerStatus {
    private String BookingStatus;

    private String CurrentStatus;

    private String CurrentStatusNew;

    public String getBookingStatus() {
        return BookingStatus;
    }

    public String getCurrentStatus() {
        return CurrentStatus;
    }

    public String getCurrentStatusNew() {
        return CurrentStatusNew;
    }

    public void setBookingStatus(String BookingStatus) {
        this.BookingStatus = BookingStatus;
    }

    public void setCurrentStatus(String CurrentStatus) {
        this.CurrentStatus = CurrentStatus;
    }

    public void setCurrentStatusNew(String CurrentStatusNew) {
        this.CurrentStatusNew = CurrentStatusNew;
    }

}
