/*
 * Turns a fetched detail page into a list of PlayLine objects, each pairing a line name with its
 * list of episode VideoSource entries, using the rules on the MovieSource. parseLines first
 * collects line names, then builds one episode list per line, in one of three ways: from matched
 * elements, from a text that addPlayUrls splits, or from an "@T" rule split on semicolons. It then
 * pairs names with lists by index. The fields content and reversed are set by parseLines and read
 * by addPlayUrls, so addPlayUrls depends on parseLines having run on the same instance.
 * normalizeParserUrls cleans parser URL lists for both the element path and the text path.
 */
package app.movie.source2;

import android.annotation.SuppressLint;
import android.text.TextUtils;


import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.PlayLine;
import com.galderen.movie.common.rule.constant.RuleConstants;
import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeRule;
import com.galderen.movie.common.util.PlayUrlChecker;
import com.galderen.movie.common.util.PlayUrlParser;
import com.galderen.movie.common.util.StringListParser;
import com.galderen.movie.common.util.TextMatcher;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import util.StringUtils;

import logging.Logger;

import app.movie.source.VideoSource;

/**
 * 解析播放来源
 */
public class PlaySourceParser {
    /**
     * Tag stamped on the book and on every VideoSource built here, and passed to
     * AnalyzeRule.setContent with each content switch.
     */
    public final String sourceTag;
    public final MovieSource sourceBean;
    /**
     * Whole page given to parseLines; addPlayUrls falls back to it when it gets no line element.
     */
    public Object content;
    /**
     * Set to true by parseLines when the play-list rule starts with "-"; each episode list is then
     * reversed before it is stored.
     */
    public boolean reversed = false;

    public PlaySourceParser(String finalTag, MovieSource sourceBean) {
        this.sourceTag = finalTag;
        this.sourceBean = sourceBean;
    }

    /**
     * 解析播放线路，选集列表
     */
    @SuppressLint("WrongConstant")
    public List<PlayLine> parseLines(Object content, final MovieShelf book) throws Exception {
        // Stored before any parsing, so addPlayUrls can later use the full page when no line
        // element exists.
        this.content = content;
        book.setTag(sourceTag);
        // One AnalyzeRule is reused, with its content moved to each item in turn, so it is
        // explicitly reset to the full page after the name pass and again at the end.
        final AnalyzeRule analyzeRule = new AnalyzeRule(book, sourceBean);
        analyzeRule.setContent(content, sourceTag);
        // 播放线路列表规则
        String playUrlList = sourceBean.getRulePlayUrlList();
        // A leading "-" only flips episode order; for example "-ul li" sets reversed and leaves
        // "ul li" as the rule that is actually evaluated.
        if (playUrlList != null && playUrlList.startsWith("-")) {
            reversed = true;
            playUrlList = playUrlList.substring(1);
        }

        // 请求头
        Map<String, String> headerMap = sourceBean.getHeaderMap(false);
        String ua = "";
        if (headerMap.containsKey("User-Agent")) {
            ua = headerMap.get("User-Agent");
        } else if (!StringUtils.isBlank(sourceBean.getHttpUserAgent())) {
            ua = sourceBean.getHttpUserAgent();
        }
        String referer = "";
        if (headerMap.containsKey("Referer")) {
            referer = headerMap.get("Referer");
        }

        ArrayList<PlayLine> data = new ArrayList<>();
        // Names and URL lists are filled independently and only matched by position when the
        // PlayLine objects are built at the end.
        ArrayList<String> lineNameList = new ArrayList<>();
        ArrayList<List<VideoSource>> lineUrlList = new ArrayList<>();

        // 播放线路名列表
        if (!TextUtils.isEmpty(sourceBean.getRuleLineNameList())) {
            Logger.debug("getRuleLineNameList");
            // Both the element list and the plain string result are computed, and the string is
            // used only when no elements match.
            List<Object> items = analyzeRule.getElements(sourceBean.getRuleLineNameList());
            String text = analyzeRule.getString(sourceBean.getRuleLineNameList());
            if (!items.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    Object item = items.get(i);
                    if (item != null) {
                        // Content moves to the current element so that the line-name rule is
                        // evaluated relative to that element.
                        analyzeRule.setContent(item);
                        String lineName;
                        String rule = sourceBean.getRuleLineName();
                        lineName = analyzeRule.getString(rule);
                        // With a name rule, an empty or filtered result falls back to a 1-based
                        // index, for example the third element gives "源3"; with no rule, the
                        // element's own string form is the name.
                        if (!TextUtils.isEmpty(rule)) {
                            // 规则有值，但取到的线路名为空或无效时，用序号命名
                            if (lineName == null || TextUtils.isEmpty(lineName) || isFiltered(lineName)) {
                                lineName = "源" + (i + 1);
                            }
                        } else {
                            lineName = String.valueOf(item);
                        }
                        lineNameList.add(lineName);
                        Logger.debug("getRuleLineNameList:" + lineName);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(text) && !isFiltered(text)) {
                    // A string such as "A$$$B" yields the two names A and B; text with no "$$$"
                    // becomes a single name.
                    String[] $$$ = text.split("[$][$][$]");
                    if ($$$.length > 1) {
                        lineNameList.addAll(Arrays.asList($$$));
                    } else if (!TextUtils.isEmpty(text) && !isFiltered(text)) {
                        lineNameList.add(text);
                    }
                }
            }
        }

        // 播放线路 url
        analyzeRule.setContent(content);

        // With a line URL list rule, each matched element becomes one line (or several, via
        // addPlayUrls); without it, the else branch treats the whole page as the source of
        // episodes.
        if (!TextUtils.isEmpty(sourceBean.getRuleLineUrlList())) {
            List<Object> lineUrlItems = analyzeRule.getElements(sourceBean.getRuleLineUrlList());
            if (lineUrlItems != null && !lineUrlItems.isEmpty()) {
                for (Object lineUrlListItem : lineUrlItems) {
                    if (lineUrlListItem != null) {
                        Logger.debug("getRuleLineUrlList");
                        analyzeRule.setContent(lineUrlListItem);
                        ArrayList<VideoSource> playUrls = new ArrayList<>();
                        // The play-list rule is evaluated inside the current line element; its
                        // string result is the fallback when no episode elements are found.
                        List<Object> urls = analyzeRule.getElements(playUrlList);
                        String text = analyzeRule.getString(playUrlList);
                        // Keeps the line element as content, so the parser URL rule can be tried
                        // at line level when it yields nothing at episode level.
                        AnalyzeRule alr = new AnalyzeRule(book, sourceBean);
                        alr.setContent(lineUrlListItem, sourceTag);
                        if (!urls.isEmpty()){
                            for (int i = 0; i < urls.size(); i++) {
                                Object item = urls.get(i);
                                if (item != null) {
                                    analyzeRule.setContent(item, sourceTag);
                                    VideoSource playUrl = new VideoSource();
                                    playUrl.setTag(sourceTag);
                                    playUrl.setMainTitle(book.getMovieInfoBean().getMovieName());
                                    String playUrlRule = sourceBean.getRulePlayUrl();
                                    String parserUrlRule = sourceBean.getRuleParserUrl();
                                    int playUrlType = sourceBean.getMovieSourceType();
                                    // A trailing "+" is removed from the play rule before it is
                                    // evaluated.
                                    if (playUrlRule.endsWith("+")) {
                                        playUrlRule = playUrlRule.substring(0, playUrlRule.length() - 1);
                                    }
                                    // The "@jx" prefix forces parse type 2 and "@zh" forces type
                                    // 1; here the prefixes are stripped from the rule itself,
                                    // whereas the branch without a line list checks them on the
                                    // evaluated URL.
                                    if (StringUtils.startsWith(playUrlRule, "@jx")) {
                                        playUrlRule = playUrlRule.substring(3);
                                        playUrlType = 2;
                                    }
                                    if (StringUtils.startsWith(playUrlRule, "@zh")) {
                                        playUrlRule = playUrlRule.substring(3);
                                        playUrlType = 1;
                                    }
                                    playUrl.setUrl(analyzeRule.getString(playUrlRule));
                                    playUrl.setParseType(playUrlType);
                                    if (playUrlType == 2) {
                                        // 嗅探时的内容处理js规则
                                        playUrl.setContentProcessJs(sourceBean.getSniffJs());
                                    }

                                    playUrl.setInclude(sourceBean.getInclude());
                                    playUrl.setExclude(sourceBean.getExclude());
                                    playUrl.setReferer(referer);
                                    playUrl.setUserAgent(ua);

                                    String playName;
                                    playName = analyzeRule.getString(sourceBean.getRulePlayName());
                                    if (playName == null || TextUtils.isEmpty(playName) || isFiltered(playName)) {
                                        // Empty or filtered episode names fall back to the 1-based
                                        // position, for example the second item gives "第2集".
                                        playName = "第" + (i + 1) + "集";
                                    }
                                    if (!TextUtils.isEmpty(playName)) {
                                        playUrl.setTitle(playName);
                                    }

                                    // Parser URL lookup order is the episode item, then the line
                                    // element through alr, then the raw rule string itself.
                                    String parserUrl = analyzeRule.getString(parserUrlRule);
                                    if (TextUtils.isEmpty(parserUrl)) {
                                        parserUrl = alr.getString(parserUrlRule);
                                    }
                                    if (TextUtils.isEmpty(parserUrl)) {
                                        parserUrl = sourceBean.getRuleParserUrl();
                                    }

                                    if (!TextUtils.isEmpty(parserUrl)) {
                                        parserUrl = normalizeParserUrls(parserUrl);
                                        playUrl.setParserUrl(parserUrl);
                                    }

                                    // The source type has the last word over the prefix-derived
                                    // type: type 1 always ends as 2, and type 2 ends as 2 only for
                                    // URLs containing ".htm", which also covers ".html".
                                    if (sourceBean.getMovieSourceType() == 1) {
                                        playUrl.setParseType(2);
                                    } else if (sourceBean.getMovieSourceType() == 2) {
                                        if (playUrl.getUrl().contains(".htm") || playUrl.getUrl().contains(".html")) {
                                            playUrl.setParseType(2);
                                        }
                                    }

                                    playUrls.add(playUrl);
                                }
                            }
                            // Reversal happens after the titles are assigned, so three unnamed
                            // episodes titled 第1集, 第2集, 第3集 end up stored as 第3集, 第2集, 第1集.
                            if (reversed){
                                Collections.reverse(playUrls);
                            }
                            lineUrlList.add(playUrls);
                        } else {
                            if (!TextUtils.isEmpty(text)) {
                                // With no episode elements but a text result, addPlayUrls may
                                // append several lines for this single line element.
                                addPlayUrls(lineUrlListItem, text, referer, ua, book, lineUrlList);
                            } else {
                                if (!TextUtils.isEmpty(sourceBean.getRulePlayUrl())) {
                                    // For an "@T" rule, the rest of the rule is evaluated to a
                                    // string, its last character is dropped, and the remainder is
                                    // split on ";"; for example "a;b;" becomes the URLs a and b,
                                    // titled "1" and "2", both with parse type 1.
                                    if (sourceBean.getRulePlayUrl().startsWith("@T")) {
                                        String rule = sourceBean.getRulePlayUrl();
                                        rule = rule.substring(2);
                                        String tJscode = analyzeRule.getString(rule);
                                        // Math.max keeps an empty result from throwing, and the
                                        // empty check on the next line yields zero URLs instead of
                                        // a single empty one.
                                        tJscode = tJscode.substring(0, Math.max(0, tJscode.length() - 1));
                                        String[] chMapPlayUrls = tJscode.isEmpty() ? new String[0] : tJscode.split(";");
                                        for (int i = 0; i < chMapPlayUrls.length; i++) {
                                            VideoSource playUrl = new VideoSource();
                                            playUrl.setTag(sourceTag);
                                            playUrl.setMainTitle(book.getMovieInfoBean().getMovieName());
                                            playUrl.setParseType(1);
                                            playUrl.setUrl(chMapPlayUrls[i]);
                                            playUrl.setInclude(sourceBean.getInclude());
                                            playUrl.setExclude(sourceBean.getExclude());
                                            playUrl.setReferer(referer);
                                            playUrl.setUserAgent(ua);
                                            playUrl.setTitle("" + (i + 1));
                                            playUrls.add(playUrl);
                                        }
                                        if (reversed){
                                            Collections.reverse(playUrls);
                                        }
                                        lineUrlList.add(playUrls);
                                        // Stops the loop over line elements after the first "@T"
                                        // line, so any later line elements are not processed.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            ArrayList<VideoSource> playUrls = new ArrayList<>();
            // Without a line list, episodes are taken from the whole page, forming at most one
            // line unless addPlayUrls splits the text into several.
            List<Object> urls = analyzeRule.getElements(playUrlList);
            String text = analyzeRule.getString(playUrlList);
            if (urls != null && !urls.isEmpty()) {
                for (int i = 0; i < urls.size(); i++) {
                    Object item = urls.get(i);
                    if (item != null) {
                        analyzeRule.setContent(item, sourceTag);
                        VideoSource playUrl = new VideoSource();
                        playUrl.setTag(sourceTag);
                        playUrl.setMainTitle(book.getMovieInfoBean().getMovieName());
                        String playUrlRule = sourceBean.getRulePlayUrl();
                        int playUrlType = sourceBean.getMovieSourceType();
                        if (playUrlRule.endsWith("+")) {
                            playUrlRule = playUrlRule.substring(0, playUrlRule.length() - 1);
                        }
                        String url = analyzeRule.getString(playUrlRule);
                        // In this branch the "@jx" and "@zh" prefixes are read from the evaluated
                        // URL and stripped from it.
                        if (StringUtils.startsWith(url, "@jx")) {
                            url = url.substring(3);
                            playUrlType = 2;
                        }
                        if (StringUtils.startsWith(url, "@zh")) {
                            url = url.substring(3);
                            playUrlType = 1;
                        }
                        playUrl.setUrl(url);
                        playUrl.setParseType(playUrlType);
                        if (playUrlType == 2) {
                            // 嗅探时的内容处理js规则
                            playUrl.setContentProcessJs(sourceBean.getSniffJs());
                        }

                        playUrl.setInclude(sourceBean.getInclude());
                        playUrl.setExclude(sourceBean.getExclude());
                        playUrl.setReferer(referer);
                        playUrl.setUserAgent(ua);

                        String playName;
                        playName = analyzeRule.getString(sourceBean.getRulePlayName());
                        if (playName == null || TextUtils.isEmpty(playName) || isFiltered(playName)) {
                            playName = "第" + (i + 1) + "集";
                        }
                        if (!TextUtils.isEmpty(playName)) {
                            playUrl.setTitle(playName);
                        }
                        if (sourceBean.getMovieSourceType() == 1) {
                            playUrl.setParseType(2);
                        } else if (sourceBean.getMovieSourceType() == 2) {
                            if (playUrl.getUrl().contains(".htm") || playUrl.getUrl().contains(".html")) {
                                playUrl.setParseType(2);
                            }
                        }

                        playUrls.add(playUrl);
                    }
                }
                if (reversed){
                    Collections.reverse(playUrls);
                }
                lineUrlList.add(playUrls);
            } else {
                if (!TextUtils.isEmpty(text)) {
                    // Passing null makes addPlayUrls evaluate against the stored page content.
                    addPlayUrls(null, text, referer, ua, book, lineUrlList);
                } else {
                    if (!TextUtils.isEmpty(sourceBean.getRulePlayUrl())) {
                        if (sourceBean.getRulePlayUrl().startsWith("@T")) {
                            String rule = sourceBean.getRulePlayUrl();
                            rule = rule.substring(2);
                            String tJscode = analyzeRule.getString(rule);
                            tJscode = tJscode.substring(0, Math.max(0, tJscode.length() - 1));
                            String[] chMapPlayUrls = tJscode.isEmpty() ? new String[0] : tJscode.split(";");
                            for (int i = 0; i < chMapPlayUrls.length; i++) {
                                VideoSource playUrl = new VideoSource();
                                playUrl.setTag(sourceTag);
                                playUrl.setMainTitle(book.getMovieInfoBean().getMovieName());
                                playUrl.setParseType(1);
                                playUrl.setUrl(chMapPlayUrls[i]);
                                playUrl.setInclude(sourceBean.getInclude());
                                playUrl.setExclude(sourceBean.getExclude());
                                playUrl.setReferer(referer);
                                playUrl.setUserAgent(ua);
                                playUrl.setTitle("" + (i + 1));
                                playUrls.add(playUrl);
                            }
                            if (reversed){
                                Collections.reverse(playUrls);
                            }
                            lineUrlList.add(playUrls);
                        }
                    }
                }
            }
        }
        //恢复为整个页面的内容
        analyzeRule.setContent(content);

        /* 若无播放线路名，则用播放列表的顺序号给默认值 */
        if (lineNameList.isEmpty()) {
            if (!lineUrlList.isEmpty()) {
                for (int n = 0; n < lineUrlList.size(); n++) {
                    String nString = "源" + (n + 1);
                    lineNameList.add(nString);
                }
            } else {
                String nString = "源1";
                lineNameList.add(nString);
            }
        }
        /* 通过名字逐条赋值 */
        for ( int i = 0; i < lineNameList.size(); i++) {
            String name = lineNameList.get(i);
            if (i < lineUrlList.size()) {
                List<VideoSource> lineUrlListItem = lineUrlList.get(i);
                PlayLine line = new PlayLine(name, lineUrlListItem);
                data.add(line);
            }
        }
        //清理掉多余的目录
        int dataSize = data.size();
        int lineUrlListSize = lineUrlList.size();
        if (dataSize > lineUrlListSize) {
            data.subList(lineUrlListSize, dataSize).clear();
        }
        // The book takes the source's type, not any per-episode type worked out above.
        book.setParseType(sourceBean.getMovieSourceType());
        return data;
    }

    /**
     * True when RuleConstants.PATTERN occurs anywhere in the string (find, not a full match); used
     * to reject names, text and parser URLs.
     */
    public final boolean isFiltered(String s) {
        return RuleConstants.PATTERN.matcher(s).find();
    }

    public final String normalizeParserUrls(String parserUrls) {
        if (TextUtils.isEmpty(parserUrls) || isFiltered(parserUrls)) {
            return "";
        }

        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(parserUrls)) {
            String urlDelimiters = "\\s*[,;，；]\\s*";
            String[] array = parserUrls.split(urlDelimiters);
            for (String url : array) {
                if (!TextUtils.isEmpty(url)) {
                    try {
                        URL urlObj = new URL(url);
                        String host = urlObj.getHost();
                        // The host string is used as a regular expression over the whole URL, so
                        // its dots match any character when it is replaced.
                        if (host.contains("..")) {
                            String newHost = host.replaceAll("\\.\\.", ".");
                            url = url.replaceAll(host, newHost);
                        }
                    } catch (MalformedURLException e) {
                        // ignore; keep original url
                    }
                    // Each URL is kept only if no pattern from the source's exclude list matches
                    // it.
                    String parserUrlExcludeString = sourceBean.getRuleParserUrlExclude();
                    if (TextUtils.isEmpty(parserUrlExcludeString) || !TextMatcher.matchesAny(url, StringListParser.parseStringList(parserUrlExcludeString))) {
                        if (!list.contains(url)) {
                            list.add(url);
                        }
                    }
                }
            }
        }
        return TextUtils.join(",", list);
    }

    /**
     * Splits the text with PlayUrlParser into one or more episode lists and appends each one as
     * its own line. Empty or filtered text appends one empty list, so a position still exists for
     * pairing with names.
     */
    public final void addPlayUrls(Object lineUrlListItem, String text, String referer, String ua, MovieShelf book,
                             List<List<VideoSource>> lineUrlList) throws Exception {
        // The parser URL rule is evaluated against the line element when one is given, otherwise
        // against the page stored by parseLines.
        AnalyzeRule alr = new AnalyzeRule(book, sourceBean);
        if (lineUrlListItem != null) {
            alr.setContent(lineUrlListItem);
        } else {
            alr.setContent(content);
        }

        if (!TextUtils.isEmpty(text) && !isFiltered(text.trim())) {
            ArrayList<List<VideoSource>> list = PlayUrlParser.parsePlayUrls(text);
            for (int m = 0; m < list.size(); m++) {
                for (VideoSource source : list.get(m)) {
                    source.setTag(sourceTag);
                    source.setMainTitle(book.getMovieInfoBean().getMovieName());
                    // Parse type 2 applies when the source type is 2, PlayUrlChecker reports that
                    // parsing is needed, or the URL contains ".htm"; in that case a parser URL is
                    // taken from the evaluated rule or, failing that, from the raw rule string.
                    if (sourceBean.getMovieSourceType() == 2 || PlayUrlChecker.needsParsing(source.getUrl())
                            || source.getUrl().contains(".htm") || source.getUrl().contains(".html")) {
                        source.setParseType(2);
                        source.setUrl(source.getUrl());
                        String parserUrl = alr.getString(sourceBean.getRuleParserUrl());
                        if (TextUtils.isEmpty(parserUrl)) {
                            parserUrl = sourceBean.getRuleParserUrl();
                        }
            
                        if (!TextUtils.isEmpty(parserUrl)) {
                            parserUrl = normalizeParserUrls(parserUrl);
                            source.setParserUrl(parserUrl);
                        }
            
                        // 嗅探时的内容处理js规则
                        source.setContentProcessJs(sourceBean.getSniffJs());
                        Logger.debug("videoUrl:" + source.getUrl() + " parser:" + source.getParserUrl());
                    } else {
                        source.setParseType(1);
                    }
                    source.setInclude(sourceBean.getInclude());
                    source.setExclude(sourceBean.getExclude());
                    source.setReferer(referer);
                    source.setUserAgent(ua);
                }
                // Each split list is reversed on its own, so the order of the lines is kept while
                // the episode order within each line flips.
                if (reversed){
                    Collections.reverse(list.get(m));
                }
                lineUrlList.add(list.get(m));
            }
        } else {
            lineUrlList.add(new ArrayList<>());
        }
    }
}
