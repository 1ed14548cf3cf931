/*
 * Wraps a single search group in content.
 */
package com.galderen.movie.entity.search;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class SearchAllResult extends BaseEntity {
    public SearchAllEntity content ;
}
