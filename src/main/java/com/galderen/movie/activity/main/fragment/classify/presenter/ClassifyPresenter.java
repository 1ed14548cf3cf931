/*
 * Presenter contract that starts loading the category list, taking no paging arguments.
 */
package com.galderen.movie.activity.main.fragment.classify.presenter;

public interface ClassifyPresenter {
    void loadClassifyList();
}
