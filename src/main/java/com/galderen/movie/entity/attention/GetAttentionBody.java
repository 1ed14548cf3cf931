/*
 * A serializable request body naming the followed user, the following user and a type code.
 */
package com.galderen.movie.entity.attention;

import java.io.Serializable;

public class GetAttentionBody implements Serializable {
    public int be_followed_user_id;
    public int follow_user_id;
    public int type;
}
