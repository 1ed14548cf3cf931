/*
 * Implements CollectDao over a RoomDatabase by binding Collect fields to SQL statements and
 * reading cursors back into Collect objects. Every write runs between beginTransaction and
 * endTransaction and is kept only once setTransactionSuccessful is reached, so a write that throws
 * is rolled back. The movie_json column holds text that one shared CollectConverters instance
 * turns into a MovieShelf and back. The Subscription-aware methods open a transaction and pass
 * this DAO to CollectTransactions, which calls back into the plain queries and deletes defined
 * here.
 */
package com.galderen.movie.common.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galderen.movie.common.data.Collect;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.rule.bean.MovieShelf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class CollectDaoImpl implements CollectDao {
  /**
   * Every statement, cursor and transaction in this class runs against this database, and all the
   * adapters below are built on it.
   */
  private final RoomDatabase __db;

  /**
   * Caches the compiled INSERT OR REPLACE statement; both insert overloads run it once per entity.
   */
  private final EntityInsertionAdapter<Collect> __insertionAdapterOfCollect;

  /**
   * Matches rows by id alone; no other column of the Collect is looked at.
   */
  private final EntityDeletionOrUpdateAdapter<Collect> __deletionAdapterOfCollect;

  /**
   * Rewrites all three columns of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<Collect> __updateAdapterOfCollect;

  /**
   * A shared statement is acquired for one call and released afterwards, so later calls can reuse
   * the compiled statement instead of preparing it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Turns MovieShelf values into the text stored in movie_json and back; every bind and every read
   * in this class goes through it.
   */
  private final Collect.CollectConverters __collectConverters = new Collect.CollectConverters();

  public CollectDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollect = new EntityInsertionAdapter<Collect>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `collects` (`id`,`movie_url`,`movie_json`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final Collect value) {
        // Each nullable field is checked first so that a null is written as SQL NULL instead of
        // being unboxed or passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMovieUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieUrl());
        }
        // The shelf is serialised before binding, and a null from the converter is stored as NULL.
        final String _tmp = __collectConverters.movieShelfBeanToString(value.getMovieJson());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfCollect = new EntityDeletionOrUpdateAdapter<Collect>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A Collect with a null id binds NULL, and id = NULL matches no row in SQL, so nothing is
        // deleted.
        return "DELETE FROM `collects` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final Collect value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfCollect = new EntityDeletionOrUpdateAdapter<Collect>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The id is bound twice, as the new value at index 1 and as the WHERE match at index 4, so
        // an update never changes a row's id. A Collect with no stored row updates nothing.
        return "UPDATE OR ABORT `collects` SET `id` = ?,`movie_url` = ?,`movie_json` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final Collect value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMovieUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieUrl());
        }
        final String _tmp = __collectConverters.movieShelfBeanToString(value.getMovieJson());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // This fourth parameter is the id in the WHERE clause.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM collects WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM collects";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Collect... collect) {
    // Room checks that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are inserted under one transaction, so if any insert throws, none of them are
      // kept.
      __insertionAdapterOfCollect.insert(collect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Collect collect) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollect.insert(collect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Collect... collect) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once for each entity in the array; entities whose id
      // matches no row change nothing.
      __updateAdapterOfCollect.handleMultiple(collect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Collect collect) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCollect.handle(collect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Long id) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens. The outer finally releases the statement
    // even when execution throws, so the shared statement is never left held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null id binds NULL, which matches no row, so the call deletes nothing.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // One statement clears every row of the table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Collect> getAll() {
    final String _sql = "SELECT * FROM collects ORDER BY id DESC";
    // The query takes no bind arguments, and the statement is released in the finally after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so the column order of SELECT * does
      // not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMovieUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_url");
      final int _cursorIndexOfMovieJson = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_json");
      // The list is sized to the row count; an empty table gives an empty list, never null.
      final List<Collect> _result = new ArrayList<Collect>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Collect _item;
        _item = new Collect();
        final Long _tmpId;
        // Each column is checked with isNull before it is read, so a NULL id stays null instead of
        // becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMovieUrl;
        if (_cursor.isNull(_cursorIndexOfMovieUrl)) {
          _tmpMovieUrl = null;
        } else {
          _tmpMovieUrl = _cursor.getString(_cursorIndexOfMovieUrl);
        }
        _item.setMovieUrl(_tmpMovieUrl);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMovieJson)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMovieJson);
        }
        final MovieShelf _tmpMovieJson;
        // When movie_json is NULL the converter receives null, and the item holds whatever the
        // converter returns for it.
        _tmpMovieJson = __collectConverters.stringToMovieShelfBean(_tmp);
        _item.setMovieJson(_tmpMovieJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<Collect>> getAllByRx() {
    final String _sql = "SELECT * FROM collects ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs only when the Single is subscribed, not when this method returns.
    return RxRoom.createSingle(new Callable<List<Collect>>() {
      @Override
      @Nullable
      public List<Collect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMovieUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_url");
          final int _cursorIndexOfMovieJson = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_json");
          final List<Collect> _result = new ArrayList<Collect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Collect _item;
            _item = new Collect();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpMovieUrl;
            if (_cursor.isNull(_cursorIndexOfMovieUrl)) {
              _tmpMovieUrl = null;
            } else {
              _tmpMovieUrl = _cursor.getString(_cursorIndexOfMovieUrl);
            }
            _item.setMovieUrl(_tmpMovieUrl);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMovieJson)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMovieJson);
            }
            final MovieShelf _tmpMovieJson;
            _tmpMovieJson = __collectConverters.stringToMovieShelfBean(_tmp);
            _item.setMovieJson(_tmpMovieJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement stays acquired so that a second
          // subscription can run the query again, and it is released in finalize.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Collect> getAll(final String key) {
    final String _sql = "SELECT * FROM collects WHERE movie_url = ? ORDER BY id DESC";
    // The query has one bind argument, the url.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and movie_url = NULL matches no row, so the result is an empty list.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMovieUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_url");
      final int _cursorIndexOfMovieJson = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_json");
      final List<Collect> _result = new ArrayList<Collect>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Collect _item;
        _item = new Collect();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMovieUrl;
        if (_cursor.isNull(_cursorIndexOfMovieUrl)) {
          _tmpMovieUrl = null;
        } else {
          _tmpMovieUrl = _cursor.getString(_cursorIndexOfMovieUrl);
        }
        _item.setMovieUrl(_tmpMovieUrl);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMovieJson)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMovieJson);
        }
        final MovieShelf _tmpMovieJson;
        _tmpMovieJson = __collectConverters.stringToMovieShelfBean(_tmp);
        _item.setMovieJson(_tmpMovieJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Collect get(final String key) {
    // The query has no ORDER BY and only the first row is read, so when urls repeat, the row
    // returned is whichever one SQLite yields first.
    final String _sql = "SELECT * FROM collects WHERE movie_url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMovieUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_url");
      final int _cursorIndexOfMovieJson = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_json");
      final Collect _result;
      // If moveToFirst fails, no row matched and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Collect();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpMovieUrl;
        if (_cursor.isNull(_cursorIndexOfMovieUrl)) {
          _tmpMovieUrl = null;
        } else {
          _tmpMovieUrl = _cursor.getString(_cursorIndexOfMovieUrl);
        }
        _result.setMovieUrl(_tmpMovieUrl);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMovieJson)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMovieJson);
        }
        final MovieShelf _tmpMovieJson;
        _tmpMovieJson = __collectConverters.stringToMovieShelfBean(_tmp);
        _result.setMovieJson(_tmpMovieJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Collect get(final String key, final Subscription s) {
    __db.beginTransaction();
    try {
      // findCollect calls back into getAll(key) on this instance, so that read runs inside the
      // transaction opened here.
      Collect _result = CollectTransactions.findCollect(CollectDaoImpl.this, key, s);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Collect collect, final Subscription s) {
    __db.beginTransaction();
    try {
      // Finding the matching row and deleting it commit or roll back together.
      CollectTransactions.deleteCollect(CollectDaoImpl.this, collect, s);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Collect> getAllBySubscription(final Subscription s) {
    __db.beginTransaction();
    try {
      // Every row is read, and the rows that do not match are dropped in memory, not in SQL.
      List<Collect> _result = CollectTransactions.filterBySubscription(CollectDaoImpl.this, s);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
