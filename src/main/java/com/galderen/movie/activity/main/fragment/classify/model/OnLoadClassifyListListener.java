/*
 * Callback for the paged category load, receiving ClassifyEntityResult on success or a bare
 * failure signal.
 */
package com.galderen.movie.activity.main.fragment.classify.model;

import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntityResult;

public interface OnLoadClassifyListListener {
    void onSuccess(ClassifyEntityResult result);
    void onFailure();
}
