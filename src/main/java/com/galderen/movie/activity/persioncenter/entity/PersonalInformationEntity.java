/*
 * Plain data holder for a user's id, nickname and gender value.
 */
package com.galderen.movie.activity.persioncenter.entity;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class PersonalInformationEntity  extends BaseEntity {
    public int user_id;
    public String nickName;
    public int user_gender;
}
