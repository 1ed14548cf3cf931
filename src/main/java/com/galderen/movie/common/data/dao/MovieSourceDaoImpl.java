package com.galderen.movie.common.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galderen.movie.common.rule.bean.MovieSource;

// Room implementation of MovieSourceDao: insert, delete and update adapters for MovieSource rows
// and the prepared delete statements.
public final class MovieSourceDaoImpl implements MovieSourceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MovieSource> __insertionAdapterOfMovieSourceBean;

  private final EntityDeletionOrUpdateAdapter<MovieSource> __deletionAdapterOfMovieSourceBean;

  private final EntityDeletionOrUpdateAdapter<MovieSource> __updateAdapterOfMovieSourceBean;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MovieSourceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Builds every adapter and shared statement up front over the same database, so each operation
    // reuses one compiled statement instead of preparing its SQL on every call.
    this.__insertionAdapterOfMovieSourceBean = new EntityInsertionAdapter<MovieSource>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE makes an insert whose key already exists remove the old row and write
        // this one in full, with no error. Any column left null on the new object ends up NULL
        // rather than keeping its stored value. The column list must stay in the same order as the
        // bind indices below, 1 to 60. Adding a column means changing this string, the placeholder
        // count and bind() together.
        return "INSERT OR REPLACE INTO `movie_sources` (`movieSourceUrl`,`movieSourceName`,`movieSourceGroup`,`movieSourceType`,`loginUrl`,`loginUi`,`loginCheckJs`,`httpUserAgent`,`lastUpdateTime`,`serialNumber`,`weight`,`enable`,`enableFind`,`ruleFindUrl`,`ruleFindList`,`ruleFindName`,`ruleFindDirector`,`ruleFindActor`,`ruleFindArea`,`ruleFindYear`,`ruleFindRemark`,`ruleFindDesc`,`ruleFindScore`,`ruleFindCoverUrl`,`ruleFindDetailUrl`,`ruleSearchUrl`,`ruleSearchList`,`ruleSearchName`,`ruleSearchDirector`,`ruleSearchActor`,`ruleSearchArea`,`ruleSearchYear`,`ruleSearchRemark`,`ruleSearchDesc`,`ruleSearchScore`,`ruleSearchCoverUrl`,`ruleSearchDetailUrl`,`ruleDetailUrlPattern`,`ruleDetailInfoInit`,`ruleDetailName`,`ruleDetailDirector`,`ruleDetailActor`,`ruleDetailArea`,`ruleDetailYear`,`ruleDetailRemark`,`ruleDetailDesc`,`ruleDetailScore`,`ruleDetailCoverUrl`,`ruleLineNameList`,`ruleLineName`,`ruleLineUrlList`,`rulePlayUrlList`,`rulePlayName`,`rulePlayUrl`,`ruleParserUrl`,`ruleParserUrlExclude`,`sniffJs`,`include`,`exclude`,`remoteSource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions are 1-based and follow the column list of the INSERT. For example,
      // movieSourceUrl is 1, enable is 12 and remoteSource is 60. A shifted index would quietly
      // store a value in the wrong column rather than fail.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final MovieSource value) {
        // Each nullable text field is bound as NULL when absent, because bindString does not
        // accept a null value.
        if (value.getMovieSourceUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieSourceUrl());
        }
        if (value.getMovieSourceName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieSourceName());
        }
        if (value.getMovieSourceGroup() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMovieSourceGroup());
        }
        // These fields have no null check, so this adapter always binds a number for them and
        // never NULL.
        stmt.bindLong(4, value.getMovieSourceType());
        if (value.getLoginUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLoginUrl());
        }
        if (value.getLoginUi() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLoginUi());
        }
        if (value.getLoginCheckJs() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLoginCheckJs());
        }
        if (value.getHttpUserAgent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHttpUserAgent());
        }
        // lastUpdateTime is the one nullable numeric field. It is bound as NULL when absent and as
        // a long otherwise, so readers must allow for a missing time.
        if (value.getLastUpdateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getLastUpdateTime());
        }
        stmt.bindLong(10, value.getSerialNumber());
        stmt.bindLong(11, value.getWeight());
        // Booleans are stored as integers: true is written as 1 and false as 0. Queries that
        // filter on enable or enableFind must compare with those numbers.
        final int _tmp = value.getEnable() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1 = value.getEnableFind() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        if (value.getRuleFindUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRuleFindUrl());
        }
        if (value.getRuleFindList() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRuleFindList());
        }
        if (value.getRuleFindName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRuleFindName());
        }
        if (value.getRuleFindDirector() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRuleFindDirector());
        }
        if (value.getRuleFindActor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRuleFindActor());
        }
        if (value.getRuleFindArea() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRuleFindArea());
        }
        if (value.getRuleFindYear() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRuleFindYear());
        }
        if (value.getRuleFindRemark() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRuleFindRemark());
        }
        if (value.getRuleFindDesc() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRuleFindDesc());
        }
        if (value.getRuleFindScore() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRuleFindScore());
        }
        if (value.getRuleFindCoverUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRuleFindCoverUrl());
        }
        if (value.getRuleFindDetailUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRuleFindDetailUrl());
        }
        if (value.getRuleSearchUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getRuleSearchUrl());
        }
        if (value.getRuleSearchList() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRuleSearchList());
        }
        if (value.getRuleSearchName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRuleSearchName());
        }
        if (value.getRuleSearchDirector() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRuleSearchDirector());
        }
        if (value.getRuleSearchActor() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getRuleSearchActor());
        }
        if (value.getRuleSearchArea() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRuleSearchArea());
        }
        if (value.getRuleSearchYear() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRuleSearchYear());
        }
        if (value.getRuleSearchRemark() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getRuleSearchRemark());
        }
        if (value.getRuleSearchDesc() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRuleSearchDesc());
        }
        if (value.getRuleSearchScore() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getRuleSearchScore());
        }
        if (value.getRuleSearchCoverUrl() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getRuleSearchCoverUrl());
        }
        if (value.getRuleSearchDetailUrl() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getRuleSearchDetailUrl());
        }
        if (value.getRuleDetailUrlPattern() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getRuleDetailUrlPattern());
        }
        if (value.getRuleDetailInfoInit() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getRuleDetailInfoInit());
        }
        if (value.getRuleDetailName() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getRuleDetailName());
        }
        if (value.getRuleDetailDirector() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getRuleDetailDirector());
        }
        if (value.getRuleDetailActor() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getRuleDetailActor());
        }
        if (value.getRuleDetailArea() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getRuleDetailArea());
        }
        if (value.getRuleDetailYear() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getRuleDetailYear());
        }
        if (value.getRuleDetailRemark() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getRuleDetailRemark());
        }
        if (value.getRuleDetailDesc() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getRuleDetailDesc());
        }
        if (value.getRuleDetailScore() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getRuleDetailScore());
        }
        if (value.getRuleDetailCoverUrl() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getRuleDetailCoverUrl());
        }
        if (value.getRuleLineNameList() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getRuleLineNameList());
        }
        if (value.getRuleLineName() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getRuleLineName());
        }
        if (value.getRuleLineUrlList() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getRuleLineUrlList());
        }
        if (value.getRulePlayUrlList() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getRulePlayUrlList());
        }
        if (value.getRulePlayName() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getRulePlayName());
        }
        if (value.getRulePlayUrl() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getRulePlayUrl());
        }
        if (value.getRuleParserUrl() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getRuleParserUrl());
        }
        if (value.getRuleParserUrlExclude() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getRuleParserUrlExclude());
        }
        if (value.getSniffJs() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getSniffJs());
        }
        if (value.getInclude() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getInclude());
        }
        if (value.getExclude() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getExclude());
        }
        // remoteSource follows the same 1/0 encoding and fills the last of the 60 placeholders.
        final int _tmp_2 = value.getRemoteSource() ? 1 : 0;
        stmt.bindLong(60, _tmp_2);
      }
    };
    // Entity delete matches on movieSourceUrl alone, so only the key of the passed object matters
    // and its other fields are ignored.
    this.__deletionAdapterOfMovieSourceBean = new EntityDeletionOrUpdateAdapter<MovieSource>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // In SQL, "= NULL" is never true, so deleting an object whose movieSourceUrl is null
        // removes no row.
        return "DELETE FROM `movie_sources` WHERE `movieSourceUrl` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final MovieSource value) {
        // Binds only the key, which is the single placeholder of the DELETE above.
        if (value.getMovieSourceUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieSourceUrl());
        }
      }
    };
    // The entity update writes every column of the row whose movieSourceUrl equals the object's
    // own movieSourceUrl.
    this.__updateAdapterOfMovieSourceBean = new EntityDeletionOrUpdateAdapter<MovieSource>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR REPLACE means that if the new values clash with a uniqueness constraint on
        // another row, that other row is removed instead of the update failing. The SET list has
        // 60 placeholders and the WHERE adds a 61st, so bind() must fill 61 positions.
        return "UPDATE OR REPLACE `movie_sources` SET `movieSourceUrl` = ?,`movieSourceName` = ?,`movieSourceGroup` = ?,`movieSourceType` = ?,`loginUrl` = ?,`loginUi` = ?,`loginCheckJs` = ?,`httpUserAgent` = ?,`lastUpdateTime` = ?,`serialNumber` = ?,`weight` = ?,`enable` = ?,`enableFind` = ?,`ruleFindUrl` = ?,`ruleFindList` = ?,`ruleFindName` = ?,`ruleFindDirector` = ?,`ruleFindActor` = ?,`ruleFindArea` = ?,`ruleFindYear` = ?,`ruleFindRemark` = ?,`ruleFindDesc` = ?,`ruleFindScore` = ?,`ruleFindCoverUrl` = ?,`ruleFindDetailUrl` = ?,`ruleSearchUrl` = ?,`ruleSearchList` = ?,`ruleSearchName` = ?,`ruleSearchDirector` = ?,`ruleSearchActor` = ?,`ruleSearchArea` = ?,`ruleSearchYear` = ?,`ruleSearchRemark` = ?,`ruleSearchDesc` = ?,`ruleSearchScore` = ?,`ruleSearchCoverUrl` = ?,`ruleSearchDetailUrl` = ?,`ruleDetailUrlPattern` = ?,`ruleDetailInfoInit` = ?,`ruleDetailName` = ?,`ruleDetailDirector` = ?,`ruleDetailActor` = ?,`ruleDetailArea` = ?,`ruleDetailYear` = ?,`ruleDetailRemark` = ?,`ruleDetailDesc` = ?,`ruleDetailScore` = ?,`ruleDetailCoverUrl` = ?,`ruleLineNameList` = ?,`ruleLineName` = ?,`ruleLineUrlList` = ?,`rulePlayUrlList` = ?,`rulePlayName` = ?,`rulePlayUrl` = ?,`ruleParserUrl` = ?,`ruleParserUrlExclude` = ?,`sniffJs` = ?,`include` = ?,`exclude` = ?,`remoteSource` = ? WHERE `movieSourceUrl` = ?";
      }

      // The indices 1 to 60 mirror the insert binding exactly. Index 61 is the WHERE key. A change
      // to one binder normally has to be repeated in the other.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final MovieSource value) {
        if (value.getMovieSourceUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieSourceUrl());
        }
        if (value.getMovieSourceName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieSourceName());
        }
        if (value.getMovieSourceGroup() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMovieSourceGroup());
        }
        // As with the insert, these numeric fields are written without a null check.
        stmt.bindLong(4, value.getMovieSourceType());
        if (value.getLoginUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLoginUrl());
        }
        if (value.getLoginUi() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLoginUi());
        }
        if (value.getLoginCheckJs() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLoginCheckJs());
        }
        if (value.getHttpUserAgent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHttpUserAgent());
        }
        if (value.getLastUpdateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getLastUpdateTime());
        }
        stmt.bindLong(10, value.getSerialNumber());
        stmt.bindLong(11, value.getWeight());
        // The 1/0 boolean encoding must match the insert, or rows written by the two paths would
        // read back differently.
        final int _tmp = value.getEnable() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1 = value.getEnableFind() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        if (value.getRuleFindUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRuleFindUrl());
        }
        if (value.getRuleFindList() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRuleFindList());
        }
        if (value.getRuleFindName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRuleFindName());
        }
        if (value.getRuleFindDirector() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRuleFindDirector());
        }
        if (value.getRuleFindActor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRuleFindActor());
        }
        if (value.getRuleFindArea() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRuleFindArea());
        }
        if (value.getRuleFindYear() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRuleFindYear());
        }
        if (value.getRuleFindRemark() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRuleFindRemark());
        }
        if (value.getRuleFindDesc() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRuleFindDesc());
        }
        if (value.getRuleFindScore() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRuleFindScore());
        }
        if (value.getRuleFindCoverUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRuleFindCoverUrl());
        }
        if (value.getRuleFindDetailUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRuleFindDetailUrl());
        }
        if (value.getRuleSearchUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getRuleSearchUrl());
        }
        if (value.getRuleSearchList() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRuleSearchList());
        }
        if (value.getRuleSearchName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRuleSearchName());
        }
        if (value.getRuleSearchDirector() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRuleSearchDirector());
        }
        if (value.getRuleSearchActor() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getRuleSearchActor());
        }
        if (value.getRuleSearchArea() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRuleSearchArea());
        }
        if (value.getRuleSearchYear() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRuleSearchYear());
        }
        if (value.getRuleSearchRemark() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getRuleSearchRemark());
        }
        if (value.getRuleSearchDesc() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRuleSearchDesc());
        }
        if (value.getRuleSearchScore() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getRuleSearchScore());
        }
        if (value.getRuleSearchCoverUrl() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getRuleSearchCoverUrl());
        }
        if (value.getRuleSearchDetailUrl() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getRuleSearchDetailUrl());
        }
        if (value.getRuleDetailUrlPattern() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getRuleDetailUrlPattern());
        }
        if (value.getRuleDetailInfoInit() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getRuleDetailInfoInit());
        }
        if (value.getRuleDetailName() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getRuleDetailName());
        }
        if (value.getRuleDetailDirector() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getRuleDetailDirector());
        }
        if (value.getRuleDetailActor() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getRuleDetailActor());
        }
        if (value.getRuleDetailArea() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getRuleDetailArea());
        }
        if (value.getRuleDetailYear() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getRuleDetailYear());
        }
        if (value.getRuleDetailRemark() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getRuleDetailRemark());
        }
        if (value.getRuleDetailDesc() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getRuleDetailDesc());
        }
        if (value.getRuleDetailScore() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getRuleDetailScore());
        }
        if (value.getRuleDetailCoverUrl() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getRuleDetailCoverUrl());
        }
        if (value.getRuleLineNameList() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getRuleLineNameList());
        }
        if (value.getRuleLineName() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getRuleLineName());
        }
        if (value.getRuleLineUrlList() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getRuleLineUrlList());
        }
        if (value.getRulePlayUrlList() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getRulePlayUrlList());
        }
        if (value.getRulePlayName() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getRulePlayName());
        }
        if (value.getRulePlayUrl() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getRulePlayUrl());
        }
        if (value.getRuleParserUrl() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getRuleParserUrl());
        }
        if (value.getRuleParserUrlExclude() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getRuleParserUrlExclude());
        }
        if (value.getSniffJs() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getSniffJs());
        }
        if (value.getInclude() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getInclude());
        }
        if (value.getExclude() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getExclude());
        }
        final int _tmp_2 = value.getRemoteSource() ? 1 : 0;
        stmt.bindLong(60, _tmp_2);
        // The WHERE key is taken from the same getter as the SET value at index 1. Both therefore
        // carry the same URL, and this update can never move a row to a new movieSourceUrl.
        // Changing the key needs a delete followed by an insert. If the URL is null, the WHERE
        // matches nothing and no row is updated.
        if (value.getMovieSourceUrl() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getMovieSourceUrl());
        }
      }
    };
    // Shared statement for deleting by URL without a full entity. It runs the same SQL as the
    // entity delete adapter and has the same rule: a null URL matches no row.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unquoted names are accepted here because the table and column names are plain
        // identifiers; the entity adapters quote them with backticks.
        final String _query = "DELETE FROM movie_sources WHERE movieSourceUrl = ?";
        return _query;
      }
    };
    // Shared statement that takes no parameters and empties the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, every source row is removed, including remote ones, whatever their
        // enable flags are.
        final String _query = "DELETE FROM movie_sources";
        return _query;
      }
    };
  }

}
