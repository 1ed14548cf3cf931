/*
 * Declares the Room operations on the movie_shelves table, keyed by the movieUrl column: an
 * overwriting insert, delete by entity or by URL, and lookups of one row or a list.
 */
package com.galderen.movie.common.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.galderen.movie.common.rule.bean.MovieShelf;

import java.util.List;

@Dao
public interface MovieShelfDao {
     /**
      * REPLACE means saving a shelf whose key already exists swaps out the old row instead of
      * failing.
      */
     @Insert(onConflict = OnConflictStrategy.REPLACE)
     void insert(MovieShelf mainBook);

     @Delete
     void delete(MovieShelf book);

     @Query("DELETE FROM movie_shelves WHERE movieUrl = :key")
     void delete(String key);

     @Query("SELECT * FROM movie_shelves WHERE movieUrl = :key")
     MovieShelf get(String key);

     @Query("SELECT * FROM movie_shelves WHERE movieUrl = :key ORDER BY movieUrl DESC")
     List<MovieShelf> getAll(String key);

     @Query("SELECT * FROM movie_shelves ORDER BY movieUrl DESC")
     List<MovieShelf> getAll();
}
