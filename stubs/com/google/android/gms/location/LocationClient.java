// Stand-in for Google Play services' location client (a device), which no reachable registry
// serves: it always connects, and hands requests on to Android's own LocationManager, the GPS
// provider for high accuracy, else the network provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.ArrayList;
import java.util.List;

public class LocationClient implements GooglePlayServicesClient {

    private final LocationManager locationManager;

    private final ConnectionCallbacks connectionCallbacks;

    private final List<android.location.LocationListener> requests = new ArrayList<android.location.LocationListener>();

    public LocationClient(Context context, ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener onConnectionFailedListener) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.connectionCallbacks = connectionCallbacks;
    }

    @Override
    public void connect() {
        // Connects at once, on the caller's thread, and never fails; Play services connects
        // asynchronously and may call onConnectionFailed.
        connectionCallbacks.onConnected(null);
    }

    /** Drops every request made through this client. */
    @Override
    public void disconnect() {
        for (android.location.LocationListener request : requests) {
            locationManager.removeUpdates(request);
        }
        requests.clear();
    }

    public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
        android.location.LocationListener forward = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        requests.add(forward);
        locationManager.requestLocationUpdates(request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER,
                request.interval, 0, forward);
    }
}
