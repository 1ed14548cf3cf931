/*
 * Model contract for loading one page of a category's movies, with the outcome reported through
 * the given listener.
 */
package com.galderen.movie.activity.main.fragment.classify.model;

public interface CategoryModel {
    void loadClassifyList(String category_id,int pageNumber, int pageSize, OnLoadCategoryListListener onLoadCategoryListListener);
}
