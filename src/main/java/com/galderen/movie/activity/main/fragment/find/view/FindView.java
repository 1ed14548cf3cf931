/*
 * View side of the find screen: it receives loaded pages or a load-error signal.
 */
package com.galderen.movie.activity.main.fragment.find.view;

import com.galderen.movie.entity.shortmovie.SplendidEntityResult;

public interface FindView {

    void addSplendidData(SplendidEntityResult splendidEntityResult);

    void loadingError();
}
