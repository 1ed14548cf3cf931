/*
 * View contract that receives the newer ClassifyEntityResult_New list, or a signal that loading
 * failed.
 */
package com.galderen.movie.activity.main.fragment.classify.view;

import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntityResult_New;

public interface ClassifyView {

    void addClassifyData(ClassifyEntityResult_New result);

    void loadingError();
}
