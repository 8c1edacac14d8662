/*
 * Supplies the toilettes used to fill the database, reading them with a context; reading may fail
 * with IOException.
 */
package com.ralvarex.android.toilettes.factory;

import android.content.Context;

import com.ralvarex.android.toilettes.factory.model.Toilette;

import java.io.IOException;
import java.util.List;

public interface ToiletteReader {
    List<Toilette> loadToilettes(Context context) throws IOException;
}
