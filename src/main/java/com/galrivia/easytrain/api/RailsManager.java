/*
 * Stores the user's favourite stations, station pairs, trains, PNRs, airports and hotel cities as
 * Gson JSON strings in AppPreferences, and looks up stations, trains, airports and hotel cities in
 * bundled asset JSON files. List favourites follow a read-modify-write cycle: a getter
 * deserialises the stored array, or yields an empty list when the stored string is empty, and an
 * add method appends to that list and writes the whole array back. Single "from", "to" and city
 * favourites each occupy one key and are overwritten on every save. Asset lookups load a whole
 * file through loadJsonFromFile, then either split "A - B" strings on hyphens (stations, trains)
 * or let Gson build model lists directly (airports, hotel cities).
 */
package com.galrivia.easytrain.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.galrivia.easytrain.model.AirportCityModel;
import com.galrivia.easytrain.model.HotelCityModel;
import com.galrivia.easytrain.model.PNRModel;
import com.galrivia.easytrain.model.StationsModel;
import com.galrivia.easytrain.model.StationsPair;
import com.galrivia.easytrain.model.TrainsModel;
import com.galrivia.easytrain.util.AppPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;

import com.google.gson.Gson;

/**
 * Holds no fields: every call creates its own Gson and rereads preferences, so separate instances
 * see the same stored favourites.
 */
public class RailsManager {

    /**
     * Replaces whatever was stored under FAV_FROM_STATION with this one station; getFavFromStation
     * reads it back.
     */
    private void addFavFromStation(Context context, StationsModel fromStation) {
        String json = new Gson().toJson(fromStation);
        AppPreferences.writeString(context, AppPreferences.FAV_FROM_STATION, json);
    }

    private void addFavToStation(Context context, StationsModel toStation) {
        String json = new Gson().toJson(toStation);
        AppPreferences.writeString(context, AppPreferences.FAV_TO_STATION, json);
    }

    /**
     * Sizes the buffer from available() and fills it with a single read, then decodes it as UTF-8.
     * Returns null when the asset cannot be opened, and every caller passes the result into
     * JSONArray or Gson inside its own try block.
     */
    private String loadJsonFromFile(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Duplicate detection relies on ArrayList.contains, so it uses AirportCityModel.equals; when
     * the airport is already present nothing is written.
     */
    public void addFavAirport(Context context, AirportCityModel citiesModel) {
        ArrayList<AirportCityModel> tmpArr;
        tmpArr = getFavAirport(context);
        if (tmpArr != null) {
            if (!tmpArr.contains(citiesModel)) {
                tmpArr.add(citiesModel);
                String json = new Gson().toJson(tmpArr);
                AppPreferences.writeString(context, AppPreferences.FAV_AIRPORTS, json);
            }
        }
    }

    /**
     * Uses FAV_CITY, a single-value key separate from the FAV_CITIES list that addFavHotelCity
     * maintains; getFavHotelCity reads it back.
     */
    public void addFavCitySingle(Context context, HotelCityModel city) {
        String json = new Gson().toJson(city);
        AppPreferences.writeString(context, AppPreferences.FAV_CITY, json);
    }

    public void addFavFromAirport(Context context, AirportCityModel fromAirport) {
        String json = new Gson().toJson(fromAirport);
        AppPreferences.writeString(context, AppPreferences.FAV_FROM_AIRPORT, json);
    }

    /**
     * Order of effects: both stations join the general favourite list, become the latest from/to
     * pair, and then form a pair entry. The unique string joins the two codes with no separator,
     * for example "ABC" and "XYZ" give "ABCXYZ".
     */
    public void addFavFromToStation(Context context, StationsModel fromStation, StationsModel toStation) {
        addFavStation(context, fromStation);
        addFavStation(context, toStation);
        addFavFromStation(context, fromStation);
        addFavToStation(context, toStation);
        StationsPair stationsPair = new StationsPair();
        stationsPair.setFromStation(fromStation);
        stationsPair.setToStation(toStation);
        stationsPair.setUniqueString(fromStation.getCode() + toStation.getCode());
        addFavStationPair(context, stationsPair);
    }

    public void addFavHotelCity(Context context, HotelCityModel citiesModel) {
        ArrayList<HotelCityModel> tmpArr;
        tmpArr = getFavHotelCities(context);
        if (tmpArr != null) {
            if (!tmpArr.contains(citiesModel)) {
                tmpArr.add(citiesModel);
                String json = new Gson().toJson(tmpArr);
                AppPreferences.writeString(context, AppPreferences.FAV_CITIES, json);
            }
        }
    }

    /**
     * Unlike the other list adds, this one serialises and writes the list even when the PNR is
     * already present, so every call rewrites FAV_PNRS.
     */
    public void addFavPNR(Context context, PNRModel pnrModel) {
        ArrayList<PNRModel> tmpArr;
        tmpArr = getFavPNRs(context);
        if (tmpArr != null) {
            if (!tmpArr.contains(pnrModel)) {
                tmpArr.add(pnrModel);
            }
            String json = new Gson().toJson(tmpArr);
            AppPreferences.writeString(context, AppPreferences.FAV_PNRS, json);
        }
    }

    /**
     * Called twice by addFavFromToStation, once per end of the journey; a station already in the
     * list (by equals) leaves storage unchanged.
     */
    public void addFavStation(Context context, StationsModel stationsModel) {
        ArrayList<StationsModel> tmpArr;
        tmpArr = getFavStations(context);
        if (tmpArr != null) {
            if (!tmpArr.contains(stationsModel)) {
                tmpArr.add(stationsModel);
                String json = new Gson().toJson(tmpArr);
                AppPreferences.writeString(context, AppPreferences.FAV_STATIONS, json);
            }
        }
    }

    /**
     * With an empty list there is nothing to compare against, so the pair is appended directly.
     * Otherwise it is appended only when contains finds no equal pair. Either way the whole list
     * replaces FAV_STATIONS_PAIR.
     */
    public void addFavStationPair(Context context, StationsPair stationsModel) {
        ArrayList<StationsPair> tmpArr;
        tmpArr = getFavStationsPair(context);
        Gson converter = new Gson();
        if (!tmpArr.isEmpty()) {
            if (!tmpArr.contains(stationsModel)) {
                tmpArr.add(stationsModel);
                String json = converter.toJson(tmpArr);
                AppPreferences.writeString(context, AppPreferences.FAV_STATIONS_PAIR, json);
            }
        } else {
            tmpArr.add(stationsModel);
            String json = converter.toJson(tmpArr);
            AppPreferences.writeString(context, AppPreferences.FAV_STATIONS_PAIR, json);
        }
    }

    public void addFavToAirport(Context context, AirportCityModel toAirport) {
        String json = new Gson().toJson(toAirport);
        AppPreferences.writeString(context, AppPreferences.FAV_TO_AIRPORT, json);
    }

    public void addFavTrain(Context context, TrainsModel trainsModel) {
        ArrayList<TrainsModel> tmpArr;
        tmpArr = getFavTrains(context);
        if (tmpArr != null) {
            if (!tmpArr.contains(trainsModel)) {
                tmpArr.add(trainsModel);
                String json = new Gson().toJson(tmpArr);
                AppPreferences.writeString(context, AppPreferences.FAV_TRAINS, json);
            }
        }
    }

    /**
     * Storing the empty string makes getFavPNRs skip parsing and return an empty list.
     */
    public void clearPNR(Context context) {
        AppPreferences.writeString(context, AppPreferences.FAV_PNRS, "");
    }

    /**
     * Clears the station list, the single from/to stations and the pair list together; favourite
     * trains, PNRs, airports and cities are not touched. Afterwards getFavFromStation and
     * getFavToStation return blank StationsModel objects.
     */
    public void clearStations(Context context) {
        AppPreferences.writeString(context, AppPreferences.FAV_STATIONS, "");
        AppPreferences.writeString(context, AppPreferences.FAV_FROM_STATION, "");
        AppPreferences.writeString(context, AppPreferences.FAV_TO_STATION, "");
        AppPreferences.writeString(context, AppPreferences.FAV_STATIONS_PAIR, "");
    }

    /**
     * An empty stored string, which is also the default when the key was never written, gives a
     * new empty list. The anonymous TypeToken subclass keeps the generic element type, so Gson
     * builds AirportCityModel objects rather than maps. Each call returns a fresh list that does
     * not change storage until it is written back.
     */
    public ArrayList<AirportCityModel> getFavAirport(Context context) {
        ArrayList<AirportCityModel> array = new ArrayList<>();
        String json = AppPreferences.readString(context, AppPreferences.FAV_AIRPORTS, "");
        if (!json.isEmpty()) {
            array = new Gson().fromJson(json, new TypeToken<ArrayList<AirportCityModel>>() {
            }.getType());
        }
        return array;
    }

    /**
     * Returns null when nothing is stored, whereas the station and hotel-city single getters
     * return a new empty model instead.
     */
    public AirportCityModel getFavFromAirport(Context context) {
        AirportCityModel model = null;
        String json = AppPreferences.readString(context, AppPreferences.FAV_FROM_AIRPORT, "");
        if (!json.isEmpty()) {
            model = new Gson().fromJson(json, new TypeToken<AirportCityModel>() {
            }.getType());
        }
        return model;
    }

    /**
     * Never null when nothing is stored: callers get a StationsModel with no fields set.
     */
    public StationsModel getFavFromStation(Context context) {
        StationsModel model = new StationsModel();
        String json = AppPreferences.readString(context, AppPreferences.FAV_FROM_STATION, "");
        if (!json.isEmpty()) {
            model = new Gson().fromJson(json, new TypeToken<StationsModel>() {
            }.getType());
        }
        return model;
    }

    public ArrayList<HotelCityModel> getFavHotelCities(Context context) {
        ArrayList<HotelCityModel> array = new ArrayList<>();
        String json = AppPreferences.readString(context, AppPreferences.FAV_CITIES, "");
        if (!json.isEmpty()) {
            array = new Gson().fromJson(json, new TypeToken<ArrayList<HotelCityModel>>() {
            }.getType());
        }
        return array;
    }

    /**
     * Reads the single FAV_CITY entry written by addFavCitySingle, falling back to an empty
     * HotelCityModel.
     */
    public HotelCityModel getFavHotelCity(Context context) {
        HotelCityModel model = new HotelCityModel();
        String json = AppPreferences.readString(context, AppPreferences.FAV_CITY, "");
        if (!json.isEmpty()) {
            model = new Gson().fromJson(json, new TypeToken<HotelCityModel>() {
            }.getType());
        }
        return model;
    }

    public ArrayList<PNRModel> getFavPNRs(Context context) {
        ArrayList<PNRModel> array = new ArrayList<>();
        String json = AppPreferences.readString(context, AppPreferences.FAV_PNRS, "");
        if (!json.isEmpty()) {
            array = new Gson().fromJson(json, new TypeToken<ArrayList<PNRModel>>() {
            }.getType());
        }
        return array;
    }

    public ArrayList<StationsModel> getFavStations(Context context) {
        ArrayList<StationsModel> array = new ArrayList<>();
        String json = AppPreferences.readString(context, AppPreferences.FAV_STATIONS, "");
        if (!json.isEmpty()) {
            array = new Gson().fromJson(json, new TypeToken<ArrayList<StationsModel>>() {
            }.getType());
        }
        return array;
    }

    /**
     * Feeds addFavStationPair, which relies on getting a non-null list here when no pairs have
     * been stored yet.
     */
    public ArrayList<StationsPair> getFavStationsPair(Context context) {
        ArrayList<StationsPair> array = new ArrayList<>();
        String json = AppPreferences.readString(context, AppPreferences.FAV_STATIONS_PAIR, "");
        if (!json.isEmpty()) {
            array = new Gson().fromJson(json, new TypeToken<ArrayList<StationsPair>>() {
            }.getType());
        }
        return array;
    }

    /**
     * Same contract as getFavFromAirport: null until addFavToAirport has stored a value.
     */
    public AirportCityModel getFavToAirport(Context context) {
        AirportCityModel model = null;
        String json = AppPreferences.readString(context, AppPreferences.FAV_TO_AIRPORT, "");
        if (!json.isEmpty()) {
            model = new Gson().fromJson(json, new TypeToken<AirportCityModel>() {
            }.getType());
        }
        return model;
    }

    /**
     * Mirrors getFavFromStation for the FAV_TO_STATION key.
     */
    public StationsModel getFavToStation(Context context) {
        StationsModel model = new StationsModel();
        String json = AppPreferences.readString(context, AppPreferences.FAV_TO_STATION, "");
        if (!json.isEmpty()) {
            model = new Gson().fromJson(json, new TypeToken<StationsModel>() {
            }.getType());
        }
        return model;
    }

    public ArrayList<TrainsModel> getFavTrains(Context context) {
        ArrayList<TrainsModel> array = new ArrayList<>();
        String json = AppPreferences.readString(context, AppPreferences.FAV_TRAINS, "");
        if (!json.isEmpty()) {
            array = new Gson().fromJson(json, new TypeToken<ArrayList<TrainsModel>>() {
            }.getType());
        }
        return array;
    }

    /**
     * Scans every entry without stopping at a match, so if several entries share a code the last
     * one wins. When none match, or loading or parsing fails, the returned model has no fields
     * set.
     */
    public StationsModel getStationByCode(Context context, String code) {

        StationsModel stationsModel = new StationsModel();
        try {
            JSONArray stations = new JSONArray(loadJsonFromFile(context, "stations.json"));

            // Each entry has the form "NAME - CODE"
            for (int i = 0; i < stations.length(); i++) {
                String station = stations.getString(i);
                // The comparison ignores case on both sides: for an entry "Central - CTL" and code
                // "ctl", segment 1 trims to "CTL", both lower to "ctl", and the name becomes
                // "Central". An entry with no hyphen throws at index 1, and the catch then ends
                // the whole scan.
                if (station.split("-")[1].trim().toLowerCase().equals(code.toLowerCase())) {
                    stationsModel.setName(station.split("-")[0].trim());
                    stationsModel.setCode(station.split("-")[1].trim());
                    stationsModel.setFullName(station);
                }
            }
        } catch (Exception e) {
            // Any failure lands here: a null asset, a JSON error or a split index error. The
            // method still returns the model built so far.
            Log.e("JSONException", e.getMessage());
        }
        return stationsModel;
    }

    /**
     * The asset is an array of airport objects that Gson maps straight onto AirportCityModel; if
     * parsing throws, the empty list created above is returned.
     */
    public ArrayList<AirportCityModel> popularAirports(Context context) {
        ArrayList<AirportCityModel> result = new ArrayList<AirportCityModel>();
        try {
            String json = loadJsonFromFile(context, "popularAirports.json");
            result = new Gson().fromJson(json, new TypeToken<ArrayList<AirportCityModel>>() {
            }.getType());
        } catch (Exception e) {
            Log.e("JSONException", e.getMessage());
        }
        return result;
    }

    public ArrayList<HotelCityModel> popularHotelCities(Context context) {
        ArrayList<HotelCityModel> result = new ArrayList<HotelCityModel>();
        try {
            String json = loadJsonFromFile(context, "popularCities.json");
            result = new Gson().fromJson(json, new TypeToken<ArrayList<HotelCityModel>>() {
            }.getType());
        } catch (Exception e) {
            Log.e("JSONException", e.getMessage());
        }
        return result;
    }

    /**
     * The list is created before parsing, so a failure partway through returns the stations
     * already added rather than null. Each entry is split like those in getStationByCode: segment
     * 0 is the name and segment 1 is the code.
     */
    public ArrayList<StationsModel> popularStations(Context context) {
        ArrayList<StationsModel> array_list = null;
        try {
            array_list = new ArrayList<>();
            JSONArray popularStations = new JSONArray(loadJsonFromFile(context, "popularStations.json"));

            for (int i = 0; i < popularStations.length(); i++) {
                String station = popularStations.getString(i);

                StationsModel stationsModel = new StationsModel();
                stationsModel.setName(station.split("-")[0].trim());
                stationsModel.setCode(station.split("-")[1].trim());
                stationsModel.setFullName(station);
                array_list.add(stationsModel);
            }
        } catch (Exception e) {
            Log.e("JSONException", e.getMessage());
        }
        return array_list;
    }

    public ArrayList<TrainsModel> popularTrains(Context context) {
        ArrayList<TrainsModel> trainsModels = null;
        try {
            trainsModels = new ArrayList<>();
            JSONArray popularTrains = new JSONArray(loadJsonFromFile(context, "popularTrains.json"));

            // Each entry has the form "NUMBER - NAME"
            for (int i = 0; i < popularTrains.length(); i++) {
                String train = popularTrains.getString(i);
                TrainsModel trainsModel = new TrainsModel();
                trainsModel.setTrainName(train.split("-")[1].trim());
                trainsModel.setTrainNumber(train.split("-")[0].trim());
                trainsModel.setFullName(train);
                trainsModels.add(trainsModel);
            }
        } catch (Exception e) {
            Log.e("JSONException", e.getMessage());
        }
        return trainsModels;
    }

    /**
     * Results are new objects that copy only code, name and city, so any other fields on the asset
     * models are not carried over.
     */
    public ArrayList<AirportCityModel> searchAirport(Context context, String query) {
        ArrayList<AirportCityModel> result = new ArrayList<AirportCityModel>();
        try {
            String json = loadJsonFromFile(context, "airports.json");
            ArrayList<AirportCityModel> arrayList = new Gson().fromJson(json, new TypeToken<ArrayList<AirportCityModel>>() {
            }.getType());

            for (int i = 0; i < (arrayList == null ? 0 : arrayList.size()); i++) {
                // Matches a case-insensitive substring against name, city and code joined by
                // hyphens. For name "North Field", city "Easton" and code "EAS" the text is "north
                // field-easton-eas", so both the query "Easton" and "field-eas" match.
                if ((arrayList.get(i).getName() + "-" + arrayList.get(i).getCity() + "-" + arrayList.get(i).getCode()).toLowerCase().contains(query.toLowerCase())) {
                    AirportCityModel popularAirportsModel = new AirportCityModel();
                    popularAirportsModel.setCode(arrayList.get(i).getCode());
                    popularAirportsModel.setName(arrayList.get(i).getName());
                    popularAirportsModel.setCity(arrayList.get(i).getCity());
                    result.add(popularAirportsModel);
                }
            }
        } catch (Exception e) {
            Log.e("JSONException", e.getMessage());
        }
        return result;
    }

    /**
     * Results copy only city and dest_id from each matching asset entry.
     */
    public ArrayList<HotelCityModel> searchHotelCities(Context context, String query) {
        ArrayList<HotelCityModel> result = new ArrayList<HotelCityModel>();
        try {
            String json = loadJsonFromFile(context, "bookingCities.json");
            ArrayList<HotelCityModel> arrayList = new Gson().fromJson(json, new TypeToken<ArrayList<HotelCityModel>>() {
            }.getType());
            for (int i = 0; i < (arrayList == null ? 0 : arrayList.size()); i++) {
                // Only the city name is searched, ignoring case; an entry whose getCity() is null
                // throws, and the catch returns the matches found up to that point.
                if (arrayList.get(i).getCity().toLowerCase().contains(query.toLowerCase())) {
                    HotelCityModel popularCitiesModel = new HotelCityModel();
                    popularCitiesModel.setCity(arrayList.get(i).getCity());
                    popularCitiesModel.setDest_id(arrayList.get(i).getDest_id());
                    result.add(popularCitiesModel);
                }
            }
        } catch (Exception e) {
            Log.e("JSONException", e.getMessage());
        }
        return result;
    }

    /**
     * The query is tested against the whole "NAME - CODE" entry, so it can hit either the station
     * name or its code. A blank query matches every entry.
     */
    public ArrayList<StationsModel> searchStations(Context context, String query) {
        ArrayList<StationsModel> array_list = null;
        try {
            array_list = new ArrayList<>();
            JSONArray stations = new JSONArray(loadJsonFromFile(context, "stations.json"));

            for (int i = 0; i < stations.length(); i++) {
                String station = stations.getString(i);
                if (station.toLowerCase().contains(query.toLowerCase())) {
                    StationsModel stationsModel = new StationsModel();
                    stationsModel.setName(station.split("-")[0].trim());
                    stationsModel.setCode(station.split("-")[1].trim());
                    stationsModel.setFullName(station);
                    array_list.add(stationsModel);
                }
            }
        } catch (Exception e) {
            Log.e("JSONException", e.getMessage());
        }
        return array_list;
    }

    /**
     * Like searchStations, the substring test covers the full entry, so a train can be found by
     * number or by name, and a failure partway through returns the matches collected so far.
     */
    public ArrayList<TrainsModel> searchTrains(Context context, String query) {
        ArrayList<TrainsModel> trainsModels = null;
        try {
            trainsModels = new ArrayList<>();
            JSONArray trains = new JSONArray(loadJsonFromFile(context, "trains.json"));

            for (int i = 0; i < trains.length(); i++) {
                String train = trains.getString(i);
                if (train.toLowerCase().contains(query.toLowerCase())) {
                    TrainsModel trainsModel = new TrainsModel();
                    trainsModel.setTrainName(train.split("-")[1].trim());
                    trainsModel.setTrainNumber(train.split("-")[0].trim());
                    trainsModel.setFullName(train);
                    trainsModels.add(trainsModel);
                }
            }
        } catch (Exception e) {
            Log.e("JSONException", e.getMessage());
        }
        return trainsModels;
    }

}
