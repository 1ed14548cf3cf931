package com.galderen.movie.user.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The answer to adding a user to, or removing one from, the black list (status fields only).
 */
public class AddBlackListBean extends BaseEntity {
}
