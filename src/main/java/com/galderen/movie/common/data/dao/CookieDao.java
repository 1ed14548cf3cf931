/*
 * Room data access contract for the cookies table. Reads and one delete key on url, insert
 * replaces a conflicting row, and update and delete by entity match rows on the entity's primary
 * key.
 */
package com.galderen.movie.common.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galderen.movie.common.rule.bean.CookieBean;

import java.util.List;

@Dao
public interface CookieDao {

    @Query("SELECT * FROM cookies")
    List<CookieBean> getAll();

    @Query("SELECT * FROM cookies WHERE url = :url")
    CookieBean get(String url);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CookieBean cookie);

    @Update
    void update(CookieBean... cookie);

    @Delete
    void delete(CookieBean... cookie);

    @Query("DELETE FROM cookies WHERE url = :url")
    void delete(String url);

}
