/*
 * Callback pair the model uses to report a loaded find-list page or a failed request.
 */
package com.galderen.movie.activity.main.fragment.find.mode;

import com.galderen.movie.entity.shortmovie.SplendidEntityResult;

public interface OnLoadFindListListener {

    void onSplendidSuccess(SplendidEntityResult splendidEntityResult);

    void onFailure();
}
