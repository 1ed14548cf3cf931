/*
 * Entry points a screen uses to request plain or sorted movie pages.
 */
package com.galderen.movie.activity.classify.presenter;

public interface MovieClassifyPresenter {
    void loadClassifyList(String tags_id, int page, int pagesize, String UVIP);
    void loadClassifyRankList(String tags_id, int page, int pagesize, int sort, String UVIP);
}
