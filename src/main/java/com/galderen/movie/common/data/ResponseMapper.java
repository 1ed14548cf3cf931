/*
 * Rx mapping function that casts each item to a retrofit Response and returns
 * RuleSourceMapper.parseResponseBody for it; the int constructor ignores its argument.
 */
package com.galderen.movie.common.data;

import io.reactivex.functions.Function;
import retrofit2.Response;

/**
 * 响应映射器
 */
public final class ResponseMapper implements Function {
    public ResponseMapper() {
    }

    @Override
    public final Object apply(Object value) {
        return RuleSourceMapper.parseResponseBody((Response) value);
    }

    public ResponseMapper(int i) {
    }
}
