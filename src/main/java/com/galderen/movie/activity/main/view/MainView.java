/*
 * Receives the newest app listing delivered by MainPresenterImpl.
 */
package com.galderen.movie.activity.main.view;

import com.galderen.movie.entity.AppInfoEntity;

public interface MainView {

    void getNewApp(AppInfoEntity appInfoEntity);
}
