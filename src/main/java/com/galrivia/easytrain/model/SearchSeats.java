/*
 * Holds the class, availability status and fare of one seat-search result. All three are Strings,
 * so the fare is never parsed here. The class is Serializable, and every field is a serializable
 * type.
 */
package com.galrivia.easytrain.model;

import java.io.Serializable;

public class SearchSeats implements Serializable {

    private String trainClass, status, fare;

    public String getFare() {
        return fare;
    }

    public String getStatus() {
        return status;
    }

    public String getTrainClass() {
        return trainClass;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrainClass(String trainClass) {
        this.trainClass = trainClass;
    }
}
