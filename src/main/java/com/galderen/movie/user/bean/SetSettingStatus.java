package com.galderen.movie.user.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The answer to changing a privacy setting (status fields only).
 */
public class SetSettingStatus extends BaseEntity {
}
