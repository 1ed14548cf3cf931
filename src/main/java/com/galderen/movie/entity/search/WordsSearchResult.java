/*
 * Wraps the list of word-search hits in content.
 */
package com.galderen.movie.entity.search;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class WordsSearchResult extends BaseEntity{
    public List<WordsSearchEntity> content ;
}
