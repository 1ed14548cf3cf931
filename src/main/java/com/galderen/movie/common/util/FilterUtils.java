package com.galderen.movie.common.util;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns a filter's choices into the (label, value) pairs its chip adapter shows.
 */
public class FilterUtils {

    /**
     * Keeps the map's order; first is the label shown, second the request value. A null map
     * gives an empty list.
     */
    public static List<Pair<String, String>> toPairList(Map<String, String> values) {
        List<Pair<String, String>> pairs = new ArrayList<>();
        if (values == null) {
            return pairs;
        }
        for (Map.Entry<String, String> entry : values.entrySet()) {
            pairs.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        return pairs;
    }

    public static List<Pair<String, String>> toPairs(Map<String, String> values) {
        return toPairList(values);
    }
}
