/*
 * Wraps the splash data received from the network in its content field.
 */
package com.galderen.movie.activity.splash.entity;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class SplashEntity extends BaseEntity {

    public SplashInfo content;

}
