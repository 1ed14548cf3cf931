/*
 * Orders entries by sortLetters. Equal keys tie, "@" comes before everything and "#" after
 * everything, and other keys compare as strings, so "A" < "B" < "#". sortLetters on the first
 * argument must not be null.
 */
package com.galderen.movie.utils.areacodetools;

import java.util.Comparator;

public class CountryComparator implements Comparator<CountrySortModel> {

	@Override
	public int compare(CountrySortModel o1, CountrySortModel o2) {
        // 按照拼音进行排序：
        if (o1.sortLetters.equals(o2.sortLetters)) {
            return 0;
        } else if (o1.sortLetters.equals("@")
                || o2.sortLetters.equals("#")) {
            return -1;
        } else if (o1.sortLetters.equals("#")
                || o2.sortLetters.equals("@")) {
            return 1;
        } else {
            return o1.sortLetters.compareTo(o2.sortLetters);
        }
    }
}
