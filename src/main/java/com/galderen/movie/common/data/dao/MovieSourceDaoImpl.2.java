package com.galderen.movie.common.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galderen.movie.common.rule.bean.MovieSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads and deletes rows of the movie_sources table as MovieSource objects. Every method runs
 * synchronously on the calling thread, so call these off the main thread.
 */
public final class MovieSourceDaoImpl implements MovieSourceDao {
  /**
   * The database that every query and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Deletes each given MovieSource by its primary key. Other fields of the passed objects do not
   * affect which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<MovieSource> __deletionAdapterOfMovieSourceBean;

  /**
   * Compiled once and reused by every deleteAll call. It must be acquired and released in pairs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to a string, an int, a long or a
    // boolean.
    return Collections.emptyList();
  }

  /**
   * Returns the number of rows in movie_sources. The value is an int, and an empty table gives 0.
   */
  @Override
  public int allCount() {
    final String _sql = "SELECT COUNT(*) FROM movie_sources";
    // Statements are taken from a shared pool with zero bind arguments, because the SQL has no
    // placeholders. Each one must be released exactly once, and never used after release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This check runs before each blocking query or write, so a blocking call made while a
    // suspending transaction is active fails here rather than deadlocking.
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the live cursor rather than an in-memory copy, and null means
    // the query cannot be cancelled. The cursor holds database resources until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the else branch is only a fallback. An empty
      // table gives 0 from the count itself.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes the given sources in a single transaction. Each source is matched by primary key, and
   * a source with no matching row deletes nothing.
   */
  @Override
  public void delete(final MovieSource... movieSource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All sources passed in are deleted inside one transaction, so either all of them are
      // removed or none are. An empty argument list deletes nothing and commits an empty
      // transaction.
      __deletionAdapterOfMovieSourceBean.handleMultiple(movieSource);
      // Marking success must come last. If handleMultiple throws, this line is skipped and
      // endTransaction rolls the deletes back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on every path, so the transaction is never left open on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Empties movie_sources in one transaction. If the statement fails, the table keeps all its
   * rows.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and handed out by acquire. It is taken before the
    // transaction and given back in the outer finally, so it is returned even if beginTransaction
    // or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of removed rows is discarded. Callers cannot learn from this method how many
        // rows were deleted.
        _stmt.executeUpdateDelete();
        // If the delete throws, success is never marked, so endTransaction rolls back and the
        // table is left as it was.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing the statement after the transaction has ended lets the next caller reuse it.
      // Using _stmt after this line is not allowed.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Loads every source, with all columns filled, in serialNumber order as defined by the query
   * below.
   */
  @Override
  public List<MovieSource> getAll() {
    // Rows come back by serialNumber ascending, and among rows with the same serialNumber, those
    // with remoteSource set (stored as 1) come before those without (0). For example, serial 1
    // remote, serial 1 local, serial 2 local. Callers that show or pick sources rely on this
    // order, so change it here and not in the loop below.
    final String _sql = "SELECT * FROM movie_sources ORDER BY serialNumber ASC, remoteSource DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, before the loop, so the lookup is not repeated
      // for every row. Each lookup throws IllegalArgumentException if the column is absent, so
      // renaming a MovieSource column without changing the table makes every getAll call fail
      // before any row is read.
      final int _cursorIndexOfMovieSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movieSourceUrl");
      final int _cursorIndexOfMovieSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "movieSourceName");
      final int _cursorIndexOfMovieSourceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "movieSourceGroup");
      final int _cursorIndexOfMovieSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "movieSourceType");
      final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUrl");
      final int _cursorIndexOfLoginUi = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUi");
      final int _cursorIndexOfLoginCheckJs = CursorUtil.getColumnIndexOrThrow(_cursor, "loginCheckJs");
      final int _cursorIndexOfHttpUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "httpUserAgent");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfEnableFind = CursorUtil.getColumnIndexOrThrow(_cursor, "enableFind");
      final int _cursorIndexOfRuleFindUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleFindUrl");
      final int _cursorIndexOfRuleFindList = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleFindList");
      final int _cursorIndexOfRuleFindName = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleFindName");
      final int _cursorIndexOfRuleFindDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleFindDirector");
      final int _cursorIndexOfRuleFindActor = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleFindActor");
      final int _cursorIndexOfRuleFindArea = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleFindArea");
      final int _cursorIndexOfRuleFindYear = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleFindYear");
      final int _cursorIndexOfRuleFindRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleFindRemark");
      final int _cursorIndexOfRuleFindDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleFindDesc");
      final int _cursorIndexOfRuleFindScore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleFindScore");
      final int _cursorIndexOfRuleFindCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleFindCoverUrl");
      final int _cursorIndexOfRuleFindDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleFindDetailUrl");
      final int _cursorIndexOfRuleSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearchUrl");
      final int _cursorIndexOfRuleSearchList = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearchList");
      final int _cursorIndexOfRuleSearchName = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearchName");
      final int _cursorIndexOfRuleSearchDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearchDirector");
      final int _cursorIndexOfRuleSearchActor = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearchActor");
      final int _cursorIndexOfRuleSearchArea = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearchArea");
      final int _cursorIndexOfRuleSearchYear = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearchYear");
      final int _cursorIndexOfRuleSearchRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearchRemark");
      final int _cursorIndexOfRuleSearchDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearchDesc");
      final int _cursorIndexOfRuleSearchScore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearchScore");
      final int _cursorIndexOfRuleSearchCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearchCoverUrl");
      final int _cursorIndexOfRuleSearchDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearchDetailUrl");
      final int _cursorIndexOfRuleDetailUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleDetailUrlPattern");
      final int _cursorIndexOfRuleDetailInfoInit = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleDetailInfoInit");
      final int _cursorIndexOfRuleDetailName = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleDetailName");
      final int _cursorIndexOfRuleDetailDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleDetailDirector");
      final int _cursorIndexOfRuleDetailActor = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleDetailActor");
      final int _cursorIndexOfRuleDetailArea = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleDetailArea");
      final int _cursorIndexOfRuleDetailYear = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleDetailYear");
      final int _cursorIndexOfRuleDetailRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleDetailRemark");
      final int _cursorIndexOfRuleDetailDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleDetailDesc");
      final int _cursorIndexOfRuleDetailScore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleDetailScore");
      final int _cursorIndexOfRuleDetailCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleDetailCoverUrl");
      final int _cursorIndexOfRuleLineNameList = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleLineNameList");
      final int _cursorIndexOfRuleLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleLineName");
      final int _cursorIndexOfRuleLineUrlList = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleLineUrlList");
      final int _cursorIndexOfRulePlayUrlList = CursorUtil.getColumnIndexOrThrow(_cursor, "rulePlayUrlList");
      final int _cursorIndexOfRulePlayName = CursorUtil.getColumnIndexOrThrow(_cursor, "rulePlayName");
      final int _cursorIndexOfRulePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rulePlayUrl");
      final int _cursorIndexOfRuleParserUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleParserUrl");
      final int _cursorIndexOfRuleParserUrlExclude = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleParserUrlExclude");
      final int _cursorIndexOfSniffJs = CursorUtil.getColumnIndexOrThrow(_cursor, "sniffJs");
      final int _cursorIndexOfInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "include");
      final int _cursorIndexOfExclude = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude");
      final int _cursorIndexOfRemoteSource = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteSource");
      // Sizing the list from getCount avoids regrowth. A table with no rows gives an empty list,
      // never null.
      final List<MovieSource> _result = new ArrayList<MovieSource>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and tests. The loop
      // body never runs on an empty result.
      while (_cursor.moveToNext()) {
        final MovieSource _item;
        _item = new MovieSource();
        final String _tmpMovieSourceUrl;
        // Every text column is tested for NULL first, so a missing value reaches the setter as
        // null rather than as some default string.
        if (_cursor.isNull(_cursorIndexOfMovieSourceUrl)) {
          _tmpMovieSourceUrl = null;
        } else {
          _tmpMovieSourceUrl = _cursor.getString(_cursorIndexOfMovieSourceUrl);
        }
        _item.setMovieSourceUrl(_tmpMovieSourceUrl);
        final String _tmpMovieSourceName;
        if (_cursor.isNull(_cursorIndexOfMovieSourceName)) {
          _tmpMovieSourceName = null;
        } else {
          _tmpMovieSourceName = _cursor.getString(_cursorIndexOfMovieSourceName);
        }
        _item.setMovieSourceName(_tmpMovieSourceName);
        final String _tmpMovieSourceGroup;
        if (_cursor.isNull(_cursorIndexOfMovieSourceGroup)) {
          _tmpMovieSourceGroup = null;
        } else {
          _tmpMovieSourceGroup = _cursor.getString(_cursorIndexOfMovieSourceGroup);
        }
        _item.setMovieSourceGroup(_tmpMovieSourceGroup);
        final int _tmpMovieSourceType;
        // Unlike the string columns, movieSourceType is read with no null check. The column is
        // expected to always hold a value.
        _tmpMovieSourceType = _cursor.getInt(_cursorIndexOfMovieSourceType);
        _item.setMovieSourceType(_tmpMovieSourceType);
        final String _tmpLoginUrl;
        if (_cursor.isNull(_cursorIndexOfLoginUrl)) {
          _tmpLoginUrl = null;
        } else {
          _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
        }
        _item.setLoginUrl(_tmpLoginUrl);
        final String _tmpLoginUi;
        if (_cursor.isNull(_cursorIndexOfLoginUi)) {
          _tmpLoginUi = null;
        } else {
          _tmpLoginUi = _cursor.getString(_cursorIndexOfLoginUi);
        }
        _item.setLoginUi(_tmpLoginUi);
        final String _tmpLoginCheckJs;
        if (_cursor.isNull(_cursorIndexOfLoginCheckJs)) {
          _tmpLoginCheckJs = null;
        } else {
          _tmpLoginCheckJs = _cursor.getString(_cursorIndexOfLoginCheckJs);
        }
        _item.setLoginCheckJs(_tmpLoginCheckJs);
        final String _tmpHttpUserAgent;
        if (_cursor.isNull(_cursorIndexOfHttpUserAgent)) {
          _tmpHttpUserAgent = null;
        } else {
          _tmpHttpUserAgent = _cursor.getString(_cursorIndexOfHttpUserAgent);
        }
        _item.setHttpUserAgent(_tmpHttpUserAgent);
        // lastUpdateTime is a boxed Long, so a NULL column stays null rather than turning into 0.
        // Readers must allow for a null timestamp.
        final Long _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        }
        _item.setLastUpdateTime(_tmpLastUpdateTime);
        final int _tmpSerialNumber;
        // serialNumber and weight are likewise read as plain ints with no null check. serialNumber
        // is the primary sort key in the query above.
        _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
        _item.setSerialNumber(_tmpSerialNumber);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final boolean _tmpEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
        // Booleans are stored as integers. Any non-zero value reads as true, so a stored 2 also
        // becomes true and only 0 becomes false.
        _tmpEnable = _tmp != 0;
        _item.setEnable(_tmpEnable);
        final boolean _tmpEnableFind;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnableFind);
        _tmpEnableFind = _tmp_1 != 0;
        _item.setEnableFind(_tmpEnableFind);
        final String _tmpRuleFindUrl;
        if (_cursor.isNull(_cursorIndexOfRuleFindUrl)) {
          _tmpRuleFindUrl = null;
        } else {
          _tmpRuleFindUrl = _cursor.getString(_cursorIndexOfRuleFindUrl);
        }
        _item.setRuleFindUrl(_tmpRuleFindUrl);
        final String _tmpRuleFindList;
        if (_cursor.isNull(_cursorIndexOfRuleFindList)) {
          _tmpRuleFindList = null;
        } else {
          _tmpRuleFindList = _cursor.getString(_cursorIndexOfRuleFindList);
        }
        _item.setRuleFindList(_tmpRuleFindList);
        final String _tmpRuleFindName;
        if (_cursor.isNull(_cursorIndexOfRuleFindName)) {
          _tmpRuleFindName = null;
        } else {
          _tmpRuleFindName = _cursor.getString(_cursorIndexOfRuleFindName);
        }
        _item.setRuleFindName(_tmpRuleFindName);
        final String _tmpRuleFindDirector;
        if (_cursor.isNull(_cursorIndexOfRuleFindDirector)) {
          _tmpRuleFindDirector = null;
        } else {
          _tmpRuleFindDirector = _cursor.getString(_cursorIndexOfRuleFindDirector);
        }
        _item.setRuleFindDirector(_tmpRuleFindDirector);
        final String _tmpRuleFindActor;
        if (_cursor.isNull(_cursorIndexOfRuleFindActor)) {
          _tmpRuleFindActor = null;
        } else {
          _tmpRuleFindActor = _cursor.getString(_cursorIndexOfRuleFindActor);
        }
        _item.setRuleFindActor(_tmpRuleFindActor);
        final String _tmpRuleFindArea;
        if (_cursor.isNull(_cursorIndexOfRuleFindArea)) {
          _tmpRuleFindArea = null;
        } else {
          _tmpRuleFindArea = _cursor.getString(_cursorIndexOfRuleFindArea);
        }
        _item.setRuleFindArea(_tmpRuleFindArea);
        final String _tmpRuleFindYear;
        if (_cursor.isNull(_cursorIndexOfRuleFindYear)) {
          _tmpRuleFindYear = null;
        } else {
          _tmpRuleFindYear = _cursor.getString(_cursorIndexOfRuleFindYear);
        }
        _item.setRuleFindYear(_tmpRuleFindYear);
        final String _tmpRuleFindRemark;
        if (_cursor.isNull(_cursorIndexOfRuleFindRemark)) {
          _tmpRuleFindRemark = null;
        } else {
          _tmpRuleFindRemark = _cursor.getString(_cursorIndexOfRuleFindRemark);
        }
        _item.setRuleFindRemark(_tmpRuleFindRemark);
        final String _tmpRuleFindDesc;
        if (_cursor.isNull(_cursorIndexOfRuleFindDesc)) {
          _tmpRuleFindDesc = null;
        } else {
          _tmpRuleFindDesc = _cursor.getString(_cursorIndexOfRuleFindDesc);
        }
        _item.setRuleFindDesc(_tmpRuleFindDesc);
        final String _tmpRuleFindScore;
        if (_cursor.isNull(_cursorIndexOfRuleFindScore)) {
          _tmpRuleFindScore = null;
        } else {
          _tmpRuleFindScore = _cursor.getString(_cursorIndexOfRuleFindScore);
        }
        _item.setRuleFindScore(_tmpRuleFindScore);
        final String _tmpRuleFindCoverUrl;
        if (_cursor.isNull(_cursorIndexOfRuleFindCoverUrl)) {
          _tmpRuleFindCoverUrl = null;
        } else {
          _tmpRuleFindCoverUrl = _cursor.getString(_cursorIndexOfRuleFindCoverUrl);
        }
        _item.setRuleFindCoverUrl(_tmpRuleFindCoverUrl);
        final String _tmpRuleFindDetailUrl;
        if (_cursor.isNull(_cursorIndexOfRuleFindDetailUrl)) {
          _tmpRuleFindDetailUrl = null;
        } else {
          _tmpRuleFindDetailUrl = _cursor.getString(_cursorIndexOfRuleFindDetailUrl);
        }
        _item.setRuleFindDetailUrl(_tmpRuleFindDetailUrl);
        final String _tmpRuleSearchUrl;
        if (_cursor.isNull(_cursorIndexOfRuleSearchUrl)) {
          _tmpRuleSearchUrl = null;
        } else {
          _tmpRuleSearchUrl = _cursor.getString(_cursorIndexOfRuleSearchUrl);
        }
        _item.setRuleSearchUrl(_tmpRuleSearchUrl);
        final String _tmpRuleSearchList;
        if (_cursor.isNull(_cursorIndexOfRuleSearchList)) {
          _tmpRuleSearchList = null;
        } else {
          _tmpRuleSearchList = _cursor.getString(_cursorIndexOfRuleSearchList);
        }
        _item.setRuleSearchList(_tmpRuleSearchList);
        final String _tmpRuleSearchName;
        if (_cursor.isNull(_cursorIndexOfRuleSearchName)) {
          _tmpRuleSearchName = null;
        } else {
          _tmpRuleSearchName = _cursor.getString(_cursorIndexOfRuleSearchName);
        }
        _item.setRuleSearchName(_tmpRuleSearchName);
        final String _tmpRuleSearchDirector;
        if (_cursor.isNull(_cursorIndexOfRuleSearchDirector)) {
          _tmpRuleSearchDirector = null;
        } else {
          _tmpRuleSearchDirector = _cursor.getString(_cursorIndexOfRuleSearchDirector);
        }
        _item.setRuleSearchDirector(_tmpRuleSearchDirector);
        final String _tmpRuleSearchActor;
        if (_cursor.isNull(_cursorIndexOfRuleSearchActor)) {
          _tmpRuleSearchActor = null;
        } else {
          _tmpRuleSearchActor = _cursor.getString(_cursorIndexOfRuleSearchActor);
        }
        _item.setRuleSearchActor(_tmpRuleSearchActor);
        final String _tmpRuleSearchArea;
        if (_cursor.isNull(_cursorIndexOfRuleSearchArea)) {
          _tmpRuleSearchArea = null;
        } else {
          _tmpRuleSearchArea = _cursor.getString(_cursorIndexOfRuleSearchArea);
        }
        _item.setRuleSearchArea(_tmpRuleSearchArea);
        final String _tmpRuleSearchYear;
        if (_cursor.isNull(_cursorIndexOfRuleSearchYear)) {
          _tmpRuleSearchYear = null;
        } else {
          _tmpRuleSearchYear = _cursor.getString(_cursorIndexOfRuleSearchYear);
        }
        _item.setRuleSearchYear(_tmpRuleSearchYear);
        final String _tmpRuleSearchRemark;
        if (_cursor.isNull(_cursorIndexOfRuleSearchRemark)) {
          _tmpRuleSearchRemark = null;
        } else {
          _tmpRuleSearchRemark = _cursor.getString(_cursorIndexOfRuleSearchRemark);
        }
        _item.setRuleSearchRemark(_tmpRuleSearchRemark);
        final String _tmpRuleSearchDesc;
        if (_cursor.isNull(_cursorIndexOfRuleSearchDesc)) {
          _tmpRuleSearchDesc = null;
        } else {
          _tmpRuleSearchDesc = _cursor.getString(_cursorIndexOfRuleSearchDesc);
        }
        _item.setRuleSearchDesc(_tmpRuleSearchDesc);
        final String _tmpRuleSearchScore;
        if (_cursor.isNull(_cursorIndexOfRuleSearchScore)) {
          _tmpRuleSearchScore = null;
        } else {
          _tmpRuleSearchScore = _cursor.getString(_cursorIndexOfRuleSearchScore);
        }
        _item.setRuleSearchScore(_tmpRuleSearchScore);
        final String _tmpRuleSearchCoverUrl;
        if (_cursor.isNull(_cursorIndexOfRuleSearchCoverUrl)) {
          _tmpRuleSearchCoverUrl = null;
        } else {
          _tmpRuleSearchCoverUrl = _cursor.getString(_cursorIndexOfRuleSearchCoverUrl);
        }
        _item.setRuleSearchCoverUrl(_tmpRuleSearchCoverUrl);
        final String _tmpRuleSearchDetailUrl;
        if (_cursor.isNull(_cursorIndexOfRuleSearchDetailUrl)) {
          _tmpRuleSearchDetailUrl = null;
        } else {
          _tmpRuleSearchDetailUrl = _cursor.getString(_cursorIndexOfRuleSearchDetailUrl);
        }
        _item.setRuleSearchDetailUrl(_tmpRuleSearchDetailUrl);
        final String _tmpRuleDetailUrlPattern;
        if (_cursor.isNull(_cursorIndexOfRuleDetailUrlPattern)) {
          _tmpRuleDetailUrlPattern = null;
        } else {
          _tmpRuleDetailUrlPattern = _cursor.getString(_cursorIndexOfRuleDetailUrlPattern);
        }
        _item.setRuleDetailUrlPattern(_tmpRuleDetailUrlPattern);
        final String _tmpRuleDetailInfoInit;
        if (_cursor.isNull(_cursorIndexOfRuleDetailInfoInit)) {
          _tmpRuleDetailInfoInit = null;
        } else {
          _tmpRuleDetailInfoInit = _cursor.getString(_cursorIndexOfRuleDetailInfoInit);
        }
        _item.setRuleDetailInfoInit(_tmpRuleDetailInfoInit);
        final String _tmpRuleDetailName;
        if (_cursor.isNull(_cursorIndexOfRuleDetailName)) {
          _tmpRuleDetailName = null;
        } else {
          _tmpRuleDetailName = _cursor.getString(_cursorIndexOfRuleDetailName);
        }
        _item.setRuleDetailName(_tmpRuleDetailName);
        final String _tmpRuleDetailDirector;
        if (_cursor.isNull(_cursorIndexOfRuleDetailDirector)) {
          _tmpRuleDetailDirector = null;
        } else {
          _tmpRuleDetailDirector = _cursor.getString(_cursorIndexOfRuleDetailDirector);
        }
        _item.setRuleDetailDirector(_tmpRuleDetailDirector);
        final String _tmpRuleDetailActor;
        if (_cursor.isNull(_cursorIndexOfRuleDetailActor)) {
          _tmpRuleDetailActor = null;
        } else {
          _tmpRuleDetailActor = _cursor.getString(_cursorIndexOfRuleDetailActor);
        }
        _item.setRuleDetailActor(_tmpRuleDetailActor);
        final String _tmpRuleDetailArea;
        if (_cursor.isNull(_cursorIndexOfRuleDetailArea)) {
          _tmpRuleDetailArea = null;
        } else {
          _tmpRuleDetailArea = _cursor.getString(_cursorIndexOfRuleDetailArea);
        }
        _item.setRuleDetailArea(_tmpRuleDetailArea);
        final String _tmpRuleDetailYear;
        if (_cursor.isNull(_cursorIndexOfRuleDetailYear)) {
          _tmpRuleDetailYear = null;
        } else {
          _tmpRuleDetailYear = _cursor.getString(_cursorIndexOfRuleDetailYear);
        }
        _item.setRuleDetailYear(_tmpRuleDetailYear);
        final String _tmpRuleDetailRemark;
        if (_cursor.isNull(_cursorIndexOfRuleDetailRemark)) {
          _tmpRuleDetailRemark = null;
        } else {
          _tmpRuleDetailRemark = _cursor.getString(_cursorIndexOfRuleDetailRemark);
        }
        _item.setRuleDetailRemark(_tmpRuleDetailRemark);
        final String _tmpRuleDetailDesc;
        if (_cursor.isNull(_cursorIndexOfRuleDetailDesc)) {
          _tmpRuleDetailDesc = null;
        } else {
          _tmpRuleDetailDesc = _cursor.getString(_cursorIndexOfRuleDetailDesc);
        }
        _item.setRuleDetailDesc(_tmpRuleDetailDesc);
        final String _tmpRuleDetailScore;
        if (_cursor.isNull(_cursorIndexOfRuleDetailScore)) {
          _tmpRuleDetailScore = null;
        } else {
          _tmpRuleDetailScore = _cursor.getString(_cursorIndexOfRuleDetailScore);
        }
        _item.setRuleDetailScore(_tmpRuleDetailScore);
        final String _tmpRuleDetailCoverUrl;
        if (_cursor.isNull(_cursorIndexOfRuleDetailCoverUrl)) {
          _tmpRuleDetailCoverUrl = null;
        } else {
          _tmpRuleDetailCoverUrl = _cursor.getString(_cursorIndexOfRuleDetailCoverUrl);
        }
        _item.setRuleDetailCoverUrl(_tmpRuleDetailCoverUrl);
        final String _tmpRuleLineNameList;
        if (_cursor.isNull(_cursorIndexOfRuleLineNameList)) {
          _tmpRuleLineNameList = null;
        } else {
          _tmpRuleLineNameList = _cursor.getString(_cursorIndexOfRuleLineNameList);
        }
        _item.setRuleLineNameList(_tmpRuleLineNameList);
        final String _tmpRuleLineName;
        if (_cursor.isNull(_cursorIndexOfRuleLineName)) {
          _tmpRuleLineName = null;
        } else {
          _tmpRuleLineName = _cursor.getString(_cursorIndexOfRuleLineName);
        }
        _item.setRuleLineName(_tmpRuleLineName);
        final String _tmpRuleLineUrlList;
        if (_cursor.isNull(_cursorIndexOfRuleLineUrlList)) {
          _tmpRuleLineUrlList = null;
        } else {
          _tmpRuleLineUrlList = _cursor.getString(_cursorIndexOfRuleLineUrlList);
        }
        _item.setRuleLineUrlList(_tmpRuleLineUrlList);
        final String _tmpRulePlayUrlList;
        if (_cursor.isNull(_cursorIndexOfRulePlayUrlList)) {
          _tmpRulePlayUrlList = null;
        } else {
          _tmpRulePlayUrlList = _cursor.getString(_cursorIndexOfRulePlayUrlList);
        }
        _item.setRulePlayUrlList(_tmpRulePlayUrlList);
        final String _tmpRulePlayName;
        if (_cursor.isNull(_cursorIndexOfRulePlayName)) {
          _tmpRulePlayName = null;
        } else {
          _tmpRulePlayName = _cursor.getString(_cursorIndexOfRulePlayName);
        }
        _item.setRulePlayName(_tmpRulePlayName);
        final String _tmpRulePlayUrl;
        if (_cursor.isNull(_cursorIndexOfRulePlayUrl)) {
          _tmpRulePlayUrl = null;
        } else {
          _tmpRulePlayUrl = _cursor.getString(_cursorIndexOfRulePlayUrl);
        }
        _item.setRulePlayUrl(_tmpRulePlayUrl);
        final String _tmpRuleParserUrl;
        if (_cursor.isNull(_cursorIndexOfRuleParserUrl)) {
          _tmpRuleParserUrl = null;
        } else {
          _tmpRuleParserUrl = _cursor.getString(_cursorIndexOfRuleParserUrl);
        }
        _item.setRuleParserUrl(_tmpRuleParserUrl);
        final String _tmpRuleParserUrlExclude;
        if (_cursor.isNull(_cursorIndexOfRuleParserUrlExclude)) {
          _tmpRuleParserUrlExclude = null;
        } else {
          _tmpRuleParserUrlExclude = _cursor.getString(_cursorIndexOfRuleParserUrlExclude);
        }
        _item.setRuleParserUrlExclude(_tmpRuleParserUrlExclude);
        final String _tmpSniffJs;
        if (_cursor.isNull(_cursorIndexOfSniffJs)) {
          _tmpSniffJs = null;
        } else {
          _tmpSniffJs = _cursor.getString(_cursorIndexOfSniffJs);
        }
        _item.setSniffJs(_tmpSniffJs);
        final String _tmpInclude;
        if (_cursor.isNull(_cursorIndexOfInclude)) {
          _tmpInclude = null;
        } else {
          _tmpInclude = _cursor.getString(_cursorIndexOfInclude);
        }
        _item.setInclude(_tmpInclude);
        final String _tmpExclude;
        if (_cursor.isNull(_cursorIndexOfExclude)) {
          _tmpExclude = null;
        } else {
          _tmpExclude = _cursor.getString(_cursorIndexOfExclude);
        }
        _item.setExclude(_tmpExclude);
        final boolean _tmpRemoteSource;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoteSource);
        // remoteSource is decoded the same way as enable: non-zero is true. This is the same value
        // the ORDER BY sorts on in descending order.
        _tmpRemoteSource = _tmp_2 != 0;
        _item.setRemoteSource(_tmpRemoteSource);
        // Items are appended in cursor order, so the list keeps the ORDER BY sequence of the
        // query.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
