// Stands in for Lebo casting's bean.MediaAssetBean (com.hpplay.sdk.source, not served): what is cast, by name.
package com.hpplay.sdk.source.bean;

public class MediaAssetBean {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
