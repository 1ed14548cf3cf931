package com.galderen.movie.entity.prevuemovie;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/***
 * 调度列表
 **/
public class PrevuePlayUrlEntity extends BaseEntity{
    /**
     * content
     */
    public List<PrevuePlayUrl> content;
}
