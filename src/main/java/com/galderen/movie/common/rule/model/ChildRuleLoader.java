package com.galderen.movie.common.rule.model;

import android.text.TextUtils;
import android.util.Pair;

import com.galderen.movie.common.rule.bean.MovieKind;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.SearchMovie;

import java.util.List;

import app.exception.NoSourceConfigException;
import app.movie.source2.MovieSourceScript;
import io.reactivex.Observable;

/**
 * Runs one source's rules: a discovery page, a search, or a movie's detail page with its play
 * lines. Each call builds the source's script (MovieSourceScript) and returns its observable,
 * which does the request when subscribed.
 */
public class ChildRuleLoader {

    public ChildRuleLoader() {
    }

    /** The int argument is ignored. */
    public ChildRuleLoader(int i) {
    }

    /** The movies of one discovery entry (its kind url) at the given page. */
    public Observable<List<SearchMovie>> exploreMovies(String url, int page, String tag, MovieSource source) {
        if (source == null) {
            return Observable.error(new NoSourceConfigException(tag));
        }
        return new MovieSourceScript(source).findMovieList(url, page);
    }

    /** The search results of the source for keyword at the given page. */
    public Observable<List<SearchMovie>> searchMovies(String keyword, int page, String tag, MovieSource source) {
        if (source == null) {
            return Observable.error(new NoSourceConfigException(tag));
        }
        return new MovieSourceScript(source).searchMovieList(keyword, page);
    }

    public Observable<List<SearchMovie>> loadChildRules(String keyword, int page, String tag, MovieSource source) {
        return searchMovies(keyword, page, tag, source);
    }

    /**
     * A discovery page when text is one of the source's discovery urls (or any url or script),
     * else a search for text.
     */
    public Observable<List<SearchMovie>> load(String text, int page, String tag, MovieSource source) {
        if (source != null && isFindUrl(text, source)) {
            return exploreMovies(text, page, tag, source);
        }
        return searchMovies(text, page, tag, source);
    }

    private static boolean isFindUrl(String text, MovieSource source) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        Pair<String, List<MovieKind>> kinds = source.getFindList();
        if (kinds != null) {
            for (MovieKind kind : kinds.second) {
                if (text.equals(kind.getKindUrl())) {
                    return true;
                }
            }
        }
        String t = text.trim();
        return t.startsWith("http://") || t.startsWith("https://") || t.startsWith("/")
                || t.startsWith("@js:") || t.startsWith("<js>") || t.contains("{{");
    }

    /** The movie's detail page parsed with the source's detail and play rules. */
    public Observable<MovieShelf> getMovieDetail(MovieShelf shelf, MovieSource source) {
        if (source == null) {
            return Observable.error(new NoSourceConfigException(shelf == null ? null : shelf.getTag()));
        }
        return new MovieSourceScript(source).getMovieInfo(shelf);
    }

    public Observable<MovieShelf> loadChildren(MovieShelf shelf, MovieSource source) {
        return getMovieDetail(shelf, source);
    }
}
