/*
 * Holds one splash entry as public fields: image path, URL and hashes, link fields, a state, a
 * channel, a subject description and the cached image's file name.
 */
package com.galderen.movie.activity.splash.entity;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * desc   : 应用网络获取的图片和广告信息
 */
public class SplashInfo extends BaseEntity {

   public int _id;
    public int id;
   public String img_path;
   public String splash_image_mds;
    public String splash_image_url;
    public String splash_internal_chain;
    public String splash_internal_chain_type;
    public int state;
    public String md5;
    public String fileName;//缓存图片在本地的名字
    public String channel;
    public String subject_desc;
    public String splash_outside_chain;
}
