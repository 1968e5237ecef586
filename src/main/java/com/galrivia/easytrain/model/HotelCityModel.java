/*
 * Holds a city name and a destination id, with equality and hashing built on the id alone.
 */
package com.galrivia.easytrain.model;

import java.io.Serializable;
import java.util.Objects;

public class HotelCityModel implements Serializable {
    private String city;
    private String dest_id;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing exact classes means an instance of a subclass never equals a HotelCityModel.
        if (getClass() != obj.getClass()) {
            return false;
        }
        HotelCityModel hotelCityModel = (HotelCityModel) obj;
        // City is ignored here: two entries with dest_id "5" but different city names are equal,
        // and two entries with null ids are equal too.
        if (getDest_id() == null) {
            return hotelCityModel.getDest_id() == null;
        } else if (getDest_id().equals(hotelCityModel.getDest_id())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null id, which matches equals treating all null ids as
        // one value.
        return Objects.hashCode(getDest_id());
    }

    public String getCity() {
        return this.city;
    }

    public String getDest_id() {
        return this.dest_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDest_id(String dest_id) {
        this.dest_id = dest_id;
    }
}
