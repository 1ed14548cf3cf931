// Stands in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi, not served; only the newer opensdk is): no account, nothing is paid or shared.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();
}
