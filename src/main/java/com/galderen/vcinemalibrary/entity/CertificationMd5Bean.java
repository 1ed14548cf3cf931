package com.galderen.vcinemalibrary.entity;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The MD5 of the certificate bundle last installed, kept locally (a LitePal model) to tell when
 * the server has a new one.
 */
public class CertificationMd5Bean extends BaseEntity {
    private String md5;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
