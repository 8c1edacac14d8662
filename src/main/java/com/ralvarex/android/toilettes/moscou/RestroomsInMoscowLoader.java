/*
 * Creates the Moscow toilet database named "restroomsInMoscow", passing null as the third argument
 * and the application's version as the fourth.
 */
package com.ralvarex.android.toilettes.moscou;

import com.ralvarex.android.toilettes.factory.ToiletteApplication;
import com.ralvarex.android.toilettes.factory.ToiletteDatabase;
import com.ralvarex.android.toilettes.factory.ToilettesLoader;

public class RestroomsInMoscowLoader extends ToilettesLoader {
    @Override
    public ToiletteDatabase getToiletteDatabase(ToiletteApplication application) {
        return new RestroomsInMoscowDatabase(application, "restroomsInMoscow", null, application.getApplicationVersion());
    }
}
