package com.galderen.movie.common.data;

/**
 * 持有单个订阅
 */
public interface SubscriptionHolder {

    /**
     * 获取订阅
     *
     * @return 订阅
     */
    Subscription getSubscription();

    /**
     * 是否是订阅源
     *
     * @return true 为订阅源
     */
    boolean isSubscription();

    /**
     * 设置订阅
     *
     * @param subscription 订阅
     */
    void setSubscription(Subscription subscription);
}
