/*
 * Loads the toilettes from the database off the main thread and hands them to the application.
 * doInBackground opens a ToiletteDao on the subclass's database, reads all rows and closes it.
 * onPostExecute then passes the list to setToilettes on the main thread, which notifies the
 * listeners.
 */
package com.ralvarex.android.toilettes.factory;

import android.os.AsyncTask;

import com.ralvarex.android.toilettes.factory.model.Toilette;

import java.util.List;

public abstract class ToilettesLoader extends AsyncTask<ToiletteApplication, Void, List<Toilette>> {

    private ToiletteApplication toiletteApplication;

    @Override
    protected List<Toilette> doInBackground(ToiletteApplication... toiletteApplications) {
        // Only the first argument is used. It is stored because onPostExecute receives only the
        // result.
        this.toiletteApplication = toiletteApplications[0];
        ToiletteDao toiletteDao = new ToiletteDao(getToiletteDatabase(toiletteApplication));
        toiletteDao.open();
        List<Toilette> toilettes = toiletteDao.getToilettes();
        toiletteDao.close();
        return toilettes;
    }

    public abstract ToiletteDatabase getToiletteDatabase(ToiletteApplication toiletteApplication);

    @Override
    protected void onPostExecute(List<Toilette> result) {
        this.toiletteApplication.setToilettes(result);
    }
}
