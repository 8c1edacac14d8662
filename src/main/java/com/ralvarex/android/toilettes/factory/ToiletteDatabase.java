/*
 * Creates the SQLite toilette table and fills it. When the helper first opens the database,
 * onCreate builds the table and inserts the toilettes returned by the subclass's ToiletteReader; a
 * version increase drops the table and does the same again. Rows written by insert use the column
 * names and the "OUI"/"NON" encoding that ToiletteDao reads back.
 */
package com.ralvarex.android.toilettes.factory;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralvarex.android.toilettes.factory.model.Toilette;

import java.io.IOException;
import java.util.List;

public abstract class ToiletteDatabase extends SQLiteOpenHelper {
    private static final String TOILETTE_TABLE = "TOILETTE";
    private static final String NAME_COLUMN = "NAME";
    private static final String PLACE_COLUMN = "PLACE";
    private static final String TIMETABLE_COLUMN = "TIMETABLE";
    private static final String PMR_COLUMN = "PMR";
    private static final String TYPE_COLUMN = "TYPE";
    private static final String LONGITUDE_COLUMN = "LONGITUDE";
    private static final String LATITUDE_COLUMN = "LATITUDE";
    /**
     * Database creation
     */
    private static final String CREATE_DB_QUERY = "CREATE TABLE TOILETTE (ID INTEGER PRIMARY KEY"
            + " AUTOINCREMENT, NAME TEXT NOT NULL, PLACE TEXT, TIMETABLE TEXT,"
            + " PMR TEXT, TYPE TEXT, LONGITUDE REAL NOT NULL, LATITUDE REAL NOT NULL);";

    /**
     * Kept because onCreate only receives the database, while the reader needs a context.
     */
    private final Context context;

    public ToiletteDatabase(Context context, String databaseName, SQLiteDatabase.CursorFactory cursorFactory, int databaseVersion) {
        super(context, databaseName, cursorFactory, databaseVersion);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_DB_QUERY);
        // A read failure is only logged, so the table may stay empty or partly filled, and it is
        // not rebuilt until the next version change.
        try {
            initData(context, db);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected abstract ToiletteReader getToiletteReader();

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every stored row is discarded and the table is rebuilt from the reader's data, so
        // nothing is migrated.
        db.execSQL("DROP TABLE " + TOILETTE_TABLE + ";");
        onCreate(db);
    }

    /**
     * Runs inside the open call that triggered onCreate, on the same db handle.
     */
    public void initData(Context context, SQLiteDatabase db) throws IOException {
        List<Toilette> toilettes = getToiletteReader().loadToilettes(context);
        for (Toilette toilette : toilettes) {
            insert(db, toilette);
        }
    }

    public void insert(SQLiteDatabase db, Toilette toilette) {
        // Création d'un ContentValues (fonctionne comme une HashMap)
        ContentValues values = new ContentValues();
        // on lui ajoute une valeur associée à une clé (qui est le nom de la
        // colonne dans laquelle on veut mettre la valeur)
        values.put(NAME_COLUMN, toilette.getName());
        // Place, timetable and type may be null, which the schema allows for these columns.
        values.put(PLACE_COLUMN, toilette.getPlace());
        values.put(TIMETABLE_COLUMN, toilette.getTimetable());
        // A null PMR and a false PMR both store "NON", which keeps the column to two values.
        if (toilette.getPmr() != null && toilette.getPmr()) {
            values.put(PMR_COLUMN, "OUI");
        } else {
            values.put(PMR_COLUMN, "NON");
        }
        values.put(TYPE_COLUMN, toilette.getType());
        values.put(LONGITUDE_COLUMN, toilette.getLongitude());
        values.put(LATITUDE_COLUMN, toilette.getLatitude());

        // on insère l'objet dans notre base de données
        // La méthode insert renvoie l'identifiant du tuple inséré
        db.insert(TOILETTE_TABLE, null, values);
    }

}
