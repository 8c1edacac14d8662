/*
 * Robolectric tests that start the app through RestroomsInMoscowStart.launch, which waits until
 * the application holds its toilets. They check the list page, the map's markers and camera,
 * ordering after a location fix, and the locate icon before and after recreation. Views are taken
 * straight from the list adapter and from the map fragment's view instead of by scrolling. The
 * expected names, distances and coordinates depend on the data the app loads.
 */
package com.ralvarex.android.toilettes.factory;

import static com.ralvarex.android.toilettes.moscou.RestroomsInMoscowStart.fix;
import static com.ralvarex.android.toilettes.moscou.RestroomsInMoscowStart.headers;
import static com.ralvarex.android.toilettes.moscou.RestroomsInMoscowStart.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ToiletteActivityTest {

    /**
     * The expected header order with no fix. It matches plain char comparison, where « (U+00AB)
     * comes before any Cyrillic letter, hence both quoted parks before Парк Горького.
     */
    private static final String[] NAMES_BY_NAME = {"ВДНХ", "Музей-заповедник «Коломенское»",
            "Парк «Зарядье»", "Парк «Сокольники»", "Парк Горького", "Сад «Эрмитаж»"};

    private ToiletteActivity activity;

    /**
     * Finds the map fragment by its id in the activity's fragment manager.
     */
    private GoogleMap map() {
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMap();
    }

    @Test
    public void listPageShowsEveryToiletByNameWithItsAccessibility() throws Exception {
        activity = launch();
        assertArrayEquals(NAMES_BY_NAME, headers(activity));
        // Once loading is done, the progress container is expected to be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarContainer).getVisibility());

        ExpandableListView listView = (ExpandableListView) activity.findViewById(R.id.listView);
        // "Парк «Зарядье»" is accessible, "Парк «Сокольники»" only partly, which is not.
        View accessible = listView.getExpandableListAdapter().getGroupView(2, false, null, listView);
        // Index 2 of getCompoundDrawables is the right-hand drawable; only the accessible header
        // is expected to have one.
        assertNotNull(((TextView) accessible.findViewById(R.id.listHeaderTitle)).getCompoundDrawables()[2]);
        View notAccessible = listView.getExpandableListAdapter().getGroupView(3, false, null, listView);
        assertNull(((TextView) notAccessible.findViewById(R.id.listHeaderTitle)).getCompoundDrawables()[2]);

        // For this toilet the timetable row and the type are expected to be hidden.
        View child = listView.getExpandableListAdapter().getChildView(2, 0, true, null, listView);
        assertEquals(View.VISIBLE, child.findViewById(R.id.listItemPMR).getVisibility());
        assertEquals("Place: улица Варварка, 6",
                ((TextView) child.findViewById(R.id.listItemPlace)).getText().toString());
        assertEquals(View.GONE, child.findViewById(R.id.timetableLayout).getVisibility());
        assertEquals(View.GONE, child.findViewById(R.id.listItemType).getVisibility());
        // Passing the previous child as convertView checks that a reused view hides the
        // accessibility line again instead of keeping it visible.
        child = listView.getExpandableListAdapter().getChildView(3, 0, true, child, listView);
        assertEquals(View.GONE, child.findViewById(R.id.listItemPMR).getVisibility());
    }

    @Test
    public void mapPageHasOneMarkerPerToiletAndStartsOnTheDefaultLocation() throws Exception {
        activity = launch();
        // Keyed by title, so the size check below also proves that the marker titles are distinct.
        Map<String, String> snippets = new HashMap<String, String>();
        for (Marker marker : map().getMarkers()) {
            snippets.put(marker.getTitle(), marker.getSnippet());
        }
        assertEquals(NAMES_BY_NAME.length, map().getMarkers().size());
        assertEquals(NAMES_BY_NAME.length, snippets.size());
        // The accessible toilet's snippet is the acces_pmr string, and the other toilet has none.
        assertEquals(activity.getString(R.string.acces_pmr), snippets.get("Парк «Зарядье»"));
        assertNull(snippets.get("Парк «Сокольники»"));

        // With no fix, the camera is expected at the default target at zoom 12; the 1e-9 delta
        // makes the coordinates effectively exact.
        CameraPosition camera = map().getCameraPosition();
        assertEquals(55.752220, camera.target.latitude, 1e-9);
        assertEquals(37.615560, camera.target.longitude, 1e-9);
        assertEquals(12F, camera.zoom, 0F);
    }

    @Test
    public void aFixPutsTheNearestToiletFirstWithItsDistance() throws Exception {
        activity = launch();
        // The fix lies on the default camera target. The expected headers show whole metres below
        // a kilometre and kilometres with two decimals above, for example 848 m and 2.09 km.
        fix(activity, 55.752220, 37.615560);
        String[] headers = headers(activity);
        assertEquals("Парк «Зарядье» (848 m)", headers[0]);
        assertEquals("Сад «Эрмитаж» (2.09 km)", headers[1]);
        assertEquals("Музей-заповедник «Коломенское» (10.03 km)", headers[5]);
    }

    @Test
    public void theLocateIconShowsTheToiletOnTheMapWithItsInfoWindow() throws Exception {
        activity = launch();
        ExpandableListView listView = (ExpandableListView) activity.findViewById(R.id.listView);
        // Clicking group 2's locate image is expected to turn to page 1 and to centre the camera
        // on that toilet at zoom 15.
        listView.getExpandableListAdapter().getGroupView(2, false, null, listView)
                .findViewById(R.id.listHeaderLocateImage).performClick();

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        CameraPosition camera = map().getCameraPosition();
        assertEquals(55.7514, camera.target.latitude, 1e-9);
        assertEquals(37.6290, camera.target.longitude, 1e-9);
        assertEquals(15F, camera.zoom, 0F);
        // The application is expected to record the same zoom it applied.
        assertEquals(15F, ((ToiletteApplication) activity.getApplication()).getCurrentZoom(), 0F);
        // The open info window is added to the map fragment's view, so its text views can be read
        // there.
        View mapView = activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        assertEquals("Парк «Зарядье»",
                ((TextView) mapView.findViewById(R.id.infoWindowTitle)).getText().toString());
        assertEquals(activity.getString(R.string.acces_pmr),
                ((TextView) mapView.findViewById(R.id.infoWindowSnippet)).getText().toString());
    }

    @Test
    public void theLocateIconStillWorksOnceTheActivityIsRecreated() throws Exception {
        // Called so that the application's toilets are loaded before the second activity is built;
        // the activity it returns is not used.
        launch();
        // A rotation: the first activity's fragments are destroyed and new ones take their place.
        activity = Robolectric.buildActivity(ToiletteActivity.class).setup().recreate().get();
        ExpandableListView listView = (ExpandableListView) activity.findViewById(R.id.listView);
        listView.getExpandableListAdapter().getGroupView(2, false, null, listView)
                .findViewById(R.id.listHeaderLocateImage).performClick();

        // This passes only if the click reaches the new activity's pager and map rather than the
        // destroyed ones.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        View mapView = activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        assertEquals("Парк «Зарядье»",
                ((TextView) mapView.findViewById(R.id.infoWindowTitle)).getText().toString());
    }
}
