package com.galrivia.easytrain.model;

/**
 * A store from the Firestore "stores" collection.
 */
public class ShopsModel {
    private String title, image, url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
