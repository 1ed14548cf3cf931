/*
 * Room database declaration listing the eleven entity tables and the DAO accessors for them. The
 * annotation sets the schema version and the chain of automatic migrations that Room applies when
 * an older file is opened. Instances come from AppDatabaseProvider, and callers reach each table
 * only through the getters declared here.
 */
package com.galderen.movie.common.data;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.galderen.movie.common.data.dao.CollectDao;
import com.galderen.movie.common.data.dao.CookieDao;
import com.galderen.movie.common.data.dao.HistoryDao;
import com.galderen.movie.common.data.dao.MovieShelfDao;
import com.galderen.movie.common.data.dao.MovieSourceDao;
import com.galderen.movie.common.data.dao.ParserDao;
import com.galderen.movie.common.data.dao.RecordDao;
import com.galderen.movie.common.data.dao.ReplaceRuleDao;
import com.galderen.movie.common.data.dao.SearchHistoryDao;
import com.galderen.movie.common.data.dao.SearchMovieDao;
import com.galderen.movie.common.data.dao.SubscriptionDao;
import com.galderen.movie.common.rule.bean.CookieBean;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.ReplaceRule;
import com.galderen.movie.common.rule.bean.SearchMovie;

/**
 * version must equal the last step of the autoMigrations chain. Each step moves exactly one
 * version, 1 to 2 and so on up to 5 to 6. Room needs the exported schema of both ends of every
 * step, which is why exportSchema is on. Changing a listed entity means raising version to 7 and
 * adding a 6 to 7 step.
 */
@Database(
        entities = {
                PlayHistory.class, // 保存播放历史
                Collect.class, // 保存收藏
                SearchHistory.class, // 保存搜索历史
                ProgressRecord.class, // 保存播放进度
                MovieShelf.class, // 影视信息
                MovieSource.class, // 影视源
                SearchMovie.class, // 搜索缓存
                CookieBean.class, // Cookies
                ParserConfig.class, // 视频解析嗅探
                ReplaceRule.class, // 替换规则
                Subscription.class, // 订阅
        },
        version = 6,
        autoMigrations = {
                @AutoMigration(from = 1, to = 2),
                @AutoMigration(from = 2, to = 3),
                @AutoMigration(from = 3, to = 4),
                @AutoMigration(from = 4, to = 5),
                @AutoMigration(from = 5, to = 6),
        },
        exportSchema = true
)
public abstract class AppDatabase extends RoomDatabase {

    // Room generates every getter body. Callers use these names, several of which end in BeanDao
    // whatever the entity class is called.
    public abstract HistoryDao getHistoryDao();

    public abstract CollectDao getCollectDao();

    public abstract SearchHistoryDao getSearchHistoryDao();

    public abstract RecordDao getRecordDao();

    public abstract MovieShelfDao getMovieShelfBeanDao();

    public abstract MovieSourceDao getMovieSourceBeanDao();

    public abstract SearchMovieDao getSearchMovieBeanDao();

    public abstract CookieDao getCookieBeanDao();

    public abstract ParserDao getParserBeanDao();

    public abstract ReplaceRuleDao getReplaceRuleBeanDao();

    public abstract SubscriptionDao getSubscriptionBeanDao();
}
