/*
 * Converts search and list results from several providers, as well as shelf and search entries,
 * into MovieInfo objects. Single-item methods copy matching fields one by one and fill the fields
 * a provider lacks with empty strings. List methods build a new ArrayList with one MovieInfo per
 * input item, in input order, reusing the single-item methods where one exists. Each provider gets
 * a fixed origin label, and inputs and their nested objects must be non-null.
 */
package app.movie.helper;

import app.douban.SearchResult;
import app.douban.SubjectListResponse;
import app.model2.DoulistResult;
import app.movie.vo.MovieInfo;
import app.search.response.SearchResponse;
import app.search.SearchResponse.LongVideo;

import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.bean.SearchMovie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 视频数据转换工具类
 */
public class MovieMapper {

    /**
     * 从搜狗视频搜索结果转换
     * @param d 搜狗视频搜索结果
     * @return MovieInfo
     */
    public static MovieInfo fromVideoResult(SearchResponse.SearchData.SearchResult d) {
        // Remark and description are not part of this result type, so they are set to empty
        // strings; the origin label differs from the one in fromTinyUrlResult only by its Wap
        // suffix.
        MovieInfo item = new MovieInfo();

        item.setMovieUrl(d.getTiny_url());
        item.setOrigin("搜狗视频Wap");
        item.setMovieName(d.getName());
        item.setMovieDirector(d.getDirector());
        item.setMovieActor(d.getStarring());
        item.setMovieArea(d.getZone());
        item.setMovieYear(d.getYear());
        item.setMovieScore(d.getScore());
        item.setMovieRemark("");
        item.setMovieDesc("");
        item.setMovieCoverUrl(d.getV_picurl());

        return item;
    }

    /**
     * Each Douban search item provides only URL, title, rate and cover, so director, actor, area,
     * year, remark and description become empty strings; an empty data list gives an empty result.
     */
    public static ArrayList<MovieInfo> fromDoubanMovies(SearchResult d) {
        ArrayList<MovieInfo> results = new ArrayList<>();

        for (SearchResult.SearchItem item : d.getData()) {
            MovieInfo info = new MovieInfo();

            info.setMovieUrl(item.getUrl());
            info.setOrigin("豆瓣电影");
            info.setMovieName(item.getTitle());
            info.setMovieDirector("");
            info.setMovieActor("");
            info.setMovieArea("");
            info.setMovieYear("");
            info.setMovieScore(item.getRate());
            info.setMovieRemark("");
            info.setMovieDesc("");
            info.setMovieCoverUrl(item.getCover());

            results.add(info);
        }

        return results;
    }

    /**
     * 从豆瓣电影主题列表转换
     *
     * @param d 豆瓣电影主题列表数据
     * @return MovieInfo 列表
     */
    public static ArrayList<MovieInfo> fromDoubanSubjects(SubjectListResponse d) {
        // Same mapping as fromDoubanMovies but over the subject list; both use the same origin
        // label, so the origin alone does not tell them apart.
        ArrayList<MovieInfo> results = new ArrayList<>();

        for (SubjectListResponse.SubjectItem item : d.getSubjects()) {
            MovieInfo info = new MovieInfo();

            info.setMovieUrl(item.getUrl());
            info.setOrigin("豆瓣电影");
            info.setMovieName(item.getTitle());
            info.setMovieDirector("");
            info.setMovieActor("");
            info.setMovieArea("");
            info.setMovieYear("");
            info.setMovieScore(item.getRate());
            info.setMovieRemark("");
            info.setMovieDesc("");
            info.setMovieCoverUrl(item.getCover());

            results.add(info);
        }

        return results;
    }

    /**
     * 从豆瓣电影V2主题列表转换
     *
     * @param d 豆瓣电影V2主题列表数据
     * @return MovieInfo 列表
     */
    public static ArrayList<MovieInfo> fromDoubanV2Subjects(DoulistResult d) {
        ArrayList<MovieInfo> results = new ArrayList<>();

        // Each item's rating and pic objects must be non-null, because the score and cover are
        // read through them.
        for (DoulistResult.DoulistSubject item : d.getSubjects()) {
            MovieInfo info = new MovieInfo();

            info.setMovieUrl(item.getUrl());
            info.setOrigin("豆瓣电影V2");
            info.setMovieName(item.getTitle());
            info.setMovieDirector("");
            info.setMovieActor("");
            info.setMovieArea("");
            info.setMovieYear("");
            // String.valueOf turns the rating value into the score text.
            info.setMovieScore(String.valueOf(item.getRating().getValue()));
            info.setMovieRemark("");
            info.setMovieDesc("");
            info.setMovieCoverUrl(item.getPic().getNormal());

            results.add(info);
        }

        return results;
    }

    /**
     * 从书架影片转换
     *
     * @param shelf 书架影片
     * @return MovieInfo
     */
    public static MovieInfo fromMovieInfoBean(MovieShelf shelf) {
        // All eleven fields are copied from the shelf's embedded movie bean, which must be
        // non-null, and no field is replaced by a default.
        MovieInfo item = new MovieInfo();

        item.setMovieUrl(shelf.getMovieInfoBean().getMovieUrl());
        item.setOrigin(shelf.getMovieInfoBean().getOrigin());
        item.setMovieName(shelf.getMovieInfoBean().getMovieName());
        item.setMovieDirector(shelf.getMovieInfoBean().getMovieDirector());
        item.setMovieActor(shelf.getMovieInfoBean().getMovieActor());
        item.setMovieArea(shelf.getMovieInfoBean().getMovieArea());
        item.setMovieYear(shelf.getMovieInfoBean().getMovieYear());
        item.setMovieScore(shelf.getMovieInfoBean().getMovieScore());
        item.setMovieRemark(shelf.getMovieInfoBean().getMovieRemark());
        item.setMovieDesc(shelf.getMovieInfoBean().getMovieDesc());
        item.setMovieCoverUrl(shelf.getMovieInfoBean().getMovieCoverUrl());

        return item;
    }

    /**
     * Results follow the collection's iteration order, and each item is mapped through
     * fromMovieInfo.
     */
    public static ArrayList<MovieInfo> fromMovieInfos(Collection<SearchMovie> infos) {
        ArrayList<MovieInfo> results = new ArrayList<>();

        for (SearchMovie info : infos) {
            MovieInfo item = fromMovieInfo(info);

            results.add(item);
        }

        return results;
    }

    /**
     * A field-by-field copy of all eleven fields, so the result is a separate object from the
     * SearchMovie, while the string values themselves are shared.
     */
    public static MovieInfo fromMovieInfo(SearchMovie info) {
        MovieInfo item = new MovieInfo();

        item.setMovieUrl(info.getMovieUrl());
        item.setOrigin(info.getOrigin());
        item.setMovieName(info.getMovieName());
        item.setMovieDirector(info.getMovieDirector());
        item.setMovieActor(info.getMovieActor());
        item.setMovieArea(info.getMovieArea());
        item.setMovieYear(info.getMovieYear());
        item.setMovieScore(info.getMovieScore());
        item.setMovieRemark(info.getMovieRemark());
        item.setMovieDesc(info.getMovieDesc());
        item.setMovieCoverUrl(info.getMovieCoverUrl());

        return item;
    }

    /**
     * 从搜狗视频条目转换
     *
     * @param d 搜狗视频条目
     * @return MovieInfo
     */
    public static MovieInfo fromTinyUrlResult(LongVideo.VideoItem d) {
        // Same field mapping as fromVideoResult but from a long-video item, under the plain origin
        // label.
        MovieInfo item = new MovieInfo();

        item.setMovieUrl(d.getTiny_url());
        item.setOrigin("搜狗视频");
        item.setMovieName(d.getName());
        item.setMovieDirector(d.getDirector());
        item.setMovieActor(d.getStarring());
        item.setMovieArea(d.getZone());
        item.setMovieYear(d.getYear());
        item.setMovieScore(d.getScore());
        item.setMovieRemark("");
        item.setMovieDesc("");
        item.setMovieCoverUrl(d.getV_picurl());

        return item;
    }

    /**
     * 从搜狗视频条目列表转换
     *
     * @param d 搜狗视频条目列表
     * @return MovieInfo 列表
     */
    public static ArrayList<MovieInfo> fromTinyUrlResults(List<LongVideo.VideoItem> d) {
        // One MovieInfo per video item, in list order; an empty list gives an empty result.
        ArrayList<MovieInfo> results = new ArrayList<>();

        for (LongVideo.VideoItem item : d) {
            MovieInfo current = fromTinyUrlResult(item);

            results.add(current);
        }

        return results;
    }

    /**
     * 转换搜索数据
     *
     * @param d 搜索数据
     * @return MovieInfo 列表
     */
    public static ArrayList<MovieInfo> fromVideoResults(List<SearchResponse.SearchData.SearchResult> d) {
        // Each element goes through fromVideoResult, and list order is kept.
        ArrayList<MovieInfo> results = new ArrayList<>();

        for (SearchResponse.SearchData.SearchResult item : d) {
            MovieInfo current = fromVideoResult(item);

            results.add(current);
        }

        return results;
    }
}
