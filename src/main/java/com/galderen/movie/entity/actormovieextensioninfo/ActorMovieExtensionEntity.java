/*
 * A single movie entry with index, name, image URL, status, id and type as public fields,
 * extending BaseEntity.
 */
package com.galderen.movie.entity.actormovieextensioninfo;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class ActorMovieExtensionEntity extends BaseEntity {
    public String movie_index;
    public String movie_name;
    public String movie_image_url;
    public int movie_status_int;
    public int movie_id;
    public int movie_type;
}
