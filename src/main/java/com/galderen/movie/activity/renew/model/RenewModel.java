/*
 * Bridges the presenter to RequestManager. Each method starts one request and wraps the supplied
 * RenewCallback in an anonymous ObserverCallback. On success it casts the generic BaseEntity to
 * the entity type that request yields and forwards it to the matching callback method. Failures
 * from all three requests go to the same callback.onFailed, so the message string alone has to
 * tell the caller which request failed.
 */
package com.galderen.movie.activity.renew.model;

import com.galderen.movie.entity.renew.RenewCategoryDetailEntity;
import com.galderen.movie.entity.renew.RenewCategoryTypeEntity;
import com.galderen.movie.entity.renew.TraillerPlayUrlEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.PkLog;

public class RenewModel implements IRenewModel{
    @Override
    public void getCategoryByType(String category_type, final RenewCallback callback) {
        RequestManager.get_category_by_type(category_type, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // The cast expects RequestManager to hand back a RenewCategoryTypeEntity for this
                // request; any other BaseEntity subtype would throw ClassCastException here.
                notifyCategoryTypeSuccess((RenewCategoryTypeEntity) entity);
            }

            @Override
            public void onFailed(String s) {
                callback.onFailed(s);
            }

            // Only narrows the type before calling the caller's callback; the other two requests
            // use the same pattern.
            public void notifyCategoryTypeSuccess(RenewCategoryTypeEntity entity){
                callback.getCategoryByTypeSuccess(entity);
            }
        });
    }

    @Override
    public void getCategoryValueById(String category_type, String type_id, int offset, int page_size, int sort, final RenewCallback callback) {
        RequestManager.get_category_value_by_id(category_type, type_id, offset, page_size, sort, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // Same cast rule as above, here for RenewCategoryDetailEntity.
                notifyCategoryDetailSuccess((RenewCategoryDetailEntity) entity);
            }

            @Override
            public void onFailed(String s) {
                callback.onFailed(s);
            }

            public void notifyCategoryDetailSuccess(RenewCategoryDetailEntity entity){
                callback.getCategoryValueByIdSuccess(entity);
            }
        });
    }

    @Override
    public void getTraillerPlayUrl(String xmovie_id, final RenewCallback callback) {
        // The second argument is always the fixed string VERTICAL, so callers cannot choose it.
        RequestManager.get_trailler_play_url(xmovie_id, "VERTICAL", new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                notifyTraillerPlayUrlSuccess((TraillerPlayUrlEntity)entity);
            }

            @Override
            public void onFailed(String s) {
                PkLog.e("KKKKKKK","get_trailler_play_url------->onFailed");
                callback.onFailed(s);
            }

            public void notifyTraillerPlayUrlSuccess(TraillerPlayUrlEntity entity){
                PkLog.e("KKKKKKK","get_trailler_play_url------->onSuccess");
                callback.getTraillerPlayUrlSuccess(entity);
            }
        });
    }

}
