/*
 * Describes one train in a search result, with route codes and names, timing as text and as Date,
 * duration, classes, availability and running days, and supplies orderings over such entries. The
 * static comparators and compareTo read only the Date fields, so those must be set on every entry
 * before a sort. The class also extends ArrayList of itself, so an instance can hold other
 * entries, though none of the shown code adds to or reads that list.
 */
package com.galrivia.easytrain.model;

import com.galrivia.easytrain.data.RunningDaysInfoData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

/**
 * equals and hashCode come from ArrayList, so two instances compare by their contained elements,
 * not by these fields; two with empty lists are equal whatever their train data.
 */
public class TrainsList extends ArrayList<TrainsList>  implements Serializable, Comparable<TrainsList> {


    /**
     * Earliest arrival first; a null arrivalDateTime on either entry throws NullPointerException,
     * since Date.compareTo does not accept null.
     */
    public static Comparator<TrainsList> ascArrivalTime = new Comparator<TrainsList>() {


        public int compare(TrainsList l1, TrainsList l2) {
            return l1.getArrivalDateTime().compareTo(l2.getArrivalDateTime());
        }
    };

    /**
     * Latest arrival first, by swapping the arguments. Example: l1 arrives 10:00 and l2 12:00, so
     * d2.compareTo(d1) is positive and 12:00 sorts ahead of 10:00.
     */
    public static Comparator<TrainsList> descArrivalTime = new Comparator<TrainsList>() {
        @Override
        public int compare(TrainsList l1, TrainsList l2) {
            Date d1 = l1.getArrivalDateTime();
            Date d2 = l2.getArrivalDateTime();
            return d2.compareTo(d1);
        }
    };

    /**
     * Same as ascArrivalTime but on departureDateTime; for departures 08:00 and 09:30 it returns a
     * negative value, placing 08:00 first.
     */
    public static Comparator<TrainsList> ascDeparTime = new Comparator<TrainsList>() {


        public int compare(TrainsList l1, TrainsList l2) {
            return l1.getDepartureDateTime().compareTo(l2.getDepartureDateTime());
        }
    };

    public static Comparator<TrainsList> descDeparTime = new Comparator<TrainsList>() {
        @Override
        public int compare(TrainsList l1, TrainsList l2) {
            Date d1 = l1.getDepartureDateTime();
            Date d2 = l2.getDepartureDateTime();
            return d2.compareTo(d1)  ;
        }
    };

    /**
     * Longest duration first; durationTime is held as a Date, so the ordering follows Date order
     * and a longer duration must map to a later Date.
     */
    public static Comparator<TrainsList> descDuration = new Comparator<TrainsList>() {
        public int compare(TrainsList l1, TrainsList l2) {
            Date d1 = l1.getDurationTime();
            Date d2 = l2.getDurationTime();
            return d2.compareTo(d1)  ;
        }};

    /**
     * avClass and avSeats hold the very list passed to their setters, so later changes to that
     * list show through here.
     */
    private ArrayList<SearchSeats> avClass;
    private String trainName;
    private String fromCode;
    private String travelDate;
    private String departTime;
    private String travelTime;
    private Date departureDateTime;
    private String trainType;
    private String arrivTime;
    private Date durationTime;
    private RunningDaysInfoData runningDaysInfo;
    private String requestId;
    private String trainNumber;
    private Date arrivalDateTime;
    private String toName;
    private String fromName;
    private ArrayList<Availability> avSeats;
    private String toCode;

    /**
     * Defaults to 0 until setType is called.
     */
    private int type;

    /**
     * Natural order is shortest duration first, the reverse of descDuration; Collections.sort
     * without a comparator uses it.
     */
    @Override
    public int compareTo(TrainsList list) {
        return this.getDurationTime().compareTo(list.getDurationTime()) ;
    }

    public String getArrivTime() {
        return arrivTime;
    }

    public Date getArrivalDateTime() {
        return arrivalDateTime;
    }

    public ArrayList<SearchSeats> getAvClass() {
        return avClass;
    }

    public ArrayList<Availability> getAvSeats() {
        return avSeats;
    }

    public String getDepartTime() {
        return departTime;
    }

    public Date getDepartureDateTime() {
        return departureDateTime;
    }

    public Date getDurationTime() {
        return durationTime;
    }

    public String getFromCode() {
        return fromCode;
    }

    public String getFromName() {
        return fromName;
    }

    public String getRequestId() {
        return requestId;
    }

    public RunningDaysInfoData getRunningDaysInfo() {
        return runningDaysInfo;
    }

    public String getToCode() {
        return toCode;
    }

    public String getToName() {
        return toName;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public String getTrainType() {
        return trainType;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public String getTravelTime() {
        return travelTime;
    }

    public int getType() {
        return type;
    }

    public void setArrivTime(String arrivTime) {
        this.arrivTime = arrivTime;
    }

    public void setArrivalDateTime(Date arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public void setAvClass(ArrayList<SearchSeats> avClass) {
        this.avClass = avClass;
    }

    public void setAvSeats(ArrayList<Availability> avSeats) {
        this.avSeats = avSeats;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public void setDepartureDateTime(Date departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public void setDurationTime(Date durationTime) {
        this.durationTime = durationTime;
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRunningDaysInfo(RunningDaysInfoData runningDaysInfo) {
        this.runningDaysInfo = runningDaysInfo;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public void setTravelTime(String travelTime) {
        this.travelTime = travelTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
