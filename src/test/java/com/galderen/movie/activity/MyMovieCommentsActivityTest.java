package com.galderen.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.activity.commentfilm.adapter.MyCommentsAdapter;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The user's own comments as the self page opens them: counted, liked once (a second like is
 * refused) and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMovieCommentsActivityTest {

    @Test
    public void ownCommentsAreLikedOnceAndDeleted() {
        OtherVersionSession.signIn("13800000001", "246810");
        // A second comment, written as the comment page writes it.
        write("The street band made me laugh the whole evening long.");

        MyMovieCommentsActivity page = open().get();
        RecyclerView list = listOfTwo(page);
        MyCommentsAdapter adapter = (MyCommentsAdapter) list.getAdapter();
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_comment_number)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_recommend_support).performClick();
        OtherVersionSession.await(() -> adapter.getData().get(0).isPraise());
        assertEquals("1", adapter.getData().get(0).getPraiseCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_recommend_support).performClick();
        assertEquals(page.getString(R.string.already_like_comment), ShadowToast.getTextOfLatestToast());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_comment_recomment_more).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // Deleting one's own comment asks twice.
        choice.findViewById(R.id.text_sure).performClick();
        assertTrue(choice.isShowing());
        choice.findViewById(R.id.text_sure).performClick();
        OtherVersionSession.await(() -> adapter.getData().size() == 1);
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_comment_number)).getText().toString());
        assertTrue(adapter.getData().get(0).get_id().startsWith("c900"));
    }

    @Test
    public void theScreenComesBackAfterARefreshListedFewerComments() {
        OtherVersionSession.signIn("13800000001", "246810");
        write("A second look at the street band, just as funny.");

        ActivityController<MyMovieCommentsActivity> controller = open();
        MyMovieCommentsActivity page = controller.get();
        RecyclerView list = listOfTwo(page);
        MyCommentsAdapter adapter = (MyCommentsAdapter) list.getAdapter();

        // The second (older) comment is opened; while its page shows, the newer one is deleted and
        // a pull to refresh lists one comment.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        GetAddOrDelCommentBody delete = new GetAddOrDelCommentBody();
        delete._id = adapter.getData().get(0).get_id();
        delete.type = 2;
        send(delete);
        ((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoRefresh();
        OtherVersionSession.await(() -> adapter.getData().size() == 1);

        // Back on the list: the remembered second row is gone, and the screen stays.
        controller.pause().resume();
        OtherVersionSession.settle(500);
        assertEquals(1, adapter.getData().size());
        assertTrue(adapter.getData().get(0).get_id().startsWith("c900"));
    }

    /** Writes a comment of user 1001 on movie 503, as the comment page writes it. */
    private static void write(String content) {
        GetAddOrDelCommentBody body = new GetAddOrDelCommentBody();
        body.user_id = "1001";
        body.movie_id = "503";
        body.comment_content = content;
        body.images_url = new ArrayList<>();
        body.type = 1;
        send(body);
    }

    /** Sends a comment write or delete and waits for its answer. */
    private static void send(GetAddOrDelCommentBody body) {
        boolean[] done = new boolean[1];
        RequestManager.add_or_del_content(body, new ObserverCallback<AddOrDelCommentResult>() {
            @Override
            public void onSuccess(AddOrDelCommentResult result) {
                done[0] = true;
            }

            @Override
            public void onFailed(String message) {
                throw new AssertionError(message);
            }
        });
        OtherVersionSession.await(() -> done[0]);
    }

    /** Opens user 1001's comments as the self page does. */
    private static ActivityController<MyMovieCommentsActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMovieCommentsActivity.class).putExtra("COMMENT_USER_ID", 1001);
        return Robolectric.buildActivity(MyMovieCommentsActivity.class, intent).setup();
    }

    /** Waits for the two comments and lays the list out, so its rows can be tapped. */
    private static RecyclerView listOfTwo(MyMovieCommentsActivity page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        MyCommentsAdapter adapter = (MyCommentsAdapter) list.getAdapter();
        OtherVersionSession.await(() -> adapter.getData().size() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
