/*
 * Describes the status of one booking. Stations, train, class, fare and date are kept as strings,
 * the charting state comes from Constants.CHARTING_STATUS, and the passengers are a list of
 * PassengerInfoData entries. RailwayAPIResponse exposes an instance through getPnrStatus. The
 * accessors store and return values unchanged.
 */
package com.galrivia.easytrain.data;

import java.util.List;

public class PNRStatusData {
    private String boardingStation;
    /**
     * Because the field is typed as the enum, it can hold only PREPARED, NOT_PREPARED, or null
     * while unset.
     */
    private Constants.CHARTING_STATUS chartingStatus;
    private String fromStation;
    /**
     * The fare is a String, so any arithmetic on it needs parsing by the caller.
     */
    private String journeyFare;
    /**
     * setPassengerInfo keeps the list reference it is given, and getPassengerInfo returns that
     * same reference, so a change made through either side shows up in the other. The list is null
     * until set and may be empty.
     */
    private List<PassengerInfoData> passengerInfo;
    private String reservationClass;
    private String reservationUptoStation;
    private String toStation;
    private String trainName;
    private String trainNumber;
    /**
     * travelDate is free-form text; no date format is enforced here.
     */
    private String travelDate;

    public String getBoardingStation() {
        return boardingStation;
    }

    public Constants.CHARTING_STATUS getChartingStatus() {
        return chartingStatus;
    }

    public String getFromStation() {
        return fromStation;
    }

    public String getJourneyFare() {
        return journeyFare;
    }

    public List<PassengerInfoData> getPassengerInfo() {
        return passengerInfo;
    }

    public String getReservationClass() {
        return reservationClass;
    }

    public String getReservationUptoStation() {
        return reservationUptoStation;
    }

    public String getToStation() {
        return toStation;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setBoardingStation(String boardingStation) {
        this.boardingStation = boardingStation;
    }

    public void setChartingStatus(Constants.CHARTING_STATUS chartingStatus) {
        this.chartingStatus = chartingStatus;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public void setJourneyFare(String journeyFare) {
        this.journeyFare = journeyFare;
    }

    public void setPassengerInfo(List<PassengerInfoData> passengerInfo) {
        this.passengerInfo = passengerInfo;
    }

    public void setReservationClass(String reservationClass) {
        this.reservationClass = reservationClass;
    }

    public void setReservationUptoStation(String reservationUptoStation) {
        this.reservationUptoStation = reservationUptoStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }
}
