/*
 * Fetches category lists through RequestManager in two forms: the paged get_category request and
 * the parameterless get_new_category request. Each form adapts the generic ObserverCallback to its
 * own typed listener. In both, a success result is cast to the matching result type and handed on,
 * while a failure discards the message and calls onFailure. No state is kept between calls.
 */
package com.galderen.movie.activity.main.fragment.classify.model;

import com.alibaba.fastjson.JSONArray;
import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntityResult;
import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntityResult_New;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;

public class ClassifyModelImpl implements ClassifyModel {
    @Override
    public void loadClassifyList(int pageNumber, int pageSize, JSONArray category_type, final OnLoadClassifyListListener listener) {
        // pageNumber, pageSize and the category_type array go to the request as given; this method
        // checks none of them.
        RequestManager.get_category(pageNumber, pageSize,category_type, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity result) {
                // Assumes the paged request yields ClassifyEntityResult; any other subtype fails
                // with ClassCastException before the listener runs.
                deliverResult((ClassifyEntityResult) result);
            }


            public void deliverResult(ClassifyEntityResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailure();
            }
        });
    }

    @Override
    public void loadClassifyList_new(final New_OnLoadClassifyListListener onLoadClassifyListListener) {
        // Takes no paging or filter arguments, so the whole new category list arrives in one
        // response.
        RequestManager.get_new_category(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity result) {
                // Same cast rule as the paged loader, but with ClassifyEntityResult_New as the
                // expected type.
                deliverResult((ClassifyEntityResult_New) result);
            }


            public void deliverResult(ClassifyEntityResult_New result) {
                onLoadClassifyListListener.onSuccess(result);
            }

            @Override
            public void onFailed(String msg) {
                // As with the paged loader, the message is discarded and the listener gets no
                // reason.
                onLoadClassifyListListener.onFailure();
            }
        });
    }
}
