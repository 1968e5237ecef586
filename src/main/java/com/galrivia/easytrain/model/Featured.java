/*
 * Holds a banner's title, image and link as plain strings, with a getter and setter for each.
 */
package com.galrivia.easytrain.model;

/**
 * A banner of the Firestore "featured" and "offers" collections.
 */
public class Featured {
    private String title, image, link;

    /**
     * The public no-argument constructor and the setters let Firestore's toObject build a Featured
     * and fill it field by field.
     */
    public Featured() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
