/*
 * Rx transformer that passes an upstream Observable to RxSingleTransformers.transform and returns
 * its result; the int constructor ignores its argument.
 */
package com.galderen.movie.common.data;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import util.RxSingleTransformers;

public final class DispatcherFactory<T> implements ObservableTransformer<T, T> {
    public DispatcherFactory() {
    }

    @Override
    public final ObservableSource<T> apply(Observable<T> upstream) {
        return RxSingleTransformers.transform(upstream);
    }

    public DispatcherFactory(int i) {
    }
}
