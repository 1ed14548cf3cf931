/*
 * Groups one page of a movie's comments: an id, a type and a count, all as strings, then a
 * SplendidListBean list and a NormalListBean list, whose entries have identical fields.
 */
package com.galderen.movie.entity.videodetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class DetailCommentEntity extends BaseEntity {

    public String movie_or_trailer_or_prevue_id_str;
    public String type_str;
    public String criticism_number_str;
    public List<SplendidListBean> splendid_list;
    public List<NormalListBean> normal_list;
}
