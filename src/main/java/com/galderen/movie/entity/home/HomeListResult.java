/*
 * Wraps a list of HomeEntity.HomeDetailEntity items under the field content.
 */
package com.galderen.movie.entity.home;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HomeListResult extends BaseEntity{
    public List<HomeEntity.HomeDetailEntity> content;
}
