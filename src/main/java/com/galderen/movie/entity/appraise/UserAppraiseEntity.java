/*
 * Wraps one UserAppraise as the content of a BaseEntity response.
 */
package com.galderen.movie.entity.appraise;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class UserAppraiseEntity extends BaseEntity {
    public UserAppraise content;
}
