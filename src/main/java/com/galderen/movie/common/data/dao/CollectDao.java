/*
 * Declares the Room data access contract for the collects table, which CollectDaoImpl fulfils.
 * Plain queries and writes map straight to SQL. The three methods taking a Subscription carry no
 * SQL of their own: each runs inside one database transaction that hands the work to
 * CollectTransactions.
 */
package com.galderen.movie.common.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.galderen.movie.common.data.Collect;
import com.galderen.movie.common.data.Subscription;

import java.util.List;

import io.reactivex.Single;

@Dao
public interface CollectDao {

    /**
     * Rows come back with the highest id first.
     */
    @Query("SELECT * FROM collects ORDER BY id DESC")
    List<Collect> getAll();

    @Query("SELECT * FROM collects WHERE movie_url = :key ORDER BY id DESC")
    List<Collect> getAll(String key);

    @Transaction
    List<Collect> getAllBySubscription(Subscription s);

    @Query("SELECT * FROM collects ORDER BY id DESC")
    Single<List<Collect>> getAllByRx();

    /**
     * There is no ORDER BY here, so when several rows share one url, SQLite decides which one is
     * returned.
     */
    @Query("SELECT * FROM collects WHERE movie_url = :key")
    Collect get(String key);

    @Transaction
    public Collect get(String key, Subscription s);

    /**
     * With the replace strategy, a row that conflicts is overwritten instead of making the insert
     * fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Collect... collect);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Collect collect);

    @Update
    void update(Collect... collect);

    @Delete
    void delete(Collect collect);

    @Transaction
    void delete(Collect collect, Subscription s);

    @Query("DELETE FROM collects WHERE id = :id")
    void delete(Long id);

    @Query("DELETE FROM collects")
    void deleteAll();
}
