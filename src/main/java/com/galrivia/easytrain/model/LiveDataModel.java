/*
 * Wraps a single LiveTrainModel, which stays null until setData is called.
 */
package com.galrivia.easytrain.model;

public class LiveDataModel {
    private LiveTrainModel data;

    public LiveTrainModel getData() {
        return this.data;
    }

    public void setData(LiveTrainModel data) {
        this.data = data;
    }
}
