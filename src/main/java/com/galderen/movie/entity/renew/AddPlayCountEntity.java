package com.galderen.movie.entity.renew;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The answer to a trailer play count report (status fields only).
 */
public class AddPlayCountEntity extends BaseEntity {
}
