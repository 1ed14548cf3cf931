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
import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.commentdetail.adapter.CommentDetailAdapter;
import com.galderen.movie.activity.report.ReportActivity;
import com.galderen.movie.entity.commentdetail.CommentDetailEntity;
import com.galderen.movie.entity.videodetail.DetailCommentSplendidAndNormalEntity;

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
 * and liked, and the comment reported.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

    private CommentDetailActivity page;
    private RecyclerView list;

    @Before
    public void openDetail() {
        OtherVersionSession.signIn("13800000001", "246810");
        // The lobby row of comment c9001 (by user 1002 on movie 501).
        DetailCommentSplendidAndNormalEntity row = new DetailCommentSplendidAndNormalEntity();
        row._id = "c9001";
        row.userId = 1002;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("JUMP_COMMENT_DETAIL_PAGE", row).putExtra("FROM_LOBBY_JUMP", true)
                .putExtra("FROM_LOBBY_JUMP_COMMENT_POSITION", 1).putExtra("MOVIE_ID", 501);
        page = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        list = page.findViewById(R.id.list);
        OtherVersionSession.await(() -> replies().getItemCount() > 0
                && ((TextView) page.findViewById(R.id.text_comment_detail_content)).length() > 0);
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
}
