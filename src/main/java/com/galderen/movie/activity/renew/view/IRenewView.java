/*
 * Implemented by the screen to receive results that RenewPresenter relays; the methods mirror
 * RenewCallback one for one, so every request's failure arrives through the single onFailed.
 */
package com.galderen.movie.activity.renew.view;

import com.galderen.movie.entity.renew.RenewCategoryDetailEntity;
import com.galderen.movie.entity.renew.RenewCategoryTypeEntity;
import com.galderen.movie.entity.renew.TraillerPlayUrlEntity;

public interface IRenewView {
    void getCategoryByTypeSuccess(RenewCategoryTypeEntity entity);
    void getCategoryValueByIdSuccess(RenewCategoryDetailEntity entity);
    void getTraillerPlayUrlSuccess(TraillerPlayUrlEntity entity);
    void onFailed(String s);
}
