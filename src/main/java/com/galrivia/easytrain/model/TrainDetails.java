/*
 * Mutable bean for a train's running state: a DepartureDetails_, the Train_ name and number,
 * whether the chart is prepared, a status string and a cancellation flag. Values pass through
 * getters and setters unchanged, and the two flags are false until set.
 */
package com.galrivia.easytrain.model;

public class TrainDetails
{
    private DepartureDetails_ DepartureDetails;

    private Train_ Train;

    private boolean ChartPrepared;

    private String TrainStatus;

    private boolean TrainCancelledFlag;

    public DepartureDetails_ getDepartureDetails ()
    {
        return DepartureDetails;
    }

    public Train_ getTrain ()
    {
        return Train;
    }

    public boolean isChartPrepared() {
        return ChartPrepared;
    }

    public String getTrainStatus ()
    {
        return TrainStatus;
    }

    public boolean isTrainCancelledFlag() {
        return TrainCancelledFlag;
    }

    public void setDepartureDetails (DepartureDetails_ DepartureDetails)
    {
        this.DepartureDetails = DepartureDetails;
    }

    public void setTrain (Train_ Train)
    {
        this.Train = Train;
    }

    public void setChartPrepared(boolean chartPrepared) {
        // No this. is needed here because the parameter starts lowercase and so differs from the
        // field name.
        ChartPrepared = chartPrepared;
    }

    public void setTrainStatus (String TrainStatus)
    {
        this.TrainStatus = TrainStatus;
    }

    public void setTrainCancelledFlag(boolean trainCancelledFlag) {
        TrainCancelledFlag = trainCancelledFlag;
    }
}
