/*
 * Presenter contract the find screen calls to load pages and log plays.
 */
package com.galderen.movie.activity.main.fragment.find.presenter;

public interface FindPresenter {

    void loadFindList(int pageNubmer, int pageRow);

    void submitMivieMessage(int shortVideoId);
}
