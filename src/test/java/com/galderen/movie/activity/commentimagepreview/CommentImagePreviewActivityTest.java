package com.galderen.movie.activity.commentimagepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.activity.FriendsInfoActivity;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.entity.videodetail.DetailCommentSplendidAndNormalEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A comment's pictures as a comment row opens them: the picture tapped shown among the others, the
 * comment liked once, with the new count handed back to the row; the commenter's avatar opens
 * their page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentImagePreviewActivityTest {

    @Test
    public void theTappedPictureShowsAndTheCommentIsLikedOnce() {
        OtherVersionSession.signIn("13800000001", "246810");
        DetailCommentSplendidAndNormalEntity comment = new DetailCommentSplendidAndNormalEntity();
        comment._id = "c9003";
        comment.userId = 1002;
        comment.userNameStr = "影迷小王";
        comment.commentContent = "配乐值得单独听一遍。";
        comment.imagesUrl = List.of("http://127.0.0.1/img/a.png", "http://127.0.0.1/img/b.png");
        // As a comment row opens its second picture.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentImagePreviewActivity.class)
                .putExtra("JUMP_COMMENT_PIC_PREVIEW_PAGE", comment).putExtra("COMMENT_PIC_PREVIEW_POSITION", 1)
                .putExtra("COMMENT_PIC_PREVIEW_PARENT_POSITION", 0).putExtra("COMMENT_PRAISE_COUNT", "1")
                .putExtra("COMMENT_PRAISE_STATUS", false).putExtra("FROM_LOBBY_JUMP", true);
        CommentImagePreviewActivity page = Robolectric.buildActivity(CommentImagePreviewActivity.class, intent).setup().get();
        assertEquals("2/2", ((TextView) page.findViewById(R.id.tv_image_preview_number)).getText().toString());

        page.findViewById(R.id.bt_click_like).performClick();
        TextView count = page.findViewById(R.id.tv_like_number);
        assertEquals("2", count.getText().toString());
        assertEquals(2, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("COMMENT_APPRAISE_STATUS", false));
        assertEquals("2", shadowOf(page).getResultIntent().getStringExtra("COMMENT_PRAISE_COUNT"));

        // A second tap likes nothing more.
        page.findViewById(R.id.bt_click_like).performClick();
        assertEquals(page.getString(R.string.already_like_comment), ShadowToast.getTextOfLatestToast());
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void theAvatarOpensTheCommentersPage() {
        OtherVersionSession.signIn("13800000001", "246810");
        DetailCommentSplendidAndNormalEntity comment = new DetailCommentSplendidAndNormalEntity();
        comment._id = "c9003";
        comment.userId = 1002;
        comment.commentContent = "配乐值得单独听一遍。";
        comment.imagesUrl = List.of("http://127.0.0.1/img/a.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentImagePreviewActivity.class)
                .putExtra("JUMP_COMMENT_PIC_PREVIEW_PAGE", comment).putExtra("FROM_LOBBY_JUMP", true);
        CommentImagePreviewActivity page = Robolectric.buildActivity(CommentImagePreviewActivity.class, intent).setup().get();

        page.findViewById(R.id.iv_user_head).performClick();
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(FriendsInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1002, profile.getIntExtra("COMMENT_USER_ID", 0));
    }
}
