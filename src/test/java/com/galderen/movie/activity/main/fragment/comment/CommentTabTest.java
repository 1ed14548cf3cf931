package com.galderen.movie.activity.main.fragment.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.commentchoosemovie.CommentChooseMovieActivity;
import com.galderen.movie.activity.commentdetail.CommentDetailActivity;
import com.galderen.movie.activity.main.fragment.comment.adapter.RecommendAdapter;
import com.galderen.movie.activity.main.fragment.comment.fragment.AttentionFragment;
import com.galderen.movie.activity.main.fragment.comment.fragment.NewestCommentFragment;
import com.galderen.movie.activity.main.fragment.comment.fragment.RecommentCommentFragment;
import com.galderen.movie.entity.lobbylist.LobbyListEntity;
import com.galderen.movie.entity.videodetail.DetailCommentSplendidAndNormalEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's comment tab: its newest, recommended and following pages list the lobby's
 * comments, a row opens the comment's detail, and the write button opens the movie chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTabTest {

    private FragmentActivity host;

    @Before
    public void openTab() {
        OtherVersionSession.signIn("13800000001", "246810");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.Theme_App);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CommentFragment()).commitNow();
    }

    private RecommendAdapter rows(Class<? extends Fragment> page) {
        return (RecommendAdapter) ((LRecyclerViewAdapter) list(page).getAdapter()).getInnerAdapter();
    }

    /** A page's list, laid out on a phone-sized screen. */
    private RecyclerView list(Class<? extends Fragment> page) {
        View root = host.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The pages are the comment tab's own children.
        for (Fragment f : host.getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.lobby_comment_list);
            }
        }
        throw new AssertionError(page.getSimpleName());
    }

    private static List<String> ids(RecommendAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (LobbyListEntity e : adapter.getDataList()) {
            ids.add(e._id);
        }
        return ids;
    }

    @Test
    public void eachPageListsTheLobbyInItsOrder() {
        OtherVersionSession.await(() -> rows(AttentionFragment.class).getItemCount() > 0 && rows(NewestCommentFragment.class).getItemCount() > 0
                && rows(RecommentCommentFragment.class).getItemCount() > 0);
        assertEquals(List.of("c9003", "c9002", "c9001"), ids(rows(NewestCommentFragment.class)));
        // Most praised first.
        assertEquals(List.of("c9003", "c9001", "c9002"), ids(rows(RecommentCommentFragment.class)));
        // Of the users 1001 follows, only 1002 has commented.
        assertEquals(List.of("c9003", "c9001"), ids(rows(AttentionFragment.class)));
    }

    @Test
    public void aRowsRepliesOpenTheCommentDetailAsTheLobbyDoes() {
        RecommendAdapter adapter = rows(RecommentCommentFragment.class);
        OtherVersionSession.await(() -> adapter.getItemCount() == 3);
        RecyclerView list = list(RecommentCommentFragment.class);
        int first = ((LRecyclerViewAdapter) list.getAdapter()).getHeadersCount();
        list.findViewHolderForAdapterPosition(first + 1).itemView.findViewById(R.id.ll_recommend_message).performClick();

        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(true, detail.getBooleanExtra("FROM_LOBBY_JUMP", false));
        assertEquals(1, detail.getIntExtra("FROM_LOBBY_JUMP_COMMENT_POSITION", -1));
        assertEquals("c9001", ((DetailCommentSplendidAndNormalEntity) detail.getSerializableExtra("JUMP_COMMENT_DETAIL_PAGE"))._id);
    }

    @Test
    public void theWriteButtonNeedsTheNetwork() {
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        host.findViewById(R.id.img_right).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(host.getString(R.string.text_no_network), ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setDefaultNetworkActive(true);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        host.findViewById(R.id.img_right).performClick();
        assertEquals(CommentChooseMovieActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
