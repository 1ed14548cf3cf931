package app.movie.core;

import java.util.LinkedHashMap;

/**
 * Fills MaterialColors' name table two entries at a time.
 */
public class MapUtils {

    /**
     * Puts firstName -> firstColor, then secondName -> secondColor, so the map's order follows the
     * call order.
     */
    public static void putPair(int firstColor, LinkedHashMap<String, Integer> map, String firstName,
                               int secondColor, String secondName) {
        map.put(firstName, firstColor);
        map.put(secondName, secondColor);
    }
}
