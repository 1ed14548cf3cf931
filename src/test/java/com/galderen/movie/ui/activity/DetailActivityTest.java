package com.galderen.movie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.App;
import com.galderen.movie.R;
import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.ui.adapter.multitype.detail.DetailEpisodeSectionViewBinder;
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
import java.util.function.BooleanSupplier;

import app.network.NetworkManager;
import stubserver.StubServer;

/**
 * Search a title with the served source and open it: the source list is fetched and stored as the
 * source manager's update does, SearchActivity searches it, a tap on a result starts DetailActivity,
 * which loads the title's page and its episodes from the stand-in site.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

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
        // The full start that App (or the splash, once the disclaimer is agreed) runs: the player's
        // decoder plans, the http settings.
        App.getInstance2().initComponents();
    }

    @Test
    public void searchATitleAndOpenItsEpisodes() {
        importSources();
        Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("vod_name", "侦探");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        SearchFragment results = activity.resultFragment;
        waitFor(() -> results.movieAdapter != null && results.movieAdapter.getData().size() > 0);
        assertEquals("侦探事务所", results.movieAdapter.getItem(0).getMovieName());

        results.binding.videoList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        waitFor(() -> detail.items.size() >= 2);
        assertEquals("侦探事务所", String.valueOf(detail.getTitle()));
        RecyclerView list = detail.binding.detailList;
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vod_name);
        assertEquals("侦探事务所", name.getText().toString());
        // The episodes are below the description.
        list.scrollToPosition(1);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        DetailEpisodeSectionViewBinder.ViewHolder episodes =
                (DetailEpisodeSectionViewBinder.ViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(12, episodes.adapter.getItemCount());
        assertEquals(base + "site/play/2002/12.m3u8", episodes.adapter.getItem(11).getUrl());
    }

    /** A result whose source was deleted since the search, or whose site is down: the error is shown. */
    @Test
    public void aTitleWhoseSourceIsGoneOrWhoseSiteIsDownShowsTheError() {
        importSources();
        MovieSource down = FindRuleRepository.findByUrl(base + "site/");
        down.setMovieSourceUrl("http://127.0.0.1:1/");
        FindRuleRepository.save(down);
        String[][] cases = {
                {"http://127.0.0.1:1/gone/", "没有找到影源配置"},
                {"http://127.0.0.1:1/", "127.0.0.1:1"}};
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (String[] c : cases) {
            ShadowToast.reset();
            DetailActivity.startFromSmb(host, new SearchMovie(c[0],
                    c[0] + "detail/2002.html", null, "侦探事务所", null, null, null, null, null, null, null, null));
            Intent open = shadowOf(host).getNextStartedActivity();
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(c[1]));
            assertTrue(detail.items.isEmpty());
        }
    }

    /** Fetches the served source list and stores it, as the source manager's update does. */
    private static void importSources() {
        FindRuleRepository.saveSources(
                NetworkManager.getApiService().getMovieSourceList().blockingFirst().getData().getResults());
    }

    /**
     * Runs the main looper, moving its clock on by 20 ms each time (the search screen posts its
     * search 200 ms late), until the condition holds, for at most 300 rounds.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
