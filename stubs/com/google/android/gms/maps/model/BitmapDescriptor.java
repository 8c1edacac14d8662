// Stand-in for Google Play services' bitmap descriptor, which no reachable registry serves: it
// names the drawable resource of a marker's icon.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
