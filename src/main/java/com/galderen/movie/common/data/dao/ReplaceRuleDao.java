/*
 * Declares the queries on the replace_rules table, with rules found by id or name. Lists sort by
 * serialNumber ascending, then remoteSource descending, and can be filtered by enable and
 * remoteSource.
 */
package com.galderen.movie.common.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galderen.movie.common.rule.bean.ReplaceRule;

import java.util.List;

@Dao
public interface ReplaceRuleDao {
    /**
     * Both insert overloads, and the update below, replace a row that clashes on a unique key
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ReplaceRule entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ReplaceRule... entities);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(ReplaceRule... entities);

    @Delete
    void delete(ReplaceRule entity);

    /**
     * Deletes every rule with that name, not just one.
     */
    @Query("DELETE FROM replace_rules WHERE name = :name")
    void delete(String name);

    @Query("SELECT * FROM replace_rules ORDER BY serialNumber ASC, remoteSource DESC")
    List<ReplaceRule> getAll();

    @Query("DELETE FROM replace_rules")
    void deleteAll();

    /**
     * Returns a single rule even if several share the name; get(Long) looks a rule up by id
     * instead.
     */
    @Deprecated
    @Query("SELECT * FROM replace_rules WHERE name = :name")
    ReplaceRule getByName(String name);

    @Query("SELECT * FROM replace_rules WHERE enable = 1 ORDER BY serialNumber ASC, remoteSource DESC")
    List<ReplaceRule> getAllEnabled();

    /**
     * A null id binds NULL and returns null.
     */
    @Query("SELECT * FROM replace_rules WHERE id = :id")
    ReplaceRule get(Long id);

    /**
     * Enabled remote rules only, so rows with enable 0 or remoteSource 0 are left out.
     */
    @Query("SELECT * FROM replace_rules WHERE enable = 1 AND remoteSource = 1 ORDER BY serialNumber ASC")
    List<ReplaceRule> getAllEnabledRemoteSource();

    @Query("SELECT * FROM replace_rules WHERE remoteSource = 1 ORDER BY serialNumber ASC")
    List<ReplaceRule> getAllRemoteSource();

    @Query("SELECT * FROM replace_rules WHERE remoteSource = 0 ORDER BY serialNumber ASC")
    List<ReplaceRule> getAllLocalSource();

    /**
     * Deletes at most the one row with this id; a null id deletes nothing.
     */
    @Query("DELETE FROM replace_rules WHERE id = :id")
    void delete(Long id);

    @Query("SELECT COUNT(*) FROM replace_rules")      //获取表总数量
    int allCount();
}
