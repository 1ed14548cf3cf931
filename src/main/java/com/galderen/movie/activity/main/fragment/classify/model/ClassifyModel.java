/*
 * Model contract with two category loaders: a paged one filtered by a JSON array of category
 * types, and a parameterless one for the newer category list.
 */
package com.galderen.movie.activity.main.fragment.classify.model;

import com.alibaba.fastjson.JSONArray;

public interface ClassifyModel {
    void loadClassifyList(int pageNumber, int pageSize, JSONArray category_type, OnLoadClassifyListListener listener);

    void loadClassifyList_new(New_OnLoadClassifyListListener onLoadClassifyListListener);
}
