/*
 * Wraps a single TestCdnEntity in content, alongside the members that BaseEntity declares.
 */
package com.galderen.movie.entity.cdndata;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class TestCdnResult extends BaseEntity{



    public TestCdnEntity content;
}
