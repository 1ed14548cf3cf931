/*
 * Declares the storage of SearchHistory entries in the search_histories table, keyed by vod_name
 * or id, with lists sorted by highest id first.
 */
package com.galderen.movie.common.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.galderen.movie.common.data.SearchHistory;

import java.util.List;

@Dao
public interface SearchHistoryDao {
    /**
     * REPLACE overwrites an existing entry that clashes on a unique key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchHistory history);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchHistory... histories);

    @Delete
    void delete(SearchHistory history);

    /**
     * Removes every entry with that vod_name.
     */
    @Query("DELETE FROM search_histories WHERE vod_name = :key")
    void delete(String key);

    @Query("DELETE FROM search_histories WHERE id = :id")
    void delete(Long id);

    @Query("DELETE FROM search_histories")
    void deleteAll();

    @Query("SELECT * FROM search_histories ORDER BY id DESC")
    List<SearchHistory> getAll();

    /**
     * Returns every entry for the vod_name, highest id first.
     */
    @Query("SELECT * FROM search_histories WHERE vod_name = :key ORDER BY id DESC")
    List<SearchHistory> getAll(String key);

    /**
     * Returns one entry for the vod_name, or null when none matches.
     */
    @Query("SELECT * FROM search_histories WHERE vod_name = :key")
    SearchHistory get(String key);
}
