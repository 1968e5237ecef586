/*
 * Holds the state of one station on a train's live run: scheduled and actual times and dates as
 * strings, distance, day counts, halt, platform and delay values as ints, and Boolean flags.
 * Identity rests on the station code alone, because equals and hashCode both look only at stnCode.
 * Two objects with the same code but different times are therefore equal, and they collapse to one
 * entry in a HashSet or a HashMap key. Every other field is stored and returned by plain accessors
 * with no parsing or checks.
 */
package com.galrivia.easytrain.model;

public class LiveStationModel {

    private String stnName, stnCode, schDepTime, schArrTime, dayDiff, actArr, actDep, actArrDate, actDepDate, journeyDate;

    /**
     * Unset ints read as 0, so a delay or platform that was never set cannot be told apart from a
     * real zero.
     */
    private int distance, schDayCnt, dayCnt, haltMins, pfNo, delayArr, delayDep;

    /**
     * These are Boolean wrappers, so each is null until set. Unboxing an unset one in a condition
     * throws NullPointerException.
     */
    private Boolean travelled, stoppingStn, dvrtdStn, updWaitngArr, updWaitngDep, arr, dep;

    /**
     * Sets only the code, which is the equality key; every other field keeps its default.
     */
    public LiveStationModel(String stnCode) {
        this.stnCode = stnCode;
    }

    /**
     * Two null codes count as equal. The getClass check means a subclass instance never equals a
     * LiveStationModel.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LiveStationModel other = (LiveStationModel) obj;
        if (stnCode == null) {
            if (other.stnCode != null)
                return false;
        } else if (!stnCode.equals(other.stnCode))
            return false;
        return true;
    }

    /**
     * Matches equals: the same code gives the same hash, and a null code gives 0. If stnCode
     * changes while the object sits in a hash collection, it is left in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return stnCode == null ? 0 : stnCode.hashCode();
    }

    /**
     * Leaves stnCode null, so all such instances are equal to each other until a code is set.
     */
    public LiveStationModel() {

    }

    public String getActArr() {
        return actArr;
    }

    public String getActArrDate() {
        return actArrDate;
    }

    public String getActDep() {
        return actDep;
    }

    public String getActDepDate() {
        return actDepDate;
    }

    public Boolean getArr() {
        return arr;
    }

    public int getDayCnt() {
        return dayCnt;
    }

    public String getDayDiff() {
        return dayDiff;
    }

    public int getDelayArr() {
        return delayArr;
    }

    public int getDelayDep() {
        return delayDep;
    }

    public Boolean getDep() {
        return dep;
    }

    public int getDistance() {
        return distance;
    }

    public Boolean getDvrtdStn() {
        return dvrtdStn;
    }

    public int getHaltMins() {
        return haltMins;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public int getPfNo() {
        return pfNo;
    }

    public String getSchArrTime() {
        return schArrTime;
    }

    public int getSchDayCnt() {
        return schDayCnt;
    }

    public String getSchDepTime() {
        return schDepTime;
    }

    public String getStnCode() {
        return stnCode;
    }

    public String getStnName() {
        return stnName;
    }

    public Boolean getStoppingStn() {
        return stoppingStn;
    }

    public Boolean getTravelled() {
        return travelled;
    }

    public Boolean getUpdWaitngArr() {
        return updWaitngArr;
    }

    public Boolean getUpdWaitngDep() {
        return updWaitngDep;
    }

    public void setActArr(String actArr) {
        this.actArr = actArr;
    }

    public void setActArrDate(String actArrDate) {
        this.actArrDate = actArrDate;
    }

    public void setActDep(String actDep) {
        this.actDep = actDep;
    }

    public void setActDepDate(String actDepDate) {
        this.actDepDate = actDepDate;
    }

    public void setArr(Boolean arr) {
        this.arr = arr;
    }

    public void setDayCnt(int dayCnt) {
        this.dayCnt = dayCnt;
    }

    public void setDayDiff(String dayDiff) {
        this.dayDiff = dayDiff;
    }

    public void setDelayArr(int delayArr) {
        this.delayArr = delayArr;
    }

    public void setDelayDep(int delayDep) {
        this.delayDep = delayDep;
    }

    public void setDep(Boolean dep) {
        this.dep = dep;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDvrtdStn(Boolean dvrtdStn) {
        this.dvrtdStn = dvrtdStn;
    }

    public void setHaltMins(int haltMins) {
        this.haltMins = haltMins;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public void setPfNo(int pfNo) {
        this.pfNo = pfNo;
    }

    public void setSchArrTime(String schArrTime) {
        this.schArrTime = schArrTime;
    }

    public void setSchDayCnt(int schDayCnt) {
        this.schDayCnt = schDayCnt;
    }

    public void setSchDepTime(String schDepTime) {
        this.schDepTime = schDepTime;
    }

    /**
     * Changes the object's identity for equals and hashCode.
     */
    public void setStnCode(String stnCode) {
        this.stnCode = stnCode;
    }

    public void setStnName(String stnName) {
        this.stnName = stnName;
    }

    public void setStoppingStn(Boolean stoppingStn) {
        this.stoppingStn = stoppingStn;
    }

    public void setTravelled(Boolean travelled) {
        this.travelled = travelled;
    }

    public void setUpdWaitngArr(Boolean updWaitngArr) {
        this.updWaitngArr = updWaitngArr;
    }

    public void setUpdWaitngDep(Boolean updWaitngDep) {
        this.updWaitngDep = updWaitngDep;
    }


}
