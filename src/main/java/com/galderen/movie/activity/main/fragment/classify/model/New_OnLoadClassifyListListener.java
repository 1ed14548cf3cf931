/*
 * Callback for the newer category load: onSuccess gets the ClassifyEntityResult_New, and onFailure
 * carries no details.
 */
package com.galderen.movie.activity.main.fragment.classify.model;

import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntityResult_New;

public interface New_OnLoadClassifyListListener {
    void onSuccess(ClassifyEntityResult_New result);
    void onFailure();
}
