package com.galderen.vcinemalibrary.utils;

/**
 * Input checks of the login page.
 */
public class RegexUtils {
    /**
     * Whether the text is one or more digits and nothing else.
     */
    public static boolean checkDigit(String text) {
        return text != null && text.matches("\\d+");
    }
}
