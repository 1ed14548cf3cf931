package com.galderen.movie.common.model.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The filter rows of one category source (douban, sogou, ...), named and tagged for that source.
 */
public class SourceCategory implements Serializable {

    private String name;
    private String tag;
    private boolean showFilterName;
    private List<Filter> filters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isShowFilterName() {
        return showFilterName;
    }

    public void setShowFilterName(boolean showFilterName) {
        this.showFilterName = showFilterName;
    }

    /**
     * Never null, so panels can iterate it directly.
     */
    public List<Filter> getFilters() {
        if (filters == null) {
            filters = new ArrayList<>();
        }
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }
}
