/*
 * Turns a fetched detail page into a filled MovieShelf and hands it out through an RxJava
 * Observable, so nothing is parsed until someone subscribes. parseDetail runs the source's detail
 * rules through one AnalyzeRule to build a fresh MovieInfo, falling back to the shelf's previous
 * name and cover when those rules give nothing. It then passes the raw HTML to PlaySourceParser
 * for play lines and stores them both in the public lines field and on the shelf. Each failed
 * stage emits its own exception type and stops; success emits the shelf once and completes.
 */
package app.movie.source2;

import android.text.TextUtils;

import com.galderen.movie.common.rule.bean.MovieInfo;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.bean.PlayLine;
import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeRule;

import java.util.ArrayList;
import java.util.List;

import app.movie.MovieUrlException;

import app.exception.EmptyRouteListException;
import app.exception.RouteFetchException;
import app.exception.VideoListException;

import util.StringUtils;

import pelrimex.MovieDetailLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * 详情规则解析器
 */
public class MovieDetailParser {
    public final String sourceTag;
    public final String sourceName;
    public final MovieSource movieSource;
    /**
     * Starts as an empty list and is replaced by each parse that reaches PlaySourceParser without
     * an exception, so it holds the lines of the latest such parse from this instance.
     */
    public List<PlayLine> lines;

    public MovieDetailParser(String sourceTag, String sourceName, MovieSource movieSource) {
        this.sourceTag = sourceTag;
        this.sourceName = sourceName;
        this.movieSource = movieSource;
        this.lines = new ArrayList<>();
    }

    /**
     * 构建并返回观察对象
     *
     * @param html      详情HTML源码
     * @param movieItem 影片数据
     * @return 返回待订阅对象
     */
    public Observable<MovieShelf> detailObservable(String html, MovieShelf movieItem) {
        // parseDetail runs once per subscription; an exception it throws is delivered by
        // Observable.create to onError.
        return Observable.create(emitter -> parseDetail(movieItem, html,emitter));
    }

    /**
     * 解析详情数据
     */
    private void parseDetail(MovieShelf movieShelf, String html,ObservableEmitter movieEmitter) throws Exception {
        //当前URL
        final String baseUrl = movieShelf.getMovieUrl();
        //判断当前HTML是否为空
        if (TextUtils.isEmpty(html)) {movieEmitter.onError(new MovieUrlException(baseUrl));return;}
        //成功获取到网页
        MovieDetailLoader.logMessage(sourceTag, "┌成功获取详情页");
        MovieDetailLoader.logMessage(sourceTag, "└" + baseUrl);
        //生成来源
        movieShelf.setTag(sourceTag);
        // A new bean, not the shelf's old one, so fields whose rules give nothing stay unset; only
        // the name and cover are copied from the old bean.
        MovieInfo movieInfo = new MovieInfo();
        movieInfo.setMovieUrl(baseUrl);
        movieInfo.setTag(sourceTag);
        movieInfo.setOrigin(sourceName);
        AnalyzeRule analyzeRule = new AnalyzeRule(movieShelf, movieSource);
        // The raw HTML is the starting content, with the page URL passed alongside it.
        analyzeRule.setContent(html, baseUrl);
        //详情信息预处理
        String rdi = movieSource.getRuleDetailInfoInit();
        MovieDetailLoader.logMessage(sourceTag, "┌详情信息预处理");
        // The init rule can narrow the content the field rules below read; when it gives null,
        // every field rule reads the whole page instead.
        Object cRdi = analyzeRule.getElement(rdi);
        if (cRdi != null) {
            analyzeRule.setContent(cRdi);
        }
        MovieDetailLoader.logMessage(sourceTag, "└详情预处理完成");
        //获取名字
        MovieDetailLoader.logMessage(sourceTag, "┌获取名称");
        String movieName = StringUtils.clean(analyzeRule.getString(movieSource.getRuleDetailName()));
        if (!TextUtils.isEmpty(movieName)) {
            movieInfo.setMovieName(movieName);
        }
        // An empty parsed name falls back to the name already on the shelf's old bean, which is
        // still attached until the bean is replaced further down.
        if (TextUtils.isEmpty(movieName)) {
            movieInfo.setMovieName(movieShelf.getMovieInfoBean().getMovieName());
        }
        MovieDetailLoader.logMessage(sourceTag, "└" + movieName);

        //获取导演
        MovieDetailLoader.logMessage(sourceTag, "┌获取导演");
        String director = StringUtils.clean(analyzeRule.getString(movieSource.getRuleDetailDirector()));
       if (!TextUtils.isEmpty(director)) {
           movieInfo.setMovieDirector(director);
       }
        MovieDetailLoader.logMessage(sourceTag, "└" + director);
        //获取演员
        MovieDetailLoader.logMessage(sourceTag, "┌获取演员");
        String actor = StringUtils.clean(analyzeRule.getString(movieSource.getRuleDetailActor()));
       if (!TextUtils.isEmpty(actor)) {
           movieInfo.setMovieActor(actor);
       }
        MovieDetailLoader.logMessage(sourceTag, "└" + actor);
        //获取地区
        MovieDetailLoader.logMessage(sourceTag, "┌获取地区");
        String area = StringUtils.clean(analyzeRule.getString(movieSource.getRuleDetailArea()));
       if (!TextUtils.isEmpty(area)) {
           movieInfo.setMovieArea(area);
       }
        MovieDetailLoader.logMessage(sourceTag, "└" + area);
        //获取年份
        MovieDetailLoader.logMessage(sourceTag, "┌获取年份");
        String year = StringUtils.clean(analyzeRule.getString(movieSource.getRuleDetailYear()));
       if (!TextUtils.isEmpty(year)) {
           movieInfo.setMovieYear(year);
       }
        MovieDetailLoader.logMessage(sourceTag, "└" + year);
        //获取评分
        MovieDetailLoader.logMessage(sourceTag, "┌获取评分");
        String score = StringUtils.clean(analyzeRule.getString(movieSource.getRuleDetailScore()));
       if (!TextUtils.isEmpty(score)) {
           movieInfo.setMovieScore(score);
       }
        MovieDetailLoader.logMessage(sourceTag, "└" + score);
        //获取状态
        MovieDetailLoader.logMessage(sourceTag, "┌获取状态");
        String remark = StringUtils.clean(analyzeRule.getString(movieSource.getRuleDetailRemark()));
       if (!TextUtils.isEmpty(remark)) {
           movieInfo.setMovieRemark(remark);
       }
        MovieDetailLoader.logMessage(sourceTag, "└" + remark);
        //获取简介
        MovieDetailLoader.logMessage(sourceTag, "┌获取简介");
        // Unlike the fields above, the description is not passed through StringUtils.clean and is
        // stored as the rule returns it.
        String desc =  analyzeRule.getString(movieSource.getRuleDetailDesc());
       if (!TextUtils.isEmpty(desc)) {
           movieInfo.setMovieDesc(desc);
       }
        MovieDetailLoader.logDebugLine(sourceTag, 1, "└" + desc,true,true);
        //获取封面地址
        MovieDetailLoader.logMessage(sourceTag, "┌获取封面");
        String coverUrl = analyzeRule.getString(movieSource.getRuleDetailCoverUrl(), true);
       if (!TextUtils.isEmpty(coverUrl)) {
           movieInfo.setMovieCoverUrl(coverUrl);
       }
        // Same fallback as the name: the old bean's cover is used when the rule yields nothing.
        if (TextUtils.isEmpty(coverUrl)) {
            movieInfo.setMovieCoverUrl(movieShelf.getMovieInfoBean().getMovieCoverUrl());
        }
        MovieDetailLoader.logMessage(sourceTag, "└" + coverUrl);
        // Must come after both fallbacks, because they read the old bean that this call replaces.
        movieShelf.setMovieInfoBean(movieInfo);
        movieShelf.setSubscription(movieSource.getSubscription());

        //获取路由列表
        try {
            // Gets the original HTML, not the content narrowed by the init rule. Any exception
            // here is printed and turned into a RouteFetchException without passing on the cause.
            lines =  new PlaySourceParser(sourceTag, movieSource).parseLines(html, movieShelf);
        }catch (Exception e){
            e.printStackTrace();
            movieEmitter.onError(new RouteFetchException());
            return;
        }
        movieShelf.setLines(lines);

        // Three checks run in order, each with its own error: a null list gives
        // RouteFetchException, an empty list gives EmptyRouteListException, and a first line with
        // no videos gives VideoListException.
        if(movieShelf.getLines() == null) {
            MovieDetailLoader.logMessage(sourceTag, "┌获取线路");
            MovieDetailLoader.logMessage(sourceTag, "└失败，请检查规则");
            movieEmitter.onError(new RouteFetchException());
            return;
        }

        if(movieShelf.getLines() == null || movieShelf.getLines().isEmpty() ) {
            MovieDetailLoader.logMessage(sourceTag, "┌获取线路名称列表");
            MovieDetailLoader.logMessage(sourceTag, "└失败，请检查规则");
            movieEmitter.onError(new EmptyRouteListException());
            return;
        }
        MovieDetailLoader.logMessage(sourceTag, "┌获取线路名称");

        // Index 0 exists because the empty-list check above has already returned for an empty
        // list.
        MovieDetailLoader.logMessage(sourceTag, "└" + movieShelf.getLines().get(0).getName());


        // Only the first line is tested for videos; later lines may still be empty.
        if(movieShelf.getLines() == null || movieShelf.getLines().isEmpty() || movieShelf.getLines().get(0).noVideos()) {
            MovieDetailLoader.logMessage(sourceTag, "┌获取视频列表");
            MovieDetailLoader.logMessage(sourceTag, "└失败，请检查规则");
            movieEmitter.onError(new VideoListException());
            return;
        }

        MovieDetailLoader.logMessage(sourceTag, "┌获取视频名称");

        // Reads the first video of the first line, relying on noVideos having returned false
        // above.
        MovieDetailLoader.logMessage(sourceTag, "└" + movieShelf.getLines().get(0).getVideos().get(0).getTitle());

        MovieDetailLoader.logMessage(sourceTag, "┌获取视频地址");

        MovieDetailLoader.logMessage(sourceTag, "└" + movieShelf.getLines().get(0).getVideos().get(0).getUrl());
        MovieDetailLoader.logMessage(sourceTag, "-详情页解析完成");
        // Reached only when no earlier branch returned, so onNext never follows an onError.
        movieEmitter.onNext(movieShelf);
        movieEmitter.onComplete();
    }
}
