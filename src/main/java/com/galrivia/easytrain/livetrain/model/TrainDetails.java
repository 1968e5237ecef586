/*
 * Mutable holder for a train's live status: number and name, start date, day and day difference,
 * total journey text, distance covered, current station, the stations a cancellation runs from and
 * to, and departed and terminated flags. Here the current station is a bare StationModel, not a
 * StationsModel as in MetaDetails, so it has no code-based equality and must be compared by its
 * code explicitly.
 */
package com.galrivia.easytrain.livetrain.model;

public class TrainDetails {


    StationModel CurrentStation;

    public StationModel getCancelledFromStation() {
        return CancelledFromStation;
    }

    public StationModel getCancelledToStation() {
        return CancelledToStation;
    }

    public StationModel getCurrentStation() {
        return CurrentStation;
    }

    public int getDistanceCovered() {
        return DistanceCovered;
    }

    public String getName() {
        return Name;
    }

    public String getNumber() {
        return Number;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getStartDay() {
        return StartDay;
    }

    public String getStartDayDifference() {
        return StartDayDifference;
    }

    public String getTotalJourney() {
        return TotalJourney;
    }

    public boolean isDeparted() {
        return Departed;
    }

    public boolean isTerminated() {
        return Terminated;
    }

    /**
     * Like Departed, false until set.
     */
    boolean Terminated;

    /**
     * Null until set; the two are stored independently, so one may be present without the other.
     */
    StationModel CancelledFromStation;
    StationModel CancelledToStation;
    boolean Departed;
    /**
     * The only numeric field here and 0 until set, while TotalJourney stays a string, so any
     * progress ratio needs the caller to parse it.
     */
    int DistanceCovered;
    String Name;
    String Number;
    String StartDate;
    String StartDay;
    String StartDayDifference;
    String TotalJourney;

    public void setCancelledFromStation(StationModel cancelledFromStation) {
        CancelledFromStation = cancelledFromStation;
    }

    public void setCancelledToStation(StationModel cancelledToStation) {
        CancelledToStation = cancelledToStation;
    }

    public void setCurrentStation(StationModel currentStation) {
        CurrentStation = currentStation;
    }

    public void setDeparted(boolean departed) {
        Departed = departed;
    }

    public void setDistanceCovered(int distanceCovered) {
        DistanceCovered = distanceCovered;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setStartDay(String startDay) {
        StartDay = startDay;
    }

    public void setStartDayDifference(String startDayDifference) {
        StartDayDifference = startDayDifference;
    }

    public void setTerminated(boolean terminated) {
        Terminated = terminated;
    }

    public void setTotalJourney(String totalJourney) {
        TotalJourney = totalJourney;
    }
}
