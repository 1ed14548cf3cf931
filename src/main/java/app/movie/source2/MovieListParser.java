package app.movie.source2;

import android.text.TextUtils;

import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import pelrimex.MovieDetailLoader;
import retrofit2.Response;

/**
 * 列表规则解析器: turns a discovery or search result page into SearchMovie items with the
 * source's ruleFind* (isFind) or ruleSearch* rules. The list rule picks one element per movie;
 * a list rule starting with "-" reverses the order. An item without a detail url rule points at
 * the page itself, and an item with a detail page that holds the info directly keeps the page
 * html, so the detail step need not fetch it again.
 */
public class MovieListParser {
    public final String sourceTag;
    public final String sourceName;
    public final MovieSource movieSource;
    public final boolean isFind;

    public MovieListParser(String sourceTag, String sourceName, MovieSource movieSource, boolean isFind) {
        this.sourceTag = sourceTag;
        this.sourceName = sourceName;
        this.movieSource = movieSource;
        this.isFind = isFind;
    }

    public ObservableSource<List<SearchMovie>> parseMovieList(Response<String> response) {
        return Observable.fromCallable(() -> parse(response.body(), requestUrl(response)));
    }

    private static String requestUrl(Response<String> response) {
        try {
            return response.raw().request().url().toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses the page text; baseUrl resolves relative links (the source url when null).
     */
    public List<SearchMovie> parse(String body, String baseUrl) {
        List<SearchMovie> result = new ArrayList<>();
        if (TextUtils.isEmpty(body)) {
            return result;
        }
        if (baseUrl == null) {
            baseUrl = sourceTag;
        }
        String listRule = isFind ? movieSource.getRuleFindList() : movieSource.getRuleSearchList();
        boolean reverse = false;
        if (listRule != null && listRule.startsWith("-")) {
            reverse = true;
            listRule = listRule.substring(1);
        }
        MovieDetailLoader.logMessage(sourceTag, "┌获取列表");
        AnalyzeRule analyzeRule = new AnalyzeRule(null, movieSource);
        analyzeRule.setContent(body, baseUrl);
        List<Object> items = analyzeRule.getElements(listRule);
        MovieDetailLoader.logMessage(sourceTag, "└列表大小:" + items.size());
        for (Object item : items) {
            AnalyzeRule itemRule = new AnalyzeRule(null, movieSource);
            itemRule.setContent(item, baseUrl);
            SearchMovie movie = new SearchMovie();
            movie.setTag(sourceTag);
            movie.setOrigin(sourceName);
            movie.setSubscription(movieSource.getSubscription());
            movie.setMovieName(clean(itemRule.getString(rule("Name"))));
            if (TextUtils.isEmpty(movie.getMovieName())) {
                continue;
            }
            movie.setMovieDirector(clean(itemRule.getString(rule("Director"))));
            movie.setMovieActor(clean(itemRule.getString(rule("Actor"))));
            movie.setMovieArea(clean(itemRule.getString(rule("Area"))));
            movie.setMovieYear(clean(itemRule.getString(rule("Year"))));
            movie.setMovieScore(clean(itemRule.getString(rule("Score"))));
            movie.setMovieRemark(clean(itemRule.getString(rule("Remark"))));
            movie.setMovieDesc(itemRule.getString(rule("Desc")));
            movie.setMovieCoverUrl(itemRule.getString(rule("CoverUrl"), true));
            String detailRule = rule("DetailUrl");
            if (TextUtils.isEmpty(detailRule)) {
                // The list page is the detail page: keep it so the detail rules run on it.
                movie.setMovieUrl(baseUrl);
                movie.setMovieInfoHtml(body);
            } else {
                String url = itemRule.getString(detailRule, true);
                movie.setMovieUrl(TextUtils.isEmpty(url) ? baseUrl : url);
            }
            result.add(movie);
        }
        if (reverse) {
            Collections.reverse(result);
        }
        if (!result.isEmpty()) {
            SearchMovie first = result.get(0);
            MovieDetailLoader.logMessage(sourceTag, "┌第一项:" + first.getMovieName());
            MovieDetailLoader.logMessage(sourceTag, "└" + first.getMovieUrl());
        }
        return result;
    }

    private String rule(String field) {
        MovieSource s = movieSource;
        switch (field) {
            case "Name":
                return isFind ? s.getRuleFindName() : s.getRuleSearchName();
            case "Director":
                return isFind ? s.getRuleFindDirector() : s.getRuleSearchDirector();
            case "Actor":
                return isFind ? s.getRuleFindActor() : s.getRuleSearchActor();
            case "Area":
                return isFind ? s.getRuleFindArea() : s.getRuleSearchArea();
            case "Year":
                return isFind ? s.getRuleFindYear() : s.getRuleSearchYear();
            case "Score":
                return isFind ? s.getRuleFindScore() : s.getRuleSearchScore();
            case "Remark":
                return isFind ? s.getRuleFindRemark() : s.getRuleSearchRemark();
            case "Desc":
                return isFind ? s.getRuleFindDesc() : s.getRuleSearchDesc();
            case "CoverUrl":
                return isFind ? s.getRuleFindCoverUrl() : s.getRuleSearchCoverUrl();
            case "DetailUrl":
                return isFind ? s.getRuleFindDetailUrl() : s.getRuleSearchDetailUrl();
            default:
                return null;
        }
    }

    private static String clean(String text) {
        return text == null ? null : text.replaceAll("\\s+", " ").trim();
    }
}
