/*
 * Wraps a single AppInfo as the content of a BaseEntity response.
 */
package com.galderen.movie.entity;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class AppInfoEntity extends BaseEntity {
    public AppInfo content;
}
