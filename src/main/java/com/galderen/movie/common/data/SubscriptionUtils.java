package com.galderen.movie.common.data;

/**
 * 订阅相关工具
 */
public final class SubscriptionUtils {


    /**
     * 判断持有的是不是有订阅
     *
     * @param holder 持有接口
     * @return 是否有订阅
     */
    public static boolean hasSubscription(SubscriptionHolder holder) {
        // A null holder throws NullPointerException; only the subscription may be null.
        return holder.getSubscription() != null;
    }

}
