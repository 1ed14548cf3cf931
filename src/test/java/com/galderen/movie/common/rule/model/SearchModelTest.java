package com.galderen.movie.common.rule.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.SearchMovie;
import app.movie.source.VideoSource;
import com.galderen.movie.common.CommonApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.movie.source.SearchResult;
import app.script.SearchMovieConverter;
import stubserver.StubServer;

/**
 * A stored source's rules run on the stand-in site: search across the enabled sources
 * (SearchModel), then the detail page of a result with its play list (ChildRuleLoader).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class SearchModelTest {

    private static String base;

    @BeforeClass
    public static void startServer() {
        base = StubServer.start();
    }

    @Before
    public void newDatabase() {
        AppDatabase old = ReflectionHelpers.getStaticField(AppDatabaseProvider.class, "mAppDatabase");
        if (old != null) {
            old.close();
        }
        ReflectionHelpers.setStaticField(AppDatabaseProvider.class, "mAppDatabase", null);
    }

    private static MovieSource siteSource(String url) {
        MovieSource source = new MovieSource();
        source.setMovieSourceUrl(url);
        source.setMovieSourceName("示例站");
        source.setEnable(true);
        source.setRuleSearchUrl("search?wd=searchKey&page=searchPage");
        source.setRuleSearchList("@css:ul.results li");
        source.setRuleSearchName("@css:a@text");
        source.setRuleSearchYear("@css:span.year@text");
        source.setRuleSearchDetailUrl("@css:a@href");
        source.setRuleDetailName("@css:h1.title@text");
        source.setRuleDetailYear("@css:p.year@text");
        source.setRuleDetailDesc("@css:p.desc@text");
        source.setRuleDetailCoverUrl("@css:img.cover@src");
        source.setRulePlayUrlList("@css:ul.playlist li");
        source.setRulePlayName("@css:a@text");
        source.setRulePlayUrl("@css:a@href");
        return source;
    }

    @Test
    public void searchThenDetailGivesThePlayUrls() {
        FindRuleRepository.save(siteSource(base + "site/"));
        // A disabled source and one without a search url are not searched.
        MovieSource off = siteSource(base + "off/");
        off.setEnable(false);
        FindRuleRepository.save(off);
        MovieSource noSearch = siteSource(base + "nosearch/");
        noSearch.setRuleSearchUrl(null);
        FindRuleRepository.save(noSearch);

        List<SearchResult> results = new ArrayList<>();
        boolean[] done = new boolean[1];
        SearchModel model = new SearchModel(new SearchModel.SearchCallback() {
            public void onResults(SearchResult result, SearchResult currentResult) {
                results.add(result);
            }

            public void onError(Throwable error) {
                throw new AssertionError(error);
            }

            public void onLoading(Boolean loading) {
                done[0] = !loading;
            }

            public void onEmpty(Boolean empty, SearchResult currentResult) {
            }

            public void onMovie(MovieSource movie) {
            }

            public void onClear() {
            }

            public int getItemCount() {
                return results.size();
            }
        });
        model.search("侦探", 1L, true);
        for (int i = 0; i < 500 && !done[0]; i++) {
            idle();
        }
        assertEquals(1, results.size());
        assertEquals("示例站", results.get(0).getMovieSourceName());
        List<SearchMovie> movies = results.get(0).getSearchMovieBeans();
        assertEquals(1, movies.size());
        SearchMovie movie = movies.get(0);
        assertEquals("侦探事务所", movie.getMovieName());
        assertEquals(base + "site/detail/2002.html", movie.getMovieUrl());

        MovieSource source = FindRuleRepository.findByUrl(movie.getTag());
        MovieShelf shelf = new ChildRuleLoader().getMovieDetail(SearchMovieConverter.toDetailBean(movie), source)
                .blockingFirst();
        assertEquals("侦探事务所", shelf.getMovieInfoBean().getMovieName());
        assertTrue(shelf.getMovieInfoBean().getMovieCoverUrl().startsWith(base + "img/"));
        List<VideoSource> videos = shelf.getLines().get(0).getVideos();
        assertEquals(12, videos.size());
        assertEquals("第1集", videos.get(0).getTitle());
        assertEquals(base + "site/play/2002/12.m3u8", videos.get(11).getUrl());
    }

    @Test
    public void aSearchWithoutHitsEndsEmptyAndABadSiteIsNoResult() {
        FindRuleRepository.save(siteSource(base + "site/"));
        FindRuleRepository.save(siteSource("http://127.0.0.1:1/"));
        boolean[] empty = new boolean[1];
        List<SearchResult> results = new ArrayList<>();
        SearchModel model = new SearchModel(new SearchModel.SearchCallback() {
            public void onResults(SearchResult result, SearchResult currentResult) {
                results.add(result);
            }

            public void onError(Throwable error) {
                throw new AssertionError(error);
            }

            public void onLoading(Boolean loading) {
            }

            public void onEmpty(Boolean isEmpty, SearchResult currentResult) {
                empty[0] = isEmpty;
            }

            public void onMovie(MovieSource movie) {
            }

            public void onClear() {
            }

            public int getItemCount() {
                return results.size();
            }
        });
        model.search("没有这部片", 2L, true);
        for (int i = 0; i < 500 && !empty[0]; i++) {
            idle();
        }
        assertTrue(empty[0]);
        assertTrue(results.isEmpty());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
