/*
 * Holds the response to adding or deleting a comment: a numeric code, a message and a DataBean
 * with the stored comment record, including audit and status fields, a response count, image URLs
 * and reply entries. Every field is public, mutable and filled directly.
 */
package com.galderen.movie.entity.videodetail;

import java.io.Serializable;
import java.util.List;

public class AddOrDelCommentEntity implements Serializable {

    public int code;
    public String message;
    public DataBean data;


    public static class DataBean implements Serializable {

        public String _id;
        public String movie_id;
        public String comment_content;
        public int type;
        public String user_id;
        public String create_date;
        public int audit_type;
        public int audit_status;
        public int response_count;
        public int comment_status;
        public int inform_status;
        public String audit_date;
        public List<String> image_url;
        public List<String> response_comments;

    }
}
