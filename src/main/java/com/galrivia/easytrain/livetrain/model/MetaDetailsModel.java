/*
 * Mutable per-station flags for stopping, diverted and cancelled status, all false until set, plus
 * a list of detail strings. The list is stored and returned by reference and is null until
 * setDetails is called, so callers iterating it must check for null.
 */
package com.galrivia.easytrain.livetrain.model;

import java.util.ArrayList;

public class MetaDetailsModel {
    ArrayList<String> Details;
    boolean StoppingStation;
    boolean DivertedStation;
    boolean CancelledStation;

    public ArrayList<String> getDetails() {
        return Details;
    }

    public boolean isCancelledStation() {
        return CancelledStation;
    }

    public boolean isDivertedStation() {
        return DivertedStation;
    }

    public boolean isStoppingStation() {
        return StoppingStation;
    }

    public void setCancelledStation(boolean cancelledStation) {
        CancelledStation = cancelledStation;
    }

    public void setDetails(ArrayList<String> details) {
        Details = details;
    }

    public void setDivertedStation(boolean divertedStation) {
        DivertedStation = divertedStation;
    }

    public void setStoppingStation(boolean stoppingStation) {
        StoppingStation = stoppingStation;
    }
}
