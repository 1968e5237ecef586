/*
 * Mutable holder for summary details of a live run: current, top and bottom stations as
 * StationsModel entries, a previous halt code and name, other details, and cancellation and
 * diversion info. Because StationsModel compares by station code, these station fields can be
 * matched against a route list's entries with equals even when they are distinct objects.
 */
package com.galrivia.easytrain.livetrain.model;

public class MetaDetails {
    StationsModel CurrentStation;

    public StationsModel getBottomStation() {
        return BottomStation;
    }

    public CancellationAndDiversionInfoModel getCancellationAndDiversionInfo() {
        return CancellationAndDiversionInfo;
    }

    public StationsModel getCurrentStation() {
        return CurrentStation;
    }

    public OtherDetailsModel getOtherDetails() {
        return OtherDetails;
    }

    public String getPrvHltStn() {
        return prvHltStn;
    }

    public String getPrvHltStnName() {
        return prvHltStnName;
    }

    public StationsModel getTopStation() {
        return TopStation;
    }

    StationsModel TopStation;
    StationsModel BottomStation;

    /**
     * Code and display name of the previous halt, set independently; nothing here keeps the two
     * consistent.
     */
    String prvHltStn;
    String prvHltStnName;

    /**
     * Null until set, like every object field here, so read both with null checks.
     */
    OtherDetailsModel OtherDetails;
    CancellationAndDiversionInfoModel CancellationAndDiversionInfo;

    public void setBottomStation(StationsModel bottomStation) {
        BottomStation = bottomStation;
    }

    public void setCancellationAndDiversionInfo(CancellationAndDiversionInfoModel cancellationAndDiversionInfo) {
        CancellationAndDiversionInfo = cancellationAndDiversionInfo;
    }

    public void setCurrentStation(StationsModel currentStation) {
        CurrentStation = currentStation;
    }

    public void setOtherDetails(OtherDetailsModel otherDetails) {
        OtherDetails = otherDetails;
    }

    public void setPrvHltStn(String prvHltStn) {
        this.prvHltStn = prvHltStn;
    }

    public void setPrvHltStnName(String prvHltStnName) {
        this.prvHltStnName = prvHltStnName;
    }

    public void setTopStation(StationsModel topStation) {
        TopStation = topStation;
    }


}
