/*
 * Wraps a MovieDownloadUrlEntity as the content of a BaseEntity-derived result.
 */
package com.galderen.movie.entity.videodetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class MovieDownloadUrlResult extends BaseEntity{

    public MovieDownloadUrlEntity content;
}
