/*
 * Pairs a day string with a boxed Boolean runs flag, which reads null until set.
 */
package com.galrivia.easytrain.data;

public class RunningDays {

    private String day;
    private Boolean runs;

    public String getDay() {
        return day;
    }

    public Boolean getRuns() {
        return runs;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setRuns(Boolean runs) {
        this.runs = runs;
    }
}
