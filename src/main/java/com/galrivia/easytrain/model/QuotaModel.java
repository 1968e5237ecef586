package com.galrivia.easytrain.model;

/**
 * One booking quota: the title shown in the quota list and the code sent with the request.
 */
public class QuotaModel {

    private final String title, code;

    public QuotaModel(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
