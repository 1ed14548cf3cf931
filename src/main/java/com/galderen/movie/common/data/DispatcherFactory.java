package com.galderen.movie.common.data;

import reactive.CastActions;
import reactive.Observable;
import reactive.StreamTransformer;
import o00oO00O.RxSingleTransformers;

/**
 * Passes the upstream straight to RxSingleTransformers.transform. The int constructor ignores its
 * argument.
 */
public final class DispatcherFactory implements StreamTransformer {
    public DispatcherFactory() {
    }

    @Override
    public final CastActions apply(Observable upstream) {
        return RxSingleTransformers.transform(upstream);
    }

    public DispatcherFactory(int i) {
    }
}
