/*
 * Declares reads and writes of ProgressRecord rows in the records table, looked up by vod_url,
 * with lists sorted by highest id first.
 */
package com.galderen.movie.common.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galderen.movie.common.data.ProgressRecord;

import java.util.List;

@Dao
public interface RecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ProgressRecord record);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ProgressRecord... records);

    @Update
    void update(ProgressRecord record);

    @Delete
    void delete(ProgressRecord record);

    @Query("SELECT * FROM records ORDER BY id DESC")
    List<ProgressRecord> getAll();

    @Query("SELECT COUNT(*) FROM records")      //获取表总数量
    int allCount();

    @Query("DELETE FROM records")
    void deleteAll();

    /**
     * Returns every record for the vod_url, highest id first.
     */
    @Query("SELECT * FROM records WHERE vod_url = :key ORDER BY id DESC")
    List<ProgressRecord> getAll(String key);

    /**
     * Returns one record for the vod_url, or null when none matches.
     */
    @Query("SELECT * FROM records WHERE vod_url = :key")
    ProgressRecord get(String key);
}
