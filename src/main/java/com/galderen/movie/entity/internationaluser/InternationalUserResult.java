/*
 * Wraps one InternationalUserEntity under the single field content.
 */
package com.galderen.movie.entity.internationaluser;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class InternationalUserResult  extends BaseEntity {

    public InternationalUserEntity content;
}
