/*
 * Declares the queries on the movie_sources table: entity writes and deletes, deletion by
 * movieSourceUrl, and lookups filtered by enable, remoteSource, name or group. Several lists sort
 * by serialNumber ascending and break ties with remoteSource descending, so among equal serial
 * numbers the rows with remoteSource 1 come before those with 0.
 */
package com.galderen.movie.common.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galderen.movie.common.rule.bean.MovieSource;

import java.util.List;

@Dao
public interface MovieSourceDao {
    /**
     * REPLACE overwrites an existing row that clashes on a unique key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MovieSource... sources);

    /**
     * With REPLACE, an update that collides with another row's unique key deletes that other row
     * instead of aborting.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(MovieSource... sources);

    /**
     * Each entity's row is found by its primary key.
     */
    @Delete
    void delete(MovieSource... sources);

    @Query("DELETE FROM movie_sources WHERE movieSourceUrl = :key")
    void delete(String key);

    @Query("SELECT * FROM movie_sources ORDER BY serialNumber ASC, remoteSource DESC")
    List<MovieSource> getAll();

    @Query("SELECT COUNT(*) FROM movie_sources")      //获取表总数量
    int allCount();

    @Query("DELETE FROM movie_sources")
    void deleteAll();

    @Query("SELECT * FROM movie_sources WHERE movieSourceName = :name ORDER BY movieSourceUrl DESC")
    List<MovieSource> getByName(String name);

    @Query("SELECT * FROM movie_sources WHERE enable = 1 ORDER BY serialNumber ASC, remoteSource DESC")
    List<MovieSource> getAllEnabledBySerialNumber();

    /**
     * Weight is ranked first, so a higher weight beats a lower serialNumber: weights 5 and 2 put
     * the weight-5 source first whatever the serial numbers.
     */
    @Query("SELECT * FROM movie_sources WHERE enable = 1 ORDER BY weight DESC, serialNumber ASC, remoteSource DESC")
    List<MovieSource> getAllEnabledByWeightDesc();

    /**
     * The LIKE pattern with % on both sides matches group as a substring, so "a" matches "a", "ab"
     * and "ba". ASCII case is ignored, and % or _ inside group act as wildcards. A null group
     * makes the pattern NULL, which matches nothing.
     */
    @Query("SELECT * FROM movie_sources WHERE movieSourceGroup like '%' || :group || '%' ORDER BY remoteSource DESC")
    List<MovieSource> getByGroup(String group);

    /**
     * Uses the same substring match as getByGroup, limited to enabled rows and ranked by weight
     * first.
     */
    @Query("SELECT * FROM movie_sources WHERE enable = 1 and movieSourceGroup like '%' || :group || '%' ORDER BY weight DESC, remoteSource DESC")
    List<MovieSource> getEnabledByGroup(String group);

    @Query("SELECT * FROM movie_sources WHERE enable = 1 AND remoteSource = 1 ORDER BY serialNumber ASC")
    List<MovieSource> getAllEnabledRemoteSource();

    @Query("SELECT * FROM movie_sources WHERE remoteSource = 1 ORDER BY serialNumber ASC")
    List<MovieSource> getAllRemoteSource();

    @Query("SELECT * FROM movie_sources WHERE remoteSource = 0 ORDER BY serialNumber ASC")
    List<MovieSource> getAllLocalSource();

    /**
     * Returns the single source with that url, or null if there is none.
     */
    @Query("SELECT * FROM movie_sources WHERE movieSourceUrl = :key")
    MovieSource getMovieSource(String key);

}
