package com.galderen.movie.common.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Brings tables to the shape of the current schema (version 6, the CREATE statements of
 * AppDatabase_Impl.createAllTables): a missing table is created; a table whose columns differ in
 * name, type or NOT NULL is rebuilt — new table, rows copied for the columns both have, old table
 * dropped, new one renamed. A new NOT NULL column without a default gets 0 in copied rows.
 * Used by the migrations whose steps are known only by their result.
 */
final class SchemaUpgrade {

    /** Table name and its CREATE statement at the current version. */
    static final String[][] TABLES = {
            {"histories", "CREATE TABLE IF NOT EXISTS `histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `movie_url` TEXT, `movie_json` TEXT, `vod_start_position` INTEGER NOT NULL)"},
            {"collects", "CREATE TABLE IF NOT EXISTS `collects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `movie_url` TEXT, `movie_json` TEXT)"},
            {"search_histories", "CREATE TABLE IF NOT EXISTS `search_histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `vod_name` TEXT)"},
            {"records", "CREATE TABLE IF NOT EXISTS `records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `vod_url` TEXT, `vod_start_position` INTEGER NOT NULL)"},
            {"movie_shelves", "CREATE TABLE IF NOT EXISTS `movie_shelves` (`tag` TEXT, `movieUrl` TEXT NOT NULL, `currentGroupIndex` INTEGER NOT NULL, `currentPlayIndex` INTEGER NOT NULL, `currentEpisodeName` TEXT, `finalDate` INTEGER NOT NULL, `hasUpdate` INTEGER NOT NULL, `finalRefreshDate` INTEGER NOT NULL, `parseType` INTEGER NOT NULL, `variable` TEXT, `subscription` TEXT, PRIMARY KEY(`movieUrl`))"},
            {"movie_sources", "CREATE TABLE IF NOT EXISTS `movie_sources` (`movieSourceUrl` TEXT NOT NULL, `movieSourceName` TEXT, `movieSourceGroup` TEXT, `movieSourceType` INTEGER NOT NULL, `loginUrl` TEXT, `loginUi` TEXT, `loginCheckJs` TEXT, `httpUserAgent` TEXT, `lastUpdateTime` INTEGER, `serialNumber` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `enableFind` INTEGER NOT NULL, `ruleFindUrl` TEXT, `ruleFindList` TEXT, `ruleFindName` TEXT, `ruleFindDirector` TEXT, `ruleFindActor` TEXT, `ruleFindArea` TEXT, `ruleFindYear` TEXT, `ruleFindRemark` TEXT, `ruleFindDesc` TEXT, `ruleFindScore` TEXT, `ruleFindCoverUrl` TEXT, `ruleFindDetailUrl` TEXT, `ruleSearchUrl` TEXT, `ruleSearchList` TEXT, `ruleSearchName` TEXT, `ruleSearchDirector` TEXT, `ruleSearchActor` TEXT, `ruleSearchArea` TEXT, `ruleSearchYear` TEXT, `ruleSearchRemark` TEXT, `ruleSearchDesc` TEXT, `ruleSearchScore` TEXT, `ruleSearchCoverUrl` TEXT, `ruleSearchDetailUrl` TEXT, `ruleDetailUrlPattern` TEXT, `ruleDetailInfoInit` TEXT, `ruleDetailName` TEXT, `ruleDetailDirector` TEXT, `ruleDetailActor` TEXT, `ruleDetailArea` TEXT, `ruleDetailYear` TEXT, `ruleDetailRemark` TEXT, `ruleDetailDesc` TEXT, `ruleDetailScore` TEXT, `ruleDetailCoverUrl` TEXT, `ruleLineNameList` TEXT, `ruleLineName` TEXT, `ruleLineUrlList` TEXT, `rulePlayUrlList` TEXT, `rulePlayName` TEXT, `rulePlayUrl` TEXT, `ruleParserUrl` TEXT, `ruleParserUrlExclude` TEXT, `sniffJs` TEXT, `include` TEXT, `exclude` TEXT, `remoteSource` INTEGER NOT NULL, PRIMARY KEY(`movieSourceUrl`))"},
            {"search_movies", "CREATE TABLE IF NOT EXISTS `search_movies` (`tag` TEXT, `movieUrl` TEXT NOT NULL, `origin` TEXT, `movieName` TEXT, `movieDirector` TEXT, `movieActor` TEXT, `movieArea` TEXT, `movieYear` TEXT, `movieScore` TEXT, `movieRemark` TEXT, `movieDesc` TEXT, `movieCoverUrl` TEXT, `subscription` TEXT, PRIMARY KEY(`movieUrl`))"},
            {"cookies", "CREATE TABLE IF NOT EXISTS `cookies` (`url` TEXT NOT NULL, `cookie` TEXT, PRIMARY KEY(`url`))"},
            {"parsers", "CREATE TABLE IF NOT EXISTS `parsers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `enable` INTEGER NOT NULL, `method` INTEGER NOT NULL, `urlKeyName` TEXT, `name` TEXT, `parserUrl` TEXT, `parseInclude` TEXT, `resultExclude` TEXT, `contentProcessJs` TEXT, `httpUserAgent` TEXT, `serialNumber` INTEGER NOT NULL DEFAULT 0, `remoteSource` INTEGER NOT NULL)"},
            {"replace_rules", "CREATE TABLE IF NOT EXISTS `replace_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `scope` TEXT, `patterns` TEXT, `serialNumber` INTEGER NOT NULL DEFAULT 0, `enable` INTEGER NOT NULL, `remoteSource` INTEGER NOT NULL)"},
            {"subscriptions", "CREATE TABLE IF NOT EXISTS `subscriptions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `name` TEXT, `subName` TEXT DEFAULT '', `icon` TEXT DEFAULT '', `version` INTEGER, `autoUpdate` INTEGER NOT NULL, `lastUpdateTime` INTEGER DEFAULT 0, `serialNumber` INTEGER NOT NULL DEFAULT 0, `enable` INTEGER NOT NULL, `sources` TEXT, `parsers` TEXT, `replaceRules` TEXT, `UUID` TEXT, `remoteSource` INTEGER NOT NULL)"},
    };

    static final String[] INDICES = {
            "CREATE INDEX IF NOT EXISTS `index_replace_rules_id` ON `replace_rules` (`id`)",
    };

    private SchemaUpgrade() {
    }

    /** Upgrades the named tables, or every table when none is named. */
    static void upgrade(@NonNull SupportSQLiteDatabase db, String... only) {
        for (String[] table : TABLES) {
            if (only.length > 0 && !contains(only, table[0])) {
                continue;
            }
            upgradeTable(db, table[0], table[1]);
        }
        if (only.length == 0) {
            for (String index : INDICES) {
                db.execSQL(index);
            }
        }
    }

    private static boolean contains(String[] names, String name) {
        for (String n : names) {
            if (n.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static void upgradeTable(SupportSQLiteDatabase db, String table, String createSql) {
        Map<String, String[]> old = columns(db, table);
        if (old.isEmpty()) {
            db.execSQL(createSql);
            return;
        }
        String temp = "_new_" + table;
        db.execSQL("DROP TABLE IF EXISTS `" + temp + "`");
        db.execSQL(createSql.replaceFirst("`" + table + "`", "`" + temp + "`"));
        Map<String, String[]> target = columns(db, temp);
        if (sameShape(old, target)) {
            db.execSQL("DROP TABLE `" + temp + "`");
            return;
        }
        List<String> into = new ArrayList<>();
        List<String> from = new ArrayList<>();
        for (Map.Entry<String, String[]> column : target.entrySet()) {
            String name = column.getKey();
            String[] info = column.getValue();
            if (old.containsKey(name)) {
                into.add("`" + name + "`");
                from.add("`" + name + "`");
            } else if ("1".equals(info[1]) && info[2] == null && !"1".equals(info[3])) {
                into.add("`" + name + "`");
                from.add("0");
            }
        }
        db.execSQL("INSERT INTO `" + temp + "` (" + String.join(",", into) + ") SELECT "
                + String.join(",", from) + " FROM `" + table + "`");
        db.execSQL("DROP TABLE `" + table + "`");
        db.execSQL("ALTER TABLE `" + temp + "` RENAME TO `" + table + "`");
    }

    private static boolean sameShape(Map<String, String[]> a, Map<String, String[]> b) {
        if (!a.keySet().equals(b.keySet())) {
            return false;
        }
        for (Map.Entry<String, String[]> e : a.entrySet()) {
            String[] x = e.getValue();
            String[] y = b.get(e.getKey());
            if (!x[0].equalsIgnoreCase(y[0]) || !x[1].equals(y[1])) {
                return false;
            }
        }
        return true;
    }

    /** Column name to {type, notnull, default, pk}; empty when the table does not exist. */
    private static Map<String, String[]> columns(SupportSQLiteDatabase db, String table) {
        Map<String, String[]> result = new LinkedHashMap<>();
        try (Cursor c = db.query("PRAGMA table_info(`" + table + "`)")) {
            int name = c.getColumnIndex("name");
            int type = c.getColumnIndex("type");
            int notnull = c.getColumnIndex("notnull");
            int dflt = c.getColumnIndex("dflt_value");
            int pk = c.getColumnIndex("pk");
            while (c.moveToNext()) {
                result.put(c.getString(name), new String[]{
                        c.getString(type) == null ? "" : c.getString(type),
                        String.valueOf(c.getInt(notnull)),
                        c.isNull(dflt) ? null : c.getString(dflt),
                        String.valueOf(c.getInt(pk) > 0 ? 1 : 0)});
            }
        }
        return result;
    }
}
