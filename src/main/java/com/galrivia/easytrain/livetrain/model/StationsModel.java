/*
 * Mutable holder for one station on a live route: the station, journey date, day, arrival,
 * departure and meta details, distance, halt minutes and nested intermediate stations. Unlike the
 * other models here, it overrides equals and hashCode to compare by station code alone, so two
 * entries with different timings but the same code count as the same station in list lookups and
 * hash sets.
 */
package com.galrivia.easytrain.livetrain.model;

import java.util.ArrayList;
import java.util.Objects;

public class StationsModel {

    /**
     * Sets only the station; every other field stays null or 0 until its setter runs.
     */
    public StationsModel(StationModel station){
        this.Station=station;
    }

    public ArrivalDetailsModel getArrivalDetails() {
        return ArrivalDetails;
    }

    public DayDetailsModel getDayDetails() {
        return DayDetails;
    }

    public DepartureDetailsModel getDepartureDetails() {
        return DepartureDetails;
    }

    public String getDistance() {
        return Distance;
    }

    public int getHaltMinutes() {
        return HaltMinutes;
    }

    public ArrayList<IntermediateStationsModel> getIntermediateStations() {
        return IntermediateStations;
    }

    public String getJourneyDate() {
        return JourneyDate;
    }

    public MetaDetailsModel getMetaDetails() {
        return MetaDetails;
    }

    public StationModel getStation() {
        return Station;
    }

    String JourneyDate;
    StationModel Station;
    MetaDetailsModel MetaDetails;
    ArrivalDetailsModel ArrivalDetails;
    DayDetailsModel DayDetails;

    public void setArrivalDetails(ArrivalDetailsModel arrivalDetails) {
        ArrivalDetails = arrivalDetails;
    }

    public void setDayDetails(DayDetailsModel dayDetails) {
        DayDetails = dayDetails;
    }

    public void setDepartureDetails(DepartureDetailsModel departureDetails) {
        DepartureDetails = departureDetails;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public void setHaltMinutes(int haltMinutes) {
        HaltMinutes = haltMinutes;
    }

    public void setIntermediateStations(ArrayList<IntermediateStationsModel> intermediateStations) {
        IntermediateStations = intermediateStations;
    }

    public void setJourneyDate(String journeyDate) {
        JourneyDate = journeyDate;
    }

    public void setMetaDetails(MetaDetailsModel metaDetails) {
        MetaDetails = metaDetails;
    }

    /**
     * Replacing the station changes both equality and hash, since both are derived from its code.
     */
    public void setStation(StationModel station) {
        Station = station;
    }

    DepartureDetailsModel DepartureDetails;
    String Distance;
    int HaltMinutes;



    ArrayList<IntermediateStationsModel> IntermediateStations;

    /**
     * Leaves Station null, so the instance equals nothing and hashes to 0 until setStation
     * supplies a station with a code.
     */
    public StationsModel() {
    }

    /** Station code, or null when the station or its code is missing. */
    private String code() {
        return Station == null ? null : Station.getCode();
    }

    /** Equal by station code, which the route's indexOf lookups rely on; a missing code equals nothing. */
    @Override
    public boolean equals(Object other) {
        // Comparison is exact and case-sensitive, so codes that differ only in letter case are
        // unequal.
        return other instanceof StationsModel && code() != null && code().equals(((StationsModel) other).code());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code());
    }
}
