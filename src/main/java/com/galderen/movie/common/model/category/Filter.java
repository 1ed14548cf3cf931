package com.galderen.movie.common.model.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One filter row of a category: its key in the request parameters, an optional display name, the
 * choices (display label -> request value, in display order) and the keys of the filters whose
 * choice decides this filter's values.
 */
public class Filter implements Serializable {

    private String key;
    private String name;
    private LinkedHashMap<String, String> values;
    private List<String> dependsOn;
    /**
     * Script run by the filter loader to compute the values from the other selections; null
     * keeps the static values.
     */
    private String jsValuesLoader;

    public Filter() {
        this.values = new LinkedHashMap<>();
        this.dependsOn = new ArrayList<>();
    }

    /**
     * The values are copied, because panels clear and refill them when a parent filter changes,
     * and the shared option tables must stay intact.
     */
    public Filter(String key, String name, Map<String, String> values, List<String> dependsOn) {
        this.key = key;
        this.name = name;
        this.values = values != null ? new LinkedHashMap<>(values) : new LinkedHashMap<>();
        this.dependsOn = dependsOn != null ? new ArrayList<>(dependsOn) : new ArrayList<>();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LinkedHashMap<String, String> getValues() {
        if (values == null) {
            values = new LinkedHashMap<>();
        }
        return values;
    }

    public void setValues(LinkedHashMap<String, String> values) {
        this.values = values;
    }

    /**
     * Never null, so callers can iterate it directly.
     */
    public List<String> getDependsOn() {
        if (dependsOn == null) {
            dependsOn = new ArrayList<>();
        }
        return dependsOn;
    }

    public void setDependsOn(List<String> dependsOn) {
        this.dependsOn = dependsOn;
    }

    public String getJsValuesLoader() {
        return jsValuesLoader;
    }

    public void setJsValuesLoader(String jsValuesLoader) {
        this.jsValuesLoader = jsValuesLoader;
    }
}
