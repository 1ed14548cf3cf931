package com.galderen.movie.entity.renew;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The answer to exchanging seeds for a movie (status fields only).
 */
public class PumpkinSeedGetMovieResponseEntity extends BaseEntity {
}
