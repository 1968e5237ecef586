package com.galrivia.easytrain.model;

/**
 * One tutorial slide: an HTML caption and the drawable shown above it.
 */
public class SliderModel {
    private String title;
    private int image;

    public SliderModel(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
