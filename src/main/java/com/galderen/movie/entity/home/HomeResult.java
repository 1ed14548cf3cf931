/*
 * Wraps a list of HomeEntity sections under the single field content.
 */
package com.galderen.movie.entity.home;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HomeResult extends BaseEntity {
    public List<HomeEntity> content; // 数据展示


}
