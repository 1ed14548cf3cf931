/*
 * Stores search results in the `search_movies` table through Room, using movieUrl as the key for
 * deletes, updates and lookups. Insert, delete and update accept any number of SearchMovie objects
 * and run each batch in a single transaction, so one failing entity rolls back the whole batch.
 * The subscription field is the only one that goes through the converters instance: it becomes a
 * string on each write and is turned back into an object on read. getSearchMovie builds a new
 * SearchMovie from one row's thirteen columns.
 */
package com.galderen.movie.common.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galderen.movie.common.rule.bean.SearchMovie;

import java.util.Collections;
import java.util.List;

/**
 * Implements SearchMovieDao against a RoomDatabase supplied by the caller; its only state is that
 * database, the converter and the statements built for them.
 */
public final class SearchMovieDaoImpl implements SearchMovieDao {
  /**
   * Used by every method for transactions and queries, and passed to the three adapters.
   */
  private final RoomDatabase __db;

  /**
   * The same converter instance serves the insert and update adapters and getSearchMovie, so
   * writes and reads of subscription go through one object.
   */
  private final SearchMovie.SubscriptionConverter converters = new SearchMovie.SubscriptionConverter();

  /**
   * Writes with INSERT OR REPLACE: when a new row conflicts with an existing one on a constraint,
   * the old row is replaced instead of the insert failing.
   */
  private final EntityInsertionAdapter<SearchMovie> __insertionAdapterOfSearchMovieBean;

  /**
   * Deletes by movieUrl alone; the entity's other fields are not consulted.
   */
  private final EntityDeletionOrUpdateAdapter<SearchMovie> __deletionAdapterOfSearchMovieBean;

  /**
   * Overwrites all thirteen columns of the row whose movieUrl equals the entity's movieUrl.
   */
  private final EntityDeletionOrUpdateAdapter<SearchMovie> __updateAdapterOfSearchMovieBean;

  public SearchMovieDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchMovieBean = new EntityInsertionAdapter<SearchMovie>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_movies` (`tag`,`movieUrl`,`origin`,`movieName`,`movieDirector`,`movieActor`,`movieArea`,`movieYear`,`movieScore`,`movieRemark`,`movieDesc`,`movieCoverUrl`,`subscription`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds parameters 1 to 13 in the order of the INSERT column list, binding each null field
      // as SQL NULL instead of passing it to bindString; these blocks must stay in step with that
      // list.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final SearchMovie entity) {
        if (entity.getTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTag());
        }
        if (entity.getMovieUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMovieUrl());
        }
        if (entity.getOrigin() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOrigin());
        }
        if (entity.getMovieName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMovieName());
        }
        if (entity.getMovieDirector() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMovieDirector());
        }
        if (entity.getMovieActor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMovieActor());
        }
        if (entity.getMovieArea() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMovieArea());
        }
        if (entity.getMovieYear() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMovieYear());
        }
        if (entity.getMovieScore() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getMovieScore());
        }
        if (entity.getMovieRemark() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMovieRemark());
        }
        if (entity.getMovieDesc() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getMovieDesc());
        }
        if (entity.getMovieCoverUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMovieCoverUrl());
        }
        // The subscription object is first turned into a string by the converter; a null result is
        // bound as NULL.
        final String _tmp = converters.subscriptionBeanToString(entity.getSubscription());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
      }
    };
    this.__deletionAdapterOfSearchMovieBean = new EntityDeletionOrUpdateAdapter<SearchMovie>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `search_movies` WHERE `movieUrl` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final SearchMovie entity) {
        // A null movieUrl gives movieUrl = NULL, which matches no row, so nothing is deleted.
        if (entity.getMovieUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMovieUrl());
        }
      }
    };
    this.__updateAdapterOfSearchMovieBean = new EntityDeletionOrUpdateAdapter<SearchMovie>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `search_movies` SET `tag` = ?,`movieUrl` = ?,`origin` = ?,`movieName` = ?,`movieDirector` = ?,`movieActor` = ?,`movieArea` = ?,`movieYear` = ?,`movieScore` = ?,`movieRemark` = ?,`movieDesc` = ?,`movieCoverUrl` = ?,`subscription` = ? WHERE `movieUrl` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final SearchMovie entity) {
        if (entity.getTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTag());
        }
        if (entity.getMovieUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMovieUrl());
        }
        if (entity.getOrigin() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOrigin());
        }
        if (entity.getMovieName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMovieName());
        }
        if (entity.getMovieDirector() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMovieDirector());
        }
        if (entity.getMovieActor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMovieActor());
        }
        if (entity.getMovieArea() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMovieArea());
        }
        if (entity.getMovieYear() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMovieYear());
        }
        if (entity.getMovieScore() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getMovieScore());
        }
        if (entity.getMovieRemark() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMovieRemark());
        }
        if (entity.getMovieDesc() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getMovieDesc());
        }
        if (entity.getMovieCoverUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMovieCoverUrl());
        }
        final String _tmp = converters.subscriptionBeanToString(entity.getSubscription());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        // Parameter 14 is the WHERE key and repeats parameter 2, so an update reaches only the row
        // that already holds this movieUrl and cannot change an entity's key: an entity with
        // movieUrl "u" rewrites only the row keyed "u", and a null movieUrl updates nothing.
        if (entity.getMovieUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getMovieUrl());
        }
      }
    };
  }

  /**
   * Returns an immutable empty list; subscription conversion goes through the converters field,
   * not through a listed converter class.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns one row id per entity, in argument order, and an empty list when no entities are
   * given. All inserts share one transaction: if any throws, the earlier ones are rolled back and
   * no list is returned.
   */
  @Override
  public List<Long> insert(final SearchMovie... movie) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids are captured before setTransactionSuccessful, so the list is only returned on the
      // commit path; endTransaction in finally still runs after the return.
      final List<Long> _result = __insertionAdapterOfSearchMovieBean.insertAndReturnIdsList(movie);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the delete once per entity inside one transaction. The affected-row total from
   * handleMultiple is dropped, so an entity with no matching row is passed over without error.
   */
  @Override
  public void delete(final SearchMovie... movie) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchMovieBean.handleMultiple(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update once per entity inside one transaction; under OR ABORT a constraint violation
   * throws, and skipping setTransactionSuccessful rolls back every update in the batch.
   */
  @Override
  public void update(final SearchMovie... movie) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSearchMovieBean.handleMultiple(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a new SearchMovie built from the first row whose movieUrl equals the argument, or null
   * when no row matches. A null argument binds NULL and so always yields null.
   */
  @Override
  public SearchMovie getSearchMovie(final String movieUrl) {
    final String _sql = "SELECT * FROM search_movies WHERE movieUrl = ?";
    // Takes a pooled query object sized for one argument; it is handed back by the release in the
    // finally below.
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
      // Each column index is resolved by name before the cursor moves, so a table missing any of
      // the thirteen columns throws IllegalArgumentException even when no row matches.
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfMovieUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movieUrl");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movieName");
      final int _cursorIndexOfMovieDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "movieDirector");
      final int _cursorIndexOfMovieActor = CursorUtil.getColumnIndexOrThrow(_cursor, "movieActor");
      final int _cursorIndexOfMovieArea = CursorUtil.getColumnIndexOrThrow(_cursor, "movieArea");
      final int _cursorIndexOfMovieYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movieYear");
      final int _cursorIndexOfMovieScore = CursorUtil.getColumnIndexOrThrow(_cursor, "movieScore");
      final int _cursorIndexOfMovieRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "movieRemark");
      final int _cursorIndexOfMovieDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "movieDesc");
      final int _cursorIndexOfMovieCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movieCoverUrl");
      final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
      final SearchMovie _result;
      // moveToFirst is false only for an empty result, and that is the only path that returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new SearchMovie();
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
        final String _tmpOrigin;
        if (_cursor.isNull(_cursorIndexOfOrigin)) {
          _tmpOrigin = null;
        } else {
          _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
        }
        _result.setOrigin(_tmpOrigin);
        final String _tmpMovieName;
        if (_cursor.isNull(_cursorIndexOfMovieName)) {
          _tmpMovieName = null;
        } else {
          _tmpMovieName = _cursor.getString(_cursorIndexOfMovieName);
        }
        _result.setMovieName(_tmpMovieName);
        final String _tmpMovieDirector;
        if (_cursor.isNull(_cursorIndexOfMovieDirector)) {
          _tmpMovieDirector = null;
        } else {
          _tmpMovieDirector = _cursor.getString(_cursorIndexOfMovieDirector);
        }
        _result.setMovieDirector(_tmpMovieDirector);
        final String _tmpMovieActor;
        if (_cursor.isNull(_cursorIndexOfMovieActor)) {
          _tmpMovieActor = null;
        } else {
          _tmpMovieActor = _cursor.getString(_cursorIndexOfMovieActor);
        }
        _result.setMovieActor(_tmpMovieActor);
        final String _tmpMovieArea;
        if (_cursor.isNull(_cursorIndexOfMovieArea)) {
          _tmpMovieArea = null;
        } else {
          _tmpMovieArea = _cursor.getString(_cursorIndexOfMovieArea);
        }
        _result.setMovieArea(_tmpMovieArea);
        final String _tmpMovieYear;
        if (_cursor.isNull(_cursorIndexOfMovieYear)) {
          _tmpMovieYear = null;
        } else {
          _tmpMovieYear = _cursor.getString(_cursorIndexOfMovieYear);
        }
        _result.setMovieYear(_tmpMovieYear);
        final String _tmpMovieScore;
        if (_cursor.isNull(_cursorIndexOfMovieScore)) {
          _tmpMovieScore = null;
        } else {
          _tmpMovieScore = _cursor.getString(_cursorIndexOfMovieScore);
        }
        _result.setMovieScore(_tmpMovieScore);
        final String _tmpMovieRemark;
        if (_cursor.isNull(_cursorIndexOfMovieRemark)) {
          _tmpMovieRemark = null;
        } else {
          _tmpMovieRemark = _cursor.getString(_cursorIndexOfMovieRemark);
        }
        _result.setMovieRemark(_tmpMovieRemark);
        final String _tmpMovieDesc;
        if (_cursor.isNull(_cursorIndexOfMovieDesc)) {
          _tmpMovieDesc = null;
        } else {
          _tmpMovieDesc = _cursor.getString(_cursorIndexOfMovieDesc);
        }
        _result.setMovieDesc(_tmpMovieDesc);
        final String _tmpMovieCoverUrl;
        if (_cursor.isNull(_cursorIndexOfMovieCoverUrl)) {
          _tmpMovieCoverUrl = null;
        } else {
          _tmpMovieCoverUrl = _cursor.getString(_cursorIndexOfMovieCoverUrl);
        }
        _result.setMovieCoverUrl(_tmpMovieCoverUrl);
        final String _tmp;
        // A NULL subscription column reaches the converter as a null string; what comes back is
        // decided by stringToSubscriptionBean.
        if (_cursor.isNull(_cursorIndexOfSubscription)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSubscription);
        }
        _result.setSubscription(converters.stringToSubscriptionBean(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps both from leaking if a
      // getter or the converter throws; _statement must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }
}
