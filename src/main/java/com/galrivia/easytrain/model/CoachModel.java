/*
 * Groups three strings for a coach (its class, its name and its rake type), each stored unchecked,
 * so any of them stays null until its setter is called.
 */
package com.galrivia.easytrain.model;

public class CoachModel {
    private String coachClass;
    private String coachName;
    private String rakeType;

    public String getCoachClass() {
        return this.coachClass;
    }

    public String getCoachName() {
        return this.coachName;
    }

    public String getRakeType() {
        return this.rakeType;
    }

    public void setCoachClass(String coachClass) {
        this.coachClass = coachClass;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setRakeType(String rakeType) {
        this.rakeType = rakeType;
    }
}
