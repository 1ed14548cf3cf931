/*
 * Wraps a list of SplendidEntity short-video items in the content field.
 */
package com.galderen.movie.entity.shortmovie;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.ArrayList;

public class SplendidEntityResult extends BaseEntity {
  public ArrayList<SplendidEntity> content;

}
