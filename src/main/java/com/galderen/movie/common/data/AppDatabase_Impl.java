/*
 * Defines the SQLite schema for eleven tables and the objects that create, check, clear and query
 * it. createOpenHelper wraps an anonymous delegate in a RoomOpenHelper. On a new file the delegate
 * creates every table, and on each open it stores the connection and starts the invalidation
 * tracker. On an existing file it compares every table with the columns and indices it expects.
 * Older files reach schema version 6 through the five migrations that getAutoMigrations returns,
 * and the DAO getters lazily build one DAO per database instance, all guarded by the same lock on
 * this object.
 */
package com.galderen.movie.common.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galderen.movie.common.data.dao.CollectDao;
import com.galderen.movie.common.data.dao.CollectDaoImpl;
import com.galderen.movie.common.data.dao.CookieDao;
import com.galderen.movie.common.data.dao.CookieDaoImpl;
import com.galderen.movie.common.data.dao.HistoryDao;
import com.galderen.movie.common.data.dao.HistoryDaoImpl;
import com.galderen.movie.common.data.dao.MovieShelfDao;
import com.galderen.movie.common.data.dao.MovieShelfDaoImpl;
import com.galderen.movie.common.data.dao.MovieSourceDao;
import com.galderen.movie.common.data.dao.MovieSourceDaoImpl;
import com.galderen.movie.common.data.dao.ParserDao;
import com.galderen.movie.common.data.dao.ParserDaoImpl;
import com.galderen.movie.common.data.dao.PlayRecordDaoImpl;
import com.galderen.movie.common.data.dao.RecordDao;
import com.galderen.movie.common.data.dao.ReplaceRuleDao;
import com.galderen.movie.common.data.dao.ReplaceRuleDao_Impl;
import com.galderen.movie.common.data.dao.SearchHistoryDao;
import com.galderen.movie.common.data.dao.SearchHistoryDaoImpl;
import com.galderen.movie.common.data.dao.SearchMovieDao;
import com.galderen.movie.common.data.dao.SearchMovieDaoImpl;
import com.galderen.movie.common.data.dao.SubscriptionDao;
import com.galderen.movie.common.data.dao.SubscriptionDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database that fills in AppDatabase's abstract DAO getters and schema hooks; unchecked
 * and deprecation warnings are suppressed for every member. Any table that is added or changed
 * must be kept in step across createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, or one of them will act on a schema the others do
 * not know.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache for getHistoryDao: null until the first call, then the same instance for the life of
  // this database. Being volatile, a reference written inside the synchronized block is seen fully
  // constructed by threads that read it on the unlocked fast path.
  private volatile HistoryDao _historyDao;

  // Cache for getCollectDao, filled once under the lock on this and read without locking
  // afterwards.
  private volatile CollectDao _collectDao;

  // Cache for getSearchHistoryDao, following the same once-only, volatile pattern as the other DAO
  // fields.
  private volatile SearchHistoryDao _searchHistoryDao;

  // Declared as RecordDao but filled with a PlayRecordDaoImpl by getRecordDao; its type-converter
  // entry below uses the same pairing.
  private volatile RecordDao _recordDao;

  // Cache for getMovieShelfBeanDao, which reads and writes the movie_shelves table through a
  // MovieShelfDaoImpl.
  private volatile MovieShelfDao _movieShelfBeanDao;

  // Cache for getMovieSourceBeanDao; the instance is a MovieSourceDaoImpl bound to this database.
  private volatile MovieSourceDao _movieSourceBeanDao;

  // Cache for getSearchMovieBeanDao, created at most once even when several threads race on the
  // first call.
  private volatile SearchMovieDao _searchMovieBeanDao;

  // Cache for getCookieBeanDao; CookieDaoImpl receives this database in its constructor.
  private volatile CookieDao _cookieBeanDao;

  // Cache for getParserBeanDao, filled lazily with a ParserDaoImpl.
  private volatile ParserDao _parserBeanDao;

  // Declared as ReplaceRuleDao and filled with ReplaceRuleDao_Impl, whose name pattern differs
  // from the other implementations; the converter map below refers to the same class.
  private volatile ReplaceRuleDao _replaceRuleBeanDao;

  // Cache for getSubscriptionBeanDao, filled lazily with a SubscriptionDaoImpl.
  private volatile SubscriptionDao _subscriptionBeanDao;

  // Builds the helper that opens the database file described by config. Opening, creating,
  // migrating and validating the schema are all driven through the RoomOpenHelper callback built
  // here, so nothing touches the file until the returned helper is first asked for a database.
  @Override
  @NonNull
  @SuppressWarnings("deprecation")
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate reports schema version 6, which must equal the target of the last migration
    // below (Migration5To6). The first string passed after the delegate must equal the value that
    // createAllTables writes into room_master_table, so both must change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      // Creates every entity table plus the bookkeeping table on a fresh database. Each statement
      // uses IF NOT EXISTS, so running it over tables that already exist leaves them and their
      // rows in place.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // vod_start_position is NOT NULL, so every insert into histories must supply it. id has no
        // NOT NULL, which is why validation expects notNull false for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `movie_url` TEXT, `movie_json` TEXT, `vod_start_position` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `collects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `movie_url` TEXT, `movie_json` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `vod_name` TEXT)");
        // records repeats the vod_start_position NOT NULL rule from histories but keeps a URL
        // instead of JSON.
        db.execSQL("CREATE TABLE IF NOT EXISTS `records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `vod_url` TEXT, `vod_start_position` INTEGER NOT NULL)");
        // movieUrl is the single primary key and is NOT NULL, so there is at most one shelf row
        // per URL. An insert with an existing movieUrl meets the primary-key conflict rule of
        // whatever DAO statement issues it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `movie_shelves` (`tag` TEXT, `movieUrl` TEXT NOT NULL, `currentGroupIndex` INTEGER NOT NULL, `currentPlayIndex` INTEGER NOT NULL, `currentEpisodeName` TEXT, `finalDate` INTEGER NOT NULL, `hasUpdate` INTEGER NOT NULL, `finalRefreshDate` INTEGER NOT NULL, `parseType` INTEGER NOT NULL, `variable` TEXT, `subscription` TEXT, PRIMARY KEY(`movieUrl`))");
        // Sixty columns keyed by movieSourceUrl. lastUpdateTime is the only INTEGER column left
        // nullable; serialNumber, weight, enable, enableFind, movieSourceType and remoteSource are
        // all NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `movie_sources` (`movieSourceUrl` TEXT NOT NULL, `movieSourceName` TEXT, `movieSourceGroup` TEXT, `movieSourceType` INTEGER NOT NULL, `loginUrl` TEXT, `loginUi` TEXT, `loginCheckJs` TEXT, `httpUserAgent` TEXT, `lastUpdateTime` INTEGER, `serialNumber` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `enableFind` INTEGER NOT NULL, `ruleFindUrl` TEXT, `ruleFindList` TEXT, `ruleFindName` TEXT, `ruleFindDirector` TEXT, `ruleFindActor` TEXT, `ruleFindArea` TEXT, `ruleFindYear` TEXT, `ruleFindRemark` TEXT, `ruleFindDesc` TEXT, `ruleFindScore` TEXT, `ruleFindCoverUrl` TEXT, `ruleFindDetailUrl` TEXT, `ruleSearchUrl` TEXT, `ruleSearchList` TEXT, `ruleSearchName` TEXT, `ruleSearchDirector` TEXT, `ruleSearchActor` TEXT, `ruleSearchArea` TEXT, `ruleSearchYear` TEXT, `ruleSearchRemark` TEXT, `ruleSearchDesc` TEXT, `ruleSearchScore` TEXT, `ruleSearchCoverUrl` TEXT, `ruleSearchDetailUrl` TEXT, `ruleDetailUrlPattern` TEXT, `ruleDetailInfoInit` TEXT, `ruleDetailName` TEXT, `ruleDetailDirector` TEXT, `ruleDetailActor` TEXT, `ruleDetailArea` TEXT, `ruleDetailYear` TEXT, `ruleDetailRemark` TEXT, `ruleDetailDesc` TEXT, `ruleDetailScore` TEXT, `ruleDetailCoverUrl` TEXT, `ruleLineNameList` TEXT, `ruleLineName` TEXT, `ruleLineUrlList` TEXT, `rulePlayUrlList` TEXT, `rulePlayName` TEXT, `rulePlayUrl` TEXT, `ruleParserUrl` TEXT, `ruleParserUrlExclude` TEXT, `sniffJs` TEXT, `include` TEXT, `exclude` TEXT, `remoteSource` INTEGER NOT NULL, PRIMARY KEY(`movieSourceUrl`))");
        // search_movies is also keyed by movieUrl, so a repeated URL replaces or conflicts with
        // the earlier row instead of adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_movies` (`tag` TEXT, `movieUrl` TEXT NOT NULL, `origin` TEXT, `movieName` TEXT, `movieDirector` TEXT, `movieActor` TEXT, `movieArea` TEXT, `movieYear` TEXT, `movieScore` TEXT, `movieRemark` TEXT, `movieDesc` TEXT, `movieCoverUrl` TEXT, `subscription` TEXT, PRIMARY KEY(`movieUrl`))");
        // One cookie string per url; url is both the primary key and NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cookies` (`url` TEXT NOT NULL, `cookie` TEXT, PRIMARY KEY(`url`))");
        // serialNumber carries DEFAULT 0, and validation expects the default text "0" exactly.
        // Changing the default here without changing it in onValidateSchema makes every later open
        // fail validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `parsers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `enable` INTEGER NOT NULL, `method` INTEGER NOT NULL, `urlKeyName` TEXT, `name` TEXT, `parserUrl` TEXT, `parseInclude` TEXT, `resultExclude` TEXT, `contentProcessJs` TEXT, `httpUserAgent` TEXT, `serialNumber` INTEGER NOT NULL DEFAULT 0, `remoteSource` INTEGER NOT NULL)");
        // replace_rules uses the same DEFAULT 0 on serialNumber as parsers, and validation checks
        // it the same way.
        db.execSQL("CREATE TABLE IF NOT EXISTS `replace_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `scope` TEXT, `patterns` TEXT, `serialNumber` INTEGER NOT NULL DEFAULT 0, `enable` INTEGER NOT NULL, `remoteSource` INTEGER NOT NULL)");
        // Non-unique index on id. onValidateSchema expects an index with this exact name, flagged
        // non-unique, on id ascending, so renaming or dropping it breaks the check.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_replace_rules_id` ON `replace_rules` (`id`)");
        // Unlike every other id column, this id is declared NOT NULL, and validation expects
        // notNull true for it. subName and icon default to an empty string, and lastUpdateTime and
        // serialNumber default to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `name` TEXT, `subName` TEXT DEFAULT '', `icon` TEXT DEFAULT '', `version` INTEGER, `autoUpdate` INTEGER NOT NULL, `lastUpdateTime` INTEGER DEFAULT 0, `serialNumber` INTEGER NOT NULL DEFAULT 0, `enable` INTEGER NOT NULL, `sources` TEXT, `parsers` TEXT, `replaceRules` TEXT, `UUID` TEXT, `remoteSource` INTEGER NOT NULL)");
        // Bookkeeping table that holds the schema identity string alongside the entity tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row however often this runs. The
        // stored string is the same literal passed to RoomOpenHelper after the delegate, and the
        // two must stay equal.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '605a338623fdd8e145967a992c4c7789')");
      }

      // Removes the eleven entity tables and then tells each registered callback that a
      // destructive migration happened. IF EXISTS keeps a missing table from raising an error.
      // room_master_table is not dropped here.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `histories`");
        db.execSQL("DROP TABLE IF EXISTS `collects`");
        db.execSQL("DROP TABLE IF EXISTS `search_histories`");
        db.execSQL("DROP TABLE IF EXISTS `records`");
        db.execSQL("DROP TABLE IF EXISTS `movie_shelves`");
        db.execSQL("DROP TABLE IF EXISTS `movie_sources`");
        db.execSQL("DROP TABLE IF EXISTS `search_movies`");
        db.execSQL("DROP TABLE IF EXISTS `cookies`");
        db.execSQL("DROP TABLE IF EXISTS `parsers`");
        db.execSQL("DROP TABLE IF EXISTS `replace_rules`");
        db.execSQL("DROP TABLE IF EXISTS `subscriptions`");
        // mCallbacks is null when no callbacks were registered, so the loop is guarded. The
        // indexed loop walks callbacks in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Table creation lives in createAllTables; this hook only passes the new database to each
      // registered callback, in registration order.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs every time the file is opened. It stores the connection, prepares change tracking on
      // it, and then notifies callbacks.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned first so that the tracker set up on the next line and the
        // callbacks after it work on this connection.
        mDatabase = db;
        // Must run before any DAO query that should notify observers; without it, writes would not
        // reach the invalidation tracker built in createInvalidationTracker.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migration steps, removing FTS sync triggers through DBUtil so they cannot fire
      // against tables a migration is reshaping. None of the tables created in this class are FTS
      // tables.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is rebuilt after migration, because onPreMigrate only removed FTS triggers and no
      // FTS tables exist here.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Rebuilds, table by table, the schema this code expects and compares it with the live
      // schema read from the file. It stops at the first mismatch, so a message names only one
      // table even when several differ. The order is histories, collects, search_histories,
      // records, movie_shelves, movie_sources, search_movies, cookies, parsers, replace_rules,
      // subscriptions.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The initial capacity is the column count. The Column arguments are name, type affinity,
        // notNull, primary-key position (1 for the only key column, 0 otherwise) and default SQL
        // text. For example, vod_start_position is notNull true because it is declared NOT NULL,
        // while id is false because its declaration has no NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsHistories = new HashMap<String, TableInfo.Column>(4);
        _columnsHistories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("movie_url", new TableInfo.Column("movie_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("movie_json", new TableInfo.Column("movie_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistories.put("vod_start_position", new TableInfo.Column("vod_start_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean histories is expected to have neither, so an index
        // added to the live table outside this code makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistories = new TableInfo("histories", _columnsHistories, _foreignKeysHistories, _indicesHistories);
        // Reads the live definition of histories from the open database. A table missing from the
        // file comes back with no columns and so cannot equal the expected one.
        final TableInfo _existingHistories = TableInfo.read(db, "histories");
        if (!_infoHistories.equals(_existingHistories)) {
          // The failure text names the table and its entity class, then prints the expected and
          // found definitions on separate lines so that a differing column can be spotted by eye.
          return new RoomOpenHelper.ValidationResult(false, "histories(com.galderen.movie.common.data.History).\n"
                  + " Expected:\n" + _infoHistories + "\n"
                  + " Found:\n" + _existingHistories);
        }
        // collects mirrors histories without vod_start_position, so it expects three nullable
        // columns with id as key position 1.
        final HashMap<String, TableInfo.Column> _columnsCollects = new HashMap<String, TableInfo.Column>(3);
        _columnsCollects.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollects.put("movie_url", new TableInfo.Column("movie_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollects.put("movie_json", new TableInfo.Column("movie_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollects = new TableInfo("collects", _columnsCollects, _foreignKeysCollects, _indicesCollects);
        final TableInfo _existingCollects = TableInfo.read(db, "collects");
        if (!_infoCollects.equals(_existingCollects)) {
          return new RoomOpenHelper.ValidationResult(false, "collects(com.galderen.movie.common.data.Collect).\n"
                  + " Expected:\n" + _infoCollects + "\n"
                  + " Found:\n" + _existingCollects);
        }
        // search_histories expects only id and the nullable vod_name.
        final HashMap<String, TableInfo.Column> _columnsSearchHistories = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchHistories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistories.put("vod_name", new TableInfo.Column("vod_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistories = new TableInfo("search_histories", _columnsSearchHistories, _foreignKeysSearchHistories, _indicesSearchHistories);
        final TableInfo _existingSearchHistories = TableInfo.read(db, "search_histories");
        if (!_infoSearchHistories.equals(_existingSearchHistories)) {
          return new RoomOpenHelper.ValidationResult(false, "search_histories(com.galderen.movie.common.data.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistories + "\n"
                  + " Found:\n" + _existingSearchHistories);
        }
        // records expects vod_start_position as notNull true, the same as in histories.
        final HashMap<String, TableInfo.Column> _columnsRecords = new HashMap<String, TableInfo.Column>(3);
        _columnsRecords.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("vod_url", new TableInfo.Column("vod_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("vod_start_position", new TableInfo.Column("vod_start_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecords = new TableInfo("records", _columnsRecords, _foreignKeysRecords, _indicesRecords);
        final TableInfo _existingRecords = TableInfo.read(db, "records");
        if (!_infoRecords.equals(_existingRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "records(com.galderen.movie.common.data.Record).\n"
                  + " Expected:\n" + _infoRecords + "\n"
                  + " Found:\n" + _existingRecords);
        }
        // movie_shelves has eleven columns. The key is movieUrl, at position 1 with notNull true;
        // tag, currentEpisodeName, variable and subscription are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsMovieShelves = new HashMap<String, TableInfo.Column>(11);
        _columnsMovieShelves.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieShelves.put("movieUrl", new TableInfo.Column("movieUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieShelves.put("currentGroupIndex", new TableInfo.Column("currentGroupIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieShelves.put("currentPlayIndex", new TableInfo.Column("currentPlayIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieShelves.put("currentEpisodeName", new TableInfo.Column("currentEpisodeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieShelves.put("finalDate", new TableInfo.Column("finalDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieShelves.put("hasUpdate", new TableInfo.Column("hasUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieShelves.put("finalRefreshDate", new TableInfo.Column("finalRefreshDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieShelves.put("parseType", new TableInfo.Column("parseType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieShelves.put("variable", new TableInfo.Column("variable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieShelves.put("subscription", new TableInfo.Column("subscription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovieShelves = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovieShelves = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovieShelves = new TableInfo("movie_shelves", _columnsMovieShelves, _foreignKeysMovieShelves, _indicesMovieShelves);
        final TableInfo _existingMovieShelves = TableInfo.read(db, "movie_shelves");
        if (!_infoMovieShelves.equals(_existingMovieShelves)) {
          return new RoomOpenHelper.ValidationResult(false, "movie_shelves(com.galderen.movie.common.rule.bean.MovieShelfBean).\n"
                  + " Expected:\n" + _infoMovieShelves + "\n"
                  + " Found:\n" + _existingMovieShelves);
        }
        // Sixty entries, matching the sixty columns created for movie_sources. The capacity is
        // only a sizing hint, not a limit.
        final HashMap<String, TableInfo.Column> _columnsMovieSources = new HashMap<String, TableInfo.Column>(60);
        _columnsMovieSources.put("movieSourceUrl", new TableInfo.Column("movieSourceUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("movieSourceName", new TableInfo.Column("movieSourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("movieSourceGroup", new TableInfo.Column("movieSourceGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("movieSourceType", new TableInfo.Column("movieSourceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("loginUrl", new TableInfo.Column("loginUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("loginUi", new TableInfo.Column("loginUi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("loginCheckJs", new TableInfo.Column("loginCheckJs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("httpUserAgent", new TableInfo.Column("httpUserAgent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected nullable (notNull false), matching the INTEGER column without NOT NULL in the
        // CREATE statement.
        _columnsMovieSources.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("serialNumber", new TableInfo.Column("serialNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("enableFind", new TableInfo.Column("enableFind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleFindUrl", new TableInfo.Column("ruleFindUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleFindList", new TableInfo.Column("ruleFindList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleFindName", new TableInfo.Column("ruleFindName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleFindDirector", new TableInfo.Column("ruleFindDirector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleFindActor", new TableInfo.Column("ruleFindActor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleFindArea", new TableInfo.Column("ruleFindArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleFindYear", new TableInfo.Column("ruleFindYear", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleFindRemark", new TableInfo.Column("ruleFindRemark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleFindDesc", new TableInfo.Column("ruleFindDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleFindScore", new TableInfo.Column("ruleFindScore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleFindCoverUrl", new TableInfo.Column("ruleFindCoverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleFindDetailUrl", new TableInfo.Column("ruleFindDetailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleSearchUrl", new TableInfo.Column("ruleSearchUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleSearchList", new TableInfo.Column("ruleSearchList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleSearchName", new TableInfo.Column("ruleSearchName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleSearchDirector", new TableInfo.Column("ruleSearchDirector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleSearchActor", new TableInfo.Column("ruleSearchActor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleSearchArea", new TableInfo.Column("ruleSearchArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleSearchYear", new TableInfo.Column("ruleSearchYear", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleSearchRemark", new TableInfo.Column("ruleSearchRemark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleSearchDesc", new TableInfo.Column("ruleSearchDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleSearchScore", new TableInfo.Column("ruleSearchScore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleSearchCoverUrl", new TableInfo.Column("ruleSearchCoverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleSearchDetailUrl", new TableInfo.Column("ruleSearchDetailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleDetailUrlPattern", new TableInfo.Column("ruleDetailUrlPattern", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleDetailInfoInit", new TableInfo.Column("ruleDetailInfoInit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleDetailName", new TableInfo.Column("ruleDetailName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleDetailDirector", new TableInfo.Column("ruleDetailDirector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleDetailActor", new TableInfo.Column("ruleDetailActor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleDetailArea", new TableInfo.Column("ruleDetailArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleDetailYear", new TableInfo.Column("ruleDetailYear", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleDetailRemark", new TableInfo.Column("ruleDetailRemark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleDetailDesc", new TableInfo.Column("ruleDetailDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleDetailScore", new TableInfo.Column("ruleDetailScore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleDetailCoverUrl", new TableInfo.Column("ruleDetailCoverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleLineNameList", new TableInfo.Column("ruleLineNameList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleLineName", new TableInfo.Column("ruleLineName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleLineUrlList", new TableInfo.Column("ruleLineUrlList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("rulePlayUrlList", new TableInfo.Column("rulePlayUrlList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("rulePlayName", new TableInfo.Column("rulePlayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("rulePlayUrl", new TableInfo.Column("rulePlayUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleParserUrl", new TableInfo.Column("ruleParserUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("ruleParserUrlExclude", new TableInfo.Column("ruleParserUrlExclude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("sniffJs", new TableInfo.Column("sniffJs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("include", new TableInfo.Column("include", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieSources.put("exclude", new TableInfo.Column("exclude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The last movie_sources column. Expected notNull true with no default, so inserts must
        // provide it.
        _columnsMovieSources.put("remoteSource", new TableInfo.Column("remoteSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovieSources = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovieSources = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovieSources = new TableInfo("movie_sources", _columnsMovieSources, _foreignKeysMovieSources, _indicesMovieSources);
        final TableInfo _existingMovieSources = TableInfo.read(db, "movie_sources");
        if (!_infoMovieSources.equals(_existingMovieSources)) {
          return new RoomOpenHelper.ValidationResult(false, "movie_sources(com.galderen.movie.common.rule.bean.MovieSourceBean).\n"
                  + " Expected:\n" + _infoMovieSources + "\n"
                  + " Found:\n" + _existingMovieSources);
        }
        // search_movies has thirteen columns, keyed by movieUrl with notNull true.
        final HashMap<String, TableInfo.Column> _columnsSearchMovies = new HashMap<String, TableInfo.Column>(13);
        _columnsSearchMovies.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMovies.put("movieUrl", new TableInfo.Column("movieUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMovies.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMovies.put("movieName", new TableInfo.Column("movieName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMovies.put("movieDirector", new TableInfo.Column("movieDirector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMovies.put("movieActor", new TableInfo.Column("movieActor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMovies.put("movieArea", new TableInfo.Column("movieArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMovies.put("movieYear", new TableInfo.Column("movieYear", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMovies.put("movieScore", new TableInfo.Column("movieScore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMovies.put("movieRemark", new TableInfo.Column("movieRemark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMovies.put("movieDesc", new TableInfo.Column("movieDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMovies.put("movieCoverUrl", new TableInfo.Column("movieCoverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMovies.put("subscription", new TableInfo.Column("subscription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchMovies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchMovies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchMovies = new TableInfo("search_movies", _columnsSearchMovies, _foreignKeysSearchMovies, _indicesSearchMovies);
        final TableInfo _existingSearchMovies = TableInfo.read(db, "search_movies");
        if (!_infoSearchMovies.equals(_existingSearchMovies)) {
          return new RoomOpenHelper.ValidationResult(false, "search_movies(com.galderen.movie.common.rule.bean.SearchMovieBean).\n"
                  + " Expected:\n" + _infoSearchMovies + "\n"
                  + " Found:\n" + _existingSearchMovies);
        }
        // cookies expects url as key position 1 with notNull true, and a nullable cookie value.
        final HashMap<String, TableInfo.Column> _columnsCookies = new HashMap<String, TableInfo.Column>(2);
        _columnsCookies.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCookies.put("cookie", new TableInfo.Column("cookie", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCookies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCookies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCookies = new TableInfo("cookies", _columnsCookies, _foreignKeysCookies, _indicesCookies);
        final TableInfo _existingCookies = TableInfo.read(db, "cookies");
        if (!_infoCookies.equals(_existingCookies)) {
          return new RoomOpenHelper.ValidationResult(false, "cookies(com.galderen.movie.common.rule.bean.CookieBean).\n"
                  + " Expected:\n" + _infoCookies + "\n"
                  + " Found:\n" + _existingCookies);
        }
        // parsers has twelve columns with id as the key; enable, method, serialNumber and
        // remoteSource are expected notNull true.
        final HashMap<String, TableInfo.Column> _columnsParsers = new HashMap<String, TableInfo.Column>(12);
        _columnsParsers.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParsers.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParsers.put("method", new TableInfo.Column("method", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParsers.put("urlKeyName", new TableInfo.Column("urlKeyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParsers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParsers.put("parserUrl", new TableInfo.Column("parserUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParsers.put("parseInclude", new TableInfo.Column("parseInclude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParsers.put("resultExclude", new TableInfo.Column("resultExclude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParsers.put("contentProcessJs", new TableInfo.Column("contentProcessJs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParsers.put("httpUserAgent", new TableInfo.Column("httpUserAgent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Default text "0" must match DEFAULT 0 in the parsers CREATE statement; a default of null
        // here would not equal the live column.
        _columnsParsers.put("serialNumber", new TableInfo.Column("serialNumber", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsParsers.put("remoteSource", new TableInfo.Column("remoteSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParsers = new TableInfo("parsers", _columnsParsers, _foreignKeysParsers, _indicesParsers);
        final TableInfo _existingParsers = TableInfo.read(db, "parsers");
        if (!_infoParsers.equals(_existingParsers)) {
          return new RoomOpenHelper.ValidationResult(false, "parsers(com.galderen.movie.common.data.ParserBean).\n"
                  + " Expected:\n" + _infoParsers + "\n"
                  + " Found:\n" + _existingParsers);
        }
        // replace_rules has seven columns and, unlike the other tables, one expected index.
        final HashMap<String, TableInfo.Column> _columnsReplaceRules = new HashMap<String, TableInfo.Column>(7);
        _columnsReplaceRules.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplaceRules.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplaceRules.put("scope", new TableInfo.Column("scope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplaceRules.put("patterns", new TableInfo.Column("patterns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplaceRules.put("serialNumber", new TableInfo.Column("serialNumber", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsReplaceRules.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplaceRules.put("remoteSource", new TableInfo.Column("remoteSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReplaceRules = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReplaceRules = new HashSet<TableInfo.Index>(1);
        // Expects index_replace_rules_id: non-unique (false), one column id, ascending. It matches
        // the CREATE INDEX statement in createAllTables.
        _indicesReplaceRules.add(new TableInfo.Index("index_replace_rules_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoReplaceRules = new TableInfo("replace_rules", _columnsReplaceRules, _foreignKeysReplaceRules, _indicesReplaceRules);
        final TableInfo _existingReplaceRules = TableInfo.read(db, "replace_rules");
        if (!_infoReplaceRules.equals(_existingReplaceRules)) {
          return new RoomOpenHelper.ValidationResult(false, "replace_rules(com.galderen.movie.common.rule.bean.ReplaceRuleBean).\n"
                  + " Expected:\n" + _infoReplaceRules + "\n"
                  + " Found:\n" + _existingReplaceRules);
        }
        // subscriptions has fifteen columns, the most among the tables after movie_sources and
        // search_movies.
        final HashMap<String, TableInfo.Column> _columnsSubscriptions = new HashMap<String, TableInfo.Column>(15);
        // id is the only key column expected with notNull true, matching its NOT NULL declaration.
        _columnsSubscriptions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is stored as the SQL text "''" (two quotes), matching DEFAULT '' in the
        // CREATE statement; icon below uses the same rule.
        _columnsSubscriptions.put("subName", new TableInfo.Column("subName", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("autoUpdate", new TableInfo.Column("autoUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable yet defaulted to 0. An insert that omits the column gets 0, while an explicit
        // null is still allowed.
        _columnsSubscriptions.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("serialNumber", new TableInfo.Column("serialNumber", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("sources", new TableInfo.Column("sources", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("parsers", new TableInfo.Column("parsers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("replaceRules", new TableInfo.Column("replaceRules", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("UUID", new TableInfo.Column("UUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("remoteSource", new TableInfo.Column("remoteSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptions = new TableInfo("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions);
        final TableInfo _existingSubscriptions = TableInfo.read(db, "subscriptions");
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "subscriptions(com.galderen.movie.common.data.SubscriptionBean).\n"
                  + " Expected:\n" + _infoSubscriptions + "\n"
                  + " Found:\n" + _existingSubscriptions);
        }
        // Reached only when all eleven tables equal their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "605a338623fdd8e145967a992c4c7789", "3c6d61e2686b7a00d090cc2513ec7384");
    // Wraps the database name from config and the RoomOpenHelper callback into the configuration
    // the helper factory needs.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied in config builds the concrete helper, so the SQLite layer underneath
    // can vary while this callback stays the same.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Creates the tracker that records which tables change, so observers of queries over those
  // tables can be told to re-run.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are declared, so both maps are empty and each tracked name is
    // a plain table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table from createAllTables is listed. A table left out of this list would not notify
    // observers when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "histories","collects","search_histories","records","movie_shelves","movie_sources","search_movies","cookies","parsers","replace_rules","subscriptions");
  }

  // Deletes every row from all eleven tables in one transaction, then reclaims file space. Table
  // definitions and room_master_table are left as they are.
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the deletes, checkpoint and VACUUM can block for a
    // long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Either all eleven deletes commit together or, if one throws, none of them take effect.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `histories`");
      _db.execSQL("DELETE FROM `collects`");
      _db.execSQL("DELETE FROM `search_histories`");
      _db.execSQL("DELETE FROM `records`");
      _db.execSQL("DELETE FROM `movie_shelves`");
      _db.execSQL("DELETE FROM `movie_sources`");
      _db.execSQL("DELETE FROM `search_movies`");
      _db.execSQL("DELETE FROM `cookies`");
      _db.execSQL("DELETE FROM `parsers`");
      _db.execSQL("DELETE FROM `replace_rules`");
      _db.execSQL("DELETE FROM `subscriptions`");
      // Marks success only after the last delete. An exception before this line leaves the
      // transaction unmarked, so endTransaction rolls it back.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, even when a delete fails; the
      // exception then still propagates after the steps below.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log contents into the main file. The cursor is closed
      // at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction, so it is skipped when an outer
      // transaction begun by the caller is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns one migration per version step, from 1 to 2 through 5 to 6, in ascending order, which
  // covers every start version up to the current 6. The spec map is not consulted, and none of the
  // migrations take a spec.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Each call builds new migration objects, so the returned list is not shared between calls.
    _autoMigrations.add(new Migration1To2());
    _autoMigrations.add(new Migration2To3());
    _autoMigrations.add(new Migration3To4());
    _autoMigrations.add(new Migration4To5());
    _autoMigrations.add(new Migration5To6());
    return _autoMigrations;
  }

  // No migration needs an AutoMigrationSpec, so the required set is empty and a new set is
  // returned on each call.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation reports, so the database
  // can check that they were supplied before the DAOs are used.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HistoryDao.class, HistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CollectDao.class, CollectDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
    // RecordDao is paired with PlayRecordDaoImpl, the same class that getRecordDao instantiates.
    _typeConvertersMap.put(RecordDao.class, PlayRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MovieShelfDao.class, MovieShelfDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MovieSourceDao.class, MovieSourceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchMovieDao.class, SearchMovieDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CookieDao.class, CookieDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ParserDao.class, ParserDaoImpl.getRequiredConverters());
    // ReplaceRuleDao is paired with ReplaceRuleDao_Impl, matching getReplaceRuleBeanDao.
    _typeConvertersMap.put(ReplaceRuleDao.class, ReplaceRuleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubscriptionDao.class, SubscriptionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation: repeat calls return the cached DAO without locking, and only the
  // first calls contend for the lock.
  @Override
  public HistoryDao getHistoryDao() {
    // Unlocked fast path. This is correct only because the field is volatile.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      // Every DAO getter locks this same object, so first calls to different getters also wait for
      // one another.
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO between
        // the first check and acquiring the lock. Without this check two instances could be built
        // and one of them lost.
        if(_historyDao == null) {
          _historyDao = new HistoryDaoImpl(this);
        }
        // Returned inside the lock, so the caller gets the instance that is now cached, whichever
        // thread created it.
        return _historyDao;
      }
    }
  }

  // Same lazy pattern as getHistoryDao; the CollectDaoImpl is built with this database as its only
  // argument.
  @Override
  public CollectDao getCollectDao() {
    if (_collectDao != null) {
      return _collectDao;
    } else {
      synchronized(this) {
        if(_collectDao == null) {
          _collectDao = new CollectDaoImpl(this);
        }
        return _collectDao;
      }
    }
  }

  // Same lazy pattern; at most one SearchHistoryDaoImpl exists per database instance.
  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  // Returns the RecordDao interface, backed by a PlayRecordDaoImpl created on first use.
  @Override
  public RecordDao getRecordDao() {
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        if(_recordDao == null) {
          _recordDao = new PlayRecordDaoImpl(this);
        }
        return _recordDao;
      }
    }
  }

  // Same lazy pattern; the shelf DAO is shared by every caller after the first.
  @Override
  public MovieShelfDao getMovieShelfBeanDao() {
    if (_movieShelfBeanDao != null) {
      return _movieShelfBeanDao;
    } else {
      synchronized(this) {
        if(_movieShelfBeanDao == null) {
          _movieShelfBeanDao = new MovieShelfDaoImpl(this);
        }
        return _movieShelfBeanDao;
      }
    }
  }

  // Same lazy pattern for the movie_sources DAO.
  @Override
  public MovieSourceDao getMovieSourceBeanDao() {
    if (_movieSourceBeanDao != null) {
      return _movieSourceBeanDao;
    } else {
      synchronized(this) {
        if(_movieSourceBeanDao == null) {
          _movieSourceBeanDao = new MovieSourceDaoImpl(this);
        }
        return _movieSourceBeanDao;
      }
    }
  }

  // Same lazy pattern for the search_movies DAO.
  @Override
  public SearchMovieDao getSearchMovieBeanDao() {
    if (_searchMovieBeanDao != null) {
      return _searchMovieBeanDao;
    } else {
      synchronized(this) {
        if(_searchMovieBeanDao == null) {
          _searchMovieBeanDao = new SearchMovieDaoImpl(this);
        }
        return _searchMovieBeanDao;
      }
    }
  }

  // Same lazy pattern for the cookies DAO.
  @Override
  public CookieDao getCookieBeanDao() {
    if (_cookieBeanDao != null) {
      return _cookieBeanDao;
    } else {
      synchronized(this) {
        if(_cookieBeanDao == null) {
          _cookieBeanDao = new CookieDaoImpl(this);
        }
        return _cookieBeanDao;
      }
    }
  }

  // Same lazy pattern for the parsers DAO.
  @Override
  public ParserDao getParserBeanDao() {
    if (_parserBeanDao != null) {
      return _parserBeanDao;
    } else {
      synchronized(this) {
        if(_parserBeanDao == null) {
          _parserBeanDao = new ParserDaoImpl(this);
        }
        return _parserBeanDao;
      }
    }
  }

  // Same lazy pattern, creating a ReplaceRuleDao_Impl on first use.
  @Override
  public ReplaceRuleDao getReplaceRuleBeanDao() {
    if (_replaceRuleBeanDao != null) {
      return _replaceRuleBeanDao;
    } else {
      synchronized(this) {
        if(_replaceRuleBeanDao == null) {
          _replaceRuleBeanDao = new ReplaceRuleDao_Impl(this);
        }
        return _replaceRuleBeanDao;
      }
    }
  }

  // Last of the eleven DAO getters; it uses the same lock and the same recheck as the others.
  @Override
  public SubscriptionDao getSubscriptionBeanDao() {
    if (_subscriptionBeanDao != null) {
      return _subscriptionBeanDao;
    } else {
      synchronized(this) {
        if(_subscriptionBeanDao == null) {
          _subscriptionBeanDao = new SubscriptionDaoImpl(this);
        }
        return _subscriptionBeanDao;
      }
    }
  }
}
