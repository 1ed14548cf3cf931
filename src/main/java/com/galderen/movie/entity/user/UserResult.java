/*
 * Wraps a single UserInfo profile in the content field, with no logic.
 */
package com.galderen.movie.entity.user;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class UserResult extends BaseEntity {
  public UserInfo content;

}
