package com.galderen.movie.activity.commentfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.entity.lobbylist.GetLobbyListBody;
import com.galderen.movie.entity.lobbylist.LobbyListEntity;
import com.galderen.movie.entity.lobbylist.LobbyListResult;
import com.galderen.movie.imagepicker.ui.ImageGridActivity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Writing a comment on a movie, as the movie chooser of the comment tab opens the page: the text
 * and a picture picked from the device's pictures reach the lobby; an empty comment is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class IssueCommentActivityTest {

    /** The device's picture index: the pictures saved in its Pictures folder. */
    public static class DevicePictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
            for (File f : files == null ? new File[0] : files) {
                cursor.addRow(new Object[]{f.getAbsolutePath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private IssueCommentActivity page;

    @Before
    public void openPage() throws Exception {
        OtherVersionSession.signIn("13800000001", "246810");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "beach.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(DevicePictures.class, MediaStore.AUTHORITY);
        // As the movie chooser opens it for movie 501.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IssueCommentActivity.class)
                .putExtra("FROM_LOBBY_JUMP", true).putExtra("FROM_LOBBY_JUMP_MOVIE_ID", 501);
        page = Robolectric.buildActivity(IssueCommentActivity.class, intent).setup().get();
        OtherVersionSession.await(() -> page.findViewById(R.id.issue_comment_movie_name) != null
                && ((TextView) page.findViewById(R.id.issue_comment_movie_name)).length() > 0);
    }

    private static List<LobbyListEntity> newestLobby() {
        GetLobbyListBody body = new GetLobbyListBody();
        body.user_id = 1001;
        body.tab_type = "NEWEST";
        body.page_count = 30;
        LobbyListResult[] answer = new LobbyListResult[1];
        RequestManager.get_lobby_list_by_tab(body, new ObserverCallback<LobbyListResult>() {
            @Override
            public void onSuccess(LobbyListResult result) {
                answer[0] = result;
            }

            @Override
            public void onFailed(String message) {
                throw new AssertionError(message);
            }
        });
        OtherVersionSession.await(() -> answer[0] != null);
        return answer[0].content;
    }

    @Test
    public void aCommentWithAPictureFromTheDeviceReachesTheLobby() {
        String text = "The night swim at the end is the best scene of the year.";
        ((EditText) page.findViewById(R.id.issue_comment_content)).setText(text);
        RecyclerView pictures = page.findViewById(R.id.recycler_issue);
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 1080, 600);
        // The add tile opens the picker on the device's pictures.
        pictures.getChildAt(0).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ActivityController<ImageGridActivity> grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup();
        ViewGroup root = (ViewGroup) ((ViewGroup) grid.get().findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView gridList = (RecyclerView) root.getChildAt(1);
        gridList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        gridList.layout(0, 0, 1080, 1800);
        gridList.getChildAt(0).performClick();
        root.getChildAt(0).performClick();
        shadowOf(page).receiveResult(pick, shadowOf(grid.get()).getResultCode(), shadowOf(grid.get()).getResultIntent());

        page.findViewById(R.id.txt_right).performClick();
        OtherVersionSession.await(page::isFinishing);

        LobbyListEntity written = newestLobby().get(0);
        assertEquals(text, written.commentContent);
        assertEquals(501, written.movieId);
        assertEquals(1, written.imagesUrl.size());
        assertTrue(written.imagesUrl.get(0).endsWith(".png"));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        int before = newestLobby().size();
        page.findViewById(R.id.txt_right).performClick();
        assertEquals(page.getString(R.string.no_comment_content_text_num), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals(before, newestLobby().size());
    }
}
