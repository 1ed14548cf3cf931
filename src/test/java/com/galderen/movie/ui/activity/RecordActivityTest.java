package com.galderen.movie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.PlaybackStore;
import com.galderen.movie.common.rule.bean.MovieShelf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** History (type 1) and collected titles (type 2): listed, opened, selected by long press and deleted. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Test
    public void bothPagesListOpenSelectAndDeleteTheirTitles() throws Exception {
        for (int type : new int[]{RecordActivity.HISTORY_TYPE, RecordActivity.COLLECT_TYPE}) {
            for (int id : new int[]{2001, 2002}) {
                MovieShelf shelf = new MovieShelf("sogou", "http://127.0.0.1/site/detail/" + id + ".html", 0, 0, "", 0, false, 0, 0, null);
                assertTrue(type == RecordActivity.HISTORY_TYPE
                        ? PlaybackStore.addToHistory(shelf, 0, 0, "第1集", 1000) : PlaybackStore.addToCollect(shelf));
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("type", type);
            RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
            idle();
            RecyclerView list = activity.binding.rvRecord;
            assertEquals(2, list.getAdapter().getItemCount());

            // A tap opens the title's detail page.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
            assertTrue(detail.getStringExtra("movieUrl").startsWith("http://127.0.0.1/site/detail/200"));

            // A long press selects the row; delete removes it from the list and the database.
            list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
            idle();
            assertEquals(1, activity.getSelectedCount());
            assertTrue(shadowOf(activity).clickMenuItem(R.id.action_delete));
            idle();
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(1, type == RecordActivity.HISTORY_TYPE
                    ? AppDatabaseProvider.getAppDatabase().getHistoryDao().getAll().size()
                    : AppDatabaseProvider.getAppDatabase().getCollectDao().getAll().size());
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
