/*
 * Declares the queries on the parsers table. Rows are deleted or looked up by parserUrl or id, and
 * lists can be filtered by enable and remoteSource.
 */
package com.galderen.movie.common.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galderen.movie.common.data.ParserConfig;

import java.util.List;

@Dao
public interface ParserDao {
    /**
     * Both insert overloads replace an existing row that clashes on a unique key instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ParserConfig parserConfig);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ParserConfig... parserConfigs);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(ParserConfig... parserConfigs);

    @Delete
    void delete(ParserConfig parserConfig);

    @Query("DELETE FROM parsers WHERE parserUrl = :key")
    void delete(String key);

    /**
     * The id is a boxed Long; null binds NULL and deletes nothing.
     */
    @Query("DELETE FROM parsers WHERE id = :id")
    void delete(Long id);

    /**
     * Every returned row shares the given parserUrl, so in effect the rows are sorted by
     * remoteSource descending, with 1 before 0.
     */
    @Query("SELECT * FROM parsers WHERE parserUrl = :key ORDER BY parserUrl DESC, remoteSource DESC")
    List<ParserConfig> getAll(String key);

    /**
     * Returns one row for the url, or null when none matches.
     */
    @Query("SELECT * FROM parsers WHERE parserUrl = :key")
    ParserConfig get(String key);

    @Query("SELECT * FROM parsers ORDER BY remoteSource DESC")
    List<ParserConfig> getAll();

    @Query("SELECT COUNT(*) FROM parsers")      //获取表总数量
    int allCount();

    @Query("DELETE FROM parsers")
    void deleteAll();

    @Query("SELECT * FROM parsers WHERE enable = 1 ORDER BY remoteSource DESC")
    List<ParserConfig> getAllEnabled();

    /**
     * This query and the two after it have no ORDER BY, so SQLite decides their row order.
     */
    @Query("SELECT * FROM parsers WHERE enable = 1 AND remoteSource = 1")
    List<ParserConfig> getAllEnabledRemoteSource();

    @Query("SELECT * FROM parsers WHERE remoteSource = 1")
    List<ParserConfig> getAllRemoteSource();

    @Query("SELECT * FROM parsers WHERE remoteSource = 0")
    List<ParserConfig> getAllLocalSource();
}
