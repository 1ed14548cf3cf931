package com.galderen.movie.common.data;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galderen.movie.common.parse.ParseRepository;
import com.galderen.movie.common.rule.bean.ReplaceRule;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.database.DataBaseHelper;
import com.galderen.movie.database.column.DownloadInfoColumns;
import com.k.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** An older database (version 3) on the device is opened by the app: upgraded, data kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DatabaseMigrationTest {

    @Test
    public void version3DatabaseIsUpgradedWithItsRows() {
        AppDatabase open = ReflectionHelpers.getStaticField(AppDatabaseProvider.class, "mAppDatabase");
        if (open != null) {
            open.close();
        }
        ReflectionHelpers.setStaticField(AppDatabaseProvider.class, "mAppDatabase", null);
        File file = RuntimeEnvironment.getApplication().getDatabasePath("database.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String[] table : SchemaUpgrade.TABLES) {
            db.execSQL(table[1]);
        }
        // Version 3: parsers and replace rules have no serialNumber; subscriptions no serialNumber.
        db.execSQL("DROP TABLE parsers");
        db.execSQL("CREATE TABLE `parsers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `enable` INTEGER NOT NULL, "
                + "`method` INTEGER NOT NULL, `urlKeyName` TEXT, `name` TEXT, `parserUrl` TEXT, `parseInclude` TEXT, "
                + "`resultExclude` TEXT, `contentProcessJs` TEXT, `httpUserAgent` TEXT, `remoteSource` INTEGER NOT NULL)");
        db.execSQL("DROP TABLE replace_rules");
        db.execSQL("CREATE TABLE `replace_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `scope` TEXT, "
                + "`patterns` TEXT, `enable` INTEGER NOT NULL, `remoteSource` INTEGER NOT NULL)");
        db.execSQL("DROP TABLE subscriptions");
        db.execSQL("CREATE TABLE `subscriptions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `url` TEXT, `name` TEXT, "
                + "`subName` TEXT, `icon` TEXT, `version` INTEGER, `autoUpdate` INTEGER NOT NULL, `lastUpdateTime` INTEGER, "
                + "`enable` INTEGER NOT NULL, `sources` TEXT, `parsers` TEXT, `replaceRules` TEXT, `UUID` TEXT, "
                + "`remoteSource` INTEGER NOT NULL)");
        db.execSQL("INSERT INTO movie_sources (movieSourceUrl, movieSourceName, movieSourceType, serialNumber, weight, "
                + "enable, enableFind, remoteSource, ruleSearchUrl) VALUES (?, ?, 0, 0, 0, 1, 0, 0, ?)",
                new Object[]{"http://a/", "甲", "s?wd=searchKey"});
        db.execSQL("INSERT INTO parsers (enable, method, name, parserUrl, remoteSource) VALUES (1, 0, ?, ?, 0)",
                new Object[]{"解析", "http://p/?url="});
        db.execSQL("INSERT INTO replace_rules (id, name, patterns, enable, remoteSource) VALUES (7, ?, ?, 1, 0)",
                new Object[]{"去广告", "[\"ad\"]"});
        db.execSQL("INSERT INTO subscriptions (url, name, autoUpdate, enable, UUID, remoteSource) VALUES (?, ?, 1, 1, ?, 0)",
                new Object[]{"http://s/", "订阅", "u-1"});
        db.setVersion(3);
        db.close();

        assertEquals("甲", FindRuleRepository.findByUrl("http://a/").getMovieSourceName());
        assertEquals("s?wd=searchKey", FindRuleRepository.findByUrl("http://a/").getRuleSearchUrl());
        assertEquals("解析", ParseRepository.findByUrl("http://p/?url=").getName());
        ReplaceRule rule = AppDatabaseProvider.getAppDatabase().getReplaceRuleBeanDao().get(7L);
        assertEquals(Arrays.asList("ad"), rule.getPatterns());
        assertEquals(0, rule.getSerialNumber());
        List<Subscription> subscriptions = AppDatabaseProvider.getAppDatabase().getSubscriptionBeanDao().getAll();
        assertEquals(1, subscriptions.size());
        assertEquals("订阅", subscriptions.get(0).getName());
        assertEquals(6, AppDatabaseProvider.getAppDatabase().getOpenHelper().getReadableDatabase().getVersion());
    }

    /** The download database at version 6, without the completion time column: upgraded, downloads kept. */
    @Test
    public void version6DownloadDatabaseIsUpgradedWithItsDownloads() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("vcinemaph4.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL(DownloadInfoColumns.dowloadinfoTable.toString().replace("movie_download_complete_time LONG DEFAULT 0, ", ""));
        DataBaseHelper helper = DataBaseHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.onCreate(db);
        db.execSQL("INSERT INTO videodownloadinfo (name, state) VALUES (?, 4)", new Object[]{"星海远航"});
        db.setVersion(6);
        db.close();

        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT name, movie_download_complete_time FROM videodownloadinfo", null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("星海远航", cursor.getString(0));
            assertEquals(0, cursor.getLong(1));
        }
        assertEquals(13, helper.getReadableDatabase().getVersion());
    }
}
