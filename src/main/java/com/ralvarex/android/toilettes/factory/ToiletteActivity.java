/*
 * Hosts a two-page pager, with the list fragment at position 0 and the map fragment at 1. It stays
 * registered with the application as a toilet listener from onCreate to onDestroy. Between onStart
 * and onStop it keeps a location client connected, and on each connection asks for high-accuracy
 * updates, which go to a ToiletteLocationListener built on the application. A selection from the
 * application turns the pager to the map page, while list changes and disconnection are ignored
 * here.
 */
package com.ralvarex.android.toilettes.factory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationRequest;
import com.ralvarex.android.toilettes.factory.model.Toilette;

import java.util.List;

/**
 * The launcher: pages between the list (page 0) and the map (page 1), and feeds location fixes to
 * the application while started; a selection turns to the map page.
 */
public class ToiletteActivity extends FragmentActivity implements ToilettesListener,
        GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {

    /**
     * Set in onCreate before the activity registers as a listener, so onSelectionChanged always
     * finds it set.
     */
    private ViewPager viewPager;

    /**
     * Connected in onStart and disconnected in onStop, so fixes are delivered only while the
     * activity is started.
     */
    private LocationClient locationClient;

    /**
     * Built before the client, so the listener exists by the time onConnected hands it to
     * requestLocationUpdates.
     */
    private ToiletteLocationListener toiletteLocationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toilette);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter calls getItem only for a page whose fragment it does not already
        // hold, so after recreation the restored fragments are reused.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives a map fragment, and getCount limits positions to
                // 0 and 1.
                return position == 0 ? new ToiletteListFragment() : new ToiletteMapFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        toiletteLocationListener = new ToiletteLocationListener((ToiletteApplication) getApplication());
        // The activity serves as both the connection callback and the failure listener.
        locationClient = new LocationClient(this, this, this);
        ((ToiletteApplication) getApplication()).addToiletteListener(this);
    }

    @Override
    protected void onDestroy() {
        ((ToiletteApplication) getApplication()).removeToiletteListener(this);
        super.onDestroy();
    }

    @Override
    public void onSelectionChanged(Toilette toilette) {
        // Page 1 is the map; the selected toilet itself is not read here.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onToilettesChanged(List<Toilette> toilettes) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        locationClient.connect();
    }

    @Override
    protected void onStop() {
        // Disconnecting before super.onStop drops the update request made in onConnected; the next
        // onStart connects and requests again.
        locationClient.disconnect();
        super.onStop();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // The interval is in milliseconds, so updates are asked for every 10 seconds at high
        // accuracy.
        locationClient.requestLocationUpdates(LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10000),
                toiletteLocationListener);
    }

    @Override
    public void onDisconnected() {
    }

    /** Without location the list stays ordered by name. */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }
}
