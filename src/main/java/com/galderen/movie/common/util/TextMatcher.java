package com.galderen.movie.common.util;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Tests a text against a list of patterns: a pattern matches when the text contains it, or when
 * it is a regular expression found in the text.
 */
public final class TextMatcher {

    private TextMatcher() {
    }

    public static boolean matchesAny(String text, List<String> patterns) {
        if (text == null || patterns == null) {
            return false;
        }
        for (String pattern : patterns) {
            if (pattern == null || pattern.isEmpty()) {
                continue;
            }
            if (text.contains(pattern)) {
                return true;
            }
            try {
                if (Pattern.compile(pattern).matcher(text).find()) {
                    return true;
                }
            } catch (Exception ignored) {
                // Not a valid regular expression: only the plain containment test applies.
            }
        }
        return false;
    }
}
