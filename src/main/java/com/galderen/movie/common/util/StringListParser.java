package com.galderen.movie.common.util;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a rule field that lists several values into a list: a JSON array of strings, or values
 * separated by new lines or "&&". Blank entries are dropped; null or empty text gives an empty
 * list.
 */
public final class StringListParser {

    private StringListParser() {
    }

    public static List<String> parseStringList(String text) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        String trimmed = text.trim();
        if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
            try {
                JsonArray array = JsonParser.parseString(trimmed).getAsJsonArray();
                for (JsonElement element : array) {
                    if (element != null && element.isJsonPrimitive()) {
                        String value = element.getAsString().trim();
                        if (!value.isEmpty()) {
                            result.add(value);
                        }
                    }
                }
                return result;
            } catch (Exception ignored) {
                // Not a JSON array after all: split it as plain text below.
            }
        }
        for (String part : trimmed.split("\\r?\\n|&&")) {
            String value = part.trim();
            if (!value.isEmpty()) {
                result.add(value);
            }
        }
        return result;
    }
}
