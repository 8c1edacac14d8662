/*
 * Supplies only the contents of a marker's info window. getInfoWindow returns null, so the map
 * keeps its own frame and calls getInfoContents, which copies the marker's title and snippet into
 * a fresh info_window layout.
 */
package com.ralvarex.android.toilettes.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Fills the info window's contents with the marker's title and snippet, inside the map's default
 * frame.
 */
public class ToiletteInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final LayoutInflater layoutInflater;

    public ToiletteInfoWindowAdapter(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Inflated with no parent because the map places the returned view itself; a new view is
        // built on every call.
        View view = layoutInflater.inflate(R.layout.info_window, null);
        ((TextView) view.findViewById(R.id.infoWindowTitle)).setText(marker.getTitle());
        ((TextView) view.findViewById(R.id.infoWindowSnippet)).setText(marker.getSnippet());
        return view;
    }
}
