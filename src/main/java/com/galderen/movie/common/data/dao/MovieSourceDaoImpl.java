/*
 * Maps MovieSource objects to and from rows of the movie_sources table through Room's SQLite
 * layer. The constructor builds three entity adapters: an INSERT OR REPLACE of all 60 columns, a
 * DELETE matched on movieSourceUrl, and an UPDATE OR REPLACE of all 60 columns matched on
 * movieSourceUrl. It also builds two reusable delete statements. Every write method runs its
 * adapter or statement inside a transaction begun and ended on the shared RoomDatabase. Every read
 * method binds its parameters, runs one query, resolves each column index by name once, then
 * copies row values into fresh MovieSource objects, turning NULL into null and 0/1 integers into
 * booleans. Cursors and pooled statements are released in finally blocks.
 */
package com.galderen.movie.common.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galderen.movie.common.rule.bean.MovieSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Room implementation of MovieSourceDao: insert, delete and update adapters for MovieSource rows
// and the prepared delete statements.
// Every method runs synchronously on the calling thread, so call these off the main thread. Each
// query maps rows of movie_sources to MovieSource objects by column name, so a column rename in
// the table must be matched here.
public final class MovieSourceDaoImpl implements MovieSourceDao {
  /**
   * The database every query, adapter and shared statement here runs against. Write methods
   * bracket their work with its beginTransaction, setTransactionSuccessful and endTransaction
   * calls. Read methods pass it to DBUtil.query. It is also handed to each adapter's constructor,
   * so all of them compile their SQL on the same database.
   */
  private final RoomDatabase __db;

  /**
   * Adapter used only by insert(). It writes every column of a MovieSource with INSERT OR REPLACE,
   * so one call can add new sources and overwrite existing ones.
   */
  private final EntityInsertionAdapter<MovieSource> __insertionAdapterOfMovieSourceBean;

  /**
   * Adapter used only by delete(MovieSource...). Its DELETE reads just the entity's
   * movieSourceUrl, so a MovieSource whose other fields are unset deletes the same row as a fully
   * populated one.
   */
  private final EntityDeletionOrUpdateAdapter<MovieSource> __deletionAdapterOfMovieSourceBean;

  /**
   * Adapter used only by update(). It rewrites all 60 columns of the row whose movieSourceUrl
   * equals the entity's own URL. An entity whose URL has no row changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<MovieSource> __updateAdapterOfMovieSourceBean;

  /**
   * Shared compiled statement behind delete(String). Each call acquires it, binds the URL,
   * executes it and releases it, instead of building a new statement from the SQL text.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Shared compiled statement behind deleteAll(). It takes no parameters, so each call only
   * acquires, executes and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires objects: each adapter and shared statement is an anonymous subclass that supplies
   * its SQL through createQuery and, for the adapters, its parameter binding through bind. The
   * Room base classes call these overrides when a statement is needed, so the SQL text and the
   * bind order must stay consistent with each other.
   */
  public MovieSourceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter's SQL and its bind method form a pair. The column list in the query
    // fixes which 1-based placeholder each property must go to in bind.
    this.__insertionAdapterOfMovieSourceBean = new EntityInsertionAdapter<MovieSource>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Lists 60 columns and 60 placeholders. Each bind index below is the column's position in
        // this list, so adding, removing or reordering a column means changing the list, the
        // placeholder count and the bind indices together. With OR REPLACE, a row that conflicts
        // on a unique key is deleted and the new one inserted, instead of failing. If
        // movieSourceUrl is that key, as the delete and update filters treat it, inserting a
        // source whose URL already exists replaces the stored row.
        return "INSERT OR REPLACE INTO `movie_sources` (`movieSourceUrl`,`movieSourceName`,`movieSourceGroup`,`movieSourceType`,`loginUrl`,`loginUi`,`loginCheckJs`,`httpUserAgent`,`lastUpdateTime`,`serialNumber`,`weight`,`enable`,`enableFind`,`ruleFindUrl`,`ruleFindList`,`ruleFindName`,`ruleFindDirector`,`ruleFindActor`,`ruleFindArea`,`ruleFindYear`,`ruleFindRemark`,`ruleFindDesc`,`ruleFindScore`,`ruleFindCoverUrl`,`ruleFindDetailUrl`,`ruleSearchUrl`,`ruleSearchList`,`ruleSearchName`,`ruleSearchDirector`,`ruleSearchActor`,`ruleSearchArea`,`ruleSearchYear`,`ruleSearchRemark`,`ruleSearchDesc`,`ruleSearchScore`,`ruleSearchCoverUrl`,`ruleSearchDetailUrl`,`ruleDetailUrlPattern`,`ruleDetailInfoInit`,`ruleDetailName`,`ruleDetailDirector`,`ruleDetailActor`,`ruleDetailArea`,`ruleDetailYear`,`ruleDetailRemark`,`ruleDetailDesc`,`ruleDetailScore`,`ruleDetailCoverUrl`,`ruleLineNameList`,`ruleLineName`,`ruleLineUrlList`,`rulePlayUrlList`,`rulePlayName`,`rulePlayUrl`,`ruleParserUrl`,`ruleParserUrlExclude`,`sniffJs`,`include`,`exclude`,`remoteSource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 60 from the entity's getters, in the INSERT's column order.
      // Nullable String and Long properties bind SQL NULL when absent. Integer and boolean
      // properties are bound unconditionally.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final MovieSource value) {
        // Placeholder indices are 1-based, as SQLite requires. Index 1 is movieSourceUrl, the
        // column the delete and update adapters match on. A source saved with a null URL stores
        // NULL there, and no URL-based lookup in this class can reach that row again.
        if (value.getMovieSourceUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieSourceUrl());
        }
        // Placeholders 2 and 3 hold the display name and the group text. getByName compares the
        // name for equality, while the group queries match the group text as a substring.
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
        // movieSourceType is bound as an integer with no null branch. The read side calls getInt
        // without a null check, so this column is always written with a value.
        stmt.bindLong(4, value.getMovieSourceType());
        // Placeholders 5 to 8 carry the login URL, login UI, login check script and HTTP user
        // agent. Each is stored as text, or as NULL when the getter returns null.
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
        // lastUpdateTime is the only numeric property with a null branch. The read side maps this
        // column into a boxed Long, so an unset time is stored as NULL rather than 0. A present
        // value is auto-unboxed into bindLong.
        if (value.getLastUpdateTime() == null) {
          stmt.bindNull(9);
        } else {
          // Auto-unboxing happens only on this branch, because the null case has already been
          // handled.
          stmt.bindLong(9, value.getLastUpdateTime());
        }
        // serialNumber is the ascending sort key of getAll, getAllEnabledBySerialNumber,
        // getAllEnabledRemoteSource, getAllLocalSource and getAllRemoteSource. The value written
        // here therefore decides a source's position in those lists.
        stmt.bindLong(10, value.getSerialNumber());
        // weight is the primary descending sort key of getAllEnabledByWeightDesc and
        // getEnabledByGroup. A larger weight moves a source earlier in those lists.
        stmt.bindLong(11, value.getWeight());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. Several queries filter with
        // enable = 1, which matches only because true is written as exactly 1.
        final int _tmp = value.getEnable() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        // enableFind uses the same 1/0 encoding. No query in this class filters on it; it is only
        // copied back into the entity when rows are read.
        final int _tmp_1 = value.getEnableFind() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        // Placeholders 14 to 25 carry the twelve find-rule strings in a fixed order: URL, list,
        // name, director, actor, area, year, remark, description, score, cover URL, detail URL.
        // Each follows the same null-to-NULL pattern.
        if (value.getRuleFindUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRuleFindUrl());
        }
        // The find-rule list selector goes to placeholder 15. Every find-rule string is stored
        // exactly as the getter returns it, with no trimming or validation.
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
        // Placeholders 26 to 37 carry the search-rule strings, in the same twelve-field order as
        // the find rules, and follow the same NULL handling.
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
        // Placeholders 38 to 48 carry the detail-rule strings. This group starts with a URL
        // pattern and an info-init string, then has name through cover URL, but no list or
        // detail-URL fields, so it has eleven entries instead of twelve.
        if (value.getRuleDetailUrlPattern() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getRuleDetailUrlPattern());
        }
        // ruleDetailInfoInit binds to placeholder 39. Getting it wrong by one would shift every
        // later detail field into its neighbour's column without any error, because all of them
        // are text.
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
        // Placeholders 49 to 51 carry the line rules (name list, name, URL list), and placeholders
        // 52 to 54 carry the play rules (URL list, name, URL).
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
        // rulePlayUrlList binds to placeholder 52. The play group mirrors the line group's
        // list-then-name-then-URL order, except that it starts with the URL list.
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
        // Placeholders 55 to 59 carry the parser URL, the parser URL exclusion, the sniff script
        // and the include and exclude strings. All are nullable text.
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
        // sniffJs is stored verbatim as text. Nothing here checks its length or content.
        if (value.getSniffJs() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getSniffJs());
        }
        // include and exclude go to placeholders 58 and 59. Both are quoted in the INSERT column
        // list, which keeps the names usable as SQL identifiers.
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
        // remoteSource is the last column and is encoded 1/0 like the other flags. The remote and
        // local queries filter on remoteSource = 1 and remoteSource = 0, so this encoding is what
        // places a row in exactly one of those lists.
        final int _tmp_2 = value.getRemoteSource() ? 1 : 0;
        // Binding placeholder 60 completes the set. Any placeholder left unbound would be NULL
        // when the statement runs.
        stmt.bindLong(60, _tmp_2);
      }
    };
    // The deletion adapter needs only the key column, so its bind sets a single placeholder.
    this.__deletionAdapterOfMovieSourceBean = new EntityDeletionOrUpdateAdapter<MovieSource>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches by movieSourceUrl only. If the entity's URL is null, the bound NULL makes the
        // comparison unknown, so nothing is deleted for that entity and no error is raised.
        return "DELETE FROM `movie_sources` WHERE `movieSourceUrl` = ?";
      }

      // Binds the URL to the single placeholder. Every other property of the entity is ignored.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final MovieSource value) {
        // Same null handling as the insertion adapter, so a null key is passed on as NULL instead
        // of throwing.
        if (value.getMovieSourceUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieSourceUrl());
        }
      }
    };
    // The update adapter reuses the insertion adapter's 60-column binding, then binds one extra
    // placeholder for the WHERE key.
    this.__updateAdapterOfMovieSourceBean = new EntityDeletionOrUpdateAdapter<MovieSource>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets all 60 columns, then filters on movieSourceUrl, for 61 placeholders in total. The
        // URL is bound both as the new value (1) and as the match key (61) from the same getter,
        // so this statement never moves a row to a different URL. With OR REPLACE, if the new
        // values collide with another row's unique constraint, that other row is removed instead
        // of the update failing.
        return "UPDATE OR REPLACE `movie_sources` SET `movieSourceUrl` = ?,`movieSourceName` = ?,`movieSourceGroup` = ?,`movieSourceType` = ?,`loginUrl` = ?,`loginUi` = ?,`loginCheckJs` = ?,`httpUserAgent` = ?,`lastUpdateTime` = ?,`serialNumber` = ?,`weight` = ?,`enable` = ?,`enableFind` = ?,`ruleFindUrl` = ?,`ruleFindList` = ?,`ruleFindName` = ?,`ruleFindDirector` = ?,`ruleFindActor` = ?,`ruleFindArea` = ?,`ruleFindYear` = ?,`ruleFindRemark` = ?,`ruleFindDesc` = ?,`ruleFindScore` = ?,`ruleFindCoverUrl` = ?,`ruleFindDetailUrl` = ?,`ruleSearchUrl` = ?,`ruleSearchList` = ?,`ruleSearchName` = ?,`ruleSearchDirector` = ?,`ruleSearchActor` = ?,`ruleSearchArea` = ?,`ruleSearchYear` = ?,`ruleSearchRemark` = ?,`ruleSearchDesc` = ?,`ruleSearchScore` = ?,`ruleSearchCoverUrl` = ?,`ruleSearchDetailUrl` = ?,`ruleDetailUrlPattern` = ?,`ruleDetailInfoInit` = ?,`ruleDetailName` = ?,`ruleDetailDirector` = ?,`ruleDetailActor` = ?,`ruleDetailArea` = ?,`ruleDetailYear` = ?,`ruleDetailRemark` = ?,`ruleDetailDesc` = ?,`ruleDetailScore` = ?,`ruleDetailCoverUrl` = ?,`ruleLineNameList` = ?,`ruleLineName` = ?,`ruleLineUrlList` = ?,`rulePlayUrlList` = ?,`rulePlayName` = ?,`rulePlayUrl` = ?,`ruleParserUrl` = ?,`ruleParserUrlExclude` = ?,`sniffJs` = ?,`include` = ?,`exclude` = ?,`remoteSource` = ? WHERE `movieSourceUrl` = ?";
      }

      // Binds placeholders 1 to 60 exactly as the insertion adapter does, then the key at 61. A
      // change to the column order in one adapter must be copied into the other, or updates will
      // write values into the wrong columns.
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
        // movieSourceType is bound as an integer here too, keeping updated rows in the same
        // encoding as inserted ones.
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
        // A null lastUpdateTime clears the stored time to NULL on update. It does not keep the old
        // value, because every column is overwritten.
        if (value.getLastUpdateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getLastUpdateTime());
        }
        stmt.bindLong(10, value.getSerialNumber());
        stmt.bindLong(11, value.getWeight());
        // The 1/0 flag encoding matches the insert side, so an updated row still satisfies enable
        // = 1 exactly when the entity is enabled.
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
        // From here the search, detail, line, play and parser groups repeat the insert's indices
        // 26 to 59 one for one.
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
        // remoteSource at 60 is the last SET value. Updating it moves a row between the
        // getAllRemoteSource and getAllLocalSource results.
        final int _tmp_2 = value.getRemoteSource() ? 1 : 0;
        stmt.bindLong(60, _tmp_2);
        // Placeholder 61 is the WHERE key. With a null URL the condition matches no row, so the
        // update silently affects nothing.
        if (value.getMovieSourceUrl() == null) {
          stmt.bindNull(61);
        } else {
          // The key comes from the same getter as placeholder 1, so the two positions always
          // agree.
          stmt.bindString(61, value.getMovieSourceUrl());
        }
      }
    };
    // Shared statement for deleting by a raw URL string, so callers do not need a MovieSource
    // instance.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same filter as the deletion adapter, with the identifiers unquoted. Binding the URL as a
        // parameter keeps quotes or other SQL characters in it from being parsed as SQL.
        final String _query = "DELETE FROM movie_sources WHERE movieSourceUrl = ?";
        return _query;
      }
    };
    // Shared statement for clearing the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause and no parameters: every row, local and remote, enabled or not, is
        // removed.
        final String _query = "DELETE FROM movie_sources";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list: every column maps to String, int, Long or boolean, which Room handles
   * without type converters.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns an immutable list, so callers cannot add converters to it.
    return Collections.emptyList();
  }

  /**
   * Counts rows without loading any MovieSource objects, so it costs far less than
   * getAll().size().
   */
  @Override
  public int allCount() {
    // COUNT(*) counts every row, disabled and remote ones included. It returns exactly one row
    // even for an empty table, in which case the value is 0.
    final String _sql = "SELECT COUNT(*) FROM movie_sources";
    // The second argument is the number of bind arguments, zero here. RoomSQLiteQuery objects come
    // from a shared pool, which is why release() in the finally block is required.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that the calling thread is not inside a suspending coroutine transaction, where
    // this blocking call is not allowed. It comes before the query runs.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal,
    // so the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Everything that reads the cursor sits inside the try, so the finally block can free both
    // resources on any exit.
    try {
      final int _result;
      // moveToFirst only fails if the result has no row, which a COUNT(*) query does not produce.
      // The 0 fallback keeps _result definitely assigned for the compiler.
      if (_cursor.moveToFirst()) {
        // Reads column 0 by position, because the aggregate column is not looked up by name.
        _result = _cursor.getInt(0);
      } else {
        // This fallback value matches what an empty table reports anyway.
        _result = 0;
      }
      // The return value is computed before the finally block runs, so closing the cursor
      // afterwards does not affect it.
      return _result;
    } finally {
      // Closing the cursor first and then releasing the query returns both resources even when
      // getInt throws.
      _cursor.close();
      // After release the RoomSQLiteQuery may be handed to another caller, so it must not be
      // touched again in this method.
      _statement.release();
    }
  }

  /**
   * Deletes the rows identified by each entity's movieSourceUrl. The varargs form accepts zero,
   * one or many entities.
   */
  @Override
  public void delete(final MovieSource... movieSource) {
    // Checked before the transaction starts, so a misuse from a coroutine transaction fails
    // without opening a nested transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the batch atomic: either every listed row is removed, or, if any
    // delete throws, endTransaction rolls them all back.
    __db.beginTransaction();
    // Only the adapter call and the success mark are inside the try, so endTransaction runs after
    // either of them throws.
    try {
      // handleMultiple binds and executes the DELETE once per array element, in array order. An
      // empty array runs nothing, and the empty transaction still commits. The number of deleted
      // rows it returns is discarded.
      __deletionAdapterOfMovieSourceBean.handleMultiple(movieSource);
      // Reached only if every delete succeeded. Without this mark, endTransaction rolls the
      // transaction back.
      __db.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether the success mark was set, and must run exactly
      // once per beginTransaction.
      __db.endTransaction();
    }
  }

  /**
   * Removes all rows in one statement inside its own transaction.
   */
  @Override
  public void deleteAll() {
    // Same coroutine-transaction check as the other methods, made before the shared statement is
    // taken.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a separate one if another caller is
    // already using it. It must be paired with release in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // The outer try exists only so the statement is released even if beginTransaction fails.
    try {
      // The transaction is opened after the statement is acquired and closed before it is
      // released, so the two resources nest cleanly.
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, which is ignored.
        _stmt.executeUpdateDelete();
        // Marks the delete for commit. Skipping this would make endTransaction undo the clear.
        __db.setTransactionSuccessful();
      } finally {
        // Ends the transaction, committing the clear only if the success mark above was reached.
        __db.endTransaction();
      }
    } finally {
      // Release sits in the outer finally, so it runs on every path, including a failure inside
      // the transaction.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Loads every row, enabled or not, local or remote, as MovieSource objects.
   */
  @Override
  public List<MovieSource> getAll() {
    // Sorts by serialNumber ascending and, among equal serial numbers, puts remote rows
    // (remoteSource 1) before local ones (0). For example, rows (serial 2, local), (serial 1,
    // local) and (serial 1, remote) come back as (1, remote), (1, local), (2, local). Rows tied on
    // both keys come back in SQLite's unspecified order.
    final String _sql = "SELECT * FROM movie_sources ORDER BY serialNumber ASC, remoteSource DESC";
    // No parameters, so the pooled query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the cursor opens, so the coroutine check never leaves a cursor behind.
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and returns a live cursor over the sorted rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Index lookups, the mapping loop and the return all sit inside this try, so the cursor and
    // query are freed even if mapping throws.
    try {
      // Column indices are looked up by name once, before the loop. SELECT * therefore works
      // whatever the column order in the table, and a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfMovieSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movieSourceUrl");
      final int _cursorIndexOfMovieSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "movieSourceName");
      final int _cursorIndexOfMovieSourceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "movieSourceGroup");
      final int _cursorIndexOfMovieSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "movieSourceType");
      final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUrl");
      final int _cursorIndexOfLoginUi = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUi");
      final int _cursorIndexOfLoginCheckJs = CursorUtil.getColumnIndexOrThrow(_cursor, "loginCheckJs");
      final int _cursorIndexOfHttpUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "httpUserAgent");
      // lastUpdateTime's index is resolved like every other column. Its null handling happens in
      // the loop, not here.
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      // The index of the enable column is needed even though this query does not filter on it,
      // because every property of the entity is filled.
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
      // remoteSource is the last of the 60 indices. The count here must match the 60 columns
      // written by the adapters, or some property will never be filled.
      final int _cursorIndexOfRemoteSource = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteSource");
      // Pre-sizes the list to the row count. getCount may make the cursor walk the whole result
      // first.
      final List<MovieSource> _result = new ArrayList<MovieSource>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop stops after the last row. An empty table gives an empty list, never null.
      while (_cursor.moveToNext()) {
        final MovieSource _item;
        // Each row gets a fresh MovieSource filled through setters. Because it is created from
        // another package, MovieSource must have a public no-argument constructor.
        _item = new MovieSource();
        final String _tmpMovieSourceUrl;
        // isNull is checked before reading, so a NULL column always becomes Java null through the
        // same branch.
        if (_cursor.isNull(_cursorIndexOfMovieSourceUrl)) {
          _tmpMovieSourceUrl = null;
        } else {
          // getString is only reached when the column holds a value.
          _tmpMovieSourceUrl = _cursor.getString(_cursorIndexOfMovieSourceUrl);
        }
        // Each value is set as soon as it is read, so a failure part-way through a row leaves that
        // half-filled item out of the list, because the add comes last.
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
        // movieSourceType, serialNumber and weight are read with getInt and no null check. This
        // mirrors the write side, which never binds NULL for them.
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
        // lastUpdateTime is read into a boxed Long, so a NULL column stays null instead of
        // becoming 0. getLong is only called when a value is present.
        final Long _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          // getLong returns a primitive that is boxed on assignment. Only the NULL case leaves the
          // Long empty.
          _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        }
        _item.setLastUpdateTime(_tmpLastUpdateTime);
        final int _tmpSerialNumber;
        // serialNumber is copied back even though the list is already sorted by it, so callers can
        // reorder or renumber sources.
        _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
        _item.setSerialNumber(_tmpSerialNumber);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final boolean _tmpEnable;
        final int _tmp;
        // Flags are read as integers, because SQLite stores them that way.
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
        // Any non-zero value becomes true. A stored 2 or -1 would also read as true, while the
        // adapters only ever write 1 or 0.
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
        // remoteSource comes back as 1 or 0 and, like the other flags, maps to true only when it
        // is non-zero.
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoteSource);
        // Because the sort key and this flag read the same column, remote items appear before
        // local ones within each serial number.
        _tmpRemoteSource = _tmp_2 != 0;
        _item.setRemoteSource(_tmpRemoteSource);
        // The item is added only after all 60 properties are set, so the list never holds a partly
        // mapped row.
        _result.add(_item);
      }
      // The returned list is a new ArrayList owned by the caller. Changing it or its items does
      // not touch the database until update or insert is called.
      return _result;
    } finally {
      // Runs on normal return and on exceptions alike, so no cursor is leaked by a failing
      // mapping.
      _cursor.close();
      // Returns the query object to Room's pool for reuse.
      _statement.release();
    }
  }

  /**
   * Same mapping as getAll, restricted to enabled rows.
   */
  @Override
  public List<MovieSource> getAllEnabledBySerialNumber() {
    // enable = 1 matches only rows written with the flag set, which is what bind's 1/0 encoding
    // produces. The order is the same as getAll's: serialNumber ascending, remote before local on
    // ties. A disabled source never appears here, whatever its serial number.
    final String _sql = "SELECT * FROM movie_sources WHERE enable = 1 ORDER BY serialNumber ASC, remoteSource DESC";
    // Still zero bind arguments; the 1 in the WHERE clause is a literal in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The filter and the sort run inside SQLite, so the loop below receives rows already in final
    // order.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name per call rather than cached between calls, so each query is
      // independent of column order.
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
      // Sized from the filtered count, not the table size.
      final List<MovieSource> _result = new ArrayList<MovieSource>(_cursor.getCount());
      // Rows arrive already sorted. The loop only maps them and does not reorder.
      while (_cursor.moveToNext()) {
        final MovieSource _item;
        // Items are never reused between rows, so each list entry is an independent object.
        _item = new MovieSource();
        final String _tmpMovieSourceUrl;
        if (_cursor.isNull(_cursorIndexOfMovieSourceUrl)) {
          _tmpMovieSourceUrl = null;
        } else {
          _tmpMovieSourceUrl = _cursor.getString(_cursorIndexOfMovieSourceUrl);
        }
        // The URL is the key the delete and update adapters later use, so it round-trips
        // unchanged.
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
        // A NULL lastUpdateTime is kept as null here as well, so callers can tell "never set"
        // apart from 0.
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
        final boolean _tmpEnable;
        final int _tmp;
        // The WHERE clause guarantees a stored value of 1 for every row returned.
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
        // So setEnable receives true for every item this method returns.
        _tmpEnable = _tmp != 0;
        _item.setEnable(_tmpEnable);
        final boolean _tmpEnableFind;
        final int _tmp_1;
        // enableFind is not filtered, so it can be either value among enabled sources.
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
        // remoteSource is not filtered here, so both local and remote enabled sources are present,
        // remote first within each serial number.
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoteSource);
        _tmpRemoteSource = _tmp_2 != 0;
        _item.setRemoteSource(_tmpRemoteSource);
        // Added in cursor order, which is the query's sort order.
        _result.add(_item);
      }
      // An empty list means no enabled rows exist; it is never null.
      return _result;
    } finally {
      // Cleanup mirrors every other query in this class: cursor first, then the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same enabled-only filter as getAllEnabledBySerialNumber, with a weight-first ordering.
   */
  @Override
  public List<MovieSource> getAllEnabledByWeightDesc() {
    // Sorts by weight descending, then serialNumber ascending, then remote before local. For
    // example, enabled rows A (weight 5, serial 3), B (weight 5, serial 1) and C (weight 9, serial
    // 7) come back as C, B, A: C wins on weight, and B beats A on serial number.
    final String _sql = "SELECT * FROM movie_sources WHERE enable = 1 ORDER BY weight DESC, serialNumber ASC, remoteSource DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Only the sort differs from the serial-number variant. Filtering and mapping work the same
    // way.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column names are the same 60 as in every other query, so all of these blocks must change
      // together when the table does.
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
      // The capacity counts only enabled rows.
      final List<MovieSource> _result = new ArrayList<MovieSource>(_cursor.getCount());
      // The first item is the enabled source with the highest weight; with equal weights, the
      // lowest serial number comes first.
      while (_cursor.moveToNext()) {
        final MovieSource _item;
        // A new entity for every row, filled through its setters.
        _item = new MovieSource();
        final String _tmpMovieSourceUrl;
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
        // A null time survives as null.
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
        // weight is read back unchanged, so callers can see the value that placed the item where
        // it is in the list.
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final boolean _tmpEnable;
        final int _tmp;
        // The filter guarantees this value is 1.
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
        _tmpEnable = _tmp != 0;
        _item.setEnable(_tmpEnable);
        final boolean _tmpEnableFind;
        final int _tmp_1;
        // enableFind is read independently of enable and can be false for an enabled source.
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
        // Both local and remote enabled sources appear. remoteSource is only the last tiebreak,
        // after weight and serial number.
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoteSource);
        _tmpRemoteSource = _tmp_2 != 0;
        _item.setRemoteSource(_tmpRemoteSource);
        // The list keeps the weight-descending order produced by SQLite.
        _result.add(_item);
      }
      // Never null; empty when no source is enabled.
      return _result;
    } finally {
      // Released on every path, including an exception thrown by a setter.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns sources that are both enabled and remote.
   */
  @Override
  public List<MovieSource> getAllEnabledRemoteSource() {
    // Both flags must equal 1. Since every match is remote, no remoteSource tiebreak is needed,
    // and rows are ordered by serialNumber alone. Rows with equal serial numbers come back in
    // unspecified order.
    final String _sql = "SELECT * FROM movie_sources WHERE enable = 1 AND remoteSource = 1 ORDER BY serialNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same coroutine-transaction check, made before the cursor opens.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name even though the filter columns are known, because the
      // mapping code is the same for every query.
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
      // Sized to the number of enabled remote rows.
      final List<MovieSource> _result = new ArrayList<MovieSource>(_cursor.getCount());
      // Rows arrive in serial-number order only.
      while (_cursor.moveToNext()) {
        final MovieSource _item;
        _item = new MovieSource();
        final String _tmpMovieSourceUrl;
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
        // lastUpdateTime may be null even for remote sources; no filter here requires it to be
        // set.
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
        final boolean _tmpEnable;
        final int _tmp;
        // The WHERE clause fixes enable at 1 for every row, so this always yields true.
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
        _tmpEnable = _tmp != 0;
        _item.setEnable(_tmpEnable);
        final boolean _tmpEnableFind;
        final int _tmp_1;
        // enableFind is not part of the filter and may be either value.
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
        // remoteSource is also fixed at 1 by the filter.
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoteSource);
        // So every item in this list has remoteSource set to true.
        _tmpRemoteSource = _tmp_2 != 0;
        _item.setRemoteSource(_tmpRemoteSource);
        _result.add(_item);
      }
      // Empty when no enabled remote source exists.
      return _result;
    } finally {
      // Closing the cursor frees its window even when the list is empty.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads all local (non-remote) movie sources, ordered by serial number, and maps each row onto a MovieSource.
  @Override
  public List<MovieSource> getAllLocalSource() {
    // Only remoteSource is filtered, so disabled local sources are included too. Rows with equal
    // serial numbers come back in unspecified order.
    final String _sql = "SELECT * FROM movie_sources WHERE remoteSource = 0 ORDER BY serialNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Returns the local rows only, already sorted by serial number.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same 60 name lookups as the other queries. Missing columns fail here, before the first row
      // is read.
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
      // Sized to the number of local rows, enabled or not.
      final List<MovieSource> _result = new ArrayList<MovieSource>(_cursor.getCount());
      // Serial-number order is kept as the rows are mapped.
      while (_cursor.moveToNext()) {
        final MovieSource _item;
        _item = new MovieSource();
        final String _tmpMovieSourceUrl;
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
        // The primitive value is passed straight from getInt to the setter without a temporary
        // variable. The result is the same as the temp-variable form used elsewhere, including no
        // null check.
        _item.setMovieSourceType(_cursor.getInt(_cursorIndexOfMovieSourceType));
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
        // A NULL time stays null in the boxed Long.
        final Long _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        }
        _item.setLastUpdateTime(_tmpLastUpdateTime);
        // serialNumber and weight are set inline in the same way, read with getInt and no null
        // handling.
        _item.setSerialNumber(_cursor.getInt(_cursorIndexOfSerialNumber));
        // weight is copied even though this query does not sort by it.
        _item.setWeight(_cursor.getInt(_cursorIndexOfWeight));
        final boolean _tmpEnable;
        final int _tmp;
        // enable can be 0 or 1 here, because this query does not filter on it.
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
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
        // The filter keeps only rows storing 0.
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoteSource);
        _tmpRemoteSource = _tmp_2 != 0;
        // So setRemoteSource receives false for every item this method returns.
        _item.setRemoteSource(_tmpRemoteSource);
        _result.add(_item);
      }
      // Never null; empty when every stored source is remote or the table is empty.
      return _result;
    } finally {
      // Cursor and pooled query are freed on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The counterpart of getAllLocalSource for remote rows.
   */
  @Override
  public List<MovieSource> getAllRemoteSource() {
    // Unlike getAllEnabledRemoteSource, this does not filter on enable, so disabled remote sources
    // are included. The order is serialNumber ascending only.
    final String _sql = "SELECT * FROM movie_sources WHERE remoteSource = 1 ORDER BY serialNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same pre-query coroutine check as the other methods.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Names are resolved against the same SELECT * result as everywhere else.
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
      // Sized to the count of remote rows.
      final List<MovieSource> _result = new ArrayList<MovieSource>(_cursor.getCount());
      // Rows arrive in serial-number order.
      while (_cursor.moveToNext()) {
        final MovieSource _item;
        _item = new MovieSource();
        final String _tmpMovieSourceUrl;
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
        // movieSourceType is passed inline from getInt, with no null check.
        _item.setMovieSourceType(_cursor.getInt(_cursorIndexOfMovieSourceType));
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
        // lastUpdateTime keeps NULL as null.
        final Long _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        }
        _item.setLastUpdateTime(_tmpLastUpdateTime);
        // Inline primitive reads, the same as in getAllLocalSource.
        _item.setSerialNumber(_cursor.getInt(_cursorIndexOfSerialNumber));
        _item.setWeight(_cursor.getInt(_cursorIndexOfWeight));
        final boolean _tmpEnable;
        final int _tmp;
        // The enable flag varies here because it is not filtered.
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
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
        // The filter fixes this value at 1.
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoteSource);
        _tmpRemoteSource = _tmp_2 != 0;
        // So every item here reports remoteSource true.
        _item.setRemoteSource(_tmpRemoteSource);
        _result.add(_item);
      }
      // Empty when no remote source is stored.
      return _result;
    } finally {
      // Closed before the query object is released, as in every read method.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds sources whose group text contains the given string. Enabled state is not filtered.
   */
  @Override
  public List<MovieSource> getByGroup(final String group) {
    // The pattern is '%' + group + '%', so the group matches anywhere in movieSourceGroup. For
    // example, group "hd" matches "HD,Movies", because SQLite's LIKE ignores ASCII case by
    // default. A % or _ inside group acts as a wildcard. Rows with a NULL group never match. Only
    // remote-first ordering is applied, so the order within remote and local rows is unspecified.
    final String _sql = "SELECT * FROM movie_sources WHERE movieSourceGroup like '%' || ? || '%' ORDER BY remoteSource DESC";
    // One bind argument, for the group text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQL parameters are numbered from 1.
    int _argIndex = 1;
    // A null group binds NULL. '%' || NULL || '%' is NULL in SQLite, and LIKE NULL is never true,
    // so a null group returns an empty list. An empty string instead gives '%%', which matches
    // every non-NULL group.
    if (group == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The group is passed as a parameter, not spliced into the SQL, so quotes in it cannot
      // change the query.
      _statement.bindString(_argIndex, group);
    }
    // The coroutine check comes after binding but before the query runs.
    __db.assertNotSuspendingTransaction();
    // The bound query runs, and the cursor holds only rows whose group contains the text.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookup is the same as in the parameterless queries; the bound parameter has no
      // effect on the result columns.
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
      // Sized to the number of matching groups.
      final List<MovieSource> _result = new ArrayList<MovieSource>(_cursor.getCount());
      // The loop maps rows in remote-first order.
      while(_cursor.moveToNext()) {
        final MovieSource _item;
        _item = new MovieSource();
        final String _tmpMovieSourceUrl;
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
        // Inline int read for the type, with no null handling.
        _item.setMovieSourceType(_cursor.getInt(_cursorIndexOfMovieSourceType));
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
        final Long _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        }
        _item.setLastUpdateTime(_tmpLastUpdateTime);
        // serialNumber and weight are copied back but play no part in this query's order.
        _item.setSerialNumber(_cursor.getInt(_cursorIndexOfSerialNumber));
        _item.setWeight(_cursor.getInt(_cursorIndexOfWeight));
        final boolean _tmpEnable;
        final int _tmp;
        // Disabled sources can appear here, so this may be 0.
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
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
        // remoteSource is not filtered, and it is the only sort key.
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoteSource);
        _tmpRemoteSource = _tmp_2 != 0;
        _item.setRemoteSource(_tmpRemoteSource);
        // The list is built in cursor order.
        _result.add(_item);
      }
      // Empty when nothing matches or the group is null.
      return _result;
    } finally {
      // Cursor and query are released whatever the outcome.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up sources by exact display name. The result is a list because names are not required to
   * be unique.
   */
  @Override
  public List<MovieSource> getByName(final String name) {
    final String _sql = "SELECT * FROM movie_sources WHERE movieSourceName = ? ORDER BY movieSourceUrl DESC";
    // One argument, for the name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and movieSourceName = NULL is never true, so the result is an empty
    // list rather than the rows with a NULL name.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The name is passed as a parameter, so quotes in it are matched literally.
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor contains every row with that exact name, in descending URL order.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The full 60-column mapping is done even though the caller only filtered by name.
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
      // Usually small: the number of rows sharing the name.
      final List<MovieSource> _result = new ArrayList<MovieSource>(_cursor.getCount());
      // Rows come in descending URL order.
      while (_cursor.moveToNext()) {
        final MovieSource _item;
        _item = new MovieSource();
        final String _tmpMovieSourceUrl;
        if (_cursor.isNull(_cursorIndexOfMovieSourceUrl)) {
          _tmpMovieSourceUrl = null;
        } else {
          _tmpMovieSourceUrl = _cursor.getString(_cursorIndexOfMovieSourceUrl);
        }
        // The URL read here is what distinguishes rows that share the same name.
        _item.setMovieSourceUrl(_tmpMovieSourceUrl);
        final String _tmpMovieSourceName;
        if (_cursor.isNull(_cursorIndexOfMovieSourceName)) {
          _tmpMovieSourceName = null;
        } else {
          _tmpMovieSourceName = _cursor.getString(_cursorIndexOfMovieSourceName);
        }
        // The name is read back from the row, so it equals the argument whenever the argument was
        // non-null.
        _item.setMovieSourceName(_tmpMovieSourceName);
        final String _tmpMovieSourceGroup;
        if (_cursor.isNull(_cursorIndexOfMovieSourceGroup)) {
          _tmpMovieSourceGroup = null;
        } else {
          _tmpMovieSourceGroup = _cursor.getString(_cursorIndexOfMovieSourceGroup);
        }
        _item.setMovieSourceGroup(_tmpMovieSourceGroup);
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
        // A NULL time is kept as null.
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
        final boolean _tmpEnable;
        final int _tmp;
        // Enabled and disabled sources with the name are both returned.
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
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
        // remoteSource varies; it is neither filtered nor sorted on here.
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoteSource);
        _tmpRemoteSource = _tmp_2 != 0;
        _item.setRemoteSource(_tmpRemoteSource);
        _result.add(_item);
      }
      // Empty when no source has the name, or when the name is null.
      return _result;
    } finally {
      // Freed on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /*
   * Loads the enabled movie sources whose group contains the given text,
   * ordered by weight and then remote sources first, and maps each row onto
   * a MovieSource.
   */
  @Override
  public List<MovieSource> getEnabledByGroup(final String group) {
    // Same substring LIKE as getByGroup, plus enable = 1. A null group makes the pattern NULL and
    // returns nothing, while an empty group matches every enabled row with a non-NULL group. Ties
    // on both weight and remoteSource come back in unspecified order, because serialNumber is not
    // a sort key here.
    final String _sql = "SELECT * FROM movie_sources WHERE enable = 1 and movieSourceGroup like '%' || ? || '%' ORDER BY weight DESC, remoteSource DESC";
    // One argument, bound into the LIKE pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null handling matches getByGroup: NULL makes the pattern NULL, so no rows match.
    if (group == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Passed as a parameter, so % and _ keep their wildcard meaning, while quotes cannot break
      // the SQL.
      _statement.bindString(_argIndex, group);
    }
    __db.assertNotSuspendingTransaction();
    // Returns only enabled rows whose group contains the text.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup is unchanged from the other queries.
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
      // Sized to the matching enabled rows.
      final List<MovieSource> _result = new ArrayList<MovieSource>(_cursor.getCount());
      // The first item is the matching source with the highest weight, remote first when weights
      // tie.
      while (_cursor.moveToNext()) {
        final MovieSource _item;
        _item = new MovieSource();
        final String _tmpMovieSourceUrl;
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
        // The group is read back in full, not just the part that matched.
        _item.setMovieSourceGroup(_tmpMovieSourceGroup);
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
        // weight is read back exactly as stored, which is also the value the query sorted on.
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final boolean _tmpEnable;
        final int _tmp;
        // The filter guarantees this value is 1, so every item reports enabled.
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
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
        // remoteSource is the second sort key here and may be either value.
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoteSource);
        _tmpRemoteSource = _tmp_2 != 0;
        _item.setRemoteSource(_tmpRemoteSource);
        _result.add(_item);
      }
      // Empty when no enabled source's group contains the text.
      return _result;
    } finally {
      // Resources are freed on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the single source stored under a URL, or null if none is stored.
   */
  @Override
  public MovieSource getMovieSource(String sourceUrl) {
    // No ORDER BY and no LIMIT. If movieSourceUrl is unique, at most one row can match; otherwise
    // only the first row the cursor yields is mapped.
    final String _sql = "SELECT * FROM movie_sources WHERE movieSourceUrl = ?";
    // One bind argument, for the URL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null URL binds NULL, the equality is never true, and the method returns null.
    if (sourceUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceUrl);
    }
    // The coroutine check is made before the lookup runs.
    __db.assertNotSuspendingTransaction();
    // The cursor holds the rows stored under that URL.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 60 indices are resolved even though at most one row is mapped.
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
      // Declared without a value; both branches below must assign it.
      final MovieSource _result;
      // moveToFirst is used instead of a loop, so only the first row is read. With no rows the
      // result is null, and callers must check for it.
      if(_cursor.moveToFirst()) {
        // The returned object is freshly built from the row, so callers can change it and pass it
        // to update without affecting the database beforehand.
        _result = new MovieSource();
        final String _tmpMovieSourceUrl;
        if (_cursor.isNull(_cursorIndexOfMovieSourceUrl)) {
          _tmpMovieSourceUrl = null;
        } else {
          _tmpMovieSourceUrl = _cursor.getString(_cursorIndexOfMovieSourceUrl);
        }
        // This URL equals the argument, because the row was found by it.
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
        final Long _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        }
        // A NULL time maps to null as in the list queries.
        _result.setLastUpdateTime(_tmpLastUpdateTime);
        final int _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
        _result.setSerialNumber(_tmpSerialNumber);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final boolean _tmpEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
        // The flag is decoded as non-zero meaning true; no enabled filter applies.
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
        final boolean _tmpRemoteSource;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoteSource);
        _tmpRemoteSource = _tmp_2 != 0;
        // The last property is set, so the single result is complete before the method returns.
        _result.setRemoteSource(_tmpRemoteSource);
      } else {
        // No stored row for the URL, or a null URL, gives null.
        _result = null;
      }
      // Returns either a fully mapped entity or null, never a partly filled one.
      return _result;
    } finally {
      // Closed even if mapping the single row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Stores each given source, replacing any stored row it conflicts with on a unique key.
   */
  @Override
  public void insert(MovieSource... movieSources) {
    // Checked before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // One transaction around the whole batch. A failure on any element rolls back all of them, so
    // the table never holds half a batch.
    __db.beginTransaction();
    try {
      // Binds and executes the INSERT OR REPLACE once per element, in array order. If two elements
      // share a URL and the URL is the key, the later one wins, because it replaces the earlier
      // within the same transaction. An empty array inserts nothing.
      __insertionAdapterOfMovieSourceBean.insert(movieSources);
      // Reached only after every element was written.
      __db.setTransactionSuccessful();
    } finally {
      // Commits if the success mark was set, and otherwise undoes every insert in the batch.
      __db.endTransaction();
    }
  }

  /**
   * Rewrites stored sources from the given entities, matched by URL.
   */
  @Override
  public void update(MovieSource... movieSources) {
    // Same coroutine check as insert.
    __db.assertNotSuspendingTransaction();
    // The whole batch of updates is atomic.
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element. An element whose URL has no row changes
      // nothing and raises no error, so update cannot add new sources; insert does that. The total
      // of affected rows it returns is discarded.
      __updateAdapterOfMovieSourceBean.handleMultiple(movieSources);
      // Marked only after all updates ran without throwing.
      __db.setTransactionSuccessful();
    } finally {
      // Commits or rolls back the batch.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row stored under a URL without building a MovieSource.
   */
  @Override
  public void delete(String sourceUrl) {
    // Checked before the shared statement is taken.
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled DELETE, or a separate one if it is in use. It is released in the
    // outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // The statement has a single placeholder.
    int _argIndex = 1;
    // A null URL binds NULL, which matches no row, so the call deletes nothing.
    if (sourceUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The URL is bound as text and compared exactly against movieSourceUrl.
      _stmt.bindString(_argIndex, sourceUrl);
    }
    // The outer try guarantees the statement goes back to the shared holder.
    try {
      // A transaction around a single statement, matching the other write methods.
      __db.beginTransaction();
      try {
        // Returns the number of rows deleted: 0 or 1 if the URL is unique. The count is ignored.
        _stmt.executeUpdateDelete();
        // Marks the delete for commit.
        __db.setTransactionSuccessful();
      } finally {
        // Commits the delete if it was marked successful.
        __db.endTransaction();
      }
    } finally {
      // Returns the statement to the shared holder so the next delete(String) reuses it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

}
