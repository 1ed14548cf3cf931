/*
 * Plain holder of user, short video, platform, app version, channel and IP fields, with no logic.
 */
package com.galderen.movie.entity.shortmovie;

public class SplendidEntityRespon{

  public int user_id;
  public int short_video_id;
  public int platform;
  public String app_version;
  public String channel;
  public String ip;

}
