/*
 * Orders toilettes by ascending distance when both have one, and by name when neither has one; the
 * application uses it to sort its list after a location update.
 */
package com.ralvarex.android.toilettes.factory;

import com.ralvarex.android.toilettes.factory.model.Toilette;

import java.util.Comparator;

public class ToiletteComparator implements Comparator<Toilette> {

    @Override
    public int compare(Toilette lhs, Toilette rhs) {
        int result = 0;
        if (lhs.getDistance() != null && rhs.getDistance() != null) {
            // Double.compare puts 12.0 before 350.5, so the nearest comes first.
            result = Double.compare(lhs.getDistance(), rhs.getDistance());
        } else if (lhs.getDistance() != null) {
            result = 1;
        } else if (rhs.getDistance() != null) {
            result = -1;
        } else if (lhs.getName() != null && rhs.getName() != null) {
            result = lhs.getName().compareTo(rhs.getName());
        } else if (lhs.getDistance() != null) {
            result = 1;
        } else if (rhs.getDistance() != null) {
            result = -1;
        }
        return result;
    }
}
