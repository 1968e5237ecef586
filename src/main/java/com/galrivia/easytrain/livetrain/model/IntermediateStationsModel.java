/*
 * Mutable holder for one intermediate stop: its station, location, stop number, day, distance
 * string and nested arrival and departure details. Nested objects are stored by reference, so
 * changes made through a getter's result show up in this object too.
 */
package com.galrivia.easytrain.livetrain.model;

public class IntermediateStationsModel {
    String Distance;

    public ArrivalDetailsModel getArrivalDetails() {
        return ArrivalDetails;
    }

    public int getDay() {
        return Day;
    }

    public DepartureDetailsModel getDepartureDetails() {
        return DepartureDetails;
    }

    public String getDistance() {
        return Distance;
    }

    public LocationModel getLocation() {
        return Location;
    }

    public StationModel getStation() {
        return Station;
    }

    public int getStopNumber() {
        return StopNumber;
    }

    /**
     * Null until set, so callers walking the nested details must check each level.
     */
    ArrivalDetailsModel ArrivalDetails;
    int Day;
    DepartureDetailsModel DepartureDetails;
    LocationModel Location;
    StationModel Station;
    /**
     * Both Day and StopNumber are 0 until set.
     */
    int StopNumber;

    public void setArrivalDetails(ArrivalDetailsModel arrivalDetails) {
        ArrivalDetails = arrivalDetails;
    }

    public void setDay(int day) {
        Day = day;
    }

    public void setDepartureDetails(DepartureDetailsModel departureDetails) {
        DepartureDetails = departureDetails;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public void setLocation(LocationModel location) {
        Location = location;
    }

    public void setStation(StationModel station) {
        Station = station;
    }

    public void setStopNumber(int stopNumber) {
        StopNumber = stopNumber;
    }
}
