/*
 * Declares the queries on the subscriptions table, with rows found by url, name, UUID or id. Lists
 * sort by serialNumber ascending, then remoteSource descending, and can be filtered by enable and
 * remoteSource.
 */
package com.galderen.movie.common.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galderen.movie.common.data.Subscription;

import java.util.List;

@Dao
public interface SubscriptionDao {
    /**
     * Both insert overloads, and the update below, replace a row that clashes on a unique key
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Subscription subscription);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Subscription... subscriptions);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Subscription... subscriptions);

    @Delete
    void delete(Subscription subscription);

    /**
     * Deletes every subscription with that url.
     */
    @Query("DELETE FROM subscriptions WHERE url = :key")
    void delete(String key);

    @Query("SELECT * FROM subscriptions ORDER BY serialNumber ASC, remoteSource DESC")
    List<Subscription> getAll();

    @Query("DELETE FROM subscriptions")
    void deleteAll();

    /**
     * Returns one subscription with the name, or null when none matches.
     */
    @Query("SELECT * FROM subscriptions WHERE name = :key")
    Subscription getByName(String key);

    /**
     * Looks up by the UUID column; a null uuid matches nothing.
     */
    @Query("SELECT * FROM subscriptions WHERE UUID = :uuid")
    Subscription getByUUID(String uuid);

    /**
     * All returned rows share the url, so in effect they are sorted by remoteSource descending.
     */
    @Query("SELECT * FROM subscriptions WHERE url = :key ORDER BY url DESC, remoteSource DESC")
    List<Subscription> getAll(String key);

    @Query("SELECT * FROM subscriptions WHERE url = :key")
    Subscription get(String key);

    @Query("SELECT COUNT(*) FROM subscriptions")      //获取表总数量
    int allCount();

    /**
     * A null id binds NULL and returns null.
     */
    @Query("SELECT * FROM subscriptions WHERE id = :id")
    Subscription get(Long id);

    @Query("SELECT * FROM subscriptions WHERE enable = 1 ORDER BY serialNumber ASC, remoteSource DESC")
    List<Subscription> getAllEnabled();

    /**
     * Enabled remote subscriptions only, sorted by serialNumber.
     */
    @Query("SELECT * FROM subscriptions WHERE enable = 1 AND remoteSource = 1 ORDER BY serialNumber ASC")
    List<Subscription> getAllEnabledRemoteSource();

    @Query("SELECT * FROM subscriptions WHERE remoteSource = 1 ORDER BY serialNumber ASC")
    List<Subscription> getAllRemoteSource();

    @Query("SELECT * FROM subscriptions WHERE remoteSource = 0 ORDER BY serialNumber ASC")
    List<Subscription> getAllLocalSource();

}
