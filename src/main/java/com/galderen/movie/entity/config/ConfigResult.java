/*
 * Wraps one ConfigEntity in content, on top of the members that BaseEntity declares.
 */
package com.galderen.movie.entity.config;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class ConfigResult extends BaseEntity{
    public ConfigEntity content;
}
