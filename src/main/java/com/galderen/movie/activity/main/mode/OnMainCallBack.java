/*
 * Receives the app listing that MainModeImpl fetches on success.
 */
package com.galderen.movie.activity.main.mode;

import com.galderen.movie.entity.AppInfoEntity;

public interface OnMainCallBack {

    void getNewApp(AppInfoEntity appInfoEntity);
}
