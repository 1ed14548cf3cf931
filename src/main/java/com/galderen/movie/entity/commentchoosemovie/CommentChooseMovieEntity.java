/*
 * Holds one group of movies: category fields plus a contents list of CommentChooseMovieInfo.
 * CommentChooseMovieResult holds a list of these groups, so movies sit two lists deep.
 */
package com.galderen.movie.entity.commentchoosemovie;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class CommentChooseMovieEntity extends BaseEntity {


    public String category_id;
    public int category_type;
    public String category_name;
    public int classification_type;
    public List<CommentChooseMovieInfo> contents;
}
