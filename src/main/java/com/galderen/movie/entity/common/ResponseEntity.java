/*
 * BaseEntity whose content is a single String, with no further fields.
 */
package com.galderen.movie.entity.common;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class ResponseEntity extends BaseEntity {
    public String content;
}
