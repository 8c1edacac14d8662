/*
 * Holds the state that the list and the map share: the loaded toilettes, the current location, the
 * selected entry and the map zoom. It notifies the registered ToilettesListener objects when the
 * data or the selection changes. onCreate starts the subclass's loader, whose result arrives
 * through setToilettes. Each location update then fills in distances and re-sorts that same list.
 * Subclasses supply the default map position and the loader.
 */
package com.ralvarex.android.toilettes.factory;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.ralvarex.android.toilettes.factory.model.Toilette;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ToiletteApplication extends Application {

    private List<Toilette> toilettes;

    private List<ToilettesListener> toilettesListeners;

    private Location currentLocation;

    private Toilette toiletteSelected;

    private float currentZoom;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both lists must exist before the loader starts, since its result is written into them.
        this.toilettesListeners = new ArrayList<ToilettesListener>();
        this.toilettes = new ArrayList<Toilette>();
        getToiletteLoader().execute(this);
        // Starting zoom, which the map's camera listener later overwrites.
        currentZoom = 12F;
    }

    public abstract LatLng getDefaultLocation();

    protected abstract ToilettesLoader getToiletteLoader();

    public List<Toilette> getToilettes() {
        return toilettes;
    }

    public void setToilettes(List<Toilette> toilettes) {
        // Clears and refills the existing list instead of replacing it, so adapters holding this
        // list object keep seeing the current data.
        this.toilettes.clear();
        this.toilettes.addAll(toilettes);
        for (ToilettesListener toiletteListener : this.toilettesListeners) {
            toiletteListener.onToilettesChanged(toilettes);
        }
    }

    public int getApplicationVersion() {
        // Falls back to 1 when the package info cannot be found.
        int versionNumber = 1;
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionNumber = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionNumber;
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public void setCurrentZoom(float currentZoom) {
        this.currentZoom = currentZoom;
    }

    public Toilette getToiletteSelected() {
        return toiletteSelected;
    }

    public void setToiletteSelected(Toilette toiletteSelected) {
        this.toiletteSelected = toiletteSelected;
        for (ToilettesListener toiletteListener : this.toilettesListeners) {
            toiletteListener.onSelectionChanged(toiletteSelected);
        }
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
        // A null location keeps the old distances and order, but listeners are still notified.
        if (currentLocation != null) {
            for (Toilette toilette : toilettes) {
                float[] results = new float[1];
                // Stores the distance in metres on each entry, then the list is sorted in place by
                // ToiletteComparator.
                Location.distanceBetween(currentLocation.getLatitude(),
                        currentLocation.getLongitude(), toilette.getLatitude(),
                        toilette.getLongitude(), results);
                toilette.setDistance((double) results[0]);
            }
            Collections.sort(toilettes, new ToiletteComparator());
        }
        for (ToilettesListener toiletteListener : this.toilettesListeners) {
            toiletteListener.onToilettesChanged(toilettes);
        }
    }

    public void addToiletteListener(ToilettesListener toiletteListener) {
        toilettesListeners.add(toiletteListener);
        // Replays data that is already loaded to a new listener, so views created after loading
        // fill in at once.
        if (this.toilettes != null && this.toilettes.size() != 0) {
            toiletteListener.onToilettesChanged(toilettes);
        }
    }

    public void removeToiletteListener(ToilettesListener toiletteListener) {
        toilettesListeners.remove(toiletteListener);
    }
}
