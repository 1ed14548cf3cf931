package com.galderen.movie.activity.main.fragment.home;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static com.galderen.movie.activity.OtherVersionSession.nextStarted;
import static com.galderen.movie.activity.OtherVersionSession.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.main.fragment.home.adapter.WheelPagerAdapter;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.splendidpreview.SplendidPreviewActivity;
import com.galderen.movie.entity.banner.BannerEntity;
import com.galderen.movie.view.CustomViewPager;
import com.welrafen.vd.BaseVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The home page's head as sign-in opens the main screen: the daily recommendation (the data set's
 * first movie: its rating, year) above the row of trailers; a tapped trailer opens the trailer page
 * at its movie.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class FragmentHomePageTest {

    @After
    public void signOut() {
        BaseVideoView.releaseAllVideos();
        OtherVersionSession.signOut();
    }

    @Test
    public void theDailyEntryAndTheTrailerRowShowAndATrailerOpensItsPage() {
        OtherVersionSession.signIn("13800000001", "246810");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        TextView degree = main.findViewById(R.id.text_suit);
        RecyclerView trailers = main.findViewById(R.id.home_recycler_preview);
        await(() -> "12+".equals(degree.getText().toString()) && trailers.getAdapter() != null && trailers.getAdapter().getItemCount() == 6);
        assertEquals("2019", ((TextView) main.findViewById(R.id.text_classify_forth)).getText().toString());
        assertEquals("精彩预告", ((TextView) main.findViewById(R.id.home_text_preview)).getText().toString());

        row(trailers, 1).performClick();
        Intent toTrailer = nextStarted(main);
        assertEquals(SplendidPreviewActivity.class.getName(), toTrailer.getComponent().getClassName());
        SplendidPreviewActivity page = Robolectric.buildActivity(SplendidPreviewActivity.class, toTrailer).setup().get();
        ViewPager pager = page.findViewById(R.id.splendid_viewpager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("星际邮差", ((TextView) page.findViewById(R.id.splendid_movie_name)).getText().toString());
    }

    @Test
    public void newBannersReplaceTheBannerOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomViewPager pager = new CustomViewPager(activity);
        pager.setId(View.generateViewId());
        WheelPagerAdapter adapter = new WheelPagerAdapter(activity, pager, 1);
        pager.setAdapter(adapter);
        activity.setContentView(pager);
        adapter.setData(Collections.singletonList(banner("旧片")));
        shadowOf(Looper.getMainLooper()).idle();
        adapter.setData(Collections.singletonList(banner("新片")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新片", ((TextView) pager.getChildAt(0).findViewById(R.id.pc_ad_text)).getText().toString());
    }

    private static BannerEntity banner(String title) {
        BannerEntity banner = new BannerEntity();
        banner.banner_title = title;
        banner.banner_name = title;
        return banner;
    }
}
