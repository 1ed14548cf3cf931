/*
 * Wraps one UserPumpkinSpeedInfo in content, which stays null if unset.
 */
package com.galderen.movie.entity.pumkinspeed;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class UserPumkinSpeedResult extends BaseEntity {
    public UserPumpkinSpeedInfo content;
}
