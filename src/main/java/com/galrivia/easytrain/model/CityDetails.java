/*
 * Holds two StationsModel references, one for the source and one for the destination; the setters
 * keep the given references directly, so both may be null or even the same object.
 */
package com.galrivia.easytrain.model;

public class CityDetails {
    private StationsModel DestinationCity;
    private StationsModel SourceCity;

    public StationsModel getDestinationCity() {
        return this.DestinationCity;
    }

    public StationsModel getSourceCity() {
        return this.SourceCity;
    }

    public void setDestinationCity(StationsModel destinationCity) {
        this.DestinationCity = destinationCity;
    }

    public void setSourceCity(StationsModel sourceCity) {
        this.SourceCity = sourceCity;
    }
}
