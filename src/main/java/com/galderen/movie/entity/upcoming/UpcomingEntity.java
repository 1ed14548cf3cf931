/*
 * Carries a list of UpComing items under the content field, with no logic.
 */
package com.galderen.movie.entity.upcoming;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class UpcomingEntity extends BaseEntity {
    public List<UpComing> content;
}
