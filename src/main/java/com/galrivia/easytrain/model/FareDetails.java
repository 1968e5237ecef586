/*
 * Pairs a booking fare and a ticket fare as strings; the class neither adds them nor parses either
 * as a number.
 */
package com.galrivia.easytrain.model;

public class FareDetails {
    private String bookingFare;
    private String ticketFare;

    public String getBookingFare() {
        return this.bookingFare;
    }

    public String getTicketFare() {
        return this.ticketFare;
    }

    public void setBookingFare(String bookingFare) {
        this.bookingFare = bookingFare;
    }

    public void setTicketFare(String ticketFare) {
        this.ticketFare = ticketFare;
    }
}
