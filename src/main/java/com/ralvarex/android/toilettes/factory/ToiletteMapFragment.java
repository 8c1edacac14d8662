/*
 * Shows the toilettes as markers on a Google map and follows the application's selection.
 * onCreateView sets the camera from the current selection or the default location and from the
 * stored zoom, then registers as a listener. Markers are built once, on the first
 * onToilettesChanged call that finds the map ready. They are kept in an array keyed by id, so a
 * selection can open its marker's info window. The camera zoom is written back to the application
 * so it survives the view being recreated.
 */
package com.ralvarex.android.toilettes.factory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralvarex.android.toilettes.factory.model.Toilette;

import java.util.List;

public class ToiletteMapFragment extends Fragment implements ToilettesListener {

    private GoogleMap googleMap;

    private ToiletteApplication toiletteApplication;

    /**
     * Maps a toilette id to its marker; an empty array means no markers have been built yet.
     */
    private SparseArray<Marker> markerByToiletteId;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        toiletteApplication = (ToiletteApplication) getActivity().getApplication();
        markerByToiletteId = new SparseArray<Marker>();
        View rootView = inflater.inflate(R.layout.map_fragment, container, false);
        // The map comes from the SupportMapFragment with id map, found through this fragment's
        // fragment manager.
        googleMap = ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.map))
                .getMap();
        googleMap.setInfoWindowAdapter(new ToiletteInfoWindowAdapter(inflater));
        Toilette toiletteSelected = toiletteApplication.getToiletteSelected();
        googleMap.setMyLocationEnabled(true);
        // Centres on the selected entry if there is one, and otherwise on the subclass's default
        // location.
        if (toiletteSelected == null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    toiletteApplication.getDefaultLocation(), 15F));
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(toiletteSelected
                    .getLatitude(), toiletteSelected.getLongitude()), 15F));
        }
        // The stored zoom then replaces the 15 used above, so a freshly started app opens at zoom
        // 12 around that centre.
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(toiletteApplication.getCurrentZoom()));
        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Each camera change stores its zoom in the application.
                toiletteApplication.setCurrentZoom(cameraPosition.zoom);
            }
        });
        // Registered last, so the replay in addToiletteListener finds the map ready and the
        // markers get created.
        toiletteApplication.addToiletteListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        toiletteApplication.removeToiletteListener(this);
        super.onDestroyView();
    }

    @Override
    public void onSelectionChanged(Toilette toilette) {
        // Sets the stored zoom to 15 to match the animation below. The check guards the case where
        // the fragment has no activity.
        if (getActivity() != null && getActivity().getApplication() != null) {
            ((ToiletteApplication) getActivity().getApplication()).setCurrentZoom(15F);
        }
        if (this.googleMap != null) {
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(toilette
                    .getLatitude(), toilette.getLongitude()), 15F));
            Marker marker = markerByToiletteId.get(toilette.getId());
            // There is no marker when the selection arrives before the markers were built.
            if (marker != null) {
                marker.showInfoWindow();
            }
        }
    }

    @Override
    public void onToilettesChanged(List<Toilette> toilettes) {
        // Markers are created only once, so later notifications, such as the re-sort after each
        // location update, leave them unchanged. It reads the application's list rather than the
        // argument.
        if (markerByToiletteId.size() == 0 && this.googleMap != null) {
            for (Toilette toilette : toiletteApplication.getToilettes()) {
                LatLng toilettePosition = new LatLng(toilette.getLatitude(),
                        toilette.getLongitude());
                MarkerOptions markerOptions = new MarkerOptions()
                        .title(toilette.getName())
                        .position(toilettePosition)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker_32x32));
                // The snippet prefers the timetable; if there is none, accessible entries get the
                // acces_pmr string, and the rest get no snippet.
                if (toilette.getTimetable() != null && !"".equals(toilette.getTimetable())) {
                    markerOptions.snippet(toilette.getTimetable());
                } else if (toilette.getPmr() != null && toilette.getPmr()) {
                    markerOptions.snippet(getString(R.string.acces_pmr));
                }
                Marker marker = this.googleMap.addMarker(markerOptions);
                markerByToiletteId.put(toilette.getId(), marker);
            }
        }
    }
}
