package com.galrivia.easytrain.livetrain.model;

/**
 * The "Error" object of a live-train result. No caller reads its contents, so it holds none.
 */
public class ErrorModel {
}
