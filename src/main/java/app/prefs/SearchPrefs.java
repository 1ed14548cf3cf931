/*
 * Persists the number of search threads in the shared application cache, defaulting to 24 when
 * unset, and exposes one shared instance through a lazily initialized holder class.
 */
package app.prefs;

import com.galderen.movie.common.CommonApplication;

public class SearchPrefs {
    public static final String KEY_SEARCH_THREAD_NUM = "search_thread_num";

    public SearchPrefs() {
    }

    public int getSearchThreadNum() {
        return CommonApplication.getCache().getInt(KEY_SEARCH_THREAD_NUM, 24);
    }

    public void setSearchThreadNum(int num) {
        CommonApplication.getCache().put(KEY_SEARCH_THREAD_NUM, num, false);
    }

    public static SearchPrefs getInstance() {
        return SearchPrefs.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static final SearchPrefs INSTANCE = new SearchPrefs();

        public static SearchPrefs getInstance() {
            return INSTANCE;
        }
    }
}
