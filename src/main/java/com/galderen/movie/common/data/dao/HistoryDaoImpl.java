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

import com.galderen.movie.common.data.PlayHistory;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.rule.bean.MovieShelf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

// Room implementation of HistoryDao over the histories table (id, movie_url, movie_json,
// vod_start_position). movie_json holds the MovieShelf as JSON through PlayHistory.MovieJsonConverter.
// The three subscription-aware methods pick rows the way CollectTransactions does for collects.
public final class HistoryDaoImpl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayHistory> __insertionAdapterOfPlayHistory;

  private final EntityDeletionOrUpdateAdapter<PlayHistory> __deletionAdapterOfPlayHistory;

  private final EntityDeletionOrUpdateAdapter<PlayHistory> __updateAdapterOfPlayHistory;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final PlayHistory.MovieJsonConverter __movieJsonConverter = new PlayHistory.MovieJsonConverter();

  public HistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayHistory = new EntityInsertionAdapter<PlayHistory>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `histories` (`id`,`movie_url`,`movie_json`,`vod_start_position`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final PlayHistory value) {
        bindRow(stmt, value);
      }
    };
    this.__deletionAdapterOfPlayHistory = new EntityDeletionOrUpdateAdapter<PlayHistory>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `histories` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final PlayHistory value) {
        bindLong(stmt, 1, value.getId());
      }
    };
    this.__updateAdapterOfPlayHistory = new EntityDeletionOrUpdateAdapter<PlayHistory>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `histories` SET `id` = ?,`movie_url` = ?,`movie_json` = ?,`vod_start_position` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final PlayHistory value) {
        bindRow(stmt, value);
        bindLong(stmt, 5, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM histories WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM histories";
      }
    };
  }

  private void bindRow(final SupportSQLiteStatement stmt, final PlayHistory value) {
    bindLong(stmt, 1, value.getId());
    if (value.getMovieUrl() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getMovieUrl());
    }
    final String _tmp = __movieJsonConverter.movieShelfBeanToString(value.getMovieJson());
    if (_tmp == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _tmp);
    }
    stmt.bindLong(4, value.getStartPosition());
  }

  private static void bindLong(final SupportSQLiteStatement stmt, final int index, final Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  // Maps every row of the cursor onto a PlayHistory, in cursor order.
  private List<PlayHistory> readRows(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfMovieUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_url");
    final int _cursorIndexOfMovieJson = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_json");
    final int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_start_position");
    final List<PlayHistory> _result = new ArrayList<PlayHistory>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final PlayHistory _item = new PlayHistory();
      _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
      _item.setMovieUrl(_cursor.isNull(_cursorIndexOfMovieUrl) ? null : _cursor.getString(_cursorIndexOfMovieUrl));
      final String _tmp = _cursor.isNull(_cursorIndexOfMovieJson) ? null : _cursor.getString(_cursorIndexOfMovieJson);
      final MovieShelf _tmpMovieJson = __movieJsonConverter.stringToMovieShelfBean(_tmp);
      _item.setMovieJson(_tmpMovieJson);
      _item.setStartPosition(_cursor.getInt(_cursorIndexOfStartPosition));
      _result.add(_item);
    }
    return _result;
  }

  // Runs a SELECT with optional string arguments and returns the mapped rows.
  private List<PlayHistory> query(final String _sql, final String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, args[i]);
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readRows(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlayHistory> getAll() {
    return query("SELECT * FROM histories ORDER BY id DESC");
  }

  @Override
  public List<PlayHistory> getAll(final String key) {
    return query("SELECT * FROM histories WHERE movie_url = ? ORDER BY id DESC", key);
  }

  @Override
  public Single<List<PlayHistory>> getAllByRx() {
    // Deferred: the query runs on each subscription, on the subscriber's scheduler.
    return Single.fromCallable(new Callable<List<PlayHistory>>() {
      @Override
      public List<PlayHistory> call() throws Exception {
        return getAll();
      }
    });
  }

  // Keeps only histories whose shelf belongs to the given subscription; a null s keeps none.
  @Override
  public List<PlayHistory> getAllBySubscription(final Subscription s) {
    __db.beginTransaction();
    try {
      final List<PlayHistory> _result = getAll();
      final Iterator<PlayHistory> it = _result.iterator();
      while (it.hasNext()) {
        final MovieShelf shelf = it.next().getMovieJson();
        if (!(shelf != null && shelf.isSubscription() && shelf.getSubscription().equals(s))) {
          it.remove();
        }
      }
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PlayHistory getLast() {
    final List<PlayHistory> _list = query("SELECT * FROM histories ORDER BY id DESC LIMIT 1");
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public PlayHistory get(final String key) {
    final List<PlayHistory> _list = query("SELECT * FROM histories WHERE movie_url = ?", key);
    return _list.isEmpty() ? null : _list.get(0);
  }

  // Without a subscription a history that is not from a subscription wins, else the newest one;
  // with a subscription only a history from that subscription is returned.
  @Override
  public PlayHistory get(final String key, final Subscription s) {
    __db.beginTransaction();
    try {
      final List<PlayHistory> list = getAll(key);
      PlayHistory _result = null;
      for (PlayHistory i : list) {
        final MovieShelf shelf = i.getMovieJson();
        if (s == null ? (shelf != null && !shelf.isSubscription())
            : (shelf != null && shelf.isSubscription() && shelf.getSubscription().equals(s))) {
          _result = i;
          break;
        }
      }
      if (_result == null && s == null && !list.isEmpty()) {
        _result = list.get(0);
      }
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PlayHistory... collect) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayHistory.insert(collect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PlayHistory collect) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayHistory.insert(collect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PlayHistory... collect) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPlayHistory.handleMultiple(collect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PlayHistory collect) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlayHistory.handle(collect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // With a subscription, deletes the first history for this movie URL from that subscription.
  @Override
  public void delete(final PlayHistory collect, final Subscription s) {
    __db.beginTransaction();
    try {
      if (s != null) {
        for (PlayHistory i : getAll(collect.getMovieUrl())) {
          final MovieShelf shelf = i.getMovieJson();
          if (shelf != null && shelf.isSubscription() && shelf.getSubscription().equals(s)) {
            delete(i);
            break;
          }
        }
      } else {
        delete(collect);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    bindLong(_stmt, 1, id);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
