package com.ralvarex.android.toilettes.moscou;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.ralvarex.android.toilettes.factory.R;
import com.ralvarex.android.toilettes.factory.ToiletteActivity;
import com.ralvarex.android.toilettes.factory.ToiletteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as the launcher would, and prints the list page's headers. Run it
 * with: mvn -q test -Dtest=RestroomsInMoscowStart, and add -Dfix=latitude,longitude to feed the
 * device a location fix and print the headers again, or -Dlocate=N to click the locate icon of
 * header N (counting from 0) and print the page shown, the map's camera and its info window.
 */
@RunWith(RobolectricTestRunner.class)
public class RestroomsInMoscowStart {

    /** Launches the manifest's launcher activity and waits until the toilets are loaded. */
    public static ToiletteActivity launch() throws Exception {
        ToiletteApplication application = (ToiletteApplication) RuntimeEnvironment.getApplication();
        // Taken from the manifest's launcher intent rather than from the class name; asSubclass
        // throws ClassCastException if that activity is not a ToiletteActivity.
        Intent intent = application.getPackageManager()
                .getLaunchIntentForPackage(application.getPackageName());
        // setup() runs create, start, postCreate, resume and visible, so onStart has already
        // connected the location client.
        ToiletteActivity activity = (ToiletteActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(ToiletteActivity.class),
                intent).setup().get();
        // Up to 1000 rounds of 10 ms, about 10 s, until the application holds toilets. After that
        // it returns with the list still empty rather than failing.
        for (int i = 0; i < 1000 && application.getToilettes().isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives the device's GPS a fix, as Play services location would receive it. */
    public static void fix(ToiletteActivity activity, double latitude, double longitude) {
        // Must be the GPS provider: the activity asks for high accuracy, which the location client
        // forwards to GPS, so no listener gets a fix from any other provider.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
        // Runs what the fix queued before the caller reads the headers.
        idle();
    }

    /** The header text of each group of the list page, top first. */
    public static String[] headers(ToiletteActivity activity) {
        ExpandableListView listView = (ExpandableListView) activity.findViewById(R.id.listView);
        String[] headers = new String[listView.getExpandableListAdapter().getGroupCount()];
        for (int i = 0; i < headers.length; i++) {
            TextView title = (TextView) listView.getExpandableListAdapter()
                    .getGroupView(i, false, null, listView).findViewById(R.id.listHeaderTitle);
            headers[i] = title.getText().toString();
        }
        return headers;
    }

    @Test
    public void start() throws Exception {
        ToiletteActivity activity = launch();
        for (String header : headers(activity)) {
            System.out.println(header);
        }
        if (System.getProperty("fix") != null) {
            // Expects "latitude,longitude". Without a comma fix[1] throws
            // ArrayIndexOutOfBoundsException, and a bad number throws NumberFormatException.
            String[] fix = System.getProperty("fix").split(",");
            fix(activity, Double.parseDouble(fix[0]), Double.parseDouble(fix[1]));
            System.out.println("-- after a fix at " + System.getProperty("fix"));
            for (String header : headers(activity)) {
                System.out.println(header);
            }
        }
        if (System.getProperty("locate") != null) {
            ExpandableListView listView = (ExpandableListView) activity.findViewById(R.id.listView);
            // N counts groups from 0; a value that is not an integer throws NumberFormatException.
            listView.getExpandableListAdapter().getGroupView(Integer.parseInt(System.getProperty("locate")),
                    false, null, listView).findViewById(R.id.listHeaderLocateImage).performClick();
            SupportMapFragment map = (SupportMapFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            CameraPosition camera = map.getMap().getCameraPosition();
            View mapView = map.getView();
            System.out.println("-- page " + ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem()
                    + ", camera on " + camera.target.latitude + "," + camera.target.longitude
                    + " at zoom " + camera.zoom + ", info window: "
                    + ((TextView) mapView.findViewById(R.id.infoWindowTitle)).getText() + " / "
                    + ((TextView) mapView.findViewById(R.id.infoWindowSnippet)).getText());
        }
    }
}
