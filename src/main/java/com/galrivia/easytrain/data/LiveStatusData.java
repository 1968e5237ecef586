/*
 * Carries one live-status record as a flat set of String fields, each with a getter and setter
 * that store and return the reference unchanged. RailwayAPIResponse exposes an instance of this
 * class through getLastLocation, so this is the shape in which that response hands the data back.
 * No method parses or validates a value, or derives one field from another. Every value stays
 * exactly as the setter received it.
 */
package com.galrivia.easytrain.data;

/**
 * Every field is a String, including the time, delay, date and platform values, so callers must
 * parse them themselves. A field that was never set returns null, not an empty string.
 */
public class LiveStatusData {
    /**
     * The actual, expected and scheduled arrival and departure times are stored side by side but
     * independently. The class computes no delay from them, and delayArrival and delayDeparture
     * are separate inputs that nothing checks against these times.
     */
    private String actualArrival;
    private String actualDeparture;
    /**
     * cancelFrom and cancelTo are separate strings, and nothing checks that both are set together.
     */
    private String cancelFrom;
    private String cancelTo;
    private String delayArrival;
    private String delayDeparture;
    private String description;
    /**
     * Station data comes in code and name pairs (dest, dfrom, dto, src). Each half of a pair is
     * set on its own, so a code can be present while its station name is still null.
     */
    private String destCode;
    private String destStation;
    private String dfromCode;
    private String dfromStation;
    private String dtoCode;
    private String dtoStation;
    private String expectedArrival;
    private String expectedDeparture;
    private String journeyDate;
    private String journeyStation;
    /**
     * This String field shares its name with the lastLocation field in RailwayAPIResponse, but the
     * two are unrelated: that one holds a whole LiveStatusData, while this one is a plain string
     * inside the record.
     */
    private String lastLocation;
    private String platformNumber;
    private String reschedTime;
    private String scheduledArrival;
    private String scheduledDeparture;
    private String srcCode;
    private String srcStation;
    private String startTime;
    private String tip;
    private String trainName;
    /**
     * The train number is a String, so leading zeros and non-digit characters survive unchanged.
     */
    private String trainNum;
    private String trainType;
    /**
     * Like every other field, this one is stored and returned unchanged, and no method in this
     * class reads it.
     */
    private String value;

    public String getActualArrival() {
        return actualArrival;
    }

    public String getActualDeparture() {
        return actualDeparture;
    }

    public String getCancelFrom() {
        return cancelFrom;
    }

    public String getCancelTo() {
        return cancelTo;
    }

    public String getDelayArrival() {
        return delayArrival;
    }

    public String getDelayDeparture() {
        return delayDeparture;
    }

    public String getDescription() {
        return description;
    }

    public String getDestCode() {
        return destCode;
    }

    public String getDestStation() {
        return destStation;
    }

    public String getDfromCode() {
        return dfromCode;
    }

    public String getDfromStation() {
        return dfromStation;
    }

    public String getDtoCode() {
        return dtoCode;
    }

    public String getDtoStation() {
        return dtoStation;
    }

    public String getExpectedArrival() {
        return expectedArrival;
    }

    public String getExpectedDeparture() {
        return expectedDeparture;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public String getJourneyStation() {
        return journeyStation;
    }

    public String getLastLocation() {
        return lastLocation;
    }

    public String getPlatformNumber() {
        return platformNumber;
    }

    public String getReschedTime() {
        return reschedTime;
    }

    public String getScheduledArrival() {
        return scheduledArrival;
    }

    public String getScheduledDeparture() {
        return scheduledDeparture;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public String getSrcStation() {
        return srcStation;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTip() {
        return tip;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getTrainNum() {
        return trainNum;
    }

    public String getTrainType() {
        return trainType;
    }

    public String getValue() {
        return value;
    }

    /**
     * Setters accept null and overwrite any earlier value. They send no change notification, so
     * anyone holding the object sees a new value only on their next getter call.
     */
    public void setActualArrival(String actualArrival) {
        this.actualArrival = actualArrival;
    }

    public void setActualDeparture(String actualDeparture) {
        this.actualDeparture = actualDeparture;
    }

    public void setCancelFrom(String cancelFrom) {
        this.cancelFrom = cancelFrom;
    }

    public void setCancelTo(String cancelTo) {
        this.cancelTo = cancelTo;
    }

    public void setDelayArrival(String delayArrival) {
        this.delayArrival = delayArrival;
    }

    public void setDelayDeparture(String delayDeparture) {
        this.delayDeparture = delayDeparture;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestCode(String destCode) {
        this.destCode = destCode;
    }

    public void setDestStation(String destStation) {
        this.destStation = destStation;
    }

    public void setDfromCode(String dfromCode) {
        this.dfromCode = dfromCode;
    }

    public void setDfromStation(String dfromStation) {
        this.dfromStation = dfromStation;
    }

    public void setDtoCode(String dtoCode) {
        this.dtoCode = dtoCode;
    }

    public void setDtoStation(String dtoStation) {
        this.dtoStation = dtoStation;
    }

    public void setExpectedArrival(String expectedArrival) {
        this.expectedArrival = expectedArrival;
    }

    public void setExpectedDeparture(String expectedDeparture) {
        this.expectedDeparture = expectedDeparture;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public void setJourneyStation(String journeyStation) {
        this.journeyStation = journeyStation;
    }

    public void setLastLocation(String lastLocation) {
        this.lastLocation = lastLocation;
    }

    public void setPlatformNumber(String platformNumber) {
        this.platformNumber = platformNumber;
    }

    public void setReschedTime(String reschedTime) {
        this.reschedTime = reschedTime;
    }

    public void setScheduledArrival(String scheduledArrival) {
        this.scheduledArrival = scheduledArrival;
    }

    public void setScheduledDeparture(String scheduledDeparture) {
        this.scheduledDeparture = scheduledDeparture;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public void setSrcStation(String srcStation) {
        this.srcStation = srcStation;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public void setTrainNum(String trainNum) {
        this.trainNum = trainNum;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
