/*
 * Configures the toilet app for Moscow: it supplies the Moscow loader and a default map position
 * of latitude 55.75222, longitude 37.61556.
 */
package com.ralvarex.android.toilettes.moscou;

import com.google.android.gms.maps.model.LatLng;
import com.ralvarex.android.toilettes.factory.ToiletteApplication;
import com.ralvarex.android.toilettes.factory.ToilettesLoader;

public class RestroomsInMoscowApplication extends ToiletteApplication {
    @Override
    protected ToilettesLoader getToiletteLoader() {
        return new RestroomsInMoscowLoader();
    }

    @Override
    public LatLng getDefaultLocation() {
        return new LatLng(55.752220, 37.615560);
    }
}
