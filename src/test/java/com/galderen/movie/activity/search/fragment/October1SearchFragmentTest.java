package com.galderen.movie.activity.search.fragment;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The other search tab (the one the main screen shows when the server turns it on): the
 * categories to browse, a keyword's hits over them, and a keyword without any offering the wish.
 */
@RunWith(RobolectricTestRunner.class)
public class October1SearchFragmentTest {

    @Test
    public void categoriesThenHitsThenNoHitsWithTheWish() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        OtherVersionSession.signIn("13800000001", "246810");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        October1SearchFragment tab = new October1SearchFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View page = tab.getView();
        RecyclerView categories = page.findViewById(R.id.rv_category_list);
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 4);

        EditText box = page.findViewById(R.id.edit_search);
        box.requestFocus();
        shadowOf(host).setCurrentFocus(box);
        box.setText("s");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView hits = page.findViewById(R.id.rv_screen_result);
        await(() -> page.findViewById(R.id.layout_search_result).getVisibility() == View.VISIBLE && hits.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, page.findViewById(R.id.refresh_layout_category).getVisibility());

        box.setText("xyz");
        OtherVersionSession.settle(2100);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> page.findViewById(R.id.layout_screen_no_result).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.layout_wish_movie).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.layout_search_result).getVisibility());
    }
}
