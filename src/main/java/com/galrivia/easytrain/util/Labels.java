/*
 * Holds shared string key constants and turns train class codes into readable class names.
 */
package com.galrivia.easytrain.util;

public class Labels {

    public static final String STATION_CODE = "station_code";
    public static final String STATION_NAME = "station_name";
    public static final String STATION_HOURS = "station_hours";
    public static final String PNRDATA = "pnr_data";
    public static final String TITLE = "title";
    public static final String MODULE = "module";
    public static final String TRAIN_NAME = "trainname";
    public static final String TRAIN_NUMBER = "trainnumber";

    /**
     * Compares the code exactly, case included, against ten codes; any other code is returned
     * unchanged. For example, "2A" gives "Second AC" but "2a" comes back as "2a". A null code
     * throws NullPointerException at the first contentEquals.
     */
    public static String getTrainClassName(String code){

        if(code.contentEquals("1A")){
            return "First AC";
        }
        else if(code.contentEquals("EA")){
            return "Executive Anubhuti";
        }
        else if(code.contentEquals("EC")){
            return "AC Executive Class";
        }
        else if(code.contentEquals("2A")){
            return "Second AC";
        }
        else if(code.contentEquals("FC")){
            return "First Class";
        }
        else if(code.contentEquals("3A")){
            return "Third AC";
        }
        else if(code.contentEquals("3E")){
            return "Third AC Economy";
        }
        else if(code.contentEquals("CC")){
            return "AC Chair Car";
        }
        else if(code.contentEquals("SL")){
            return "Sleeper";
        }
        else if(code.contentEquals("2S")){
            return "Second Seating";
        }
        return code;
    }

}
