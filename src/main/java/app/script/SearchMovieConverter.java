/*
 * Turns one search result into a new MovieShelf, copying tag, URL, variable and subscription onto
 * the shelf and the name, cast, cover, origin and info HTML onto its MovieInfo.
 */
package app.script;

import com.galderen.movie.common.rule.bean.MovieInfo;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.bean.SearchMovie;

/**
 * 搜索结果转换工具类
 * 负责将 SearchMovie 转换为其他数据模型
 * 
 */
public class SearchMovieConverter {

    /**
     * 将 SearchMovie 转换为 MovieShelf
     * 
     * @param searchMovieBean 搜索结果对象
     * @return MovieShelf 对象
     */
    public static MovieShelf toDetailBean(SearchMovie searchMovieBean){
        MovieShelf movieShelf=  new MovieShelf();
        movieShelf.setTag(searchMovieBean.getTag());
        movieShelf.setMovieUrl(searchMovieBean.getMovieUrl());
        // The shelf starts at group 0 and play index 0, with finalDate set to the current epoch
        // milliseconds. A null searchMovieBean throws NullPointerException at the first getter.
        movieShelf.setFinalDate(System.currentTimeMillis());
        movieShelf.setCurrentGroupIndex(0);
        movieShelf.setCurrentPlayIndex(0);
        movieShelf.setVariable(searchMovieBean.getVariable());
        // Fields are written to the object getMovieInfoBean returns, so this relies on the new
        // shelf supplying a non-null one.
        MovieInfo movieInfo = movieShelf.getMovieInfoBean();
        movieInfo.setMovieUrl(searchMovieBean.getMovieUrl());
        movieInfo.setMovieActor(searchMovieBean.getMovieActor());
        movieInfo.setMovieCoverUrl(searchMovieBean.getMovieCoverUrl());
        movieInfo.setMovieName(searchMovieBean.getMovieName());
        movieInfo.setTag(searchMovieBean.getTag());
        movieInfo.setOrigin(searchMovieBean.getOrigin());
        movieInfo.setMovieInfoHtml(searchMovieBean.getMovieInfoHtml());
        movieShelf.setVariable(searchMovieBean.getVariable());
        movieShelf.setSubscription(searchMovieBean.getSubscription());
        return movieShelf;
    }
}
