/*
 * Wraps a plain list of strings as the response content.
 */
package com.galderen.movie.entity.search;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class EntrySearchEntity extends BaseEntity {
    public List<String> content;
}
