/*
 * Holds one train's live running status. This covers identifying strings, current and
 * cancelled-range station codes, a total delay in minutes, three Boolean flags and the ordered
 * list of LiveStationModel stops. equals and hashCode are not overridden, so two instances are
 * equal only when they are the same object. Accessors store and return references as given, with
 * no checks or copies made here.
 */
package com.galrivia.easytrain.model;

import java.util.ArrayList;

public class LiveTrainModel {

    /**
     * Null until setStations is called. Because LiveStationModel equality uses the station code
     * only, contains and indexOf on this list match stops by code alone.
     */
    private ArrayList<LiveStationModel> stations;
    /**
     * Defaults to 0 until set; nothing in this class reads or compares it.
     */
    private long lastFetched;

    private String trainCode, trainName, startDate, startDayDiff, idMsg, curStn, cncldFrmStn, cncldToStn, lastUpdated, curStnName, totalJourney, scraperSource;

    private int totalLateMins;

    /**
     * Wrapper Booleans that stay null until set. The accessors for isRunningDataAvailable are
     * getRunningDataAvailable and setRunningDataAvailable.
     */
    private Boolean terminated, departed, isRunningDataAvailable;

    /**
     * Typed as String, not Boolean, unlike the flags above.
     */
    private String trainDataFound;

    public String getCncldFrmStn() {
        return cncldFrmStn;
    }

    public String getCncldToStn() {
        return cncldToStn;
    }

    public String getCurStn() {
        return curStn;
    }

    public String getCurStnName() {
        return curStnName;
    }

    public Boolean getDeparted() {
        return departed;
    }

    public String getIdMsg() {
        return idMsg;
    }

    public long getLastFetched() {
        return lastFetched;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public Boolean getRunningDataAvailable() {
        return isRunningDataAvailable;
    }

    public String getScraperSource() {
        return scraperSource;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartDayDiff() {
        return startDayDiff;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model.
     */
    public ArrayList<LiveStationModel> getStations() {
        return stations;
    }

    public Boolean getTerminated() {
        return terminated;
    }

    public String getTotalJourney() {
        return totalJourney;
    }

    public int getTotalLateMins() {
        return totalLateMins;
    }

    public String getTrainCode() {
        return trainCode;
    }

    public String getTrainDataFound() {
        return trainDataFound;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setCncldFrmStn(String cncldFrmStn) {
        this.cncldFrmStn = cncldFrmStn;
    }

    public void setCncldToStn(String cncldToStn) {
        this.cncldToStn = cncldToStn;
    }

    public void setCurStn(String curStn) {
        this.curStn = curStn;
    }

    public void setCurStnName(String curStnName) {
        this.curStnName = curStnName;
    }

    public void setDeparted(Boolean departed) {
        this.departed = departed;
    }

    public void setIdMsg(String idMsg) {
        this.idMsg = idMsg;
    }

    public void setLastFetched(long lastFetched) {
        this.lastFetched = lastFetched;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setRunningDataAvailable(Boolean runningDataAvailable) {
        isRunningDataAvailable = runningDataAvailable;
    }

    public void setScraperSource(String scraperSource) {
        this.scraperSource = scraperSource;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartDayDiff(String startDayDiff) {
        this.startDayDiff = startDayDiff;
    }

    public void setStations(ArrayList<LiveStationModel> stations) {
        this.stations = stations;
    }

    public void setTerminated(Boolean terminated) {
        this.terminated = terminated;
    }

    public void setTotalJourney(String totalJourney) {
        this.totalJourney = totalJourney;
    }

    public void setTotalLateMins(int totalLateMins) {
        this.totalLateMins = totalLateMins;
    }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
    }

    public void setTrainDataFound(String trainDataFound) {
        this.trainDataFound = trainDataFound;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }
}
