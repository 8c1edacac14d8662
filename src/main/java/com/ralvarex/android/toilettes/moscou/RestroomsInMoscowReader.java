/*
 * Parses the bundled semicolon-separated CSV asset into Toilette objects, one per line after the
 * header. Place and name come from columns 3 and 4; accessibility, longitude and latitude are
 * counted back from the row's end.
 */
package com.ralvarex.android.toilettes.moscou;

import android.content.Context;

import com.ralvarex.android.toilettes.factory.ToiletteReader;
import com.ralvarex.android.toilettes.factory.model.Toilette;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class RestroomsInMoscowReader implements ToiletteReader {

    @Override
    public List<Toilette> loadToilettes(Context context) throws IOException {
        List<Toilette> toilettes = new ArrayList<>();
        // Decoding as UTF-8 lets the Cyrillic accessibility value match.
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("Toilettes fixe - 2.2 - Moscou.csv"), Charset.forName("UTF-8")));

        try {
            // read first line : header
            reader.readLine();

            String line;
            while ((line = reader.readLine()) != null) {
                Toilette toilette = new Toilette();
                // Fields near the end are indexed from rowData.length, so they still line up when
                // a row has extra fields earlier.
                String[] rowData = line.split(";");

                toilette.setPlace(rowData[3].replace("\"", ""));
                toilette.setName(rowData[4].replace("\"", ""));

                toilette.setTimetable("");
                toilette.setPmr("приспособлен".equals(rowData[rowData.length-5].replace("\"", "")));
                toilette.setType("");
                // Decimal commas become points before parsing, so "37,6" gives 37.6; a non-numeric
                // value throws NumberFormatException.
                toilette.setLongitude(Double.parseDouble(rowData[rowData.length-4].replace(",", ".").replace("\"", "")));
                toilette.setLatitude(Double.parseDouble(rowData[rowData.length-3].replace(",", ".").replace("\"", "")));

                toilettes.add(toilette);
            }
        } finally {
            reader.close();
        }

        return toilettes;
    }
}
