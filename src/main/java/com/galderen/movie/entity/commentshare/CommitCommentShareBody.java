/*
 * Serializable holder of user_id, comment_id and an int type, with no logic.
 */
package com.galderen.movie.entity.commentshare;

import java.io.Serializable;

public class CommitCommentShareBody implements Serializable{

    public int user_id;
    public String comment_id;
    public int type;
}
