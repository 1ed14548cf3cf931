package com.galderen.movie.mvp.presenter;

import util.RxSingleTransformers;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

/**
 * Used by ParserManagePresenter to transform its singles before they are bound to the view scope.
 * All work is delegated to RxSingleTransformers.apply.
 */
public final class ApiTransformer<T> implements SingleTransformer<T, T> {

    public ApiTransformer() {
    }

    // The argument is ignored; both constructors build the same transformer
    public ApiTransformer(int kind) {
    }

    @Override
    public final SingleSource<T> apply(Single<T> upstream) {
        return RxSingleTransformers.apply(upstream);
    }
}
