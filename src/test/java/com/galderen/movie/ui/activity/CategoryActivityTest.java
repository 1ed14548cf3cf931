package com.galderen.movie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.jaygoo.widget.RangeSeekBar;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.galderen.movie.ui.fragment.OnlineCategoryFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.movie.vo.MovieInfo;
import app.network.AppConstants;
import stubserver.StubServer;

/** The category screen as the home page's category button opens it: filter rows over the stand-in's class list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void filtersNarrowTheListAndATitleOpensItsSearch() throws Exception {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)).setup().get();
        OnlineCategoryFragment page = (OnlineCategoryFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.frameLayout);
        waitFor(() -> page.adapter != null && page.adapter.getItemCount() > 0);
        // Films first, the most watched on top.
        assertEquals(11, page.adapter.getItemCount());
        assertEquals("山城旧事", page.adapter.getItem(0).getMovieName());

        tap(page, 0, 1);  // 电视剧
        tap(page, 1, 2);  // its genre row now: 全部, 爱情, 喜剧
        waitFor(() -> titles(page).equals(Arrays.asList("脱口秀之夜", "侦探事务所", "青春食堂")));
        assertEquals("电视剧 • 喜剧 • 热播", page.binding.filterSummary.filterSummary.getText().toString());

        page.binding.videoList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("侦探事务所", search.getStringExtra("vod_name"));
    }

    @Test
    public void doubanFiltersAndTheRatingRangeDialogNarrowTheList() throws Exception {
        // The build's flags open the sogou_wap page; with debug off the screen takes douban.
        AppConstants.debugEnabled = false;
        try {
            CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)).setup().get();
            OnlineCategoryFragment page = (OnlineCategoryFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.frameLayout);
            waitFor(() -> page.adapter != null && page.adapter.getItemCount() > 0);
            assertEquals("山城旧事", page.adapter.getItem(0).getMovieName());

            tap(page, 3, 7);  // 2019
            waitFor(() -> titles(page).equals(Arrays.asList("舌尖四季", "侦探事务所", "纸船远行", "乡村日记")));

            // The range row opens the dialog; the range chosen there applies when it closes.
            ViewGroup rows = (ViewGroup) page.binding.filtersContainer.getChildAt(0);
            rows.getChildAt(5).findViewById(R.id.tv_filter_name).performClick();
            idle(300);
            CustomDialog dialog = null;
            for (BaseDialog d : BaseDialog.getRunningDialogList()) {
                if (d instanceof CustomDialog) {
                    dialog = (CustomDialog) d;
                }
            }
            ((RangeSeekBar) dialog.getCustomView().findViewById(R.id.rsb_range)).setProgress(8, 10);
            dialog.dismiss();
            waitFor(() -> titles(page).equals(Arrays.asList("舌尖四季", "侦探事务所", "乡村日记")));
        } finally {
            AppConstants.debugEnabled = true;
        }
    }

    /** Taps the item at position in filter row number row (sogou_wap: from, genre, region, year, order). */
    private static void tap(OnlineCategoryFragment page, int row, int position) throws InterruptedException {
        ViewGroup rows = (ViewGroup) page.binding.filtersContainer.getChildAt(0);
        RecyclerView list = rows.getChildAt(row).findViewById(R.id.rv_filter);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    private static List<String> titles(OnlineCategoryFragment page) {
        List<String> titles = new ArrayList<>();
        for (MovieInfo info : page.adapter.getData()) {
            titles.add(info.getMovieName());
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
