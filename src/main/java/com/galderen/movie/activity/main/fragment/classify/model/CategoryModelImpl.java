/*
 * Loads a page of a category's movies through RequestManager and hands the outcome to the
 * listener. On success the result is cast to CategoryResult and passed on. On failure the message
 * is dropped and only onFailure is called.
 */
package com.galderen.movie.activity.main.fragment.classify.model;

import com.galderen.movie.activity.main.fragment.classify.entity.CategoryResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;

public class CategoryModelImpl implements CategoryModel {
    @Override
    public void loadClassifyList(String categoryPageCode,int pageNumber, int pageSize, final OnLoadCategoryListListener listener) {
        RequestManager.get_phone_category_movie_list(categoryPageCode,pageNumber, pageSize, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity result) {
                // The cast throws ClassCastException if the request delivers any other BaseEntity
                // subtype, and then the listener is never called.
                deliverResult((CategoryResult) result);
            }


            public void deliverResult(CategoryResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(String msg) {
                // The failure message is not passed on, so listeners only learn that the load
                // failed.
                listener.onFailure();
            }
        });
    }
}
