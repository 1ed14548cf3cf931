/*
 * Request body for adding or deleting a comment; it mirrors the DataBean fields of
 * AddOrDelCommentEntity, but the image list here is named images_url, not image_url.
 */
package com.galderen.movie.entity.videodetail;

import java.io.Serializable;
import java.util.List;

public class GetAddOrDelCommentBody implements Serializable {

    public String _id;
    public String movie_id;
    public String comment_content;
    public String user_id;
    public int type;
    public int audit_type;
    public List<String> images_url;

}
