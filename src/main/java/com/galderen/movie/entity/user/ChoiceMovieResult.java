/*
 * Holds a list of selectable movies, each with an id, image, name, labels and a choice flag.
 */
package com.galderen.movie.entity.user;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class ChoiceMovieResult extends BaseEntity {
  public List<ChoiceMovieEntity> content;
 /**
  * This is a non-static inner class, so an instance needs an enclosing ChoiceMovieResult.
  */
 public class ChoiceMovieEntity implements Serializable {
  public String movie_id;
  public String movie_image_url;
  public String movie_name;
  public String movie_labels;
  public boolean isChoice;
 }
}
