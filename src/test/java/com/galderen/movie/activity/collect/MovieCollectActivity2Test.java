package com.galderen.movie.activity.collect;

import static com.galderen.movie.activity.OtherVersionSession.api;
import static com.galderen.movie.activity.OtherVersionSession.await;
import static com.galderen.movie.activity.OtherVersionSession.row;
import static com.galderen.movie.activity.OtherVersionSession.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.vcinema.terminal.basic.MqttMessageFormat;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.user.activity.MovieLikeActivity;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The collection and the liked movies as the self page opens them: the stand-in's favourites of
 * the signed-in user, one removed from its row, the rest cleared through the dialog, both sent as
 * operation messages; the likes list; a user with neither sees the empty views.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieCollectActivity2Test {

    private static void message(int user, String msg, String list, String expected) throws Exception {
        send(msg, list, expected);
    }

    @Test
    public void listRemoveOneThenClearAll() throws Exception {
        int user = OtherVersionSession.signIn("13800000001", "246810").user_id;
        String device = UserInfoGlobal.getInstance().getmDeviceId();
        String favourites = "user/user_movie_favorite/" + user + "/1/30";
        message(user, MqttMessageFormat.deleteAllCollectionMovie(String.valueOf(user), device), favourites, "\"content\":[]");
        message(user, MqttMessageFormat.collectionMovie(String.valueOf(user), device, "501", "1"), favourites, "\"movie_id\":501");
        message(user, MqttMessageFormat.collectionMovie(String.valueOf(user), device, "505", "1"), favourites, "\"movie_id\":505");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieCollectActivity2.class).putExtra("FROM_PAGE_CODE", "X11");
        MovieCollectActivity2 activity = Robolectric.buildActivity(MovieCollectActivity2.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);

        row(list, 0).findViewById(R.id.txt_delete).performClick();
        await(() -> !api(favourites).contains("\"movie_id\":505"));
        assertEquals(1, list.getAdapter().getItemCount());

        activity.findViewById(R.id.img_right_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        await(() -> api(favourites).contains("\"content\":[]"));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void likedMoviesAreListed() throws Exception {
        int user = OtherVersionSession.signIn("13800000001", "246810").user_id;
        String device = UserInfoGlobal.getInstance().getmDeviceId();
        String likes = "movie/get_like_movie_list/" + user + "/1/30";
        message(user, MqttMessageFormat.likeMovie(String.valueOf(user), device, "503", "1"), likes, "\"movie_id\":503");
        message(user, MqttMessageFormat.likeMovie(String.valueOf(user), device, "501", "1"), likes, "\"movie_id\":501");
        MovieLikeActivity activity = Robolectric.buildActivity(MovieLikeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("老街笑谈", ((TextView) row(list, 1).findViewById(R.id.movie_name)).getText().toString());
    }

    @Test
    public void aUserWithNoFavouritesOrLikesSeesTheEmptyViews() {
        OtherVersionSession.signIn("13800000002", "135790");
        MovieCollectActivity2 collect = Robolectric.buildActivity(MovieCollectActivity2.class).setup().get();
        await(() -> collect.findViewById(R.id.textView) != null);
        assertEquals(collect.getString(R.string.no_favorite_data), ((TextView) collect.findViewById(R.id.textView)).getText().toString());

        MovieLikeActivity like = Robolectric.buildActivity(MovieLikeActivity.class).setup().get();
        await(() -> like.findViewById(R.id.textView) != null);
        assertEquals(like.getString(R.string.no_movie_like_text), ((TextView) like.findViewById(R.id.textView)).getText().toString());
        assertTrue(((RecyclerView) like.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0);
    }
}
