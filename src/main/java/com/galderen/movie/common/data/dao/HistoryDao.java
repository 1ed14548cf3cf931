/*
 * Room data access contract for the histories table, shaped like CollectDao: list, single-row and
 * Rx reads of PlayHistory rows, replacing inserts, and deletes by entity, by id or of every row.
 * The methods taking a Subscription carry no SQL and are marked @Transaction.
 */
package com.galderen.movie.common.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.galderen.movie.common.data.PlayHistory;
import com.galderen.movie.common.data.Subscription;

import java.util.List;

import io.reactivex.Single;

@Dao
public interface HistoryDao {

    @Query("SELECT * FROM histories ORDER BY id DESC")
    List<PlayHistory> getAll();

    /**
     * Rows for one url come back with the highest id first.
     */
    @Query("SELECT * FROM histories WHERE movie_url = :key ORDER BY id DESC")
    List<PlayHistory> getAll(String key);

    @Query("SELECT * FROM histories ORDER BY id DESC")
    Single<List<PlayHistory>> getAllByRx();

    @Transaction
    List<PlayHistory> getAllBySubscription(Subscription s);

    /**
     * Returns the single row with the highest id, or null when the table is empty.
     */
    @Query("SELECT * FROM histories ORDER BY id DESC LIMIT 1")
    PlayHistory getLast();

    /**
     * There is no ORDER BY, so when several rows share one url, SQLite decides which one is
     * returned.
     */
    @Query("SELECT * FROM histories WHERE movie_url = :key")
    PlayHistory get(String key);

    @Transaction
    PlayHistory get(String key, Subscription s);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PlayHistory... collect);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PlayHistory collect);

    @Update
    void update(PlayHistory... collect);

    @Delete
    void delete(PlayHistory collect);

    @Transaction
    void delete(PlayHistory collect, Subscription s);

    /**
     * A null id compares as NULL and deletes nothing.
     */
    @Query("DELETE FROM histories WHERE id = :id")
    void delete(Long id);

    @Query("DELETE FROM histories")
    void deleteAll();
}
