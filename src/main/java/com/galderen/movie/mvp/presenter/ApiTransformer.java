package com.galderen.movie.mvp.presenter;

import o00oO00O.RxSingleTransformers;

import o0O00Oo.o0000oo_2;
import o0O00Oo.o000O000_2;
import o0O00Oo.o000_2;

/**
 * Used by ParserManagePresenter to transform its singles before they are bound to the view scope.
 * All work is delegated to RxSingleTransformers.apply.
 */
public final class ApiTransformer implements o000O000_2 {

    public ApiTransformer() {
    }

    // The argument is ignored; both constructors build the same transformer
    public ApiTransformer(int kind) {
    }

    @Override
    public final o000_2 OooO0o(o0000oo_2 upstream) {
        return RxSingleTransformers.apply(upstream);
    }
}
