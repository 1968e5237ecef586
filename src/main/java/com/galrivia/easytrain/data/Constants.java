/*
 * Groups two enums: a result outcome and a charting status.
 */
package com.galrivia.easytrain.data;

public class Constants {
    public enum RESULT {OK, ERROR}

    public enum CHARTING_STATUS {PREPARED, NOT_PREPARED}
}
