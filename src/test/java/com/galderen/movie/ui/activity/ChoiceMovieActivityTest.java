package com.galderen.movie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galderen.movie.R;
import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.RuleGroup;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.databinding.ActivityMainBinding;
import com.galderen.movie.ui.fragment.FindChildFragment;
import com.galderen.movie.ui.fragment.FindMovieFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The find tab's "more" button on a source's group opens one page per kind of its find rules. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceMovieActivityTest {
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

    @Test
    public void aGroupsKindsEachListTheSitesTitles() throws Exception {
        MovieSource source = new MovieSource();
        // Its own url: the stand-in's source list, imported at start, holds base + "site/".
        source.setMovieSourceUrl(base + "site/find/");
        source.setMovieSourceName("发现站");
        source.setEnable(true);
        source.setEnableFind(true);
        source.setRuleFindUrl("热门::" + base + "site/search?page={{page}}&&电视剧::" + base + "site/search?tag=电视剧&page={{page}}");
        source.setRuleFindList("@css:ul.results li");
        source.setRuleFindName("@css:a@text");
        source.setRuleFindDetailUrl("@css:a@href");
        FindRuleRepository.save(source);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        idle(2000);
        ((ActivityMainBinding) MainActivity.binding(main)).navView.setSelectedItemId(R.id.navigation_find);
        FindMovieFragment find = null;
        int group = -1;
        for (int i = 0; i < 100 && group < 0; i++) {
            idle(100);
            find = find(main.getSupportFragmentManager(), FindMovieFragment.class);
            for (int g = 0; find != null && g < find.groups.size(); g++) {
                if ("发现站".equals(((RuleGroup) find.groups.get(g).getGroupData()).getGroupName())) {
                    group = g;
                }
            }
        }
        assertTrue("the source's group is on the find tab", group >= 0);
        find.binding.viewPager.setCurrentItem(group, false);
        find.binding.showMoreImage.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChoiceMovieActivity.class.getName(), next.getComponent().getClassName());

        ChoiceMovieActivity choice = Robolectric.buildActivity(ChoiceMovieActivity.class, next).setup().get();
        assertEquals("发现站", choice.getTitle().toString());
        assertEquals(2, choice.binding.tabLayout.getTabCount());
        assertEquals("电视剧", choice.binding.tabLayout.getTabAt(1).getText().toString());
        FindChildFragment hot = (FindChildFragment) choice.pagerAdapter.getFragment(0);
        waitFor(() -> hot.adapter.getItemCount() == 10);
        assertEquals(Arrays.asList("山城旧事", "舌尖四季", "风起海岸"), titles(hot).subList(0, 3));

        choice.binding.tabLayout.getTabAt(1).select();
        FindChildFragment tv = (FindChildFragment) choice.pagerAdapter.getFragment(1);
        waitFor(() -> tv.adapter != null && tv.adapter.getItemCount() == 10);
        assertEquals(Arrays.asList("舌尖四季", "长河之上", "江河万里"), titles(tv).subList(0, 3));
        tv.binding.videoList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(choice).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(base + "site/detail/2007.html", ((SearchMovie) detail.getSerializableExtra("smb")).getMovieUrl());
    }

    private static List<String> titles(FindChildFragment page) {
        List<String> titles = new ArrayList<>();
        for (SearchMovie movie : page.adapter.getData()) {
            titles.add(movie.getMovieName());
        }
        return titles;
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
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
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
