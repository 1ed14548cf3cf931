/*
 * Holds a user's profile data: id, phone, birth date, gender, nickname and photo. It also holds
 * membership state and dates, a seed count, a first-start flag and three international user
 * fields.
 */
package com.galderen.movie.entity.internationaluser;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class InternationalUserEntity  extends BaseEntity {
    public int user_id;
    public String user_phone;
    public String user_date_of_birth;
    public String user_gender;
    public String user_nickname;
    public String user_photo;
    public int user_vip_state;
    public int user_seed_int;
    public String  user_vip_start_date;
    public String user_vip_end_date;
    public int user_is_first_start;

    public String international_user_type;
    public String international_user_start_date;
    public String international_user_end_date;
}
