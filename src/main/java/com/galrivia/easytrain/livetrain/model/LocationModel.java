package com.galrivia.easytrain.livetrain.model;

/**
 * The "Location" object of a stop. No caller reads its contents, so it holds none.
 */
public class LocationModel {
}
