package com.galrivia.easytrain.model;

/**
 * One entry of a live station board's "StationDetails" list. Nothing reads its fields yet, so it
 * holds none; Gson skips the entry's keys.
 */
public class StationDetail {
}
