/*
 * Wraps a list of AreaCodeEntity items in content, which stays null until assigned.
 */
package com.galderen.movie.entity.overseaslogin;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class AreaCodeResult extends BaseEntity{
    /**
     * content
     */
    public List<AreaCodeEntity> content;
}
