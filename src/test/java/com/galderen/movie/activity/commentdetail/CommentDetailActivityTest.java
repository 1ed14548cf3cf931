package com.galderen.movie.activity.commentdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.commentdetail.adapter.CommentDetailAdapter;
import com.galderen.movie.activity.report.ReportActivity;
import com.galderen.movie.entity.commentdetail.CommentDetailEntity;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.DetailCommentSplendidAndNormalEntity;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A comment's detail as the comment tab opens it: the comment and its replies, a reply written
 * and liked, and the comment reported; a page of replies that is refused is offered again.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

    private CommentDetailActivity page;
    private RecyclerView list;

    @Before
    public void openDetail() {
        OtherVersionSession.signIn("13800000001", "246810");
        // The lobby row of comment c9001 (by user 1002 on movie 501).
        open("c9001", 501);
        OtherVersionSession.await(() -> replies().getItemCount() > 0);
    }

    /** The lobby row of a comment by user 1002, opened once the comment has come. */
    private void open(String commentId, int movieId) {
        DetailCommentSplendidAndNormalEntity row = new DetailCommentSplendidAndNormalEntity();
        row._id = commentId;
        row.userId = 1002;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("JUMP_COMMENT_DETAIL_PAGE", row).putExtra("FROM_LOBBY_JUMP", true)
                .putExtra("FROM_LOBBY_JUMP_COMMENT_POSITION", 1).putExtra("MOVIE_ID", movieId);
        page = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        list = page.findViewById(R.id.list);
        OtherVersionSession.await(() -> ((TextView) page.findViewById(R.id.text_comment_detail_content)).length() > 0);
    }

    private CommentDetailAdapter replies() {
        return (CommentDetailAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
    }

    @Test
    public void theCommentShowsWithItsRepliesAndAReplyIsWrittenAndLiked() {
        assertEquals("海边的那场戏拍得太好了。", ((TextView) page.findViewById(R.id.text_comment_detail_content)).getText().toString());
        assertEquals(1, replies().getItemCount());

        ((EditText) page.findViewById(R.id.edit_comment_response)).setText("The music at the end too.");
        page.findViewById(R.id.btn_send_comment_response).performClick();
        OtherVersionSession.await(() -> replies().getItemCount() == 2);
        assertEquals(page.getString(R.string.comment_success), ShadowToast.getTextOfLatestToast());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int first = ((LRecyclerViewAdapter) list.getAdapter()).getHeadersCount();
        View reply = list.findViewHolderForAdapterPosition(first).itemView;
        reply.findViewById(R.id.layout_response_support).performClick();
        assertEquals("1", ((TextView) reply.findViewById(R.id.text_response_support_num)).getText().toString());

        // Reopened, the like and the new reply come from the server.
        openDetail();
        CommentDetailEntity liked = replies().getDataList().get(0);
        assertEquals("1", liked.praiseCount);
        assertTrue(liked.praise);
        assertEquals(2, replies().getItemCount());
    }

    @Test
    public void theCommentIsReportedWithAReason() {
        page.findViewById(R.id.image_comment_detail_more).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.text_sure).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c9001", intent.getStringExtra("COMMENT_REPORT_ID"));

        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        // Without a reason or a text the report is not sent.
        report.findViewById(R.id.report_btn).performClick();
        assertEquals(report.getString(R.string.report_content), ShadowToast.getTextOfLatestToast());

        ((RadioButton) report.findViewById(R.id.report_content_four)).setChecked(true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        report.findViewById(R.id.report_btn).performClick();
        OtherVersionSession.await(report::isFinishing);
        assertEquals(report.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageOfRepliesThatFailsCanBeAskedForAgain() {
        // Comment c9003 (movie 502) gets a full first page of replies.
        open("c9003", 502);
        for (int i = 1; i <= 30; i++) {
            ((EditText) page.findViewById(R.id.edit_comment_response)).setText("Reply number " + i);
            page.findViewById(R.id.btn_send_comment_response).performClick();
            int count = i;
            OtherVersionSession.await(() -> replies().getItemCount() == count);
        }
        // Opened again, it shows them as one full page; meanwhile its author deletes it, so the
        // next page is refused.
        open("c9003", 502);
        OtherVersionSession.await(() -> replies().getItemCount() == 30);
        GetAddOrDelCommentBody deletion = new GetAddOrDelCommentBody();
        deletion._id = "c9003";
        deletion.type = 2;
        boolean[] deleted = new boolean[1];
        RequestManager.add_or_del_content(deletion, new ObserverCallback<AddOrDelCommentResult>() {
            @Override
            public void onSuccess(AddOrDelCommentResult data) {
                deleted[0] = true;
            }

            @Override
            public void onFailed(String errorMessage) {
            }
        });
        OtherVersionSession.await(() -> deleted[0]);

        // Scrolled to the end, the list asks for the next page.
        int end = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(end);
        OtherVersionSession.row(list, end);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        OtherVersionSession.await(() -> "互动已删除".equals(ShadowToast.getTextOfLatestToast()));
        // The footer offers the page again instead of loading it for ever.
        assertEquals(LoadingFooter.State.NetWorkError, RecyclerViewStateUtils.getFooterViewState(list));
    }
}
