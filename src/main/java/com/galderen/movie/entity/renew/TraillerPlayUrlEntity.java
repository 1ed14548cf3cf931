/*
 * Wraps the list of trailer entries returned in a response body.
 */
package com.galderen.movie.entity.renew;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class TraillerPlayUrlEntity extends BaseEntity {
    public List<TraillerPlayUrl> content;
}
