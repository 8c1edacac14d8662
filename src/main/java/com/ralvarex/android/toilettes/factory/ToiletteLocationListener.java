/*
 * Forwards each location fix from the Play services location API to the application, which
 * recomputes every toilette's distance, re-sorts the list and notifies the list and the map.
 */
package com.ralvarex.android.toilettes.factory;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

public class ToiletteLocationListener implements LocationListener {

    private final ToiletteApplication toiletteApplication;

    public ToiletteLocationListener(ToiletteApplication toiletteApplication) {
        this.toiletteApplication = toiletteApplication;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.toiletteApplication.setCurrentLocation(location);
    }
}
