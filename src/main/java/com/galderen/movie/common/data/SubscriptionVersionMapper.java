/*
 * Untyped RxJava function that casts each item to Subscription and returns the result of
 * SubscriptionRepository.checkSubscriptionVersion for it.
 */
package com.galderen.movie.common.data;

import io.reactivex.functions.Function;

/**
 * 订阅版本检查映射器
 */
public final class SubscriptionVersionMapper implements Function {
    public SubscriptionVersionMapper() {}

    @Override
    public final Object apply(Object subscription) {
        return SubscriptionRepository.checkSubscriptionVersion((Subscription) subscription);
    }

    public SubscriptionVersionMapper(int i) {}
}
