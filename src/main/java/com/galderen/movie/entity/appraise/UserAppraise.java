/*
 * A serializable record of one user's appraisal state for one movie.
 */
package com.galderen.movie.entity.appraise;

import java.io.Serializable;

public class UserAppraise implements Serializable {
    public int user_id;
    public int movie_id;
    public int state;
}
