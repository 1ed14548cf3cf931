package com.galderen.movie.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galderen.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older version's list pages stand on BaseRecyclerViewFragment: shown, it sets up its list and
 * state view; the empty view carries the page's tip, and a tap on the retry view loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerViewFragmentTest {

    public static class ListFragment extends BaseRecyclerViewFragment {
        int retries;

        @Override
        protected void retry() {
            retries++;
        }

        @Override
        protected View getStateViewRetryView() {
            return recyclerView;
        }
    }

    @Test
    public void emptyAndRetryStatesCoverTheListAndRetryLoadsAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListFragment fragment = new ListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.refresh_layout);
        assertNotNull(fragment.recyclerView.getLayoutManager());

        fragment.stateView.showEmpty();
        TextView tip = fragment.stateView.findViewById(R.id.textView);
        assertEquals(activity.getString(R.string.sample_empty_view_tips), tip.getText().toString());
        assertEquals(View.VISIBLE, fragment.stateView.getVisibility());

        fragment.stateView.showRetry();
        fragment.stateView.getChildAt(1).performClick();
        assertEquals(1, fragment.retries);
        assertEquals(View.GONE, fragment.stateView.getVisibility());
    }
}
