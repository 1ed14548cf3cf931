/*
 * RxJava map function that unwraps a ConfigRepository.ResponseWrapper; any other input type throws
 * ClassCastException.
 */
package app.network;

import io.reactivex.functions.Function;

public final class ParserMapper implements Function {
    public ParserMapper() {
    }

    @Override
    public final Object apply(Object item) {
        return ((ConfigRepository.ResponseWrapper) item).unwrap();
    }

    public ParserMapper(int unused) {
    }
}
