/*
 * Login data with user info and two device ids; user_id is an Integer, so it may stay null.
 */
package com.galderen.movie.entity.scan;

import com.galderen.movie.entity.user.UserInfo;

import java.io.Serializable;

public class ScanLoginEntity implements Serializable {
    public UserInfo user_info;
    public String device_id;
    public String phone_device_id;
    public Integer user_id;
}
