/*
 * Untyped RxJava function that casts its input to a Retrofit Response and passes it to
 * SubscriptionUrlParser.parseResponseBody. Any other input type fails the cast.
 */
package com.galderen.movie.common.data;

import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * 响应映射器 - 解析订阅URL的响应
 */
public final class SubscriptionResponseMapper implements Function {
    public SubscriptionResponseMapper() {}

    @Override
    public final Object apply(Object response) {
        return SubscriptionUrlParser.parseResponseBody((Response) response);
    }

    public SubscriptionResponseMapper(int i) {}
}
