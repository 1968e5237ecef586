/*
 * Holds a PNR's boarding and reservation-end stations as StationsModel objects. It also holds the
 * coach position and expected platform, both as strings. Here the platform is a String, unlike
 * LiveStationModel's int pfNo.
 */
package com.galrivia.easytrain.model;

public class StationDetails {

    private String CoachPosition, ExpectedPlatformNo;

    /**
     * Stored by reference, and null until set.
     */
    private StationsModel BoardingPoint, ReservationUpto;

    public StationsModel getBoardingPoint() {
        return BoardingPoint;
    }

    public String getCoachPosition() {
        return CoachPosition;
    }

    public String getExpectedPlatformNo() {
        return ExpectedPlatformNo;
    }

    public StationsModel getReservationUpto() {
        return ReservationUpto;
    }

    public void setBoardingPoint(StationsModel BoardingPoint) {
        this.BoardingPoint = BoardingPoint;
    }

    public void setCoachPosition(String CoachPosition) {
        this.CoachPosition = CoachPosition;
    }

    public void setExpectedPlatformNo(String ExpectedPlatformNo) {
        this.ExpectedPlatformNo = ExpectedPlatformNo;
    }

    public void setReservationUpto(StationsModel ReservationUpto) {
        this.ReservationUpto = ReservationUpto;
    }

}
