/*
 * Adapts a Retrofit Response to an RxJava Function by casting the input and handing it to
 * ParseSourceFunction.parseResponseBody.
 */
package com.galderen.movie.common.parse;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class ResponseMapper implements Function {
    public ResponseMapper() {}

    @Override
    public Object apply(Object response) throws Exception {
        return ParseSourceFunction.parseResponseBody((Response) response);
    }

    public ResponseMapper(int i) {}
}
