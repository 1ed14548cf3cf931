package com.galderen.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galderen.movie.R;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.user.activity.BlackListActivity;
import com.galderen.movie.user.bean.AddBlackListBean;
import com.galderen.vcinemalibrary.notice.bean.ChatUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fans, follows and black lists as the self page and the settings open them: a row's head
 * opens that user's profile, an unfollow or unblock takes the row off.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleListsTest {

    @Before
    public void signIn() {
        OtherVersionSession.signIn("13800000001", "246810");
    }

    private static <T extends Activity> T open(Class<T> screen, int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("COMMENT_USER_ID", userId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView list(Activity page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        OtherVersionSession.await(() -> list.getAdapter() != null && rows(list).getData().size() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static BaseQuickAdapter<?, ?> rows(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static View row(RecyclerView list, int position, int child) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(child);
    }

    private static void block(int userId) {
        AddBlackListBean[] done = new AddBlackListBean[1];
        RequestManager.add_or_del_black_user(1001, userId, "1", new ObserverCallback<AddBlackListBean>() {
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
    }

    @Test
    public void aFansHeadOpensTheirProfile() {
        MyFansActivity fans = open(MyFansActivity.class, 1001);
        RecyclerView list = list(fans);
        assertEquals(2, rows(list).getData().size());
        assertEquals(1003, ((ChatUser) rows(list).getData().get(1)).getUser_id());

        row(list, 1, R.id.img_user_header).performClick();
        Intent profile = shadowOf(fans).getNextStartedActivity();
        assertEquals(FriendsInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1003, profile.getIntExtra("COMMENT_USER_ID", 0));
    }

    @Test
    public void oneOwnFollowIsUnfollowedAndAnothersListOffersNone() {
        MyFollowActivity follows = open(MyFollowActivity.class, 1001);
        RecyclerView list = list(follows);
        assertEquals(2, rows(list).getData().size());
        row(list, 0, R.id.tv_action).performClick();
        OtherVersionSession.await(() -> rows(list).getData().size() == 1);
        assertEquals(1003, ((ChatUser) rows(list).getData().get(0)).getUser_id());

        // 1002's follows are not the user's to cancel.
        MyFollowActivity others = open(MyFollowActivity.class, 1002);
        RecyclerView otherList = list(others);
        assertEquals(View.GONE, row(otherList, 0, R.id.tv_action).getVisibility());
    }

    @Test
    public void aBlockedUserIsUnblockedFromTheBlackList() {
        block(1002);
        block(1003);
        BlackListActivity blackList = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        RecyclerView list = list(blackList);
        assertEquals(2, rows(list).getData().size());
        row(list, 0, R.id.tv_action).performClick();
        OtherVersionSession.await(() -> rows(list).getData().size() == 1);
    }
}
