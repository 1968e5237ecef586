/*
 * Declares slider item fields but no accessors or constructors, so ordinary Java code cannot read
 * or set them.
 */
package com.galrivia.easytrain.model;

public class SliderItems {

    private String link, image, icon, title, description;
    private int type;
    private Boolean status;
}
