package com.galderen.movie.entity.prevuemovie;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/***
 *   电影列表
 **/
public class PrevueMovieEntity extends BaseEntity {
    /**
     * content
     */
    public List<PrevueMovie> content;
}
