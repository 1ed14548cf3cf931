/*
 * Holds a country's name, dialing number and sort key. The constructor also derives
 * simpleCountryNumber by removing hyphens and whitespace, so "+1 - 684" becomes "+1684". It stays
 * null when no number is given.
 */
package com.galderen.movie.utils.areacodetools;

import android.graphics.drawable.Drawable;

public class CountryModel {
	
	public String countryName;
	public String countryNumber;
    public String countrySortKey;
    public String simpleCountryNumber;
    public Drawable contactPhoto;

    public CountryModel(String countryName, String countryNumber,
                        String countrySortKey) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        this.countrySortKey = countrySortKey;
        if (countryNumber != null) {
            this.simpleCountryNumber = countryNumber.replaceAll(
                    "\\-|\\s", "");
        }
    }
}
