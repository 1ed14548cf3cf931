package com.galderen.movie.activity.search;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static com.galderen.movie.activity.OtherVersionSession.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search page as the category tab opens it (FROM_PAGE_CODE X4): the hot searches in their tab,
 * the words suggested while typing, a search with hits by region and one with none, where the hot
 * searches are offered instead.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivity2Test {
    private SearchActivity2 activity;
    private EditText box;

    @Before
    public void open() {
        OtherVersionSession.signIn("13800000001", "246810");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity2.class).putExtra("FROM_PAGE_CODE", "X4");
        activity = Robolectric.buildActivity(SearchActivity2.class, intent).setup().get();
        box = activity.findViewById(R.id.search_edit);
    }

    private void search(String words) {
        box.requestFocus();
        shadowOf(activity).setCurrentFocus(box);
        box.setText(words);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void hotSearchesThenSuggestionsThenHitsByRegion() {
        ViewPager hot = activity.findViewById(R.id.vp_search);
        await(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 1);
        RecyclerView hotList = activity.findViewById(R.id.list);
        await(() -> hotList.getAdapter().getItemCount() == 3);
        assertEquals("山海之间", ((TextView) row(hotList, 0).findViewById(R.id.movie_name)).getText().toString());

        box.setText("s");
        RecyclerView words = activity.findViewById(R.id.recyclerview_entry);
        await(() -> words.getVisibility() == View.VISIBLE && words.getAdapter().getItemCount() == 4);

        search("s");
        RecyclerView regions = activity.findViewById(R.id.recyclerview_country_search);
        await(() -> regions.getVisibility() == View.VISIBLE && regions.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.nestedScrollView).getVisibility());
        View mainland = row(regions, 0);
        assertEquals("中国大陆", ((TextView) mainland.findViewById(R.id.text_titletop_name)).getText().toString());
        RecyclerView related = activity.findViewById(R.id.recyclerview_related);
        assertEquals(4, related.getAdapter().getItemCount());

        row((RecyclerView) mainland.findViewById(R.id.recyclerview_search), 1).findViewById(R.id.imageView).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailAndCommentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(505, detail.getIntExtra("MOVIE_ID", 0));
        assertEquals("country", detail.getStringExtra("CATEGORY_PAGE_TYPE"));
    }

    @Test
    public void aSearchWithoutHitsOffersTheHotSearches() {
        search("xyz");
        View nothing = activity.findViewById(R.id.ll_search_nothing);
        RecyclerView grid = activity.findViewById(R.id.recyclerview_search);
        await(() -> nothing.getVisibility() == View.VISIBLE && grid.getAdapter().getItemCount() == 3);
        assertEquals(activity.getString(R.string.guess_you_like), ((TextView) activity.findViewById(R.id.txt_reminder)).getText().toString());
        assertTrue(activity.findViewById(R.id.recyclerview_country_search).getVisibility() != View.VISIBLE);
    }
}
