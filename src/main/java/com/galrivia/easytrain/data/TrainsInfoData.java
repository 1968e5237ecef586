/*
 * Describes one train as plain mutable state: its number and name, source and destination codes
 * and station names, a fromTo string, departure and arrival times, class and running-day details,
 * and a route list of StoppagesData. Getters return fields as stored and setters overwrite them,
 * so nothing checks that codes, names and times agree with each other.
 */
package com.galrivia.easytrain.data;

import java.util.List;

public class TrainsInfoData {
    /**
     * Unlike the other fields, this name starts with a capital letter, and setAvClassesInfo writes
     * it even though its parameter name differs.
     */
    private AvClassesInfoData AvClassesInfo;
    /**
     * Times stay as the strings supplied and no format is enforced, so any comparison or sort must
     * parse them first.
     */
    private String arrTime;
    private String depTime;
    private String destCode;
    private String destStation;
    private String fromTo;
    /**
     * Stops keep their list order, and setRoutelist keeps the caller's list reference rather than
     * a copy.
     */
    private List<StoppagesData> routelist;
    /**
     * Two running-day fields of different types are set independently, and nothing keeps them
     * consistent with each other.
     */
    private RunningDays runningDays;
    private RunningDaysInfoData runningDaysInfo;
    private String srcCode;
    private String srcStation;
    private String trainName;
    private String trainNum;

    public AvClassesInfoData getAvClassesInfo() {
        return AvClassesInfo;
    }

    public String getArrTime() {
        return arrTime;
    }

    public String getDepTime() {
        return depTime;
    }

    public String getDestCode() {
        return destCode;
    }

    public String getDestStation() {
        return destStation;
    }

    public String getFromTo() {
        return fromTo;
    }

    public List<StoppagesData> getRoutelist() {
        return routelist;
    }

    public RunningDays getRunningDays() {
        return runningDays;
    }

    public RunningDaysInfoData getRunningDaysInfo() {
        return runningDaysInfo;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public String getSrcStation() {
        return srcStation;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getTrainNum() {
        return trainNum;
    }

    public void setArrTime(String arrTime) {
        this.arrTime = arrTime;
    }

    public void setAvClassesInfo(AvClassesInfoData avClassesInfoData) {
        this.AvClassesInfo = avClassesInfoData;
    }

    public void setDepTime(String depTime) {
        this.depTime = depTime;
    }

    public void setDestCode(String destCode) {
        this.destCode = destCode;
    }

    public void setDestStation(String destStation) {
        this.destStation = destStation;
    }

    public void setFromTo(String fromTo) {
        this.fromTo = fromTo;
    }

    public void setRoutelist(List<StoppagesData> routelist) {
        this.routelist = routelist;
    }

    public void setRunningDays(RunningDays runningDays) {
        this.runningDays = runningDays;
    }

    public void setRunningDaysInfo(RunningDaysInfoData runningDaysInfoData) {
        this.runningDaysInfo = runningDaysInfoData;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public void setSrcStation(String srcStation) {
        this.srcStation = srcStation;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public void setTrainNum(String trainNum) {
        this.trainNum = trainNum;
    }
}
