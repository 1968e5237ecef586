/*
 * Pairs a from and a to StationsModel with a separate uniqueString key. equals and hashCode use
 * only that key and ignore both stations. Nothing here derives the key from the stations, so
 * callers must set it consistently for duplicate checks to work.
 */
package com.galrivia.easytrain.model;

import java.io.Serializable;

public class StationsPair implements Serializable {

    private String uniqueString;
    private StationsModel fromStation, toStation;

    /**
     * A null key on both sides counts as equal. Different runtime classes never compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        StationsPair other = (StationsPair) obj;
        if (this.getUniqueString() == null) {
            if (other.getUniqueString() != null)
                return false;
        } else if (!this.getUniqueString().equals(other.getUniqueString()))
            return false;
        return true;
    }

    /**
     * Reads the field directly, which gives the same value that equals reads through the getter. A
     * null key hashes to 0.
     */
    @Override
    public int hashCode() {
        return uniqueString == null ? 0 : uniqueString.hashCode();
    }

    public StationsModel getFromStation() {
        return fromStation;
    }

    public StationsModel getToStation() {
        return toStation;
    }

    public String getUniqueString() {
        return uniqueString;
    }

    public void setFromStation(StationsModel fromStation) {
        this.fromStation = fromStation;
    }

    public void setToStation(StationsModel toStation) {
        this.toStation = toStation;
    }

    /**
     * Changing the key while the pair sits in a hash collection leaves it in the wrong bucket.
     */
    public void setUniqueString(String uniqueString) {
        this.uniqueString = uniqueString;
    }

}
