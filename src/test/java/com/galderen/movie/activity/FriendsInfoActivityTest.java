package com.galderen.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.activity.commentfilm.adapter.MyCommentsAdapter;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.user.bean.AddBlackListBean;
import com.galderen.movie.user.bean.MyMovieCommentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Another user's profile as a comment's author head opens it: the profile with their comments,
 * following and unfollowing them, and unblocking them after the chat blocked them.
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
    public void aBlockedUserIsUnblockedFromTheProfile() {
        OtherVersionSession.signIn("13800000001", "246810");
        // Blocked as the chat screen blocks.
        AddBlackListBean[] done = new AddBlackListBean[1];
        RequestManager.add_or_del_black_user(1001, 1002, "1", new ObserverCallback<AddBlackListBean>() {
            @Override
            public void onSuccess(AddBlackListBean result) {
                done[0] = result;
            }

            @Override
            public void onFailed(String message) {
                throw new AssertionError(message);
            }
        });
        OtherVersionSession.await(() -> done[0] != null);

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
        assertNull(org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
    }
}
