package com.galderen.movie.entity.overseaslogin;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * 海外登录返回结果
 **/
public class OverseasLoginResult extends BaseEntity {
    /**
     * content
     */
    public OverseasLoginEntity content;
}
