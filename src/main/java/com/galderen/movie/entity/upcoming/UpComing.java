/*
 * Plain record for one upcoming movie: its id, name, image URL, type, reservation status and
 * reservation date text.
 */
package com.galderen.movie.entity.upcoming;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class UpComing extends BaseEntity {
 public String movie_image_url;
 public String movie_name;
 public int movie_reservation_status;
 public int movie_id;
 public String movie_reservation_date_desc;
 public int movie_type;
}
