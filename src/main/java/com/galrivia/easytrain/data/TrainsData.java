/*
 * Holds one set of train results as plain mutable state: source and destination station strings,
 * the qClass string, six lists of LiveStatusData under separate keys and one list of
 * TrainsInfoData. Every accessor reads or writes its field directly, with no validation, defaults
 * or copying.
 */
package com.galrivia.easytrain.data;

import java.util.List;

public class TrainsData {
    /**
     * No field has an initializer, so each list is null until its setter runs, and callers must
     * check for that before iterating.
     */
    private List<LiveStatusData> cancelledList;
    private List<LiveStatusData> classInfo;
    private String destStation;
    private List<LiveStatusData> divertedList;
    private List<LiveStatusData> liveInfo;
    private List<LiveStatusData> rescheduledList;
    private String srcStation;
    private List<LiveStatusData> stationInfo;
    /**
     * This is the only list typed TrainsInfoData, and each of its elements describes one train
     * with its own times, codes and route.
     */
    private List<TrainsInfoData> trainsInfo;
    private String qClass;

    public List<LiveStatusData> getCancelledList() {
        return cancelledList;
    }

    public List<LiveStatusData> getClassInfo() {
        return classInfo;
    }

    public String getDestStation() {
        return destStation;
    }

    public List<LiveStatusData> getDivertedList() {
        return divertedList;
    }

    public List<LiveStatusData> getLiveInfo() {
        return liveInfo;
    }

    public List<LiveStatusData> getRescheduledList() {
        return rescheduledList;
    }

    public String getSrcStation() {
        return srcStation;
    }

    public List<LiveStatusData> getStationInfo() {
        return stationInfo;
    }

    public List<TrainsInfoData> getTrainsInfo() {
        return trainsInfo;
    }

    public String getqClass() {
        return qClass;
    }

    /**
     * Each setter stores the caller's reference as it is, so later changes to that list are also
     * seen through the matching getter.
     */
    public void setCancelledList(List<LiveStatusData> cancelledList) {
        this.cancelledList = cancelledList;
    }

    public void setClassInfo(List<LiveStatusData> classInfo) {
        this.classInfo = classInfo;
    }

    public void setDestStation(String destStation) {
        this.destStation = destStation;
    }

    public void setDivertedList(List<LiveStatusData> divertedList) {
        this.divertedList = divertedList;
    }

    public void setLiveInfo(List<LiveStatusData> liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setRescheduledList(List<LiveStatusData> rescheduledList) {
        this.rescheduledList = rescheduledList;
    }

    public void setSrcStation(String srcStation) {
        this.srcStation = srcStation;
    }

    public void setStationInfo(List<LiveStatusData> stationInfo) {
        this.stationInfo = stationInfo;
    }

    public void setTrainsInfo(List<TrainsInfoData> trainsInfo) {
        this.trainsInfo = trainsInfo;
    }

    public void setqClass(String qClass) {
        this.qClass = qClass;
    }
}
