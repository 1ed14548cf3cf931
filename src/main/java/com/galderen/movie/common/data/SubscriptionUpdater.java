/*
 * Static hook that receives an update callback and the subscription list. Its body performs no
 * work on either.
 */
package com.galderen.movie.common.data;

import java.util.List;

/**
 * 订阅更新辅助类
 */
public final class SubscriptionUpdater {

    public static void onSubscriptionUpdated(SubscriptionRepository.UpdateCallback callback, List subscriptionBeans) {
        // 空实现
    }
}
