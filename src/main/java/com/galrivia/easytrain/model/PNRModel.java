/*
 * Groups the sections of one PNR result: city, passenger, PNR, station and train details plus a
 * disclaimer string. Equality and hashing are keyed on the PNR string inside PnrDetails, so two
 * models with the same PNR are equal whatever their other sections hold. Both objects must have
 * PnrDetails set before equals or hashCode runs, because it is read without a check.
 */
package com.galrivia.easytrain.model;

public class PNRModel {
    /**
     * Each field has the same name as its type. Java resolves the name by context, so the
     * declarations and parameters still see the types.
     */
    private CityDetails CityDetails;

    private String Disclaimer;

    private PassengerDetails PassengerDetails;

    private PnrDetails PnrDetails;

    private StationDetails StationDetails;

    private TrainDetails TrainDetails;

    /**
     * A null PNR on both sides counts as equal. Different runtime classes are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PNRModel other = (PNRModel) obj;
        if (this.getPnrDetails().getPnr() == null) {
            if (other.getPnrDetails().getPnr() != null)
                return false;
        } else if (!this.getPnrDetails().getPnr().equals(other.getPnrDetails().getPnr()))
            return false;
        return true;
    }

    /**
     * Matches equals, and a null PNR gives 0. Replacing PnrDetails or its PNR while the model sits
     * in a hash collection leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return this.getPnrDetails().getPnr() == null ? 0 : this.getPnrDetails().getPnr().hashCode();
    }

    public CityDetails getCityDetails() {
        return CityDetails;
    }

    public String getDisclaimer() {
        return Disclaimer;
    }

    public PassengerDetails getPassengerDetails() {
        return PassengerDetails;
    }

    public PnrDetails getPnrDetails() {
        return PnrDetails;
    }

    public StationDetails getStationDetails() {
        return StationDetails;
    }

    public TrainDetails getTrainDetails() {
        return TrainDetails;
    }

    public void setCityDetails(CityDetails CityDetails) {
        this.CityDetails = CityDetails;
    }

    public void setDisclaimer(String Disclaimer) {
        this.Disclaimer = Disclaimer;
    }

    public void setPassengerDetails(PassengerDetails PassengerDetails) {
        this.PassengerDetails = PassengerDetails;
    }

    public void setPnrDetails(PnrDetails PnrDetails) {
        this.PnrDetails = PnrDetails;
    }

    public void setStationDetails(StationDetails StationDetails) {
        this.StationDetails = StationDetails;
    }

    public void setTrainDetails(TrainDetails TrainDetails) {
        this.TrainDetails = TrainDetails;
    }

}
