/*
 * Serializable pair of a date code and its display text, both strings; nothing links or validates
 * them, so either may be null.
 */
package com.galrivia.easytrain.model;

import java.io.Serializable;

public class DatesModel implements Serializable {
    private String dateCode;
    private String dateText;

    public String getDateCode() {
        return this.dateCode;
    }

    public String getDateText() {
        return this.dateText;
    }

    public void setDateCode(String dateCode) {
        this.dateCode = dateCode;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }
}
