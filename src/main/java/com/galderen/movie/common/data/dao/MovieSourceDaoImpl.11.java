package com.galderen.movie.common.data.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.galderen.movie.common.rule.bean.MovieSource;

// Room implementation of the movie source DAO: reads a movie source by its URL and
// inserts, updates and deletes movie sources.
public final class MovieSourceDaoImpl implements MovieSourceDao {
  /**
   * Database every query, statement and transaction in this class runs against. All blocking calls
   * here share its transaction rules.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole MovieSource rows. Called only from insert, always inside a transaction opened
   * there.
   */
  private final EntityInsertionAdapter<MovieSource> __insertionAdapterOfMovieSourceBean;

  /**
   * Applies MovieSource updates row by row. Called only from update, always inside a transaction
   * opened there.
   */
  private final EntityDeletionOrUpdateAdapter<MovieSource> __updateAdapterOfMovieSourceBean;

  /**
   * Shared, reusable delete-by-URL statement. Each use is acquired, bound, executed and then
   * released.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Looks up one movie source by its URL and maps every column of the row onto a new MovieSource.
   * Returns null when no row matches. The column names used below must match the movie_sources
   * table exactly.
   */
  @Override
  public MovieSource getMovieSource(String sourceUrl) {
    // The URL is the only lookup key. The statement selects every column, and the mapping below
    // expects each of them to be present.
    final String _sql = "SELECT * FROM movie_sources WHERE movieSourceUrl = ?";
    // The query object comes from Room's shared pool and is sized for exactly one bound argument.
    // It must be handed back with release() in the finally block, or the pooled entry is never
    // reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null URL is bound as SQL NULL. Since "movieSourceUrl = NULL" is never true in SQLite, a
    // null argument matches no row and the method returns null rather than throwing.
    if (sourceUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceUrl);
    }
    // Room throws here if this blocking call is made inside a coroutine-based transaction, so
    // callers on that path need the suspending API instead.
    __db.assertNotSuspendingTransaction();
    // The cursor is opened directly on the database with no cancellation signal. It stays open
    // until the finally block below closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column indexes are resolved before any row is read. If a column is renamed or dropped,
      // this throws immediately instead of silently filling a field with the wrong data.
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
      final MovieSource _result;
      // Only the first row is mapped, so if several rows shared a URL the rest would be ignored.
      // An empty result falls through to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new MovieSource();
        final String _tmpMovieSourceUrl;
        // Every text column is checked for NULL first so that a missing value reaches the bean as
        // null rather than as whatever the cursor would return for it.
        if (_cursor.isNull(_cursorIndexOfMovieSourceUrl)) {
          _tmpMovieSourceUrl = null;
        } else {
          _tmpMovieSourceUrl = _cursor.getString(_cursorIndexOfMovieSourceUrl);
        }
        _result.setMovieSourceUrl(_tmpMovieSourceUrl);
        final String _tmpMovieSourceName;
        if (_cursor.isNull(_cursorIndexOfMovieSourceName)) {
          _tmpMovieSourceName = null;
        } else {
          _tmpMovieSourceName = _cursor.getString(_cursorIndexOfMovieSourceName);
        }
        _result.setMovieSourceName(_tmpMovieSourceName);
        final String _tmpMovieSourceGroup;
        if (_cursor.isNull(_cursorIndexOfMovieSourceGroup)) {
          _tmpMovieSourceGroup = null;
        } else {
          _tmpMovieSourceGroup = _cursor.getString(_cursorIndexOfMovieSourceGroup);
        }
        _result.setMovieSourceGroup(_tmpMovieSourceGroup);
        // The int columns (type, serial number, weight) are read with no NULL check, so a NULL
        // stored there comes back from the Android cursor as 0 and cannot be told apart from a
        // real 0.
        final int _tmpMovieSourceType;
        _tmpMovieSourceType = _cursor.getInt(_cursorIndexOfMovieSourceType);
        _result.setMovieSourceType(_tmpMovieSourceType);
        final String _tmpLoginUrl;
        if (_cursor.isNull(_cursorIndexOfLoginUrl)) {
          _tmpLoginUrl = null;
        } else {
          _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
        }
        _result.setLoginUrl(_tmpLoginUrl);
        final String _tmpLoginUi;
        if (_cursor.isNull(_cursorIndexOfLoginUi)) {
          _tmpLoginUi = null;
        } else {
          _tmpLoginUi = _cursor.getString(_cursorIndexOfLoginUi);
        }
        _result.setLoginUi(_tmpLoginUi);
        final String _tmpLoginCheckJs;
        if (_cursor.isNull(_cursorIndexOfLoginCheckJs)) {
          _tmpLoginCheckJs = null;
        } else {
          _tmpLoginCheckJs = _cursor.getString(_cursorIndexOfLoginCheckJs);
        }
        _result.setLoginCheckJs(_tmpLoginCheckJs);
        final String _tmpHttpUserAgent;
        if (_cursor.isNull(_cursorIndexOfHttpUserAgent)) {
          _tmpHttpUserAgent = null;
        } else {
          _tmpHttpUserAgent = _cursor.getString(_cursorIndexOfHttpUserAgent);
        }
        _result.setHttpUserAgent(_tmpHttpUserAgent);
        // lastUpdateTime is boxed so that a NULL column stays null instead of turning into 0; code
        // reading it must handle null.
        final Long _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        }
        _result.setLastUpdateTime(_tmpLastUpdateTime);
        final int _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
        _result.setSerialNumber(_tmpSerialNumber);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        // Booleans are stored as integers. Any nonzero value reads as true: 1 and 2 both give
        // true, and only 0 gives false. A NULL column reads as 0 and so as false.
        final boolean _tmpEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
        _tmpEnable = _tmp != 0;
        _result.setEnable(_tmpEnable);
        final boolean _tmpEnableFind;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnableFind);
        _tmpEnableFind = _tmp_1 != 0;
        _result.setEnableFind(_tmpEnableFind);
        final String _tmpRuleFindUrl;
        if (_cursor.isNull(_cursorIndexOfRuleFindUrl)) {
          _tmpRuleFindUrl = null;
        } else {
          _tmpRuleFindUrl = _cursor.getString(_cursorIndexOfRuleFindUrl);
        }
        _result.setRuleFindUrl(_tmpRuleFindUrl);
        final String _tmpRuleFindList;
        if (_cursor.isNull(_cursorIndexOfRuleFindList)) {
          _tmpRuleFindList = null;
        } else {
          _tmpRuleFindList = _cursor.getString(_cursorIndexOfRuleFindList);
        }
        _result.setRuleFindList(_tmpRuleFindList);
        final String _tmpRuleFindName;
        if (_cursor.isNull(_cursorIndexOfRuleFindName)) {
          _tmpRuleFindName = null;
        } else {
          _tmpRuleFindName = _cursor.getString(_cursorIndexOfRuleFindName);
        }
        _result.setRuleFindName(_tmpRuleFindName);
        final String _tmpRuleFindDirector;
        if (_cursor.isNull(_cursorIndexOfRuleFindDirector)) {
          _tmpRuleFindDirector = null;
        } else {
          _tmpRuleFindDirector = _cursor.getString(_cursorIndexOfRuleFindDirector);
        }
        _result.setRuleFindDirector(_tmpRuleFindDirector);
        final String _tmpRuleFindActor;
        if (_cursor.isNull(_cursorIndexOfRuleFindActor)) {
          _tmpRuleFindActor = null;
        } else {
          _tmpRuleFindActor = _cursor.getString(_cursorIndexOfRuleFindActor);
        }
        _result.setRuleFindActor(_tmpRuleFindActor);
        final String _tmpRuleFindArea;
        if (_cursor.isNull(_cursorIndexOfRuleFindArea)) {
          _tmpRuleFindArea = null;
        } else {
          _tmpRuleFindArea = _cursor.getString(_cursorIndexOfRuleFindArea);
        }
        _result.setRuleFindArea(_tmpRuleFindArea);
        final String _tmpRuleFindYear;
        if (_cursor.isNull(_cursorIndexOfRuleFindYear)) {
          _tmpRuleFindYear = null;
        } else {
          _tmpRuleFindYear = _cursor.getString(_cursorIndexOfRuleFindYear);
        }
        _result.setRuleFindYear(_tmpRuleFindYear);
        final String _tmpRuleFindRemark;
        if (_cursor.isNull(_cursorIndexOfRuleFindRemark)) {
          _tmpRuleFindRemark = null;
        } else {
          _tmpRuleFindRemark = _cursor.getString(_cursorIndexOfRuleFindRemark);
        }
        _result.setRuleFindRemark(_tmpRuleFindRemark);
        final String _tmpRuleFindDesc;
        if (_cursor.isNull(_cursorIndexOfRuleFindDesc)) {
          _tmpRuleFindDesc = null;
        } else {
          _tmpRuleFindDesc = _cursor.getString(_cursorIndexOfRuleFindDesc);
        }
        _result.setRuleFindDesc(_tmpRuleFindDesc);
        final String _tmpRuleFindScore;
        if (_cursor.isNull(_cursorIndexOfRuleFindScore)) {
          _tmpRuleFindScore = null;
        } else {
          _tmpRuleFindScore = _cursor.getString(_cursorIndexOfRuleFindScore);
        }
        _result.setRuleFindScore(_tmpRuleFindScore);
        final String _tmpRuleFindCoverUrl;
        if (_cursor.isNull(_cursorIndexOfRuleFindCoverUrl)) {
          _tmpRuleFindCoverUrl = null;
        } else {
          _tmpRuleFindCoverUrl = _cursor.getString(_cursorIndexOfRuleFindCoverUrl);
        }
        _result.setRuleFindCoverUrl(_tmpRuleFindCoverUrl);
        final String _tmpRuleFindDetailUrl;
        if (_cursor.isNull(_cursorIndexOfRuleFindDetailUrl)) {
          _tmpRuleFindDetailUrl = null;
        } else {
          _tmpRuleFindDetailUrl = _cursor.getString(_cursorIndexOfRuleFindDetailUrl);
        }
        _result.setRuleFindDetailUrl(_tmpRuleFindDetailUrl);
        final String _tmpRuleSearchUrl;
        if (_cursor.isNull(_cursorIndexOfRuleSearchUrl)) {
          _tmpRuleSearchUrl = null;
        } else {
          _tmpRuleSearchUrl = _cursor.getString(_cursorIndexOfRuleSearchUrl);
        }
        _result.setRuleSearchUrl(_tmpRuleSearchUrl);
        final String _tmpRuleSearchList;
        if (_cursor.isNull(_cursorIndexOfRuleSearchList)) {
          _tmpRuleSearchList = null;
        } else {
          _tmpRuleSearchList = _cursor.getString(_cursorIndexOfRuleSearchList);
        }
        _result.setRuleSearchList(_tmpRuleSearchList);
        final String _tmpRuleSearchName;
        if (_cursor.isNull(_cursorIndexOfRuleSearchName)) {
          _tmpRuleSearchName = null;
        } else {
          _tmpRuleSearchName = _cursor.getString(_cursorIndexOfRuleSearchName);
        }
        _result.setRuleSearchName(_tmpRuleSearchName);
        final String _tmpRuleSearchDirector;
        if (_cursor.isNull(_cursorIndexOfRuleSearchDirector)) {
          _tmpRuleSearchDirector = null;
        } else {
          _tmpRuleSearchDirector = _cursor.getString(_cursorIndexOfRuleSearchDirector);
        }
        _result.setRuleSearchDirector(_tmpRuleSearchDirector);
        final String _tmpRuleSearchActor;
        if (_cursor.isNull(_cursorIndexOfRuleSearchActor)) {
          _tmpRuleSearchActor = null;
        } else {
          _tmpRuleSearchActor = _cursor.getString(_cursorIndexOfRuleSearchActor);
        }
        _result.setRuleSearchActor(_tmpRuleSearchActor);
        final String _tmpRuleSearchArea;
        if (_cursor.isNull(_cursorIndexOfRuleSearchArea)) {
          _tmpRuleSearchArea = null;
        } else {
          _tmpRuleSearchArea = _cursor.getString(_cursorIndexOfRuleSearchArea);
        }
        _result.setRuleSearchArea(_tmpRuleSearchArea);
        final String _tmpRuleSearchYear;
        if (_cursor.isNull(_cursorIndexOfRuleSearchYear)) {
          _tmpRuleSearchYear = null;
        } else {
          _tmpRuleSearchYear = _cursor.getString(_cursorIndexOfRuleSearchYear);
        }
        _result.setRuleSearchYear(_tmpRuleSearchYear);
        final String _tmpRuleSearchRemark;
        if (_cursor.isNull(_cursorIndexOfRuleSearchRemark)) {
          _tmpRuleSearchRemark = null;
        } else {
          _tmpRuleSearchRemark = _cursor.getString(_cursorIndexOfRuleSearchRemark);
        }
        _result.setRuleSearchRemark(_tmpRuleSearchRemark);
        final String _tmpRuleSearchDesc;
        if (_cursor.isNull(_cursorIndexOfRuleSearchDesc)) {
          _tmpRuleSearchDesc = null;
        } else {
          _tmpRuleSearchDesc = _cursor.getString(_cursorIndexOfRuleSearchDesc);
        }
        _result.setRuleSearchDesc(_tmpRuleSearchDesc);
        final String _tmpRuleSearchScore;
        if (_cursor.isNull(_cursorIndexOfRuleSearchScore)) {
          _tmpRuleSearchScore = null;
        } else {
          _tmpRuleSearchScore = _cursor.getString(_cursorIndexOfRuleSearchScore);
        }
        _result.setRuleSearchScore(_tmpRuleSearchScore);
        final String _tmpRuleSearchCoverUrl;
        if (_cursor.isNull(_cursorIndexOfRuleSearchCoverUrl)) {
          _tmpRuleSearchCoverUrl = null;
        } else {
          _tmpRuleSearchCoverUrl = _cursor.getString(_cursorIndexOfRuleSearchCoverUrl);
        }
        _result.setRuleSearchCoverUrl(_tmpRuleSearchCoverUrl);
        final String _tmpRuleSearchDetailUrl;
        if (_cursor.isNull(_cursorIndexOfRuleSearchDetailUrl)) {
          _tmpRuleSearchDetailUrl = null;
        } else {
          _tmpRuleSearchDetailUrl = _cursor.getString(_cursorIndexOfRuleSearchDetailUrl);
        }
        _result.setRuleSearchDetailUrl(_tmpRuleSearchDetailUrl);
        final String _tmpRuleDetailUrlPattern;
        if (_cursor.isNull(_cursorIndexOfRuleDetailUrlPattern)) {
          _tmpRuleDetailUrlPattern = null;
        } else {
          _tmpRuleDetailUrlPattern = _cursor.getString(_cursorIndexOfRuleDetailUrlPattern);
        }
        _result.setRuleDetailUrlPattern(_tmpRuleDetailUrlPattern);
        final String _tmpRuleDetailInfoInit;
        if (_cursor.isNull(_cursorIndexOfRuleDetailInfoInit)) {
          _tmpRuleDetailInfoInit = null;
        } else {
          _tmpRuleDetailInfoInit = _cursor.getString(_cursorIndexOfRuleDetailInfoInit);
        }
        _result.setRuleDetailInfoInit(_tmpRuleDetailInfoInit);
        final String _tmpRuleDetailName;
        if (_cursor.isNull(_cursorIndexOfRuleDetailName)) {
          _tmpRuleDetailName = null;
        } else {
          _tmpRuleDetailName = _cursor.getString(_cursorIndexOfRuleDetailName);
        }
        _result.setRuleDetailName(_tmpRuleDetailName);
        final String _tmpRuleDetailDirector;
        if (_cursor.isNull(_cursorIndexOfRuleDetailDirector)) {
          _tmpRuleDetailDirector = null;
        } else {
          _tmpRuleDetailDirector = _cursor.getString(_cursorIndexOfRuleDetailDirector);
        }
        _result.setRuleDetailDirector(_tmpRuleDetailDirector);
        final String _tmpRuleDetailActor;
        if (_cursor.isNull(_cursorIndexOfRuleDetailActor)) {
          _tmpRuleDetailActor = null;
        } else {
          _tmpRuleDetailActor = _cursor.getString(_cursorIndexOfRuleDetailActor);
        }
        _result.setRuleDetailActor(_tmpRuleDetailActor);
        final String _tmpRuleDetailArea;
        if (_cursor.isNull(_cursorIndexOfRuleDetailArea)) {
          _tmpRuleDetailArea = null;
        } else {
          _tmpRuleDetailArea = _cursor.getString(_cursorIndexOfRuleDetailArea);
        }
        _result.setRuleDetailArea(_tmpRuleDetailArea);
        final String _tmpRuleDetailYear;
        if (_cursor.isNull(_cursorIndexOfRuleDetailYear)) {
          _tmpRuleDetailYear = null;
        } else {
          _tmpRuleDetailYear = _cursor.getString(_cursorIndexOfRuleDetailYear);
        }
        _result.setRuleDetailYear(_tmpRuleDetailYear);
        final String _tmpRuleDetailRemark;
        if (_cursor.isNull(_cursorIndexOfRuleDetailRemark)) {
          _tmpRuleDetailRemark = null;
        } else {
          _tmpRuleDetailRemark = _cursor.getString(_cursorIndexOfRuleDetailRemark);
        }
        _result.setRuleDetailRemark(_tmpRuleDetailRemark);
        final String _tmpRuleDetailDesc;
        if (_cursor.isNull(_cursorIndexOfRuleDetailDesc)) {
          _tmpRuleDetailDesc = null;
        } else {
          _tmpRuleDetailDesc = _cursor.getString(_cursorIndexOfRuleDetailDesc);
        }
        _result.setRuleDetailDesc(_tmpRuleDetailDesc);
        final String _tmpRuleDetailScore;
        if (_cursor.isNull(_cursorIndexOfRuleDetailScore)) {
          _tmpRuleDetailScore = null;
        } else {
          _tmpRuleDetailScore = _cursor.getString(_cursorIndexOfRuleDetailScore);
        }
        _result.setRuleDetailScore(_tmpRuleDetailScore);
        final String _tmpRuleDetailCoverUrl;
        if (_cursor.isNull(_cursorIndexOfRuleDetailCoverUrl)) {
          _tmpRuleDetailCoverUrl = null;
        } else {
          _tmpRuleDetailCoverUrl = _cursor.getString(_cursorIndexOfRuleDetailCoverUrl);
        }
        _result.setRuleDetailCoverUrl(_tmpRuleDetailCoverUrl);
        final String _tmpRuleLineNameList;
        if (_cursor.isNull(_cursorIndexOfRuleLineNameList)) {
          _tmpRuleLineNameList = null;
        } else {
          _tmpRuleLineNameList = _cursor.getString(_cursorIndexOfRuleLineNameList);
        }
        _result.setRuleLineNameList(_tmpRuleLineNameList);
        final String _tmpRuleLineName;
        if (_cursor.isNull(_cursorIndexOfRuleLineName)) {
          _tmpRuleLineName = null;
        } else {
          _tmpRuleLineName = _cursor.getString(_cursorIndexOfRuleLineName);
        }
        _result.setRuleLineName(_tmpRuleLineName);
        final String _tmpRuleLineUrlList;
        if (_cursor.isNull(_cursorIndexOfRuleLineUrlList)) {
          _tmpRuleLineUrlList = null;
        } else {
          _tmpRuleLineUrlList = _cursor.getString(_cursorIndexOfRuleLineUrlList);
        }
        _result.setRuleLineUrlList(_tmpRuleLineUrlList);
        final String _tmpRulePlayUrlList;
        if (_cursor.isNull(_cursorIndexOfRulePlayUrlList)) {
          _tmpRulePlayUrlList = null;
        } else {
          _tmpRulePlayUrlList = _cursor.getString(_cursorIndexOfRulePlayUrlList);
        }
        _result.setRulePlayUrlList(_tmpRulePlayUrlList);
        final String _tmpRulePlayName;
        if (_cursor.isNull(_cursorIndexOfRulePlayName)) {
          _tmpRulePlayName = null;
        } else {
          _tmpRulePlayName = _cursor.getString(_cursorIndexOfRulePlayName);
        }
        _result.setRulePlayName(_tmpRulePlayName);
        final String _tmpRulePlayUrl;
        if (_cursor.isNull(_cursorIndexOfRulePlayUrl)) {
          _tmpRulePlayUrl = null;
        } else {
          _tmpRulePlayUrl = _cursor.getString(_cursorIndexOfRulePlayUrl);
        }
        _result.setRulePlayUrl(_tmpRulePlayUrl);
        final String _tmpRuleParserUrl;
        if (_cursor.isNull(_cursorIndexOfRuleParserUrl)) {
          _tmpRuleParserUrl = null;
        } else {
          _tmpRuleParserUrl = _cursor.getString(_cursorIndexOfRuleParserUrl);
        }
        _result.setRuleParserUrl(_tmpRuleParserUrl);
        final String _tmpRuleParserUrlExclude;
        if (_cursor.isNull(_cursorIndexOfRuleParserUrlExclude)) {
          _tmpRuleParserUrlExclude = null;
        } else {
          _tmpRuleParserUrlExclude = _cursor.getString(_cursorIndexOfRuleParserUrlExclude);
        }
        _result.setRuleParserUrlExclude(_tmpRuleParserUrlExclude);
        final String _tmpSniffJs;
        if (_cursor.isNull(_cursorIndexOfSniffJs)) {
          _tmpSniffJs = null;
        } else {
          _tmpSniffJs = _cursor.getString(_cursorIndexOfSniffJs);
        }
        _result.setSniffJs(_tmpSniffJs);
        final String _tmpInclude;
        if (_cursor.isNull(_cursorIndexOfInclude)) {
          _tmpInclude = null;
        } else {
          _tmpInclude = _cursor.getString(_cursorIndexOfInclude);
        }
        _result.setInclude(_tmpInclude);
        final String _tmpExclude;
        if (_cursor.isNull(_cursorIndexOfExclude)) {
          _tmpExclude = null;
        } else {
          _tmpExclude = _cursor.getString(_cursorIndexOfExclude);
        }
        _result.setExclude(_tmpExclude);
        // remoteSource follows the same integer-to-boolean rule as enable and enableFind.
        final boolean _tmpRemoteSource;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoteSource);
        _tmpRemoteSource = _tmp_2 != 0;
        _result.setRemoteSource(_tmpRemoteSource);
      } else {
        // No matching row. The caller gets null, not an empty MovieSource.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both run even when mapping
      // throws, so a failed read leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts all given sources in a single transaction: either every one is written or none is.
   * Passing no arguments commits an empty transaction and writes nothing.
   */
  @Override
  public void insert(MovieSource... movieSources) {
    // Same guard as the read: the blocking call is refused inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If inserting any element throws, the next line is skipped, so endTransaction rolls back
      // the rows already inserted in this call.
      __insertionAdapterOfMovieSourceBean.insert(movieSources);
      // Only marking success before endTransaction makes the writes permanent. Moving this line
      // after the finally would roll back every insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies all given sources as updates inside one transaction, so a failure part-way leaves none
   * of them changed. An empty argument list changes nothing.
   */
  @Override
  public void update(MovieSource... movieSources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs its update statement once per element, in argument order, all within the
      // transaction opened above.
      __updateAdapterOfMovieSourceBean.handleMultiple(movieSources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the movie source or sources whose URL equals the argument. A URL with no matching row
   * deletes nothing and raises no error. A null URL binds SQL NULL, which matches no row, so
   * nothing is deleted.
   */
  @Override
  public void delete(String sourceUrl) {
    __db.assertNotSuspendingTransaction();
    // SharedSQLiteStatement hands out one compiled statement that is reused across calls. It must
    // be released in the outer finally, whatever happens, or later callers cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction starts, so binding does not depend on
    // transaction state. Position 1 is the statement's single placeholder.
    if (sourceUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sourceUrl);
    }
    // Two nested try blocks keep the order strict: the transaction always ends first, then the
    // shared statement is released, even when the delete throws.
    try {
      __db.beginTransaction();
      try {
        // If this throws, success is never marked, and endTransaction rolls the delete back.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released only after endTransaction, so the shared statement is not returned to the pool
      // while its transaction is still open.
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
