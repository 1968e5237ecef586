package com.galrivia.easytrain.model;

/**
 * An airport as read from airports.json and popularAirports.json, and kept in the flight
 * preferences.
 */
public class AirportCityModel {
    private String name;
    private String code;
    private String city;

    /**
     * Equality uses the airport code only, so the history list in RailsManager.addFavAirport holds
     * each airport once.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AirportCityModel airportCityModel = (AirportCityModel) obj;
        if (getCode() == null) {
            return airportCityModel.getCode() == null;
        }
        return getCode().equals(airportCityModel.getCode());
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCity() {
        return city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
