/*
 * Reads the toilette table into Toilette objects for the loader. open must be called before
 * getToilettes, and close afterwards. getToilettes queries every row sorted by name, and
 * cursorToToilettes maps each row by column position.
 */
package com.ralvarex.android.toilettes.factory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvarex.android.toilettes.factory.model.Toilette;

import java.util.ArrayList;
import java.util.List;

public class ToiletteDao {

    private static final String TOILETTE_TABLE = "TOILETTE";

    private static final String ID_COLUMN = "ID";

    private static final String NAME_COLUMN = "NAME";

    private static final String PLACE_COLUMN = "PLACE";

    private static final String TIMETABLE_COLUMN = "TIMETABLE";

    private static final String PMR_COLUMN = "PMR";

    private static final String TYPE_COLUMN = "TYPE";

    private static final String LONGITUDE_COLUMN = "LONGITUDE";

    private static final String LATITUDE_COLUMN = "LATITUDE";

    private final ToiletteDatabase toiletteDatabase;

    private SQLiteDatabase database;

    public ToiletteDao(ToiletteDatabase toiletteDatabase) {
        this.toiletteDatabase = toiletteDatabase;
    }

    /**
     * Opening a writable database lets SQLiteOpenHelper create and seed the table on first use.
     */
    public void open() {
        database = toiletteDatabase.getWritableDatabase();
    }

    public void close() {
        database.close();
    }

    /**
     * Columns are read by index, so the projection order in getToilettes (id, name, place,
     * timetable, PMR, type, latitude, longitude) must stay in step with these calls. The cursor is
     * closed here once it has been read.
     */
    private List<Toilette> cursorToToilettes(Cursor c) {
        List<Toilette> toilettes = new ArrayList<Toilette>();

        while (c.moveToNext()) {
            Toilette toilette = new Toilette();
            toilette.setId(c.getInt(0));
            toilette.setName(c.getString(1));
            toilette.setPlace(c.getString(2));
            toilette.setTimetable(c.getString(3));
            // PMR is stored as text: only "OUI" gives true, and anything else, including null,
            // gives false.
            toilette.setPmr("OUI".equals(c.getString(4)));
            toilette.setType(c.getString(5));
            toilette.setLatitude(c.getDouble(6));
            toilette.setLongitude(c.getDouble(7));
            toilettes.add(toilette);
        }

        c.close();

        return toilettes;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public List<Toilette> getToilettes() {
        // With no selection, every row is returned, ordered by name; ordering by distance happens
        // later in the application.
        Cursor c = database.query(TOILETTE_TABLE, new String[] {ID_COLUMN, NAME_COLUMN,
                PLACE_COLUMN, TIMETABLE_COLUMN, PMR_COLUMN, TYPE_COLUMN, LATITUDE_COLUMN,
                LONGITUDE_COLUMN}, null, null, null, null,
                NAME_COLUMN);
        return cursorToToilettes(c);
    }
}
