/*
 * Describes the result for one uploaded comment picture: its index, a result key, the original
 * path, an int status with its description, and the file name.
 */
package com.galderen.movie.entity.videodetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class IssueCommentPicEntity extends BaseEntity {

    public int pic_index;
    public String result_key_str;
    public String original_path_str;
    public int status_int;
    public String status_desc_str;
    public String file_name_str;

}
