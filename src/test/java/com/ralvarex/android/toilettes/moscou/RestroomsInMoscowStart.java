package com.ralvarex.android.toilettes.moscou;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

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
 * with: mvn -q test -Dtest=RestroomsInMoscowStart
 */
@RunWith(RobolectricTestRunner.class)
public class RestroomsInMoscowStart {

    /** Launches the manifest's launcher activity and waits until the toilets are loaded. */
    public static ToiletteActivity launch() throws Exception {
        ToiletteApplication application = (ToiletteApplication) RuntimeEnvironment.getApplication();
        Intent intent = application.getPackageManager()
                .getLaunchIntentForPackage(application.getPackageName());
        ToiletteActivity activity = (ToiletteActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(ToiletteActivity.class),
                intent).setup().get();
        for (int i = 0; i < 1000 && application.getToilettes().isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
        for (String header : headers(launch())) {
            System.out.println(header);
        }
    }
}
