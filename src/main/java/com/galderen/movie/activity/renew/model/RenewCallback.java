/*
 * Receives the outcome of the model's requests: one success method per request, each with that
 * request's entity, and one failure method shared by all three.
 */
package com.galderen.movie.activity.renew.model;

import com.galderen.movie.entity.renew.RenewCategoryDetailEntity;
import com.galderen.movie.entity.renew.RenewCategoryTypeEntity;
import com.galderen.movie.entity.renew.TraillerPlayUrlEntity;

public interface RenewCallback {
    void getCategoryByTypeSuccess(RenewCategoryTypeEntity entity);
    void getCategoryValueByIdSuccess(RenewCategoryDetailEntity entity);
    void getTraillerPlayUrlSuccess(TraillerPlayUrlEntity entity);
    void onFailed(String s);
}
