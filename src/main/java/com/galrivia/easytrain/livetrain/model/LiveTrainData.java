/*
 * Top-level live train result that groups an error, meta details, train details and the list of
 * stations. The setters keep the references they are given, and getStations returns the stored
 * list itself, so edits by either side are shared.
 */
package com.galrivia.easytrain.livetrain.model;

import java.util.ArrayList;

public class LiveTrainData {

    ErrorModel Error;
    MetaDetails MetaDetails;
    TrainDetails TrainDetails;
    /**
     * Null until set; setStations does not copy, so the caller's list becomes this object's list.
     */
    ArrayList<StationsModel> Stations;

    public ErrorModel getError() {
        return Error;
    }

    public com.galrivia.easytrain.livetrain.model.MetaDetails getMetaDetails() {
        return MetaDetails;
    }

    public ArrayList<StationsModel> getStations() {
        return Stations;
    }

    public com.galrivia.easytrain.livetrain.model.TrainDetails getTrainDetails() {
        return TrainDetails;
    }

    public void setError(ErrorModel error) {
        Error = error;
    }

    public void setMetaDetails(MetaDetails metaDetails) {
        MetaDetails = metaDetails;
    }

    public void setStations(ArrayList<StationsModel> stations) {
        Stations = stations;
    }

    public void setTrainDetails(com.galrivia.easytrain.livetrain.model.TrainDetails trainDetails) {
        TrainDetails = trainDetails;
    }
}
