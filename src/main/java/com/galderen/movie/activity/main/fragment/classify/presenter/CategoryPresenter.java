/*
 * Presenter contract that starts loading one page of a category's movies by page code, page number
 * and size.
 */
package com.galderen.movie.activity.main.fragment.classify.presenter;

public interface CategoryPresenter {
    void loadClassifyList(String categoryPageCode,int pageNumber, int pageSize);
}
