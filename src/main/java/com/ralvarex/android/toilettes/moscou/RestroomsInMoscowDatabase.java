/*
 * A ToiletteDatabase whose rows are supplied by a RestroomsInMoscowReader.
 */
package com.ralvarex.android.toilettes.moscou;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralvarex.android.toilettes.factory.ToiletteDatabase;
import com.ralvarex.android.toilettes.factory.ToiletteReader;

public class RestroomsInMoscowDatabase extends ToiletteDatabase {

    /**
     * Name, cursor factory and version go unchanged to the parent; RestroomsInMoscowDatabaseTest
     * raises the version to make it reload.
     */
    public RestroomsInMoscowDatabase(Context context, String databaseName, SQLiteDatabase.CursorFactory cursorFactory, int databaseVersion) {
        super(context, databaseName, cursorFactory, databaseVersion);
    }

    /**
     * The Moscow rows come from the bundled CSV asset.
     */
    @Override
    protected ToiletteReader getToiletteReader() {
        // Builds a new reader on each call.
        return new RestroomsInMoscowReader();
    }
}
