// Stands in for Aliyun push's noonesdk.PushServiceFactory (com.alibaba.sdk.android.push, not served): a push service that has no server to reach.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void bindAccount(String account, CommonCallback callback) {
            callback.onFailed("UNAVAILABLE", "no push service");
        }

        @Override
        public void bindPhoneNumber(String phoneNumber, CommonCallback callback) {
            callback.onFailed("UNAVAILABLE", "no push service");
        }
    };

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
