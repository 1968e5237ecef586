/*
 * Holds prediction results as a list of strings plus a disclaimer string and an RAC string, with
 * plain accessors. The field names keep their upper-case, underscored spelling in the getter and
 * setter names.
 */
package com.galrivia.easytrain.model;

import java.util.List;

public class PredictionDetails {
    /**
     * Stored and returned by reference, and null until set.
     */
    private List<String> PNR_PRED;

    private String PNR_PRED_DISC;

    private String PNR_PRED_RAC;

    public List<String> getPNR_PRED() {
        return PNR_PRED;
    }

    public String getPNR_PRED_DISC() {
        return PNR_PRED_DISC;
    }

    public String getPNR_PRED_RAC() {
        return PNR_PRED_RAC;
    }

    public void setPNR_PRED(List<String> PNR_PRED) {
        this.PNR_PRED = PNR_PRED;
    }

    public void setPNR_PRED_DISC(String PNR_PRED_DISC) {
        this.PNR_PRED_DISC = PNR_PRED_DISC;
    }

    public void setPNR_PRED_RAC(String PNR_PRED_RAC) {
        this.PNR_PRED_RAC = PNR_PRED_RAC;
    }

}
