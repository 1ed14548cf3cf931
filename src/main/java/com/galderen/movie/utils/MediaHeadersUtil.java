package com.galderen.movie.utils;

import com.galderen.vcinemalibrary.base.BaseApplication;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers the players send with each media request: who asks (device, user) and from which
 * app (platform, version).
 */
public class MediaHeadersUtil {
    public static Map<String, String> createMediaHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("device_id", UserInfoGlobal.getInstance().getmDeviceId());
        headers.put("user_id", String.valueOf(UserInfoGlobal.getInstance().getUserId()));
        headers.put("platform", String.valueOf(PumpkinParameters.platform));
        headers.put("app_version", AppUtil.getVersion(BaseApplication.getContext()));
        return headers;
    }
}
