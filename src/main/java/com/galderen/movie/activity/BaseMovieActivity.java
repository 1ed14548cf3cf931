/*
 * Abstract player activity that requires each subclass to supply the current movie's details:
 * category and position fields, poster URL, name, id and type, comment data, a list of similar
 * favorites, flags for where the screen was opened from, and the source movie id and page code. It
 * also requires a hook that takes a comment count as a String.
 */
package com.galderen.movie.activity;

import com.galderen.movie.activity.base.BasePlayerActivity;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.videodetail.DetailCommentResult;

import java.util.List;

public abstract class BaseMovieActivity extends BasePlayerActivity {

	public abstract String getmCategoryId();

	public abstract String getmMoviePosition();

	public abstract String getmCategoryOutsideId();

	public abstract String getmCategoryPageType();

	public abstract String getMoviePosterUrl();

	public abstract String getMovieName();

	public abstract int getmMovieId();

	public abstract DetailCommentResult getCommentData();

	public abstract List<Favorite> getSimilarData();

	public abstract boolean getisFromSplash();

	public abstract boolean getisFromHotSearch();


	public abstract boolean getisFromCountryAllSearch();


	public abstract String getmFromSplendidMovieId();

	public abstract String getmFromPageCode();

	public abstract int getmMovieType();

	public abstract void updateMovieCommentCount(String addCount);


}
