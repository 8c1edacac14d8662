/*
 * Checks that opening the database at a higher version reloads its rows. One row is deleted at the
 * current version, and reopening at version + 1 must give all six rows again, with none repeated.
 */
package com.ralvarex.android.toilettes.moscou;

import static org.junit.Assert.assertEquals;

import com.ralvarex.android.toilettes.factory.ToiletteApplication;
import com.ralvarex.android.toilettes.factory.ToiletteDao;
import com.ralvarex.android.toilettes.factory.model.Toilette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RestroomsInMoscowDatabaseTest {

    @Test
    public void aNewVersionReloadsTheRowsWithoutDuplicates() throws Exception {
        // Launching first lets the application load its data and supplies the version that the
        // database is opened with.
        ToiletteApplication application = (ToiletteApplication) RestroomsInMoscowStart.launch().getApplication();
        int version = application.getApplicationVersion();
        ToiletteDao dao = new ToiletteDao(new RestroomsInMoscowDatabase(application,
                "restroomsInMoscow", null, version));
        dao.open();
        // Deletes the row directly through SQLite, so only a reload can bring it back.
        dao.getDatabase().delete("TOILETTE", "NAME = ?", new String[] {"ВДНХ"});
        dao.close();

        dao = new ToiletteDao(new RestroomsInMoscowDatabase(application, "restroomsInMoscow", null,
                version + 1));
        dao.open();
        List<Toilette> toilettes = dao.getToilettes();
        dao.close();
        // Six is the full row count; a duplicate would make it seven, and the first name shows the
        // deleted row is back.
        assertEquals(6, toilettes.size());
        assertEquals("ВДНХ", toilettes.get(0).getName());
    }
}
