/*
 * Decides how a chosen playlist item is cast. canHandle validates the list and index and cancels
 * earlier parse work. It then either sends the item's URL straight to notifyEvent or starts one
 * ParseWorker per matching subscription parser. Results come back through a LoadCallback: a
 * non-null result is cast and all remaining workers are released. Each completing worker removes
 * itself, and the one that empties the list shows a failure toast. Every URL given to notifyEvent
 * passes through purifyM3u8Url, and subclasses supply the activity and the rule whose subscription
 * and parse type steer these choices.
 */
package app.cast2;

import android.app.Activity;

import com.welnofen.dlna.AbstractDlnaController;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.parse.ParseRuleLoader;
import com.galderen.movie.common.parse.ParseWorker;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.util.M3u8Cleaner;
import com.galderen.movie.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cast.control.CastRequest;

import app.playlist.PlaylistRegistry;

import app.callback4.LoadCallback;

import app.movie.source.DlnaItem;
import app.movie.source.VideoSource;

import app.prefs.PlayerPrefs;

import result.ParseResult;

import app.server3.LocalServer;

import logging.Logger;

public abstract class ParsePresenter extends AbstractDlnaController {

    /**
     * Workers of the current parse round; copy-on-write, so releaseTasks iterates a snapshot even
     * while callbacks remove entries.
     */
    public final List<ParseWorker> parseTasks = new CopyOnWriteArrayList<>();

    public ParsePresenter() {
        super(0);
    }

    public abstract Activity getActivity();

    public abstract MovieShelf getRule();

    @Override
    public boolean canHandle(List<? extends DlnaItem> items, int index) {
        // Returns false only for an unusable payload or index; every later path returns true,
        // marking the item as taken.
        if( !isItemList(items) )
            return false;

        if( index < 0 || index >= items.size() )
            return false;
        VideoSource currentItem = (VideoSource) items.get(index);
        // Ends workers left from an earlier call before this item is handled.
        this.release();

        int parseType = currentItem.getParseType();
        // Parse type 3 is refused with a BT-unsupported toast, yet still returns true.
        if (parseType == 3) {
            ToastUtils.show("暂不支持BT投屏。");
            return true;
        }

        // features holds the subscription parsers whose include rule matches this URL, so a
        // non-empty list already makes hasParse true.
        List<ParserConfig> features = filterParsers(currentItem);
        boolean hasParse = hasMatchingParser(features, currentItem);

        if (hasParse) {
            ToastUtils.show("解析中...");
            if (!features.isEmpty()) {
                for (ParserConfig parser : features) {
                    startParse((List<VideoSource>) items, index, parser);
                }
            } else {
                startParse((List<VideoSource>) items, index, null);
            }
            return true;
        }

        // No parser applies, so the raw URL, after optional purification, is cast with its
        // playlist title and index.
        String url = items.get(index).getUrl();
        String title = PlaylistRegistry.getDisplayTitle(items.get(index));
        CastRequest request = CastRequest.newInstance(purifyM3u8Url(url), title, String.valueOf(index));
        notifyEvent(request, index);
        return true;
    }

    public final List<ParserConfig> getSubscriptionItems() {
        // Both branches reach fromSubscription, passing null when the rule has no subscription.
        Subscription subscription = getRule().getSubscription();
        if (subscription == null) {
            return ParseRuleLoader.fromSubscription(null);
        }
        return ParseRuleLoader.fromSubscription(subscription);
    }

    public final boolean hasMatchingParser(List<ParserConfig> parsers, VideoSource currentItem) {
        if (parsers != null && !parsers.isEmpty()) {
            for (ParserConfig parser : parsers) {
                if (parser.isParseInclude(currentItem.getUrl())) {
                    return true;
                }
            }
            // Parse type 2 on either the rule or the item forces parsing even when no parser
            // includes the URL.
            return getRule().getParseType() == 2 || currentItem.getParseType() == 2;
        }
        return getRule().getParseType() == 2 || currentItem.getParseType() == 2;
    }

    public final String toM3u8ProxyUrl(final String s) {
        // Appends the Uri-encoded target after LocalServer's "m3u8?url=" path, so characters such
        // as & or ? in it survive as one query value.
        return LocalServer.buildUrl(false, "m3u8?url=").concat(android.net.Uri.encode(s));
    }

    /**
     * Returns url unchanged unless ad purification is on and M3u8Cleaner reports it needs
     * cleaning. In that case the URL is appended, encoded, after the local proxy prefix.
     */
    public final String purifyM3u8Url(final String url) {
        if (!PlayerPrefs.SingletonHolder.getInstance().isAdPurificationEnabled()) {
            return url;
        }
        boolean need = M3u8Cleaner.getInstance().needsCleaning(url);
        Logger.forTag("M3U8Purify").debug("needPurify: " + need);
        if (!need)
            return url;
        String localUrl = toM3u8ProxyUrl(url);
        Logger.forTag("M3U8Purify").debug("Purified URL: " + localUrl);
        return localUrl;
    }

    public final boolean isItemList(Object object) {
        if (!(object instanceof List)) return false;
        List<?> list = (List<?>) object;
        if (list.isEmpty())
            return false;
        for (Object item : list) {
            if (!(item instanceof VideoSource)) return false;
        }
        return true;
    }

    public List<ParserConfig> filterParsers(VideoSource currentItem) {
        List<ParserConfig> features = new ArrayList<>();
        if (getSubscriptionItems() != null && currentItem != null) {
            for (ParserConfig feature : getSubscriptionItems()) {
                if (feature.isParseInclude(currentItem.getUrl())) {
                    features.add(feature);
                }
            }
        }
        return features;
    }

    /**
     * Releases every worker, then clears the list for the next round.
     */
    public final void releaseTasks() {
        for (ParseWorker task : parseTasks) {
            task.release();
        }
        parseTasks.clear();
    }

    public final void startParse(List<VideoSource> items, int index, ParserConfig parser) {
        // Start time for the success toast; e.g. a result after 2,500 ms gives 2 and "解析成功，耗时2秒",
        // while under 1,000 ms gives 0 and plain "解析成功".
        final long timeMillis = System.currentTimeMillis();
        final ParseWorker task = new ParseWorker();
        // A null parser leaves the worker's own default in place.
        if (parser != null) {
            task.parser = parser;
        }
        task.callback = new LoadCallback() {
            @Override
            public void onResult(ParseResult t) {
                if (t != null) {
                    int spendTime = (int) ((System.currentTimeMillis() - timeMillis) / 1000);
                    String msg = "解析成功，耗时" + spendTime + "秒";
                    if (spendTime == 0) {
                        msg = "解析成功";
                    }
                    ToastUtils.show(msg);
                    String purifyUrl = t.getUrl();
                    String displayTitle = PlaylistRegistry.getDisplayTitle(items.get(index));
                    String movieIndex = String.valueOf(index);
                    CastRequest request = CastRequest.newInstance(purifyM3u8Url(purifyUrl), displayTitle, movieIndex);
                    notifyEvent(request, index);
                }
                // Runs for null results too, so the first worker to report ends all its siblings.
                releaseTasks();
            }

            @Override
            public void onComplete() {
                parseTasks.remove(task);
                // 所有解析任务都已结束时提示失败
                if (parseTasks.isEmpty()) {
                    ToastUtils.show("解析失败");
                }
            }
        };
        task.setSourceAndParse(items.get(index));
        parseTasks.add(task);
    }

    @Override
    public void release() {
        // Release only cancels parse work, which canHandle calls before handling each new item.
        releaseTasks();
    }
}
