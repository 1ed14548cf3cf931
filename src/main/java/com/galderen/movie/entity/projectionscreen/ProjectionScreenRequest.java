/*
 * Wraps a single DeviceEntity in content on top of BaseEntity.
 */
package com.galderen.movie.entity.projectionscreen;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class ProjectionScreenRequest extends BaseEntity {
    public DeviceEntity content;
}
