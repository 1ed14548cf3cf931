/*
 * Serializable holder of device ids, a device name, a user id and optional playback fields.
 */
package com.galderen.movie.entity.projectionscreen;

import java.io.Serializable;

public class DeviceEntity implements Serializable{
    /**
     * device_id
     */
    public String device_id;
    /**
     * user_id
     */
    public int user_id;


    /**
     * device_name
     */
    public String device_name;
    /**
     * phone_device_id
     */
    public String phone_device_id;

    /**
     * Boxed Long and Integer fields stay null when unset, unlike the int user_id, so check them
     * before unboxing.
     */
    public Long play_length;

    public Integer movie_id;
    public  Integer movie_season_series_index;

    public Integer movie_season_id;

    public Integer movie_season_series_id;

    public Integer movie_season_index;
}
