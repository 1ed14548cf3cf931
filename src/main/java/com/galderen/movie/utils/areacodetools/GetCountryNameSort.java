package com.galderen.movie.utils.areacodetools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Letters and search of the country list: a country is filed under the first letter of its
 * pinyin key, and found by its name, pinyin or dialling code.
 */
public class GetCountryNameSort {

    /**
     * The upper-case first letter of the key, or "#" when it starts with no letter; null for an
     * empty key.
     */
    public String getSortLetterBySortKey(String sortKey) {
        if (sortKey == null || sortKey.trim().isEmpty()) {
            return null;
        }
        String letter = sortKey.trim().substring(0, 1).toUpperCase(Locale.US);
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /**
     * The countries whose name, pinyin key or dialling code contains the text (case ignored).
     */
    public List<CountrySortModel> search(String text, List<CountrySortModel> list) {
        String key = text.trim().toLowerCase(Locale.US).replace("+", "");
        List<CountrySortModel> found = new ArrayList<>();
        for (CountrySortModel model : list) {
            String name = model.countryName == null ? "" : model.countryName.toLowerCase(Locale.US);
            String sortKey = model.countrySortKey == null ? "" : model.countrySortKey.toLowerCase(Locale.US).replace(" ", "");
            String number = model.countryNumber == null ? "" : model.countryNumber.replace("+", "");
            if (name.contains(key) || sortKey.contains(key.replace(" ", "")) || number.contains(key)) {
                found.add(model);
            }
        }
        return found;
    }
}
