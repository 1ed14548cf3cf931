package com.galderen.movie.entity.prevuemovie;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/***
 *    播放地址
 **/
public class PrevuePlayUrl extends BaseEntity {
    /**
     * prevue_play_url
     */
    public List<PrevuePlayUrlBean> prevue_play_url;
    /**
     * movie_duration
     */
    public int movie_duration;
    /**
     * movie_id
     */
    public int movie_id;
    /**
     * prevue_id
     */
    public String prevue_id;
}
