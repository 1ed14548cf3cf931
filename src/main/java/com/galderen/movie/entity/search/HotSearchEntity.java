/*
 * Wraps the list of hot-search groups returned in content.
 */
package com.galderen.movie.entity.search;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HotSearchEntity extends BaseEntity {
    public List<HotSearch> content;
}
