/*
 * Implements APIResponse by holding a result type plus one slot each for error data, a
 * LiveStatusData, a TrainsData and a PNRStatusData. Nothing here ties the result type to which
 * slots are filled, so more than one slot, or none, may be non-null.
 */
package com.galrivia.easytrain.data;

import com.galrivia.easytrain.interfaces.APIResponse;

public class RailwayAPIResponse implements APIResponse {
    private RailwayAPIError errorData;
    private LiveStatusData lastLocation;
    private TrainsData liveStatus;
    private PNRStatusData pnrStatus;
    /**
     * The result type is null until setResultType is called.
     */
    private Constants.RESULT resultType;

    public RailwayAPIError getErrorData() {
        return errorData;
    }

    public LiveStatusData getLastLocation() {
        return lastLocation;
    }

    public TrainsData getLiveStatus() {
        return liveStatus;
    }

    public PNRStatusData getPnrStatus() {
        return pnrStatus;
    }

    @Override
    public Constants.RESULT getResultType() {
        return resultType;
    }

    public void setErrorData(RailwayAPIError errorData) {
        this.errorData = errorData;
    }

    public void setLastLocation(LiveStatusData lastLocation) {
        this.lastLocation = lastLocation;
    }

    public void setLiveStatus(TrainsData liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setPnrStatus(PNRStatusData pnrStatus) {
        this.pnrStatus = pnrStatus;
    }

    @Override
    public void setResultType(Constants.RESULT resultType) {
        this.resultType = resultType;
    }
}
