package com.galderen.movie.entity.prevuemovie;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * 播放地址默认码率
 **/
public class PrevuePlayUrlBean extends BaseEntity {
    /**
     * default_rate
     */
    public int default_rate;
    /**
     * media_size
     */
    public String media_size;
    /**
     * media_url
     */
    public String media_url;
    /**
     * player_type
     */
    public String player_type;
    /**
     * media_resolution
     */
    public String media_resolution;
    /**
     * media_name
     */
    public String media_name;
}
