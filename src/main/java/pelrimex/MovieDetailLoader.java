/*
 * Runs a debug trace that takes a URL, a discover link or a keyword through a rule-based movie
 * source down to a playable address, posting each step as text on the RxBus "printDebugLog"
 * channel. The constructor picks the entry path: the search and discover paths feed their first
 * hit into fetchDetailPage, whose shelf goes on to resolvePlayAddress. When a video needs
 * sniffing, PlayAddressTask starts a ParseWorker on the UI thread, and its callback may clear
 * canFallback and retry resolvePlayAddress once on the second line. The static tag and startTime
 * are shared by every instance, so the newest loader sets both the log timestamps and which tagged
 * messages logDebugLine lets through. Subscriptions go into the caller's CompositeDisposable, and
 * release disposes them along with the parser.
 */
package pelrimex;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.hwangjr.rxbus.RxBus;
import com.galderen.movie.common.data.DispatcherFactory;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.parse.ParseWorker;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.PlayLine;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.rule.model.ChildRuleLoader;

import java.util.Objects;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.script.SearchMovieConverter;

import app.prefs.SniffPrefs;

import util.StringUtils;
import parser.TimeFormatUtils;
import util.UrlUtils;

import app.callback4.LoadCallback;

import io.reactivex.Observer;

import result.ParseResult;

import app.movie.source.VideoSource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MovieDetailLoader {
    /**
     * Tag of the newest loader; logDebugLine forwards only messages whose tag equals it, and
     * release sets it to null.
     */
    public static String tag;
    /**
     * Set in the constructor; printTime measures elapsed time from it.
     */
    public static long startTime;
    /**
     * Pattern for the bracketed time prefix, which printTime passes to formatElapsed along with
     * the elapsed milliseconds.
     */
    @SuppressLint({"ConstantLocale"})
    public static final DateFormat timeFormat = new SimpleDateFormat("[mm:ss.SSS]", Locale.getDefault());
    /**
     * Starts true; PlayAddressTask's onComplete clears it once, after which resolvePlayAddress
     * prefers the second line and later onComplete calls do nothing.
     */
    public boolean canFallback = true;
    /**
     * Supplied by the caller; each Observer's onSubscribe adds its Disposable here, so a single
     * dispose stops every pending request.
     */
    public CompositeDisposable disposables;
    /**
     * The current ParseWorker, released before a new one is started and after each callback
     * finishes.
     */
    public ParseWorker parser;

    public static String elapsedTimestamp() {
        return printTime();
    }

    public static String printTime() {
        return TimeFormatUtils.formatElapsed(System.currentTimeMillis() - startTime, timeFormat);
    }

    /**
     * Construction starts the work at once, so create both builds and launches the trace.
     */
    public static MovieDetailLoader create(String tag, String url, MovieSource source, @NonNull CompositeDisposable disposables) {
        return new MovieDetailLoader(tag, url, source, disposables);
    }

    // Static accessors used by the callbacks below.
    public static void postLog(MovieDetailLoader loader, String msg) {
        loader.logLine(msg);
    }

    public static CompositeDisposable getDisposables(MovieDetailLoader loader) {
        return loader.disposables;
    }

    public static boolean isCanFallback(MovieDetailLoader loader) {
        return loader.canFallback;
    }

    public static ParseWorker getParser(MovieDetailLoader loader) {
        return loader.parser;
    }

    public static void setCanFallback(MovieDetailLoader loader, boolean canFallback) {
        loader.canFallback = canFallback;
    }

    public static void fetchDetailFor(MovieDetailLoader loader, MovieShelf shelf, MovieSource source) {
        loader.fetchDetailPage(shelf, source);
    }

    public static void setParser(MovieDetailLoader loader, ParseWorker parser) {
        loader.parser = parser;
    }

    public static void resolveShelfPlayAddress(MovieDetailLoader loader, MovieShelf shelf) {
        loader.resolvePlayAddress(shelf);
    }

    public static void logErrorAndFinish(MovieDetailLoader loader, String msg) {
        loader.logErrorAndFinishMessage(msg);
    }

    public MovieDetailLoader(String tag, String url, MovieSource source, CompositeDisposable disposables) {
        // Resetting the static clock and tag here means a new loader restarts the timestamps and
        // takes over the debug filter for all instances.
        startTime = System.currentTimeMillis();
        MovieDetailLoader.tag = tag;
        Subscription remoteRule = source.getSubscription();
        this.disposables = disposables;
        // The URL check comes first, so a URL that contains "::" still goes to the detail page
        // rather than the discover branch.
        if (UrlUtils.isUrl(url)) {
            logLine(String.format("%s %s", printTime(),
                    "⇒开始访问详情页:" + url));
            // The shelf starts at group 0 and play index 0, stamped with the current time.
            MovieShelf shelf = new MovieShelf();
            shelf.setTag(tag);
            shelf.setMovieUrl(url);
            shelf.setCurrentGroupIndex(0);
            shelf.setCurrentPlayIndex(0);
            shelf.setFinalDate(System.currentTimeMillis());
            // If the source has no subscription, the shelf is left without one.
            if (remoteRule != null) {
                shelf.setSubscription(remoteRule.cloneWithoutData());
            }
            fetchDetailPage(shelf, source);
        } else if (url.contains("::")) {
            // The part after "::" is a discover-page link.
            String link = url.substring(url.indexOf("::") + 2);
            logLine(String.format("%s %s", printTime(),
                    "⇒开始访问发现页:" + link));
            // With url "Hot::list/1", indexOf returns 3, so link becomes "list/1"; only the first
            // "::" splits the text.
            fetchDiscoverPage(link, source);
        } else {
            logLine(String.format("%s %s", printTime(), "⇒开始搜索关键字:".concat(url)));
            fetchSearchPage(url, source);
        }
    }

    /**
     * Loads the detail page for the shelf through a ChildRuleLoader and hands each emitted shelf
     * to resolvePlayAddress.
     */
    public final void fetchDetailPage(MovieShelf shelf, MovieSource source) {
        logLine(String.format("\n%s ≡开始获取详情页", printTime()));
        new ChildRuleLoader(0).getMovieDetail(shelf, source).compose(new DispatcherFactory(0)).subscribe(new Observer<MovieShelf>() {
            @Override
            public void onNext(MovieShelf shelf2) {
                MovieDetailLoader.resolveShelfPlayAddress(MovieDetailLoader.this, shelf2);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable lets release or the caller cancel the request.
                MovieDetailLoader.getDisposables(MovieDetailLoader.this).add(d);
            }

            @Override
            public void onError(Throwable e) {
                // Only errors reach logErrorAndFinish; onComplete posts nothing.
                MovieDetailLoader.logErrorAndFinish(MovieDetailLoader.this, e.getMessage());
            }
        });
    }

    /**
     * Explores page 1 of the discover link; only the first result is followed, and an empty list
     * or a first entry without a movie URL ends the trace with no further log line.
     */
    public final void fetchDiscoverPage(String url, MovieSource source) {
        logLine(String.format("\n%s ≡开始获取发现页", printTime()));
        // tag is the static field, so it holds the newest loader's tag.
        new ChildRuleLoader(0).exploreMovies(url, 1, tag, source).compose(new DispatcherFactory(0)).subscribe(new Observer<List<SearchMovie>>() {
            @Override
            public void onNext(List<SearchMovie> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                SearchMovie searchMovie = list.get(0);
                if (!TextUtils.isEmpty(searchMovie.getMovieUrl())) {
                    // The first hit is turned into a shelf by toDetailBean and fed into the same
                    // detail flow as a direct URL.
                    MovieDetailLoader.fetchDetailFor(MovieDetailLoader.this, SearchMovieConverter.toDetailBean(searchMovie), source);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                MovieDetailLoader.getDisposables(MovieDetailLoader.this).add(d);
            }

            @Override
            public void onError(Throwable e) {
                MovieDetailLoader.logErrorAndFinish(MovieDetailLoader.this, e.getMessage());
            }
        });
    }

    /**
     * Same flow as fetchDiscoverPage, but it searches page 1 for the keyword.
     */
    public final void fetchSearchPage(String keyword, MovieSource source) {
        logLine(String.format("\n%s ≡开始获取搜索页", printTime()));
        new ChildRuleLoader(0).searchMovies(keyword, 1, tag, source).compose(new DispatcherFactory(0)).subscribe(new Observer<List<SearchMovie>>() {
            @Override
            public void onNext(List<SearchMovie> searchMovies) {
                SearchMovie searchMovie;
                // The assignment inside the condition runs only after the null and empty checks
                // pass, so get(0) never sees an empty list.
                if (searchMovies != null && !searchMovies.isEmpty() && !TextUtils.isEmpty((searchMovie = searchMovies.get(0)).getMovieUrl())) {
                    MovieDetailLoader.fetchDetailFor(MovieDetailLoader.this, SearchMovieConverter.toDetailBean(searchMovie), source);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                MovieDetailLoader.getDisposables(MovieDetailLoader.this).add(d);
            }

            @Override
            public void onError(Throwable e) {
                MovieDetailLoader.logErrorAndFinish(MovieDetailLoader.this, e.getMessage());
            }
        });
    }

    /**
     * Picks one video from the shelf's first two lines and either logs its URL directly or, for
     * parse type 2, hands it to PlayAddressTask for sniffing.
     */
    public final void resolvePlayAddress(MovieShelf shelf) {
        List<PlayLine> lines = shelf.getLines();
        // No lines means nothing to resolve and no log line.
        if (lines == null || lines.isEmpty()) {
            return;
        }
        logLine(String.format("\n%s ≡开始获取播放地址", printTime()));
        // Null when the first line holds no video.
        VideoSource videoVo = lines.get(0).noVideos() ? null : lines.get(0).getVideos().get(0);
        // Once the fallback flag is cleared, or when the first line has no video, the second line
        // is used if it has videos. Otherwise the first line is tried again.
        if (lines.size() > 1 && lines.get(1) != null && !lines.get(1).noVideos() && (!this.canFallback || videoVo == null)) {
            videoVo = lines.get(1).getVideos().get(0);
        }
        if (videoVo == null) {
            return;
        }
        // When the top activity is not alive the trace stops here without a log line.
        if (!ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
            return;
        }
        // Parse type 2 needs sniffing plus parsing and is logged with the configured timeout; the
        // URL of any other type is reported as already obtained.
        if (videoVo.getParseType() == 2) {
            logLine(String.format("%s ┌嗅探+解析，超时%d秒", printTime(), Long.valueOf(SniffPrefs.SingletonHolder.getInstance().getSniffTimeout())));
            // The task runs on the UI thread, and this method returns before any result arrives.
            ThreadUtils.runOnUiThread(new PlayAddressTask(lines, shelf, videoVo));
            return;
        }
        logLine(String.format("%s ┌播放地址获取成功", printTime()));
        logLine(String.format("%s └%s", printTime(), videoVo.getUrl()));
    }

    /**
     * Runs one sniffing attempt for the chosen video and reports the outcome through the loader's
     * log.
     */
    public class PlayAddressTask implements Runnable {
        private final List lines;
        private final MovieShelf movieShelfBean;
        private final VideoSource videoVo;

        PlayAddressTask(List lines, MovieShelf shelf, VideoSource vo) {
            this.lines = lines;
            this.movieShelfBean = shelf;
            this.videoVo = vo;
        }

        @Override
        public void run() {
            VideoSource video = this.videoVo;
            // Any previous worker is released first, so only one sniff is tracked at a time.
            if (MovieDetailLoader.getParser(MovieDetailLoader.this) != null) {
                MovieDetailLoader.this.parser.release();
                MovieDetailLoader.this.parser = null;
            }
            // Shadows the static startTime; this local measures only the sniffing duration.
            long startTime = System.currentTimeMillis();
            LoadCallback callback = new LoadCallback() {
                @Override
                public void onResult(ParseResult result) {
                    if (result != null) {
                        // Integer division truncates: 1900 ms gives 1 second, and anything under
                        // 1000 ms gives 0, which leaves the duration out of the log.
                        int time = (int) ((System.currentTimeMillis() - startTime) / 1000);
                        if (time == 0) {
                            MovieDetailLoader.this.logLine(String.format("%s ┌播放地址获取成功", MovieDetailLoader.elapsedTimestamp()));
                        } else {
                            MovieDetailLoader.this.logLine(String.format("%s ┌播放地址获取成功，耗时%d秒", MovieDetailLoader.elapsedTimestamp(), Integer.valueOf(time)));
                        }
                        MovieDetailLoader.this.logLine(String.format("%s └%s", MovieDetailLoader.elapsedTimestamp(), result.getPlayUrl()));
                    } else {
                        MovieDetailLoader.this.logLine(String.format("%s └播放地址获取失败", MovieDetailLoader.elapsedTimestamp()));
                    }
                    // The worker is released after every result, whether or not a URL was found.
                    if (MovieDetailLoader.getParser(MovieDetailLoader.this) != null) {
                        MovieDetailLoader.this.parser.release();
                        MovieDetailLoader.this.parser = null;
                    }
                }

                @Override
                public void onComplete() {
                    // Treated as the default line failing; the fallback runs only while
                    // canFallback is true and clears it, so each loader retries at most once.
                    if (!MovieDetailLoader.isCanFallback(MovieDetailLoader.this)) {
                        return;
                    }
                    MovieDetailLoader.this.logLine(String.format("%s └默认线路播放地址获取失败", MovieDetailLoader.printTime()));
                    MovieDetailLoader.setCanFallback(MovieDetailLoader.this, false);
                    // With a single line there is no alternative, so the trace ends after the
                    // failure message.
                    if (PlayAddressTask.this.lines.size() > 1) {
                        MovieDetailLoader.this.logLine(String.format("%s └检查其他线路", MovieDetailLoader.printTime()));
                        // The retry re-enters resolvePlayAddress with the flag cleared, so it
                        // picks the second line when that line has videos.
                        MovieDetailLoader.resolveShelfPlayAddress(MovieDetailLoader.this, PlayAddressTask.this.movieShelfBean);
                    }
                    if (MovieDetailLoader.getParser(MovieDetailLoader.this) != null) {
                        MovieDetailLoader.this.parser.release();
                        MovieDetailLoader.this.parser = null;
                    }
                }
            };
            // The worker returned by setSourceAndParse is stored as parser so later callbacks and
            // release can stop it.
            MovieDetailLoader.setParser(MovieDetailLoader.this, new ParseWorker(callback).setSourceAndParse(video));
        }
    }

    /**
     * Clears the shared tag, disposes all registered requests and releases any worker; the fields
     * are set to null, so a second call does nothing more.
     */
    public void release() {
        tag = null;
        if (this.disposables != null) {
            this.disposables.dispose();
            this.disposables = null;
        }
        ParseWorker parseWorker = this.parser;
        if (parseWorker != null) {
            parseWorker.release();
            this.parser = null;
        }
    }

    public final void logLine(String msg) {
        // Posts without any check, unlike logDebugLine, which filters by print and tag.
        RxBus.get().post("printDebugLog", msg);
    }

    public static void logMessage(String msgTag, String msg) {
        // logMessage, logWithState and logPrinted all pass formatHtml false and fill in state 1
        // and print true where the caller does not give them.
        logDebugLine(msgTag, 1, msg, true, false);
    }

    public static void logWithState(String msgTag, int state, String msg) {
        logDebugLine(msgTag, state, msg, true, false);
    }

    public static void logPrinted(String msgTag, int state, String msg, boolean print) {
        logDebugLine(msgTag, state, msg, print, false);
    }

    public static void logDebugLine(String msgTag, int state, String msg, boolean print, boolean formatHtml) {
        // Objects.equals lets a null msgTag match only after release has set tag to null.
        if (print && Objects.equals(tag, msgTag)) {
            if (formatHtml) {
                msg = StringUtils.formatHtml(msg);
            }
            // State 111 flattens newlines to commas, so "a\nb" becomes "a,b"; any HTML formatting
            // runs before that.
            if (state == 111) {
                msg = msg.replace("\n", ",");
            }
            // Unlike logLine, this adds the elapsed-time prefix itself.
            RxBus.get().post("printDebugLog", String.format("%s %s", printTime(), msg));
        }
    }

    public final void logErrorAndFinishMessage(String errorMessage) {
        // The error text goes out before "finish", so listeners see the reason first.
        RxBus.get().post("printDebugLog", errorMessage);
        notifyFinished();
    }

    public final void notifyFinished() {
        // "finish" is posted on the same log channel, so listeners must tell it apart from
        // ordinary log text.
        RxBus.get().post("printDebugLog", "finish");
    }
}
