// Stands in for TextDrawable's ColorGenerator (com.amulyakhare:com.amulyakhare.textdrawable, not served): picks a colour from a list by key.
package com.amulyakhare.textdrawable.util;

import java.util.List;

public class ColorGenerator {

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
