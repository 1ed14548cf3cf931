/*
 * Request body for posting a review reply or a follow-up. type picks between the two, and
 * images_url lists any attached image addresses.
 */
package com.galderen.movie.entity.addordelreview;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 评论或追评请求体
 */

public class CommitAddOrDelReviewBody implements Serializable {
    public String _id;
    public String response_content;
    public String comment_id;
    public int type;//评论类型（1.回复评论，0追评 ）
    public int comment_user_id;
    public int user_id;
    public List<String> images_url;
}
