package com.galrivia.easytrain.model;

/**
 * A tutorial of the Firestore "tutorials" collection. type is the list row type set by the
 * adapter.
 */
public class TutorialModel {
    private String title, image, link;
    private int type;

    public TutorialModel() {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
