/*
 * Holds one area entry as two public strings, area_codes and area_name, on top of BaseEntity.
 */
package com.galderen.movie.entity.overseaslogin;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class AreaCodeEntity extends BaseEntity {
    /**
     * area_codes
     */
    public String area_codes;
    /**
     * area_name
     */
    public String area_name;
}
