/*
 * Holds one train entry as a plain mutable bean: arrival and departure details, delay text and
 * time, start and end stations, expected platform, a Train_ carrying name and number, and an int
 * type. Values pass through the accessors unchanged with no checks, so any object field may be
 * null and type is 0 until set.
 */
package com.galrivia.easytrain.model;

public class Train
{
    /**
     * The field shares its name with its type, which Java allows because field and type names are
     * kept apart; inside this class the bare name in an expression means the field.
     */
    private ArrivalDetails ArrivalDetails;

    private String DelayString;

    private String DelayTime;

    private DepartureDetails DepartureDetails;

    private String EndStation;

    private String ExpectedPlatformNo;

    private String StartStation;

    private Train_ Train;

    private int type;

    public ArrivalDetails getArrivalDetails ()
    {
        return ArrivalDetails;
    }

    public String getDelayString ()
    {
        return DelayString;
    }

    public String getDelayTime ()
    {
        return DelayTime;
    }

    public DepartureDetails getDepartureDetails ()
    {
        return DepartureDetails;
    }

    public String getEndStation ()
    {
        return EndStation;
    }

    public String getExpectedPlatformNo ()
    {
        return ExpectedPlatformNo;
    }

    public String getStartStation ()
    {
        return StartStation;
    }

    public Train_ getTrain ()
    {
        return Train;
    }

    public int getType ()
    {
        return type;
    }

    public void setArrivalDetails (ArrivalDetails ArrivalDetails)
    {
        // this. is needed because the parameter has the field's exact name; without it the
        // parameter would be assigned to itself and the field would stay unchanged.
        this.ArrivalDetails = ArrivalDetails;
    }

    public void setDelayString (String DelayString)
    {
        this.DelayString = DelayString;
    }

    public void setDelayTime (String DelayTime)
    {
        this.DelayTime = DelayTime;
    }

    public void setDepartureDetails (DepartureDetails DepartureDetails)
    {
        this.DepartureDetails = DepartureDetails;
    }

    public void setEndStation (String EndStation)
    {
        this.EndStation = EndStation;
    }

    public void setExpectedPlatformNo (String ExpectedPlatformNo)
    {
        this.ExpectedPlatformNo = ExpectedPlatformNo;
    }

    public void setStartStation (String StartStation)
    {
        this.StartStation = StartStation;
    }

    public void setTrain (Train_ Train)
    {
        this.Train = Train;
    }

    public void setType (int type)
    {
        this.type = type;
    }
}
