package com.galderen.movie.common.data.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galderen.movie.common.rule.bean.MovieSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed implementation of MovieSourceDao. Each query method reads rows of the movie_sources
 * table into MovieSource objects through the database held in __db.
 */
public final class MovieSourceDaoImpl implements MovieSourceDao {
  private final RoomDatabase __db;

  @Override
  public List<MovieSource> getByName(final String name) {
    // The column list comes from SELECT *, so a column added to the table shows up here without
    // editing the SQL. A column the entity does not map is simply not read.
    final String _sql = "SELECT * FROM movie_sources WHERE movieSourceName = ? ORDER BY movieSourceUrl DESC";
    // Statements come from a shared pool and must be returned with release() in the finally block.
    // The 1 is the number of bind arguments, which must match the single "?" in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    // Null is bound with bindNull, because bindString does not take a null value.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Fails fast when called from inside a suspending transaction. A blocking query on this thread
    // would not take part in that transaction.
    __db.assertNotSuspendingTransaction();
    // The false flag leaves the cursor backed by the database instead of copying it into memory
    // first. The null means there is no cancellation signal. Because the cursor stays live until
    // it is closed, every path must reach the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up once, before the loop, rather than on each row.
      // getColumnIndexOrThrow throws if a name is absent, so a mismatch between these names and
      // the table schema fails before any row is mapped. The names must match the stored column
      // names exactly, including case.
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
      // The list is sized from the row count, so an empty result still yields an empty list.
      // getCount may need to step through the whole result to count it.
      final List<MovieSource> _result = new ArrayList<MovieSource>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext also reads the first row. The loop
      // ends once it steps past the last row.
      while (_cursor.moveToNext()) {
        final MovieSource _item;
        _item = new MovieSource();
        final String _tmpMovieSourceUrl;
        // A NULL column is kept as a null field rather than read through getString. Every text
        // column below follows the same rule.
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
        // Integer columns are read without a null check. A NULL stored in movieSourceType,
        // serialNumber or weight therefore arrives as 0 and cannot be told apart from a stored 0.
        final int _tmpMovieSourceType;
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
        // The boxed Long keeps a NULL lastUpdateTime as null, distinct from a stored 0. A
        // primitive long would turn both into 0.
        final Long _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        }
        _item.setLastUpdateTime(_tmpLastUpdateTime);
        final int _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
        _item.setSerialNumber(_tmpSerialNumber);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        // Booleans are stored as integers. Any nonzero value reads as true, so 1 and 2 both give
        // true and only 0 gives false. A NULL reads as 0, which gives false.
        final boolean _tmpEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
        _tmpEnable = _tmp != 0;
        _item.setEnable(_tmpEnable);
        // Same integer-to-boolean rule as enable.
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
        // Same integer-to-boolean rule as enable. A NULL remoteSource becomes false.
        final boolean _tmpRemoteSource;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoteSource);
        _tmpRemoteSource = _tmp_2 != 0;
        _item.setRemoteSource(_tmpRemoteSource);
        // Each row produces a new MovieSource. Rows are appended in cursor order, so the list
        // keeps the descending movieSourceUrl order from the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a column lookup or a setter throws, so the cursor is always closed and the
      // statement is always returned to the pool.
      _cursor.close();
      // After release the statement may be reused by another query. It must not be touched past
      // this point.
      _statement.release();
    }
  }
}
