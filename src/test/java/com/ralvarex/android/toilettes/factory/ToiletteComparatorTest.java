/*
 * Checks the sign of ToiletteComparator's result on four pairs, each built from a name and a
 * possibly null distance.
 */
package com.ralvarex.android.toilettes.factory;

import static org.junit.Assert.assertTrue;

import com.ralvarex.android.toilettes.factory.model.Toilette;

import org.junit.Test;

public class ToiletteComparatorTest {

    /**
     * Only name and distance are set; every other field keeps its default.
     */
    private static Toilette toilette(String name, Double distance) {
        Toilette toilette = new Toilette();
        toilette.setName(name);
        toilette.setDistance(distance);
        return toilette;
    }

    @Test
    public void ordersByDistanceThenWithoutDistanceFirstThenByName() {
        ToiletteComparator comparator = new ToiletteComparator();
        // A positive result means the first sorts after the second: 900 after 80, a known distance
        // after null, and between two nulls, B after A by name.
        assertTrue(comparator.compare(toilette("A", 900D), toilette("B", 80D)) > 0);
        assertTrue(comparator.compare(toilette("A", 80D), toilette("B", null)) > 0);
        assertTrue(comparator.compare(toilette("A", null), toilette("B", 80D)) < 0);
        assertTrue(comparator.compare(toilette("B", null), toilette("A", null)) > 0);
    }
}
