/*
 * Play-analysis response entity; its nested content type declares no fields of its own.
 */
package com.galderen.movie.netdiagnosis;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * desc : 播放分析响应实体类
 */
public class PlayAnalaysisInfo extends BaseEntity {

    public ContentBean content;

    public static class ContentBean {

    }
}
