/*
 * Adds the grouping key that the comparator and adapter use; it stays null until set after
 * construction. Also carries a spelling token with empty fields.
 */
package com.galderen.movie.utils.areacodetools;

public class CountrySortModel extends CountryModel{

    public String sortLetters; // 显示数据拼音的首字母
    public CountrySortToken sortToken = new CountrySortToken();

    public CountrySortModel(String countryName, String countryNumber,
                            String countrySortKey) {
        super(countryName, countryNumber, countrySortKey);
    }
}
