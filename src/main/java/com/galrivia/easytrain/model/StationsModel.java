package com.galrivia.easytrain.model;

import java.io.Serializable;

/**
 * One station as read from the "NAME - CODE" asset lines: name, code and the whole line. Kept in
 * the preferences as JSON and inside StationsPair, so it is Serializable.
 */
public class StationsModel implements Serializable {

    private String name, code, fullName;

    /**
     * Stations are equal when their codes match, and name and full name are ignored. Two null
     * codes are equal, null against non-null is not.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        StationsModel other = (StationsModel) obj;
        if (this.getCode() == null)
            return other.getCode() == null;
        return this.getCode().equals(other.getCode());
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }

    public String getCode() {
        return code;
    }

    public String getFullName() {
        return fullName;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
