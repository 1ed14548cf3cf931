/*
 * Holds one trailer's id, its movie id and duration, and the list of playable sources for it.
 */
package com.galderen.movie.entity.renew;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class TraillerPlayUrl extends BaseEntity{
  public  String  trailler_id;
  public int movie_id;
  public int  movie_duration;
  public List<TraillerPlayUrlInfo> trailler_play_url;
}
