// Stands in for Vicrab crash reporting's context.Context (com.vicrab, not served): the tags of the next report.
package com.vicrab.context;

import java.util.LinkedHashMap;
import java.util.Map;

public class Context {
    private final Map<String, String> tags = new LinkedHashMap<>();

    public synchronized void addTag(String name, String value) {
        tags.put(name, value);
    }

    public synchronized Map<String, String> getTags() {
        return new LinkedHashMap<>(tags);
    }

    public synchronized void clear() {
        tags.clear();
    }
}
