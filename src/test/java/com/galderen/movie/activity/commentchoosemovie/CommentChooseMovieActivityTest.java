package com.galderen.movie.activity.commentchoosemovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.galderen.movie.R;
import com.galderen.movie.activity.CommentSearchMovieActivity;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.commentfilm.IssueCommentActivity;
import com.galderen.movie.entity.search.ScreenDataResponseBody;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing the movie to comment on, as the comment tab's write button opens the chooser: a movie
 * of its rows, or one searched by name, opens the comment page for that movie.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentChooseMovieActivityTest {

    private CommentChooseMovieActivity chooser;

    @Before
    public void openChooser() {
        OtherVersionSession.signIn("13800000001", "246810");
        chooser = Robolectric.buildActivity(CommentChooseMovieActivity.class).setup().get();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aMovieOfTheHotRowOpensItsCommentPage() {
        RecyclerView rows = chooser.findViewById(R.id.comment_choose_movie_list);
        ListBaseAdapter<?> adapter = (ListBaseAdapter<?>) ((LRecyclerViewAdapter) rows.getAdapter()).getInnerAdapter();
        OtherVersionSession.await(() -> adapter.getDataList().size() > 0);
        laidOut(rows);
        int first = ((LRecyclerViewAdapter) rows.getAdapter()).getHeadersCount();
        RecyclerView hot = laidOut(rows.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.viewpager));
        // The six movies of the data set.
        assertEquals(6, hot.getAdapter().getItemCount());
        hot.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_serial1).performClick();

        Intent write = shadowOf(chooser).getNextStartedActivity();
        assertEquals(IssueCommentActivity.class.getName(), write.getComponent().getClassName());
        assertTrue(write.getBooleanExtra("FROM_LOBBY_JUMP", false));
        assertEquals(502, write.getIntExtra("FROM_LOBBY_JUMP_MOVIE_ID", 0));
        assertTrue(chooser.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aMovieFoundByNameOpensItsCommentPage() {
        EditText search = chooser.findViewById(R.id.comment_choose_search_edit);
        search.setText("星际");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent found = shadowOf(chooser).getNextStartedActivity();
        assertEquals(CommentSearchMovieActivity.class.getName(), found.getComponent().getClassName());

        CommentSearchMovieActivity results = Robolectric.buildActivity(CommentSearchMovieActivity.class, found).setup().get();
        RecyclerView list = results.findViewById(R.id.comment_search_movie_list);
        ListBaseAdapter<ScreenDataResponseBody.ContentBean> adapter =
                (ListBaseAdapter<ScreenDataResponseBody.ContentBean>) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        OtherVersionSession.await(() -> adapter.getDataList().size() > 0);
        assertEquals(1, adapter.getDataList().size());
        laidOut(list);
        int first = ((LRecyclerViewAdapter) list.getAdapter()).getHeadersCount();
        list.findViewHolderForAdapterPosition(first).itemView.performClick();
        Intent write = shadowOf(results).getNextStartedActivity();
        assertEquals(IssueCommentActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(502, write.getIntExtra("FROM_LOBBY_JUMP_MOVIE_ID", 0));
    }
}
