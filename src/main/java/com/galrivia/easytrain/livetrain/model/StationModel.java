/*
 * Mutable holder for a station's code, name and expected platform number, all strings and null
 * until set. StationsModel equality depends only on the code held here.
 */
package com.galrivia.easytrain.livetrain.model;

public class StationModel {
    String code;
    String name;

    public String getCode() {
        return code;
    }

    public String getExpectedPlatformNumber() {
        return expectedPlatformNumber;
    }

    public String getName() {
        return name;
    }

    String expectedPlatformNumber;

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpectedPlatformNumber(String expectedPlatformNumber) {
        this.expectedPlatformNumber = expectedPlatformNumber;
    }

    public void setName(String name) {
        this.name = name;
    }
}
