/*
 * Model contract: fetch one page of the find list and log a short-video play.
 */
package com.galderen.movie.activity.main.fragment.find.mode;

public interface FindModel {

    void loadFindDataList(int pageNubmer, int pageRow, OnLoadFindListListener listener);

    void submitSplendidMovie(int shortVideoId);
}
