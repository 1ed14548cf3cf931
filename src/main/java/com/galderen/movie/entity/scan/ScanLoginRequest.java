/*
 * Pairs a platform int with the login data in content.
 */
package com.galderen.movie.entity.scan;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class ScanLoginRequest extends BaseEntity {
    public int platform  ;
    public ScanLoginEntity content ;
}
