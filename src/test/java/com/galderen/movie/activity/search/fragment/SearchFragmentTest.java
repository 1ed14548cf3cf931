package com.galderen.movie.activity.search.fragment;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The search tab as the main screen shows it: the whole catalogue under the filters, then a
 * keyword's hits, then a keyword without any, where the wish to have the film is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Test
    public void catalogueThenHitsThenNoHitsWithTheWish() {
        OtherVersionSession.signIn("13800000001", "246810");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchFragment tab = new SearchFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View page = tab.getView();
        RecyclerView grid = page.findViewById(R.id.rv_screen_result);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);

        EditText box = page.findViewById(R.id.edit_search);
        box.requestFocus();
        shadowOf(host).setCurrentFocus(box);
        box.setText("s");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals("搜索结果", ((TextView) page.findViewById(R.id.tv_search_result)).getText().toString());

        box.setText("xyz");
        OtherVersionSession.settle(2100);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View none = page.findViewById(R.id.layout_screen_no_result);
        await(() -> none.getVisibility() == View.VISIBLE && page.findViewById(R.id.layout_wish_movie).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.refresh_layout).getVisibility());
    }
}
