package com.galderen.movie.entity.overseaslogin;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * 海外登录返回实体
 **/
public class OverseasLoginEntity extends BaseEntity {
    /**
     * phone_area
     */
    public String phone_area;
    /**
     * channels
     */
    public String channels;
    /**
     * deviceId
     */
    public String deviceId;
    /**
     * ip
     */
    public String ip;
    /**
     * appVersion
     */
    public String appVersion;
    /**
     * user_old_vip_state
     */
    public int user_old_vip_state;
    /**
     * user_id
     */
    public int user_id;
    /**
     * user_vip_state
     */
    public int user_vip_state;
    /**
     * user_is_first_start
     */
    public int user_is_first_start;
    /**
     * user_renew_desc
     */
    public String user_renew_desc;
    /**
     * platform
     */
    public int platform;
    /**
     * user_nickname
     */
    public String user_nickname;
    /**
     * user_phone
     */
    public String user_phone;
    /**
     * user_session_id_str
     */
    public String user_session_id_str;
    /**
     * user_photo
     */
    public String user_photo;
}
