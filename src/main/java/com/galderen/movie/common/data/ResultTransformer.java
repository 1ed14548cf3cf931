package com.galderen.movie.common.data;

import com.google.gson.JsonParseException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Last step of the import chains: results pass unchanged, and a failure to read the JSON becomes
 * the user-facing "格式不对" error the other steps use. The int constructor ignores its argument.
 */
public final class ResultTransformer<T> implements ObservableTransformer<T, T> {

    public ResultTransformer() {
    }

    public ResultTransformer(int i) {
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.onErrorResumeNext((Throwable e) -> {
            if (e instanceof JsonParseException || e instanceof IllegalStateException) {
                return Observable.error(new Exception("格式不对", e));
            }
            return Observable.error(e);
        });
    }
}
