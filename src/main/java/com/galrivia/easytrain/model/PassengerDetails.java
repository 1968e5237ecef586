/*
 * Holds a passenger count and the per-passenger status list. Count is set on its own, and nothing
 * here keeps it equal to the list size.
 */
package com.galrivia.easytrain.model;

import java.util.ArrayList;

public class PassengerDetails {
    private int Count;

    /**
     * Stored and returned by reference, and null until set.
     */
    private ArrayList<PassengerStatus> PassengerStatus;

    public int getCount() {
        return Count;
    }

    public ArrayList<PassengerStatus> getPassengerStatus() {
        return PassengerStatus;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setPassengerStatus(ArrayList<PassengerStatus> PassengerStatus) {
        this.PassengerStatus = PassengerStatus;
    }

}
