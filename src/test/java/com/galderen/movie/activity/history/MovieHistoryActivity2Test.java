package com.galderen.movie.activity.history;

import static com.galderen.movie.activity.OtherVersionSession.api;
import static com.galderen.movie.activity.OtherVersionSession.await;
import static com.galderen.movie.activity.OtherVersionSession.row;
import static com.galderen.movie.activity.OtherVersionSession.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.net.MQTT;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The watch history as the self page opens it (FROM_PAGE_CODE X11): the stand-in's play records
 * for the signed-in user, one deleted from its row (and from the local history), the rest cleared
 * through the dialog, both sent as operation messages that the stand-in applies; a user without
 * records sees the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieHistoryActivity2Test {

    private static MovieHistoryActivity2 open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieHistoryActivity2.class);
        intent.putExtra("FROM_PAGE_CODE", "X11");
        return Robolectric.buildActivity(MovieHistoryActivity2.class, intent).setup().get();
    }

    /** Starts from no records, as the clear-all message leaves it. */
    static void cleared(int userId) throws Exception {
        PumpkinGlobal.mMQTT.sendMessage(MqttMessageFormat.deleteAllPlayMovieRecord(String.valueOf(userId),
                UserInfoGlobal.getInstance().getmDeviceId()), MQTT.message_type.OPERATE);
        await(() -> !api("user/user_movie_play_record/" + userId + "/1/30").contains("movie_id"));
    }

    static void watched(int userId, String movieId) throws Exception {
        String device = UserInfoGlobal.getInstance().getmDeviceId();
        send(MqttMessageFormat.playMovieRecord(String.valueOf(userId), device, movieId, "0", "0", "0", "0", "", "1700000000000", "60000", "1"),
                "user/user_movie_play_record/" + userId + "/1/30", "\"movie_id\":" + movieId);
    }

    @Test
    public void listDeleteOneThenClearAll() throws Exception {
        int user = OtherVersionSession.signIn("13800000001", "246810").user_id;
        cleared(user);
        watched(user, "501");
        watched(user, "503");
        MovieHistoryActivity2 activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);

        row(list, 0).findViewById(R.id.txt_delete).performClick();
        await(() -> !api("user/user_movie_play_record/" + user + "/1/30").contains("\"movie_id\":503"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(api("user/user_movie_play_record/" + user + "/1/30").contains("\"movie_id\":501"));
        // The local history loses that movie too.
        await(() -> LitePal.findAll(History.class).size() == 1);
        assertEquals(1, LitePal.select().where("movie_id = ?", "501").find(History.class).size());

        activity.findViewById(R.id.img_right_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_ok).performClick();
        await(() -> !api("user/user_movie_play_record/" + user + "/1/30").contains("movie_id"));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineDeleteLeavesTheRowAndSaysSo() throws Exception {
        int user = OtherVersionSession.signIn("13800000001", "246810").user_id;
        cleared(user);
        watched(user, "505");
        watched(user, "501");
        MovieHistoryActivity2 activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        row(list, 0).findViewById(R.id.txt_delete).performClick();

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.net_error_check_net), ShadowToast.getTextOfLatestToast());
        assertTrue(api("user/user_movie_play_record/" + user + "/1/30").contains("\"movie_id\":505"));
    }

    @Test
    public void aUserWithoutRecordsSeesTheEmptyView() {
        OtherVersionSession.signIn("13800000002", "135790");
        MovieHistoryActivity2 activity = open();
        await(() -> activity.findViewById(R.id.textView) != null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.no_history_data),
                ((android.widget.TextView) activity.findViewById(R.id.textView)).getText().toString());
        assertFalse(activity.isFinishing());
    }
}
