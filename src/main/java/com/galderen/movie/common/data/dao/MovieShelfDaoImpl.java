/*
 * Implements MovieShelfDao against a RoomDatabase by running SQL directly on the movie_shelves
 * table. The constructor prepares an insert adapter, a delete-by-entity adapter and a reusable
 * delete-by-URL statement. Each write method wraps its work in a transaction that commits only
 * when setTransactionSuccessful runs before endTransaction. Reads bind the URL argument to a
 * pooled query, walk the cursor and rebuild MovieShelf objects column by column. On the way back,
 * the integer hasUpdate becomes a boolean again and the subscription text is turned back into an
 * object through the shared converter, with cursors and pooled queries closed in finally blocks.
 */
package com.galderen.movie.common.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galderen.movie.common.rule.bean.MovieShelf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MovieShelfDaoImpl implements MovieShelfDao {
  // Database that every statement runs against; its begin/end transaction calls bracket each
  // write.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement for one MovieShelf; used only by insert.
  private final EntityInsertionAdapter<MovieShelf> __insertionAdapterOfMovieShelfBean;

  // Binds only a shelf's movieUrl into a DELETE, so every other field of the object passed to
  // delete(MovieShelf) is ignored.
  private final EntityDeletionOrUpdateAdapter<MovieShelf> __deletionAdapterOfMovieShelfBean;

  // One DELETE statement reused across delete(String) calls; each call must acquire it and then
  // release it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // One converter instance shared by the insert binder and all three readers, so subscription text
  // is written and read through the same pair of methods.
  private final MovieShelf.MovieShelfConverters __converters = new MovieShelf.MovieShelfConverters();

  // Prepares the statement helpers once per DAO instance so every call reuses them instead of
  // rebuilding them.
  public MovieShelfDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovieShelfBean = new EntityInsertionAdapter<MovieShelf>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Eleven placeholders in this column order; bind below fills indexes 1 to 11 in the same
        // order, so adding or reordering a column means changing both places.
        return "INSERT OR REPLACE INTO `movie_shelves` (`tag`,`movieUrl`,`currentGroupIndex`,`currentPlayIndex`,`currentEpisodeName`,`finalDate`,`hasUpdate`,`finalRefreshDate`,`parseType`,`variable`,`subscription`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final MovieShelf value) {
        // Nullable strings go through bindNull because bindString takes no null value; the same
        // pattern repeats for every text column.
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
        if (value.getMovieUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieUrl());
        }
        // Primitive int and long fields have no null case and are bound directly as SQLite
        // integers.
        stmt.bindLong(3, value.getCurrentGroupIndex());
        stmt.bindLong(4, value.getCurrentPlayIndex());
        if (value.getCurrentEpisodeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrentEpisodeName());
        }
        stmt.bindLong(6, value.getFinalDate());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers treat any
        // non-zero value as true.
        _tmp = value.getHasUpdate() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getFinalRefreshDate());
        stmt.bindLong(9, value.getParseType());
        if (value.getVariable() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVariable());
        }
        // The subscription object is flattened to a string by the converter; if the converter
        // returns null, column 11 is written as NULL.
        final String _tmp_1 = __converters.subscriptionBeanToString(value.getSubscription());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfMovieShelfBean = new EntityDeletionOrUpdateAdapter<MovieShelf>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on movieUrl only; a shelf whose movieUrl is null binds NULL, and in SQL "= NULL"
        // matches no row, so nothing is deleted.
        return "DELETE FROM `movie_shelves` WHERE `movieUrl` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final MovieShelf value) {
        if (value.getMovieUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieUrl());
        }
      }
    };
    // Shared statement for delete(String), handed out through acquire and taken back through
    // release.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM movie_shelves WHERE movieUrl = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MovieShelf mainBook) {
    // Room's guard against calling this blocking method from inside a suspending transaction; it
    // throws instead of running.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMovieShelfBean.insert(mainBook);
      // Marking success before endTransaction commits the insert; if the insert throws, this line
      // is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MovieShelf book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the shelf's movieUrl and runs the DELETE; when no row matches, nothing
      // changes and no error is raised.
      __deletionAdapterOfMovieShelfBean.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String mainBook) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement, which the outer finally returns once the delete has run or
    // failed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction starts; a null key binds NULL, which matches no
    // row.
    if (mainBook == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mainBook);
    }
    // The outer try releases the statement, while the inner try commits or rolls back the delete.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement so the next delete(String) can reuse it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public MovieShelf get(final String movieUrl) {
    final String _sql = "SELECT * FROM movie_shelves WHERE movieUrl = ?";
    // Borrows a pooled query object sized for one argument; the finally block below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (movieUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movieUrl);
    }
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory first, and null means no cancellation
    // signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before any row is read; a missing column
      // throws instead of reading the wrong field.
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfMovieUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movieUrl");
      final int _cursorIndexOfCurrentGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentGroupIndex");
      final int _cursorIndexOfCurrentPlayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlayIndex");
      final int _cursorIndexOfCurrentEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentEpisodeName");
      final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
      final int _cursorIndexOfHasUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUpdate");
      final int _cursorIndexOfFinalRefreshDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalRefreshDate");
      final int _cursorIndexOfParseType = CursorUtil.getColumnIndexOrThrow(_cursor, "parseType");
      final int _cursorIndexOfVariable = CursorUtil.getColumnIndexOrThrow(_cursor, "variable");
      final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
      final MovieShelf _result;
      // Only the first row is read; any further rows with the same movieUrl would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new MovieShelf();
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _result.setTag(_tmpTag);
        final String _tmpMovieUrl;
        if (_cursor.isNull(_cursorIndexOfMovieUrl)) {
          _tmpMovieUrl = null;
        } else {
          _tmpMovieUrl = _cursor.getString(_cursorIndexOfMovieUrl);
        }
        _result.setMovieUrl(_tmpMovieUrl);
        final int _tmpCurrentGroupIndex;
        _tmpCurrentGroupIndex = _cursor.getInt(_cursorIndexOfCurrentGroupIndex);
        _result.setCurrentGroupIndex(_tmpCurrentGroupIndex);
        final int _tmpCurrentPlayIndex;
        _tmpCurrentPlayIndex = _cursor.getInt(_cursorIndexOfCurrentPlayIndex);
        _result.setCurrentPlayIndex(_tmpCurrentPlayIndex);
        final String _tmpCurrentEpisodeName;
        if (_cursor.isNull(_cursorIndexOfCurrentEpisodeName)) {
          _tmpCurrentEpisodeName = null;
        } else {
          _tmpCurrentEpisodeName = _cursor.getString(_cursorIndexOfCurrentEpisodeName);
        }
        _result.setCurrentEpisodeName(_tmpCurrentEpisodeName);
        final long _tmpFinalDate;
        _tmpFinalDate = _cursor.getLong(_cursorIndexOfFinalDate);
        _result.setFinalDate(_tmpFinalDate);
        final boolean _tmpHasUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasUpdate);
        // Any non-zero stored value reads as true: 1 gives true, 0 gives false, mirroring the 1 or
        // 0 that insert writes.
        _tmpHasUpdate = _tmp != 0;
        _result.setHasUpdate(_tmpHasUpdate);
        final long _tmpFinalRefreshDate;
        _tmpFinalRefreshDate = _cursor.getLong(_cursorIndexOfFinalRefreshDate);
        _result.setFinalRefreshDate(_tmpFinalRefreshDate);
        final int _tmpParseType;
        _tmpParseType = _cursor.getInt(_cursorIndexOfParseType);
        _result.setParseType(_tmpParseType);
        final String _tmpVariable;
        if (_cursor.isNull(_cursorIndexOfVariable)) {
          _tmpVariable = null;
        } else {
          _tmpVariable = _cursor.getString(_cursorIndexOfVariable);
        }
        _result.setVariable(_tmpVariable);
        final String _tmpSubscription;
        if (_cursor.isNull(_cursorIndexOfSubscription)) {
          _tmpSubscription = null;
        } else {
          _tmpSubscription = _cursor.getString(_cursorIndexOfSubscription);
        }
        // Text is turned back into a subscription object by the same converter used when writing;
        // a NULL column passes null to it.
        _result.setSubscription(__converters.stringToSubscriptionBean(_tmpSubscription));
      } else {
        // No matching row gives null rather than an empty MovieShelf, so callers must check for
        // it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MovieShelf> getAll(final String movieUrl) {
    // Uses the same column mapping as get, but collects every matching row into a list instead of
    // stopping at the first.
    final String _sql = "SELECT * FROM movie_shelves WHERE movieUrl = ? ORDER BY movieUrl DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (movieUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movieUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfMovieUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movieUrl");
      final int _cursorIndexOfCurrentGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentGroupIndex");
      final int _cursorIndexOfCurrentPlayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlayIndex");
      final int _cursorIndexOfCurrentEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentEpisodeName");
      final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
      final int _cursorIndexOfHasUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUpdate");
      final int _cursorIndexOfFinalRefreshDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalRefreshDate");
      final int _cursorIndexOfParseType = CursorUtil.getColumnIndexOrThrow(_cursor, "parseType");
      final int _cursorIndexOfVariable = CursorUtil.getColumnIndexOrThrow(_cursor, "variable");
      final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
      // Sized to the row count up front; with no matches the method returns this empty list, never
      // null.
      final List<MovieShelf> _result = new ArrayList<MovieShelf>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and the loop
      // ends after the last.
      while(_cursor.moveToNext()) {
        final MovieShelf _item;
        _item = new MovieShelf();
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.setTag(_tmpTag);
        final String _tmpMovieUrl;
        if (_cursor.isNull(_cursorIndexOfMovieUrl)) {
          _tmpMovieUrl = null;
        } else {
          _tmpMovieUrl = _cursor.getString(_cursorIndexOfMovieUrl);
        }
        _item.setMovieUrl(_tmpMovieUrl);
        final int _tmpCurrentGroupIndex;
        _tmpCurrentGroupIndex = _cursor.getInt(_cursorIndexOfCurrentGroupIndex);
        _item.setCurrentGroupIndex(_tmpCurrentGroupIndex);
        final int _tmpCurrentPlayIndex;
        _tmpCurrentPlayIndex = _cursor.getInt(_cursorIndexOfCurrentPlayIndex);
        _item.setCurrentPlayIndex(_tmpCurrentPlayIndex);
        final String _tmpCurrentEpisodeName;
        if (_cursor.isNull(_cursorIndexOfCurrentEpisodeName)) {
          _tmpCurrentEpisodeName = null;
        } else {
          _tmpCurrentEpisodeName = _cursor.getString(_cursorIndexOfCurrentEpisodeName);
        }
        _item.setCurrentEpisodeName(_tmpCurrentEpisodeName);
        final long _tmpFinalDate;
        _tmpFinalDate = _cursor.getLong(_cursorIndexOfFinalDate);
        _item.setFinalDate(_tmpFinalDate);
        final boolean _tmpHasUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasUpdate);
        _tmpHasUpdate = _tmp != 0;
        _item.setHasUpdate(_tmpHasUpdate);
        final long _tmpFinalRefreshDate;
        _tmpFinalRefreshDate = _cursor.getLong(_cursorIndexOfFinalRefreshDate);
        _item.setFinalRefreshDate(_tmpFinalRefreshDate);
        final int _tmpParseType;
        _tmpParseType = _cursor.getInt(_cursorIndexOfParseType);
        _item.setParseType(_tmpParseType);
        final String _tmpVariable;
        if (_cursor.isNull(_cursorIndexOfVariable)) {
          _tmpVariable = null;
        } else {
          _tmpVariable = _cursor.getString(_cursorIndexOfVariable);
        }
        _item.setVariable(_tmpVariable);
        final String _tmpSubscription;
        if (_cursor.isNull(_cursorIndexOfSubscription)) {
          _tmpSubscription = null;
        } else {
          _tmpSubscription = _cursor.getString(_cursorIndexOfSubscription);
        }
        _item.setSubscription(__converters.stringToSubscriptionBean(_tmpSubscription));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MovieShelf> getAll() {
    // No WHERE clause, so every shelf is loaded, sorted by movieUrl in descending string order; a
    // URL starting with "b" comes before one starting with "a".
    final String _sql = "SELECT * FROM movie_shelves ORDER BY movieUrl DESC";
    // Zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfMovieUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movieUrl");
      final int _cursorIndexOfCurrentGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentGroupIndex");
      final int _cursorIndexOfCurrentPlayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlayIndex");
      final int _cursorIndexOfCurrentEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentEpisodeName");
      final int _cursorIndexOfFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalDate");
      final int _cursorIndexOfHasUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUpdate");
      final int _cursorIndexOfFinalRefreshDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalRefreshDate");
      final int _cursorIndexOfParseType = CursorUtil.getColumnIndexOrThrow(_cursor, "parseType");
      final int _cursorIndexOfVariable = CursorUtil.getColumnIndexOrThrow(_cursor, "variable");
      final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
      // An empty table yields an empty list here rather than null.
      final List<MovieShelf> _result = new ArrayList<MovieShelf>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MovieShelf _item;
        _item = new MovieShelf();
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.setTag(_tmpTag);
        final String _tmpMovieUrl;
        if (_cursor.isNull(_cursorIndexOfMovieUrl)) {
          _tmpMovieUrl = null;
        } else {
          _tmpMovieUrl = _cursor.getString(_cursorIndexOfMovieUrl);
        }
        _item.setMovieUrl(_tmpMovieUrl);
        final int _tmpCurrentGroupIndex;
        _tmpCurrentGroupIndex = _cursor.getInt(_cursorIndexOfCurrentGroupIndex);
        _item.setCurrentGroupIndex(_tmpCurrentGroupIndex);
        final int _tmpCurrentPlayIndex;
        _tmpCurrentPlayIndex = _cursor.getInt(_cursorIndexOfCurrentPlayIndex);
        _item.setCurrentPlayIndex(_tmpCurrentPlayIndex);
        final String _tmpCurrentEpisodeName;
        if (_cursor.isNull(_cursorIndexOfCurrentEpisodeName)) {
          _tmpCurrentEpisodeName = null;
        } else {
          _tmpCurrentEpisodeName = _cursor.getString(_cursorIndexOfCurrentEpisodeName);
        }
        _item.setCurrentEpisodeName(_tmpCurrentEpisodeName);
        final long _tmpFinalDate;
        _tmpFinalDate = _cursor.getLong(_cursorIndexOfFinalDate);
        _item.setFinalDate(_tmpFinalDate);
        final boolean _tmpHasUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasUpdate);
        _tmpHasUpdate = _tmp != 0;
        _item.setHasUpdate(_tmpHasUpdate);
        final long _tmpFinalRefreshDate;
        _tmpFinalRefreshDate = _cursor.getLong(_cursorIndexOfFinalRefreshDate);
        _item.setFinalRefreshDate(_tmpFinalRefreshDate);
        final int _tmpParseType;
        _tmpParseType = _cursor.getInt(_cursorIndexOfParseType);
        _item.setParseType(_tmpParseType);
        final String _tmpVariable;
        if (_cursor.isNull(_cursorIndexOfVariable)) {
          _tmpVariable = null;
        } else {
          _tmpVariable = _cursor.getString(_cursorIndexOfVariable);
        }
        _item.setVariable(_tmpVariable);
        final String _tmpSubscription;
        if (_cursor.isNull(_cursorIndexOfSubscription)) {
          _tmpSubscription = null;
        } else {
          _tmpSubscription = _cursor.getString(_cursorIndexOfSubscription);
        }
        // Each row gets its own subscription object built from that row's text.
        _item.setSubscription(__converters.stringToSubscriptionBean(_tmpSubscription));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no extra type converters for Room to supply, because this class creates its
  // subscription converter itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
