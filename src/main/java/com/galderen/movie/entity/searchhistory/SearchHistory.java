/*
 * Holds one saved search entry: an integer id, the search text and its type.
 */
package com.galderen.movie.entity.searchhistory;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class SearchHistory extends BaseEntity {
    public int _id;
    public String searchText;
    public String searchType;

    public SearchHistory() {
    }

}
