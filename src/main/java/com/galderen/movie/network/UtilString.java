package com.galderen.movie.network;

/**
 * Text checks for server values.
 */
public class UtilString {
    /** True for null and "" (a value the server left out). */
    public static boolean isStringEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
