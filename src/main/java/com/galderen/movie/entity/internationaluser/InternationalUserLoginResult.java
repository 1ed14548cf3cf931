/*
 * Wraps one InternationalUserLoginEntity under the field content.
 */
package com.galderen.movie.entity.internationaluser;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class InternationalUserLoginResult   extends BaseEntity {

    public InternationalUserLoginEntity content;
}
