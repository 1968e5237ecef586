package com.galrivia.easytrain.model;

/**
 * One train as read from the "NUMBER - NAME" asset lines: number, name and the whole line. Kept in
 * the preferences as JSON for the recent searches.
 */
public class TrainsModel {

    private String trainName, trainNumber, fullName;

    /**
     * Trains are equal when their numbers match, and name and full name are ignored. Two null
     * numbers are equal, null against non-null is not.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TrainsModel other = (TrainsModel) obj;
        if (this.getTrainNumber() == null)
            return other.getTrainNumber() == null;
        return this.getTrainNumber().equals(other.getTrainNumber());
    }

    public String getFullName() {
        return fullName;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }
}
