package com.galderen.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.activity.commentfilm.adapter.MyCommentsAdapter;
import com.galderen.movie.notice.activity.ChatActivity;
import com.galderen.movie.user.bean.MyMovieCommentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Another user's profile as a comment's author head opens it: the profile with their comments,
 * following and unfollowing them, blocking them in the chat and unblocking them from the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsInfoActivityTest {

    private FriendsInfoActivity open(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsInfoActivity.class).putExtra("COMMENT_USER_ID", userId);
        FriendsInfoActivity page = Robolectric.buildActivity(FriendsInfoActivity.class, intent).setup().get();
        OtherVersionSession.await(() -> text(page, R.id.txt_name).length() > 0 && text(page, R.id.tv_send_message).length() > 0);
        return page;
    }

    private static String text(FriendsInfoActivity page, int id) {
        return ((TextView) page.findViewById(R.id.recyclerViewComments).getRootView().findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsTheUsersCommentsAndFollowsAndUnfollows() {
        OtherVersionSession.signIn("13800000001", "246810");
        FriendsInfoActivity page = open(1002);
        assertEquals("影迷小王", text(page, R.id.txt_name));
        assertEquals("1", text(page, R.id.tv_fans_number));
        MyCommentsAdapter adapter = (MyCommentsAdapter) ((RecyclerView) page.findViewById(R.id.recyclerViewComments)).getAdapter();
        OtherVersionSession.await(() -> adapter.getData().size() == 2);
        List<MyMovieCommentBean.ContentBean> comments = adapter.getData();
        assertEquals("c9001", comments.get(0).get_id());
        assertEquals("c9003", comments.get(1).get_id());
        assertEquals(page.getString(R.string.already_follow), text(page, R.id.tv_attention));

        page.findViewById(R.id.recyclerViewComments).getRootView().findViewById(R.id.ll_attention).performClick();
        OtherVersionSession.await(() -> text(page, R.id.tv_attention).equals(page.getString(R.string.follow)));
        assertEquals("0", text(page, R.id.tv_fans_number));

        page.findViewById(R.id.recyclerViewComments).getRootView().findViewById(R.id.ll_attention).performClick();
        OtherVersionSession.await(() -> text(page, R.id.tv_attention).equals(page.getString(R.string.already_follow)));
        assertEquals("1", text(page, R.id.tv_fans_number));
    }

    @Test
    public void aUserBlockedInTheChatIsUnblockedFromTheProfile() {
        OtherVersionSession.signIn("13800000001", "246810");
        FriendsInfoActivity profile = open(1002);
        profile.findViewById(R.id.recyclerViewComments).getRootView().findViewById(R.id.tv_send_message).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        OtherVersionSession.await(() -> messages.getAdapter().getItemCount() == 2);
        // The title's more button offers the black list; confirmed, the chat says the user is in it.
        chat.findViewById(R.id.img_right_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_sure).performClick();
        OtherVersionSession.await(() -> messages.getAdapter().getItemCount() == 3);

        FriendsInfoActivity page = open(1002);
        OtherVersionSession.await(() -> text(page, R.id.tv_send_message).equals(page.getString(R.string.remove_black_list)));
        View root = page.findViewById(R.id.recyclerViewComments).getRootView();
        assertEquals(View.GONE, root.findViewById(R.id.ll_attention).getVisibility());

        root.findViewById(R.id.tv_send_message).performClick();
        OtherVersionSession.await(() -> text(page, R.id.tv_send_message).equals(page.getString(R.string.send_msg)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_attention).getVisibility());
    }

    @Test
    public void aMessageNeedsOneOfTheTwoToFollowTheOther() {
        // 1002 and 1003 follow neither way.
        OtherVersionSession.signIn("13800000002", "135790");
        FriendsInfoActivity page = open(1003);
        page.findViewById(R.id.recyclerViewComments).getRootView().findViewById(R.id.tv_send_message).performClick();
        assertEquals(page.getString(R.string.please_follow), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
