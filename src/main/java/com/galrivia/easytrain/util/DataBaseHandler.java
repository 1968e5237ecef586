/*
 * Keeps three SQLite tables on the device: cached train routes keyed by train number, saved PNR
 * records keyed by PNR number, and saved stations keyed by station code. It offers insert, lookup,
 * list and delete calls for each table. SQLiteOpenHelper calls onCreate when the database file is
 * first made and onUpgrade when the stored version is lower than DATABASE_VERSION. The readers
 * fill model objects by column position, so they depend on the column order written in onCreate.
 */
package com.galrivia.easytrain.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.galrivia.easytrain.model.OfflineRouteModel;
import com.galrivia.easytrain.model.SavedPNRModel;
import com.galrivia.easytrain.model.SavedStationsModel;

import java.util.ArrayList;
import java.util.Date;

/**
 * One helper over the easytrain_db file; getWritableDatabase and getReadableDatabase open it,
 * creating or upgrading the schema on first use.
 */
public class DataBaseHandler extends SQLiteOpenHelper {

    /**
     * Table names shared by the CREATE statements, the queries and the DROP statements in
     * onUpgrade, so a rename here reaches all of them.
     */
    private static final String TABLE_OFFLINE_ROUTES = "offline_routes";
    private static final String TABLE_SAVED_PNR = "saved_pnr";
    private static final String TABLE_SAVED_STATIONS = "saved_stations";

    /**
     * Column names shared across tables: id, data and created appear in all three, and id is each
     * table's integer primary key.
     */
    private static final String KEY__ID = "id";
    private static final String KEY__TRAIN_NUMBER = "train_number";
    private static final String KEY__TRAIN_NAME = "train_name";
    private static final String KEY__PNR_NUMBER = "pnr_number";
    private static final String KEY__STATION_CODE = "station_code";
    private static final String KEY__DATA = "data";
    private static final String KEY__OFFLINE_DATA = "offline_data";
    private static final String KEY__IS_OFFLINE = "is_offline";
    private static final String KEY__CREATED = "created";
    private static final String KEY__HAS_ALERT = "has_alert";

    /**
     * Raising this number makes the next open run onUpgrade, which drops every table and all rows
     * saved in them.
     */
    private static final int DATABASE_VERSION = 10;
    private static final String DATABASE_NAME = "easytrain_db";



    /**
     * A null CursorFactory gives the default SQLite cursors.
     */
    public DataBaseHandler(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
     public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Column order id, train_number, train_name, data, offline_data, is_offline, created
        // matches cursor indexes 0 to 6 in the route readers. UNIQUE on train_number means a
        // second row for the same train is a conflict.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_OFFLINE_ROUTES + "("
                + KEY__ID + " INTEGER PRIMARY KEY, "
                + KEY__TRAIN_NUMBER + " TEXT UNIQUE, "
                + KEY__TRAIN_NAME + " TEXT, "
                + KEY__DATA + " TEXT, "
                + KEY__OFFLINE_DATA + " TEXT, "
                + KEY__IS_OFFLINE + " INTEGER, "
                +KEY__CREATED + " NUMERIC "
                +")");

        // Column order id, pnr_number, has_alert, data, created matches cursor indexes 0 to 4 in
        // getPNR and getPNRList. UNIQUE on pnr_number lets addPNR replace a saved PNR.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_SAVED_PNR + "("
                + KEY__ID + " INTEGER PRIMARY KEY, "
                + KEY__PNR_NUMBER + " TEXT UNIQUE, "
                + KEY__HAS_ALERT + " NUMERIC, "
                + KEY__DATA + " TEXT, "
                + KEY__CREATED + " NUMERIC "
                +")");

        // Column order id, station_code, data, created matches cursor indexes 0 to 3 in
        // getStationsList.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_SAVED_STATIONS + "("
                + KEY__ID + " INTEGER PRIMARY KEY, "
                + KEY__STATION_CODE + " TEXT UNIQUE, "
                + KEY__DATA + " TEXT, "
                + KEY__CREATED + " NUMERIC "
                +")");

        
    }
     
    /**
    --===================================================--
    --             OFFLINE ROUTES TABLE METHODS 
    --===================================================--
    **/

    public Boolean addRoute(OfflineRouteModel offlineRouteModel){

        // Stores a new route already flagged offline, with created set to the current time in
        // epoch milliseconds.
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY__TRAIN_NUMBER, offlineRouteModel.getTrain());
        contentValues.put(KEY__TRAIN_NAME, offlineRouteModel.getTrainname());
        contentValues.put(KEY__DATA,offlineRouteModel.getData());
        contentValues.put(KEY__OFFLINE_DATA,offlineRouteModel.getOffline());
        contentValues.put(KEY__IS_OFFLINE, 1);
        contentValues.put(KEY__CREATED, new Date().getTime());

        // CONFLICT_IGNORE keeps an existing row with the same train_number instead of overwriting
        // it. The result is true only when a positive row id comes back.
        boolean res = database.insertWithOnConflict(TABLE_OFFLINE_ROUTES, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE)>0;
        database.close(); 
        System.out.println(res);
        return res;
    }

    /**
     * Changes only offline_data and is_offline on the row whose train_number equals the model's
     * train exactly. The other columns keep their values, and the result is false when no row
     * matched, for example when no route was added for that train.
     */
    public Boolean addOffline(OfflineRouteModel offlineRouteModel){

        String train_number =  offlineRouteModel.getTrain();
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY__OFFLINE_DATA,offlineRouteModel.getOffline());
        contentValues.put(KEY__IS_OFFLINE, 1);

        String whereClause = KEY__TRAIN_NUMBER+" = ?";

        // String.valueOf turns a null train number into the text "null", so the update then
        // matches only a row stored under that text.
        boolean res = database.update(TABLE_OFFLINE_ROUTES, contentValues, whereClause, new String[] { String.valueOf(train_number) })>0;
        database.close();
        System.out.println(res);
        return res;
    }

    /**
     * Has the same effect as addOffline, but uses a compiled statement and matches the train
     * number with LIKE.
     */
    public Boolean addOfflineRoute(OfflineRouteModel offlineRouteModel){

        SQLiteDatabase database = this.getWritableDatabase();
        String train_number =  offlineRouteModel.getTrain();

        // is_offline is written as the literal '1' in the SQL text, while offline_data and the
        // train number are bound. SQLite's LIKE ignores ASCII case and treats % and _ in the bound
        // train number as wildcards.
        String update = "UPDATE "+TABLE_OFFLINE_ROUTES+" SET "
                +KEY__OFFLINE_DATA+" = ?, "
                +KEY__IS_OFFLINE+" = '"+1+"' "
                +" WHERE "
                +KEY__TRAIN_NUMBER+" LIKE ?";

        SQLiteStatement statement = database.compileStatement(update);
        // Both values are bound as strings, in order, to the two ? placeholders; a null offline
        // value becomes the text "null".
        statement.bindAllArgsAsStrings(new String[] { String.valueOf(offlineRouteModel.getOffline()), String.valueOf(train_number) });
        // executeUpdateDelete returns the number of rows changed. Zero rows gives FALSE, and the
        // statement and database are closed on both paths.
        if (statement.executeUpdateDelete() <= 0) {
            statement.close();
            database.close();
            return Boolean.FALSE;
        }
        statement.close();
        database.close();
        return Boolean.TRUE;
    }

    /**
     * A null where clause removes every row; delete returns the count removed, so an already empty
     * table gives false.
     */
    public boolean deleteAllRoutes() {

        int res;
        SQLiteDatabase database = this.getWritableDatabase();
        res = database.delete(TABLE_OFFLINE_ROUTES, null, null);
        boolean deleted = false;
        if(res>0){
            deleted = true;
        }
        return deleted;
    }

    /**
     * Returns a model filled from the matching row. It returns a blank new model when nothing
     * matches or the query throws, so the result is never null.
     */
    public OfflineRouteModel getOfflineRoute(String train_number ){

        OfflineRouteModel offlineRouteModel = new OfflineRouteModel();

        try {

            String selectQuery = "SELECT  * FROM " + TABLE_OFFLINE_ROUTES + " WHERE "+KEY__TRAIN_NUMBER + " LIKE ?";
            SQLiteDatabase database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(train_number) });

            cursor.moveToFirst();

            // If the LIKE pattern matches several rows, each pass overwrites the same model, so
            // the last row read wins.
            while (! cursor.isAfterLast()) {
                offlineRouteModel.setId(cursor.getInt(0));
                offlineRouteModel.setTrain(cursor.getString(1));
                offlineRouteModel.setTrainname(cursor.getString(2));
                offlineRouteModel.setData(cursor.getString(3));
                offlineRouteModel.setOffline(cursor.getString(4));
                offlineRouteModel.setIsOffline(cursor.getInt(5));
                offlineRouteModel.setDate(cursor.getLong(6));

                cursor.moveToNext();
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }
        return offlineRouteModel;
    }

    /**
     * Uses the same mapping as the one-argument version, but a row matches only when is_offline is
     * also 1.
     */
    public OfflineRouteModel getOfflineRoute(String train_number, Boolean offline ){

        OfflineRouteModel offlineRouteModel = new OfflineRouteModel();

        try {

            String selectQuery = "SELECT  * FROM " + TABLE_OFFLINE_ROUTES
                    + " WHERE "
                    +KEY__TRAIN_NUMBER+" LIKE ?"
                    +" AND "
                    +KEY__IS_OFFLINE+" = 1";

            SQLiteDatabase database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(train_number) });

            cursor.moveToFirst();

            while (! cursor.isAfterLast()) {
                offlineRouteModel.setId(cursor.getInt(0));
                offlineRouteModel.setTrain(cursor.getString(1));
                offlineRouteModel.setTrainname(cursor.getString(2));
                offlineRouteModel.setData(cursor.getString(3));
                offlineRouteModel.setOffline(cursor.getString(4));
                offlineRouteModel.setIsOffline(cursor.getInt(5));
                offlineRouteModel.setDate(cursor.getLong(6));

                cursor.moveToNext();
            }
            cursor.close();
            database.close();
        } catch (Exception e){
            e.printStackTrace();
        }
        return offlineRouteModel;
    }

    /**
     * Builds a fresh model for each row, in whatever order SQLite returns since there is no ORDER
     * BY; an empty table gives an empty list.
     */
    public ArrayList<OfflineRouteModel> getRoutes(){

        ArrayList<OfflineRouteModel> routes = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + TABLE_OFFLINE_ROUTES;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        while (! cursor.isAfterLast()) {
            OfflineRouteModel offlineRouteModel = new OfflineRouteModel();
            offlineRouteModel.setId(cursor.getInt(0));
            offlineRouteModel.setTrain(cursor.getString(1));
            offlineRouteModel.setTrainname(cursor.getString(2));
            offlineRouteModel.setData(cursor.getString(3));
            offlineRouteModel.setOffline(cursor.getString(4));
            offlineRouteModel.setIsOffline(cursor.getInt(5));
            offlineRouteModel.setDate(cursor.getLong(6));

            routes.add(offlineRouteModel);
            cursor.moveToNext();
        }
        cursor.close();
        return routes;
    }

    /**
     * Deletes by exact train_number equality, unlike the LIKE lookups above.
     */
    public Boolean removeRoute(String train_number){

        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(TABLE_OFFLINE_ROUTES, KEY__TRAIN_NUMBER + " = ? ", new String[] { train_number});
        database.close();
        return Boolean.TRUE;

    }

    /**
                --===================================================--
                --               SAVED PNR TABLE METHODS 
                --===================================================--
     **/

    public Boolean addPNR(SavedPNRModel savedPNRModel){

        // Each save resets has_alert to 0. created comes from the model's date, not from the
        // clock.
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY__PNR_NUMBER, savedPNRModel.getPnr());
        contentValues.put(KEY__DATA,savedPNRModel.getData());
        contentValues.put(KEY__HAS_ALERT,0);
        contentValues.put(KEY__CREATED,savedPNRModel.getDate());

        // CONFLICT_REPLACE deletes any row with the same pnr_number and inserts this one, so
        // saving a PNR again replaces all of its columns.
        boolean res = database.insertWithOnConflict(TABLE_SAVED_PNR, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE)>0;
        database.close();
        return res;
    }

    /**
     * Follows the same pattern as getOfflineRoute: a blank model when there is no match or on
     * error, and the last matching row wins.
     */
    public SavedPNRModel getPNR( String pnr_number ){

        SavedPNRModel savedPNRModel = new SavedPNRModel();

        try {

            String selectQuery = "SELECT  * FROM " + TABLE_SAVED_PNR + " WHERE "+KEY__PNR_NUMBER + " LIKE ?";
            SQLiteDatabase database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(pnr_number) });

            cursor.moveToFirst();

            while (! cursor.isAfterLast()) {
                savedPNRModel.setId(cursor.getInt(0));
                savedPNRModel.setPnr(cursor.getString(1));
                savedPNRModel.setHasAlert(cursor.getInt(2));
                savedPNRModel.setData(cursor.getString(3));
                savedPNRModel.setDate(cursor.getLong(4));
                cursor.moveToNext();
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }
        return savedPNRModel;
    }

    /**
     * Newest first by created, which holds whatever date each model carried when it was saved.
     */
    public ArrayList<SavedPNRModel> getPNRList(){

        ArrayList<SavedPNRModel> pnrs = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + TABLE_SAVED_PNR
                +" ORDER BY created DESC";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        while (! cursor.isAfterLast()) {
            SavedPNRModel savedPNRModel = new SavedPNRModel();
            savedPNRModel.setId(cursor.getInt(0));
            savedPNRModel.setPnr(cursor.getString(1));
            savedPNRModel.setHasAlert(cursor.getInt(2));
            savedPNRModel.setData(cursor.getString(3));
            savedPNRModel.setDate(cursor.getLong(4));
            pnrs.add(savedPNRModel);
            cursor.moveToNext();
        }
        return pnrs;
    }

    /**
     * Removes the row whose pnr_number equals the argument exactly.
     */
    public Boolean removePNR(String pnr_number){

        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(TABLE_SAVED_PNR, KEY__PNR_NUMBER + " = ? ", new String[] { pnr_number});
        database.close();
        return Boolean.TRUE;
    }

    /**
     * Clears the table; false means it was already empty.
     */
    public boolean deleteAllPNR() {

        boolean deleted = false;
        int res;
        SQLiteDatabase database = this.getWritableDatabase();
        res = database.delete(TABLE_SAVED_PNR, null, null);
        if(res>0){
            deleted = true;
        }
        return deleted;
    }

    /**
    --===================================================--
    --               SAVED STATION TABLE METHODS
    --===================================================--
     **/

    public Boolean addStation(SavedStationsModel savedStationsModel ){

        // Replaces any saved station with the same code; created comes from the model's date.
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY__STATION_CODE, savedStationsModel.getStationCode());
        contentValues.put(KEY__DATA,savedStationsModel.getData());
        contentValues.put(KEY__CREATED,savedStationsModel.getDate());

        boolean res = database.insertWithOnConflict(TABLE_SAVED_STATIONS, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE)>0;
        database.close();
        return res;
    }

    /**
     * Lists stations newest first by their stored created value; an empty table gives an empty
     * list.
     */
    public ArrayList<SavedStationsModel> getStationsList(){

        ArrayList<SavedStationsModel> stations = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + TABLE_SAVED_STATIONS
                +" ORDER BY created DESC";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        while (! cursor.isAfterLast()) {
            SavedStationsModel savedStationsModel = new SavedStationsModel();
            savedStationsModel.setId(cursor.getInt(0));
            savedStationsModel.setStationCode(cursor.getString(1));
            savedStationsModel.setData(cursor.getString(2));
            savedStationsModel.setDate(cursor.getLong(3));
            stations.add(savedStationsModel);
            cursor.moveToNext();
        }
        return stations;
    }

    /**
     * Removes the station whose code matches exactly.
     */
    public Boolean removeStation(String station_code){

        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(TABLE_SAVED_STATIONS, KEY__STATION_CODE + " = ? ", new String[] { station_code });
        database.close();
        return Boolean.TRUE;
     }

    /**
     * Clears the table; false means no rows were removed.
     */
    public boolean deleteAllStation() {

        boolean deleted = false;
        int res;
        SQLiteDatabase database = this.getWritableDatabase();
        res = database.delete(TABLE_SAVED_STATIONS, null, null);
        if(res>0){
            deleted = true;
        }
        return deleted;
     }


    /**
    --===================================================--
    --               DEFAULT INBUILT METHODS 
    --===================================================--
     **/

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drops every table whatever oldVersion was, then onCreate rebuilds an empty schema, so an
        // upgrade loses all saved routes, PNRs and stations.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_OFFLINE_ROUTES);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVED_PNR);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVED_STATIONS);
        this.onCreate(sqLiteDatabase);
    }

}
