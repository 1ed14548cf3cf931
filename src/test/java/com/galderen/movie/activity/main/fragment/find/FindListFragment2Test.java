package com.galderen.movie.activity.main.fragment.find;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static com.galderen.movie.activity.OtherVersionSession.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.renew.RenewCategoryDetail;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.vd.PumpkinMediaManager;
import com.welrafen.view.PumpkinSmallVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The find tab as the main screen shows it: one page of trailer rows per category of the
 * stand-in's trailers, a trailer playing in its row (past the mobile-data warning), and
 * the comment button taking the row, its play state and its source to the trailer page; the
 * row's list button adding the movie to the list and taking it out again.
 */
@RunWith(RobolectricTestRunner.class)
public class FindListFragment2Test {

    @After
    public void stop() {
        BaseVideoView.releaseAllVideos();
    }

    /** On a mobile network the player asks before it plays. */
    private static boolean warned(PumpkinSmallVideoView video) {
        return video.getDefaultMobileWarningView() != null && video.getDefaultMobileWarningView().getVisibility() == View.VISIBLE;
    }

    @Test
    public void categoriesThenATrailerPlaysInItsRowThenItsPage() {
        OtherVersionSession.signIn("13800000001", "246810");
        MainActivity host = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        host.findViewById(R.id.layout_3).performClick();
        FindListFragment2 find = (FindListFragment2) host.getSupportFragmentManager().findFragmentByTag(FindListFragment2.class.getSimpleName());
        TabLayout tabs = find.getView().findViewById(R.id.tab_FindFragment_title);
        await(() -> tabs.getTabCount() == 4);
        assertEquals("剧情", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_name)).getText().toString());

        // The first category's page, which the pager shows.
        ViewPager pager = find.getView().findViewById(R.id.viewPager);
        RecyclerView rows = ((FindListContentFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0)).getView().findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        View first = row(rows, 0);
        assertEquals("山海之间", ((TextView) first.findViewById(R.id.tv_action)).getText().toString());

        first.findViewById(R.id.img_short_play).performClick();
        PumpkinSmallVideoView video = first.findViewById(R.id.pumpkinSmallVideoView);
        await(() -> warned(video) || video.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
        if (warned(video)) {
            video.getDefaultMobileWarningView().getGoOnPlayView().performClick();
        }
        await(() -> video.currentState == BaseVideoView.CURRENT_STATE_PLAYING);
        assertTrue(PumpkinMediaManager.instance().pumpkinMediaInterface.getDataSource().endsWith("/media/95.mp3"));

        first.findViewById(R.id.tv_comments).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(FindListTinyPlayActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(501, page.getIntExtra("MOVIE_ID", 0));
        assertEquals("t501", page.getStringExtra("TRAILLER_ID"));
        assertEquals("山海之间", ((RenewCategoryDetail) page.getSerializableExtra("object")).movie_name);
        assertEquals(BaseVideoView.CURRENT_STATE_PLAYING, page.getIntExtra("state", 0));

        // After the trailer the row offers the movie for the list: its label tells which way a tap goes.
        TextView list = first.findViewById(R.id.tv_re_play);
        list.performClick();
        assertEquals(host.getString(R.string.collect_deleted), list.getText().toString());
        await(() -> LitePal.select().where("movie_id = ?", "501").find(Favorite.class).size() == 1);
        list.performClick();
        assertEquals(host.getString(R.string.collect_added), list.getText().toString());
        await(() -> LitePal.select().where("movie_id = ?", "501").find(Favorite.class).size() == 0);
    }
}
