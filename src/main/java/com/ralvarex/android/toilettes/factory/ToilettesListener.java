/*
 * Callbacks through which ToiletteApplication tells the list adapter and the map fragment about a
 * new selection or a changed toilette list.
 */
package com.ralvarex.android.toilettes.factory;

import com.ralvarex.android.toilettes.factory.model.Toilette;

import java.util.List;

public interface ToilettesListener {

    void onSelectionChanged(Toilette toilette);

    void onToilettesChanged(List<Toilette> toilettes);

}
