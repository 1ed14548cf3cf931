package com.galderen.vcinemalibrary.notice.control;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Reads the app's route addresses, "scheme://key?name=value&...", as the notices (msg_code) and
 * pushed links carry them: the key names the page to open (e.g. "30002" the comments on me), the
 * query its parameters. A bare key ("30004") is read as it is.
 */
public class PumpkinRouterProtocolParser {
    public static final String ERROR_PROTOCOL = "ERROR_PROTOCOL";

    /**
     * The route key, or ERROR_PROTOCOL when there is none.
     */
    public String parseProtocolString(String protocol) {
        if (TextUtils.isEmpty(protocol)) {
            return ERROR_PROTOCOL;
        }
        String key = protocol.contains("://") ? Uri.parse(protocol).getAuthority() : protocol.split("\\?", 2)[0];
        return TextUtils.isEmpty(key) ? ERROR_PROTOCOL : key;
    }

    /**
     * The query parameters by name, or null when the address has none.
     */
    public HashMap<String, String> getProtocolParams(String protocol) {
        if (TextUtils.isEmpty(protocol) || !protocol.contains("?")) {
            return null;
        }
        Uri uri = Uri.parse(protocol.contains("://") ? protocol : "route://" + protocol);
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
