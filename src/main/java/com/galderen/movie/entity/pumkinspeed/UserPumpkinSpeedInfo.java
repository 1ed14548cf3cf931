/*
 * Pairs a phone string with an int pumpkin_seed, which defaults to zero.
 */
package com.galderen.movie.entity.pumkinspeed;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class UserPumpkinSpeedInfo extends BaseEntity {
    public String phone;
    public int pumpkin_seed;
}
