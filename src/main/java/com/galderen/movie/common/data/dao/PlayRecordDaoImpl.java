/*
 * Stores playback progress in the `records` table through Room, with one write statement per
 * operation built once in the constructor and a pooled query for each read. Each write opens its
 * own transaction on the shared RoomDatabase, so if it fails partway, none of that call's rows are
 * kept. Reads map the `id`, `vod_url` and `vod_start_position` columns back into new
 * ProgressRecord objects. A lookup with no match gives null or an empty list. Every method depends
 * on the adapters and the statement that the constructor creates.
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

import com.galderen.movie.common.data.ProgressRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements RecordDao against a RoomDatabase supplied by the caller; its only state is that
 * database and the statements compiled for it.
 */
public final class PlayRecordDaoImpl implements RecordDao {
  /**
   * Used by every method for transactions and queries, and passed to each adapter so their
   * statements compile against the same database.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole row with INSERT OR REPLACE, so a constraint conflict, such as a row with the
   * same id, replaces the old row instead of failing.
   */
  private final EntityInsertionAdapter<ProgressRecord> __insertionAdapterOfRecord;

  /**
   * Deletes by id alone; the record's other fields are not consulted.
   */
  private final EntityDeletionOrUpdateAdapter<ProgressRecord> __deletionAdapterOfRecord;

  /**
   * Rewrites all three columns of the row whose id equals the record's id; with OR ABORT, a
   * constraint violation throws instead of being skipped.
   */
  private final EntityDeletionOrUpdateAdapter<ProgressRecord> __updateAdapterOfRecord;

  /**
   * One compiled DELETE reused by every deleteAll call; each acquire must be matched by a release
   * so the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlayRecordDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord = new EntityInsertionAdapter<ProgressRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `records` (`id`,`vod_url`,`vod_start_position`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ProgressRecord entity) {
        // A null id is bound as SQL NULL, because unboxing it for bindLong would throw
        // NullPointerException.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getVodUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVodUrl());
        }
        statement.bindLong(3, entity.getStartPosition());
      }
    };
    this.__deletionAdapterOfRecord = new EntityDeletionOrUpdateAdapter<ProgressRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `records` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ProgressRecord entity) {
        // With a null id the clause becomes id = NULL, which SQL never treats as true, so nothing
        // is deleted.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfRecord = new EntityDeletionOrUpdateAdapter<ProgressRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `records` SET `id` = ?,`vod_url` = ?,`vod_start_position` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ProgressRecord entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getVodUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVodUrl());
        }
        statement.bindLong(3, entity.getStartPosition());
        // Parameter 4 feeds the WHERE clause and repeats parameter 1, so an update only reaches
        // the row that already has this id and cannot move a record to a new id; a null id matches
        // no row.
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so every row in records is removed.
        final String _query = "DELETE FROM records";
        return _query;
      }
    };
  }

  /**
   * Returns an immutable empty list, since this DAO lists no converter classes.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts all records in one transaction: if any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back the rows already written. An empty array just opens and
   * closes an empty transaction.
   */
  @Override
  public void insert(final ProgressRecord... record) {
    // Room check that throws when this blocking call is made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ProgressRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The number of rows removed, returned by handle, is dropped here, so deleting a record that is
   * not stored ends without error.
   */
  @Override
  public void delete(final ProgressRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * As with delete, a record whose id matches no row changes nothing and raises no error.
   */
  @Override
  public void update(final ProgressRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the outer finally,
    // so it goes back for reuse even if the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows that this returns is discarded.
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
  public int allCount() {
    final String _sql = "SELECT COUNT(*) FROM records";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields exactly one row; the else branch only covers an empty cursor and gives 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps both from leaking if
      // mapping throws; _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose vod_url equals movieUrl, or null if none matches. With no ORDER
   * BY, SQLite decides which of several matching rows comes first. A null movieUrl binds NULL, and
   * vod_url = NULL matches nothing, so the result is null.
   */
  @Override
  public ProgressRecord get(final String movieUrl) {
    final String _sql = "SELECT * FROM records WHERE vod_url = ?";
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
      // Column positions are looked up by name before the cursor moves, so a missing column throws
      // IllegalArgumentException even when no row matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVodUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_url");
      final int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_start_position");
      final ProgressRecord _result;
      if(_cursor.moveToFirst()) {
        _result = new ProgressRecord();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpVodUrl;
        if (_cursor.isNull(_cursorIndexOfVodUrl)) {
          _tmpVodUrl = null;
        } else {
          _tmpVodUrl = _cursor.getString(_cursorIndexOfVodUrl);
        }
        _result.setVodUrl(_tmpVodUrl);
        // Read back with getInt although it is written with bindLong, so the value arrives as a
        // 32-bit int.
        _result.setStartPosition(_cursor.getInt(_cursorIndexOfStartPosition));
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
  public List<ProgressRecord> getAll(final String movieUrl) {
    final String _sql = "SELECT * FROM records WHERE vod_url = ? ORDER BY id DESC";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVodUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_url");
      final int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_start_position");
      // Sized to the row count, so adding every row needs no regrowth.
      final List<ProgressRecord> _result = new ArrayList<ProgressRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgressRecord _item;
        _item = new ProgressRecord();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpVodUrl;
        if (_cursor.isNull(_cursorIndexOfVodUrl)) {
          _tmpVodUrl = null;
        } else {
          _tmpVodUrl = _cursor.getString(_cursorIndexOfVodUrl);
        }
        _item.setVodUrl(_tmpVodUrl);
        _item.setStartPosition(_cursor.getInt(_cursorIndexOfStartPosition));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProgressRecord> getAll() {
    final String _sql = "SELECT * FROM records ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVodUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_url");
      final int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_start_position");
      final List<ProgressRecord> _result = new ArrayList<ProgressRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgressRecord _item;
        _item = new ProgressRecord();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpVodUrl;
        if (_cursor.isNull(_cursorIndexOfVodUrl)) {
          _tmpVodUrl = null;
        } else {
          _tmpVodUrl = _cursor.getString(_cursorIndexOfVodUrl);
        }
        _item.setVodUrl(_tmpVodUrl);
        _item.setStartPosition(_cursor.getInt(_cursorIndexOfStartPosition));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
