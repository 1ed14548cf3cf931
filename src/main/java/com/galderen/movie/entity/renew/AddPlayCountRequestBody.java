package com.galderen.movie.entity.renew;

import java.io.Serializable;

/**
 * Reports one play of a trailer (clip_id) of movie_id by user_id; all values go as text.
 */
public class AddPlayCountRequestBody implements Serializable {
    private String clip_id;
    private String movie_id;
    private String type;
    private String user_id;

    public void setClip_id(String clip_id) {
        this.clip_id = clip_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
