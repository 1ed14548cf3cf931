// Stands in for TextDrawable's ColorGenerator (com.amulyakhare:com.amulyakhare.textdrawable, not served): picks a colour from a list by key.
package com.amulyakhare.textdrawable.util;

import java.util.Arrays;
import java.util.List;

public class ColorGenerator {

    /** The library's default palette (its colour values). */
    public static final ColorGenerator DEFAULT = create(Arrays.asList(
            0xfff16364, 0xfff58559, 0xfff9a43e, 0xffe4c62e, 0xff67bf74, 0xff59a2be, 0xff2093cd, 0xffad62a7, 0xff805781));

    private final List<Integer> mColors;

    public ColorGenerator(List<Integer> colorList) {
        mColors = colorList;
    }

    public static ColorGenerator create(List<Integer> colorList) {
        return new ColorGenerator(colorList);
    }

    /**
     * The same key always gives the same colour: the key's hash code, made non-negative, indexes
     * the list modulo its size.
     */
    public int getColor(Object key) {
        return mColors.get(Math.abs(key.hashCode()) % mColors.size());
    }
}
