/*
 * Wraps a list of HomeDailyAndPrevueEntity categories under the single field content.
 */
package com.galderen.movie.entity.home;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HomeDailyAndPrevueResult extends BaseEntity {

    public List<HomeDailyAndPrevueEntity> content;

}
