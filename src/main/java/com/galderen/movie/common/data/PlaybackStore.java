/*
 * Static helpers over the app database for favourites, per-title play history and per-URL playback
 * progress. Favourites and history are found by a MovieShelf's movie URL together with its
 * subscription, while progress records use a plain URL string. Collecting works as a toggle, and
 * adding history replaces any older row for that title. The update methods load the stored
 * history, change its MovieShelf and insert it again under the same id.
 */
package com.galderen.movie.common.data;

import android.text.TextUtils;

import com.galderen.movie.common.rule.bean.MovieShelf;

public class PlaybackStore {

    /**
     * @param movieShelfBean MovieShelf 对象
     * @return true代表收藏成功，false非收藏成功
     */
    public static boolean addToCollect(MovieShelf movieShelfBean) {
        // Toggle behaviour: if a collect row already exists for this URL and subscription it is
        // deleted and false is returned; otherwise a new row is inserted and true is returned.
        var isCollect = isCollected(movieShelfBean);
        if (isCollect == null) {
            AppDatabaseProvider.getAppDatabase().getCollectDao().insert(new Collect(null, movieShelfBean.getMovieUrl(), movieShelfBean));
            return true;
        } else {
            AppDatabaseProvider.getAppDatabase().getCollectDao().delete(isCollect);
            return false;
        }
    }

    /**
     * 添加播放历史
     */
    public static boolean addToHistory(MovieShelf movieShelfBean, int groupIndex, int playIndex, String episodeName, int position) {
        if(movieShelfBean == null){
            return false;
        }
        // The history lookup dereferences the shelf, which is why null is rejected first.
        var history = getHistory(movieShelfBean);
        if (history == null) {
            // The PlayHistory constructor writes groupIndex, playIndex and episodeName into
            // movieShelfBean itself, so the caller's object carries the new position after this
            // call.
            AppDatabaseProvider.getAppDatabase().getHistoryDao().insert(new PlayHistory(null, movieShelfBean.getMovieUrl(), movieShelfBean, groupIndex, playIndex, episodeName, position));
            return true;
        } else {
            // The old row is deleted and a new one is inserted with a null id, so the title gets a
            // fresh generated id rather than keeping the old one.
            AppDatabaseProvider.getAppDatabase().getHistoryDao().delete(history);
            AppDatabaseProvider.getAppDatabase().getHistoryDao().insert(new PlayHistory(null, movieShelfBean.getMovieUrl(), movieShelfBean, groupIndex, playIndex, episodeName, position));
            return true;
        }
    }
    /**
     * 获取收藏记录
     */
    public static Collect getCollect(String vodUrl, Subscription subscription) {
        return AppDatabaseProvider.getAppDatabase().getCollectDao().get(vodUrl, subscription);
    }

    /**
     * Returns 0 when the shelf is null or has no history; getPlayIndex and getProgress follow the
     * same rule.
     */
    public static int getGroupIndex(MovieShelf movieShelfBean) {
        if(movieShelfBean == null){
            return 0;
        }
        var history = getHistory(movieShelfBean);
        if (history != null) {
            return history.getGroupIndex();
        }
        return 0;
    }

    /**
     * 获取历史记录
     */
    public static PlayHistory getHistory(String vodUrl, Subscription subscription) {
        return  AppDatabaseProvider.getAppDatabase().getHistoryDao().get(vodUrl, subscription);
    }

    public static int getPlayIndex(MovieShelf movieShelfBean) {
        if(movieShelfBean == null){
            return 0;
        }
        var history = getHistory(movieShelfBean);
        if (history != null) {
            return history.getPlayIndex();
        }
        return 0;
    }

    public static int getProgress(MovieShelf movieShelfBean) {
        if(movieShelfBean == null){
            return 0;
        }
        var history = getHistory(movieShelfBean);
        if (history != null) {
            return history.getStartPosition();
        }
        return 0;
    }

    /**
     * 获取播放进度
     */
    public static int getRecordProgress(String url) {
        if(TextUtils.isEmpty(url)) return 0;
        // getAll is queried twice and get once; the start position comes from the single record
        // that get returns.
        if (null != AppDatabaseProvider.getAppDatabase().getRecordDao().getAll(url) && AppDatabaseProvider.getAppDatabase().getRecordDao().getAll(url).size() >= 1) {
            return AppDatabaseProvider.getAppDatabase().getRecordDao().get(url).getStartPosition();
        } else {
            return 0;
        }
    }

    /**
     * 是否已经收藏
     */
    public static Collect isCollected(MovieShelf movieShelfBean) {
        return getCollect(movieShelfBean);
    }

    /**
     * 保存播放进度
     */
    public static boolean saveProgress(String url, int position) {
        if(TextUtils.isEmpty(url)) return false;
        // Inserts with a null id and returns true only when getAll returns a non-null, empty list.
        // In every other case the existing record's id is reused for the new position, and the
        // method returns false.
        if (null != AppDatabaseProvider.getAppDatabase().getRecordDao().getAll(url) && AppDatabaseProvider.getAppDatabase().getRecordDao().getAll(url).size() < 1) {
            AppDatabaseProvider.getAppDatabase().getRecordDao().insert(new ProgressRecord(null, url, position));
            return true;
        } else {
            ProgressRecord record = AppDatabaseProvider.getAppDatabase().getRecordDao().get(url);
            AppDatabaseProvider.getAppDatabase().getRecordDao().insert(new ProgressRecord(record.getId(), url, position));
            return false;
        }
    }

    /**
     * Only existing history is changed: the finalDate is written into the stored MovieShelf and
     * the row is inserted again with its id and other values kept. Without history nothing is
     * written and false is returned.
     */
    public static boolean updateFinalDate(MovieShelf movieShelfBean, long finalDate) {
        if(movieShelfBean == null){
            return false;
        }
        var history = getHistory(movieShelfBean);
        if (history != null) {
            var json = history.getMovieJson();
            json.setFinalDate(finalDate);
            AppDatabaseProvider.getAppDatabase().getHistoryDao().insert(new PlayHistory(history.getId(), history.getMovieUrl(), json, history.getGroupIndex(), history.getPlayIndex(), history.getEpisodeName(),  history.getStartPosition()));
            return true;
        }
        return false;
    }

    /**
     * Writes the new indices and episode name into the stored MovieShelf and saves it again under
     * the same id with the new position. Unlike addToHistory, nothing is created when no history
     * exists.
     */
    public static boolean updateHistory(MovieShelf movieShelfBean, int groupIndex, int playIndex, String episodeName, int position) {
        if(movieShelfBean == null){
            return false;
        }
        var history = getHistory(movieShelfBean);
        if (history != null) {
            var json = history.getMovieJson();
            json.setCurrentGroupIndex(groupIndex);
            json.setCurrentPlayIndex(playIndex);
            json.setCurrentEpisodeName(episodeName);
            AppDatabaseProvider.getAppDatabase().getHistoryDao().insert(new PlayHistory(history.getId(), history.getMovieUrl(), json, groupIndex, playIndex, episodeName, position));
            return true;
        }
        return false;
    }

    /**
     * Same as updateHistory, except that the stored start position is kept instead of being
     * replaced.
     */
    public static boolean updateHistoryPlayIndex(MovieShelf movieShelfBean, int groupIndex, int playIndex, String episodeName) {
        if(movieShelfBean == null){
            return false;
        }
        var history = getHistory(movieShelfBean);
        if (history != null) {
            var json = history.getMovieJson();
            json.setCurrentGroupIndex(groupIndex);
            json.setCurrentPlayIndex(playIndex);
            json.setCurrentEpisodeName(episodeName);
            AppDatabaseProvider.getAppDatabase().getHistoryDao().insert(new PlayHistory(history.getId(), history.getMovieUrl(), json, groupIndex, playIndex, episodeName, history.getStartPosition()));
            return true;
        }
        return false;
    }

    /**
     * movieShelfBean must not be null: its URL and subscription together form the lookup key, and
     * getHistory below uses the same key.
     */
    public static Collect getCollect(MovieShelf movieShelfBean) {
        return getCollect(movieShelfBean.getMovieUrl(), movieShelfBean.getSubscription());
    }

    public static PlayHistory getHistory(MovieShelf movieShelfBean) {
        return getHistory(movieShelfBean.getMovieUrl(), movieShelfBean.getSubscription());
    }
}
