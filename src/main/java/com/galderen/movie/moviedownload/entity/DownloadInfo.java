/*
 * Empty layer between BaseEntity and download records; it adds no state of its own.
 */
package com.galderen.movie.moviedownload.entity;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class DownloadInfo extends BaseEntity {

}
