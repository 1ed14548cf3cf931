/*
 * Carries a list of DeviceEntity objects in content, null until assigned.
 */
package com.galderen.movie.entity.projectionscreen;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class DevicesResult extends BaseEntity {
    /**
     * content
     */
    public List<DeviceEntity> content;
}
