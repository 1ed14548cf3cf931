package com.galderen.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galderen.movie.R;
import com.galderen.movie.activity.commentdetail.CommentDetailActivity;
import com.galderen.movie.user.activity.MyModalActivity;
import com.galderen.movie.user.bean.MedalListBean;
import com.galderen.movie.utils.singleton.LoginUserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The self page's level, medal and seed screens, opened as it opens them for the signed-in user:
 * the levels still to reach, the medals held of each kind, the seeds and where they came from.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelsMedalsSeedsTest {

    @Before
    public void signIn() {
        OtherVersionSession.signIn("13800000001", "246810");
    }

    private static Intent self(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("COMMENT_USER_ID", 1001);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theLevelsStillToReachArePaged() {
        MyLevelActivity page = Robolectric.buildActivity(MyLevelActivity.class, self(MyLevelActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        OtherVersionSession.await(() -> text(root, R.id.my_level).length() > 0);
        assertEquals("LV2", text(root, R.id.my_level));
        ViewPager levels = page.findViewById(R.id.vp_my_level);
        // Levels 3 to 5 of the data set are still ahead.
        assertEquals(3, levels.getAdapter().getCount());
        assertEquals("LV3", text(root, R.id.next_level));
        levels.setCurrentItem(1);
        assertEquals("LV4", text(root, R.id.next_level));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theMedalsHeldAreCountedByKind() {
        MyModalActivity page = Robolectric.buildActivity(MyModalActivity.class, self(MyModalActivity.class)
                .putExtra("user_name", "南方观众")).setup().get();
        View root = page.getWindow().getDecorView();
        OtherVersionSession.await(() -> text(root, R.id.tv_medal_num).length() > 0);
        assertEquals("2", text(root, R.id.tv_medal_num));
        List<MedalListBean.ContentBean.MedalCatgEntityListBean> kinds =
                ((BaseQuickAdapter<MedalListBean.ContentBean.MedalCatgEntityListBean, ?>) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter()).getData();
        assertEquals(2, kinds.size());
        assertEquals(1, kinds.get(0).getMovieHonorsCount());
        assertEquals(2, kinds.get(0).getMovieHonorsTotal());
    }

    @Test
    public void anotherUsersMedalsAreNotHeadedWithTheSignedInUser() {
        Intent other = new Intent(RuntimeEnvironment.getApplication(), MyModalActivity.class).putExtra("COMMENT_USER_ID", 1002);
        MyModalActivity page = Robolectric.buildActivity(MyModalActivity.class, other).setup().get();
        View root = page.getWindow().getDecorView();
        OtherVersionSession.await(() -> text(root, R.id.tv_medal_num).length() > 0);
        assertNotEquals(LoginUserManager.getInstance().getUserInfo().user_nickname, text(root, R.id.tv_user_name));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSeedsAndTheirDetailsLeadToThePraisedComment() {
        Intent intent = self(MyPumpkinSeedActivity.class).putExtra("pumpkin_seed_num",
                String.valueOf(LoginUserManager.getInstance().getUserInfo().getUser_seed_int()));
        MyPumpkinSeedActivity seeds = Robolectric.buildActivity(MyPumpkinSeedActivity.class, intent).setup().get();
        View root = seeds.getWindow().getDecorView();
        OtherVersionSession.await(() -> text(root, R.id.tv_pumpkin_number).length() > 0);
        assertTrue(text(root, R.id.tv_pumpkin_number).endsWith(String.valueOf(LoginUserManager.getInstance().getUserInfo().getUser_seed_int())));
        // The one current activity is shown in the banner (its single page hides the indicator).
        OtherVersionSession.await(() -> root.findViewById(R.id.bottom_scale_layout).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_banner).getVisibility());

        root.findViewById(R.id.rl_pumpkin_seed_detail).performClick();
        Intent detailIntent = shadowOf(seeds).getNextStartedActivity();
        assertEquals(PumpkinSpeedDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        PumpkinSpeedDetailActivity detail = Robolectric.buildActivity(PumpkinSpeedDetailActivity.class, detailIntent).setup().get();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        OtherVersionSession.await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The second entry is a praise of comment c9002.
        View praised = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("第二季比第一季更动人。", text(praised, R.id.tv_comment_description));
        praised.findViewById(R.id.tv_comment_description).performClick();
        Intent comment = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("c9002", comment.getStringExtra("FROM_PUMPKIN_SPEED_DETAIL_JUMP_COMMENT_ID"));
    }

    @Test
    public void aPraisedCommentDeletedFromItsDetailShowsAsDeletedInTheSeedDetails() {
        PumpkinSpeedDetailActivity detail = Robolectric.buildActivity(PumpkinSpeedDetailActivity.class,
                self(PumpkinSpeedDetailActivity.class)).setup().get();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        OtherVersionSession.await(() -> list.getAdapter().getItemCount() == 3);
        // Without a change animation the changed row is bound again into the holder it had.
        list.setItemAnimator(null);
        View praised = OtherVersionSession.row(list, 1);
        assertEquals(View.GONE, praised.findViewById(R.id.tv_mb).getVisibility());
        praised.findViewById(R.id.tv_comment_description).performClick();
        // The comment detail answers 5: the comment was deleted there.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), 5, null);
        View deleted = OtherVersionSession.row(list, 1);
        assertSame(praised, deleted);
        assertEquals(View.VISIBLE, deleted.findViewById(R.id.tv_mb).getVisibility());
    }
}
