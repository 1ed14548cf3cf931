// Stands in for Aliyun push's CloudPushService (com.alibaba.sdk.android.push, not served): there is no push service here, so binding fails and nothing is delivered.
package com.alibaba.sdk.android.push;

public interface CloudPushService {

    void bindAccount(String account, CommonCallback callback);

    void bindPhoneNumber(String phoneNumber, CommonCallback callback);
}
