/*
 * Declares writes and a url lookup for SearchMovie rows in the search_movies table.
 */
package com.galderen.movie.common.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galderen.movie.common.rule.bean.SearchMovie;

import java.util.List;

@Dao
public interface SearchMovieDao {
    /**
     * Returns the row id of each inserted entity, in argument order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(SearchMovie... searchMovies);

    /**
     * Without a strategy, a unique-key clash aborts the update.
     */
    @Update
    void update(SearchMovie... searchMovies);

    @Delete
    void delete(SearchMovie... searchMovies);

    /**
     * Returns null when no row has that movieUrl.
     */
    @Query("SELECT * FROM search_movies WHERE movieUrl = :movieUrl")
    SearchMovie getSearchMovie(String movieUrl);
}
