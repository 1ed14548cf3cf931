package com.galderen.movie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galderen.movie.R;
import com.galderen.movie.common.adapter.BaseFragmentStatePagerAdapter;
import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.databinding.FragmentSearchPrepareBinding;
import com.galderen.movie.ui.fragment.HotKeywordsFragment;
import com.galderen.movie.ui.fragment.SearchFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import stubserver.StubServer;

/**
 * The search screen as the home search bar opens it: hot keywords from the stand-in, a keyword
 * searched on a stored source whose rules read the stand-in's HTML site, and the mistakes it checks.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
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
        MovieSource source = new MovieSource();
        source.setMovieSourceUrl(base + "site/");
        source.setMovieSourceName("示例站");
        source.setEnable(true);
        source.setRuleSearchUrl("search?wd=searchKey&page=searchPage");
        source.setRuleSearchList("@css:ul.results li");
        source.setRuleSearchName("@css:a@text");
        source.setRuleSearchDetailUrl("@css:a@href");
        FindRuleRepository.save(source);
    }

    @Test
    public void aTypedKeywordListsTheMatchingTitlesOfTheSources() throws Exception {
        SearchActivity activity = open();
        activity.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
        idle(100);
        // Typing shows the stand-in's suggestions under the input.
        activity.binding.keywordInput.setText("星");
        waitFor(() -> activity.suggestionPopMenu != null && activity.suggestionPopMenu.isShow());
        assertEquals(Arrays.asList("星海远航", "星星修理铺", "舞林新星"), activity.suggestionPopMenu.getMenuList());
        activity.binding.searchText.performClick();
        SearchFragment results = activity.resultFragment;
        waitFor(() -> results.movieAdapter.getItemCount() > 0);

        assertTrue(results.isVisible());
        assertFalse(activity.prepareFragment.isVisible());
        assertEquals(Arrays.asList("星海远航", "星星修理铺", "舞林新星"), titles(results));
        assertEquals(1, results.groupAdapter.getItemCount());
        assertEquals("示例站", results.groupAdapter.getItem(0).getMovieSourceName());
        // The source's group is on screen beside the titles.
        waitFor(() -> results.binding.groupList.findViewHolderForAdapterPosition(0) != null);
        assertTrue(results.binding.groupList.findViewHolderForAdapterPosition(0).itemView.isShown());
        // The keyword is kept as a history chip.
        assertEquals(1, prepare(activity).historyChips.getChildCount());
    }

    @Test
    public void hotKeywordsAreShownAndATapSearchesOne() throws Exception {
        SearchActivity activity = open();
        FragmentSearchPrepareBinding prepare = prepare(activity);
        waitFor(() -> prepare.keywordsLayout.getVisibility() == View.VISIBLE);
        assertEquals(3, prepare.viewPager.getAdapter().getCount());
        assertEquals("热搜", prepare.viewPager.getAdapter().getPageTitle(0));
        HotKeywordsFragment hot = (HotKeywordsFragment) ((BaseFragmentStatePagerAdapter) prepare.viewPager.getAdapter()).getFragment(0);
        assertEquals(20, hot.adapter.getItemCount());
        assertEquals("山城旧事", hot.adapter.getItem(0));

        hot.binding.keywordList.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.resultFragment.movieAdapter.getItemCount() > 0);
        assertEquals("山城旧事", activity.binding.keywordInput.getText().toString());
        assertEquals(Arrays.asList("山城旧事"), titles(activity.resultFragment));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndAKeywordWithoutHitsListsNothing() throws Exception {
        SearchActivity activity = open();
        activity.binding.searchText.performClick();
        idle(300);
        assertEquals(activity.getString(R.string.keyword_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.prepareFragment.isVisible());
        assertTrue(AppDatabaseProvider.getAppDatabase().getSearchHistoryDao().getAll().isEmpty());

        // The search ends quietly: nothing listed and no error left to the app's Rx error handler.
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        activity.binding.keywordInput.setText("没有这部片");
        activity.binding.searchText.performClick();
        idle(2000);
        assertTrue(activity.resultFragment.isVisible());
        assertEquals(0, activity.resultFragment.movieAdapter.getItemCount());
        assertEquals(0, activity.resultFragment.groupAdapter.getItemCount());
        assertTrue(errors.toString(), errors.isEmpty());
    }

    private static SearchActivity open() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        idle(500);
        return activity;
    }

    private static FragmentSearchPrepareBinding prepare(SearchActivity activity) {
        return (FragmentSearchPrepareBinding) activity.prepareFragment.binding;
    }

    private static List<String> titles(SearchFragment results) {
        List<String> titles = new ArrayList<>();
        for (SearchMovie movie : results.movieAdapter.getData()) {
            titles.add(movie.getMovieName());
        }
        return titles;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(100);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
