// Stands in for Lebo casting's browse.api.LelinkServiceInfo (com.hpplay.sdk.source, not served): one casting receiver; the stand-in finds none.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String uid;
    private String name;
    private String ip;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }
}
