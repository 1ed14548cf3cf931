/*
 * Shows the movie kinds passed in through the launch intent as tabs over a view pager, with one
 * FindChildFragment per kind. `initArgs` reads the title and kind list from the intent, and
 * `initData` then builds the pager from that list through `setupViewPager`. Tapping the already
 * selected tab again can make its fragment run its scroll action through `selectPage`. The shown
 * pager index is saved under one bundle key and read back into `fragmentIndex`, which
 * `setupViewPager` uses to reopen that page when it is in range.
 */
package com.galderen.movie.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppActivity;
import com.galderen.movie.common.adapter.MultiFragmentStatePagerAdapter;
import com.galderen.movie.common.rule.bean.MovieKind;
import com.galderen.movie.databinding.LayoutFindMovieBinding;
import com.galderen.movie.ui.fragment.FindChildFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.movie.core.ScrollHelper;
import app.movie.core.TabClickBinder;
import app.movie.core.ClickDebouncer;

public class ChoiceMovieActivity extends BaseAppActivity<LayoutFindMovieBinding> {
    /**
     * Built in `setupViewPager`; `selectPage` uses it to look up the fragment behind a tab.
     */
    public MultiFragmentStatePagerAdapter<MovieKind, FindChildFragment> pagerAdapter;
    /**
     * Last tab position passed to `selectPage`, compared on the next tap to detect a repeat tap.
     */
    public int currentPosition;


    private static final String TITLE_KEY = "title_key";
    private static final String DATA_KEY = "data_key";
    public static void start(Context context, String title, List<MovieKind> kinds) {
        Intent starter = new Intent(context, ChoiceMovieActivity.class);
        starter.putExtra(TITLE_KEY, title);
        // The cast throws ClassCastException unless the list implementation is Serializable, as
        // ArrayList is, and the MovieKind elements must also be serializable for the extra to be
        // written.
        starter.putExtra(DATA_KEY, (Serializable) kinds);
        context.startActivity(starter);
    }

    public List<MovieKind> movieKinds =new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.layout_find_movie;
    }

    @Override
    public void initArgs(@Nullable Bundle bundle) {
        setTitle(getIntent().getStringExtra(TITLE_KEY));
        // Replaces the empty default list, so the activity must be launched through `start` for
        // the kinds to be present.
        movieKinds = (List<MovieKind>) getIntent().getSerializableExtra(DATA_KEY);
    }

    /**
     * Fires the fragment's action only when the tapped tab is already current and
     * `ClickDebouncer.isDoubleClick(500)` returns true. A first tap on a new tab just records its
     * position.
     */
    public final void selectPage(int position) {
        if (currentPosition == position && ClickDebouncer.isDoubleClick(500)) {
            Fragment fragment = pagerAdapter.getFragment(position);

            if (fragment instanceof ScrollHelper.ActionListener) {
                ((ScrollHelper.ActionListener) fragment).onAction();
            }
        }
        currentPosition = position;
    }


    /**
     * Copies the kinds and their names into parallel lists, so the title for position n is the
     * name of kind n.
     */
    public void setupViewPager() {
        List<MovieKind> kindList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (MovieKind movieKind : movieKinds) {
            kindList.add(movieKind);
            titleList.add(movieKind.getKindName());
        }
        pagerAdapter = new MultiFragmentStatePagerAdapter<>(getSupportFragmentManager(), new MultiFragmentStatePagerAdapter.FragmentCreator<MovieKind, FindChildFragment>() {
            @Override
            public FindChildFragment createFragment(MovieKind kind, int position) {
                return FindChildFragment.newInstance(kind);
            }

            @Override
            public String getTitle(MovieKind kind, int position) {
                return titleList.get(position);
            }
        });
        pagerAdapter.setDataList(kindList);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setNoScroll(false);
        // A limit equal to the page count keeps every kind's fragment alive once created, so
        // switching tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(kindList.size());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The listener reads the tab layout's selected position at click time and passes it to
        // `selectPage`.
        TabClickBinder.setTabClickListener(binding.tabLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = binding.tabLayout.getSelectedTabPosition();

                selectPage(index);
            }
        });

        // Jumps only to a valid page. With 4 kinds the count is 4, so fragmentIndex 3 passes (3 <=
        // 3) and 4 is ignored. The jump uses no animation.
        if (
                fragmentIndex != -1
                        &&
                        (binding.viewPager.getAdapter() != null & fragmentIndex <= binding.viewPager.getAdapter().getCount() - 1)) {
            binding.viewPager.setCurrentItem(fragmentIndex, false);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(binding.toolbar);
        setHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        binding.showMoreImage.setVisibility(View.GONE);
        setupViewPager();
    }

    @Override
    public void applyInsetsPadding() {
        // Pads the root view for the system bars and hands on only the side and bottom insets.
        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(
                    rootView,
                    new OnApplyWindowInsetsListener() {
                        @Override
                        @NonNull
                        public WindowInsetsCompat onApplyWindowInsets(
                                @NonNull View v, @NonNull WindowInsetsCompat windowInsets) {
                            final androidx.core.graphics.Insets mainInsets =
                                    windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

                            final int topPadding = mainInsets.top;

                            rootView.setPadding(
                                    mainInsets.left,
                                    topPadding,
                                    mainInsets.right,
                                    0);
                            // Passes children zero top inset because the root already pads for it,
                            // while left, right and bottom are passed on. For insets (0, 24, 0,
                            // 48) the root is padded (0, 24, 0, 0) and children receive (0, 0, 0,
                            // 48).
                            return new WindowInsetsCompat.Builder(windowInsets)
                                    .setInsets(
                                            WindowInsetsCompat.Type.systemBars(),
                                            androidx.core.graphics.Insets.of(
                                                    mainInsets.left, 0, mainInsets.right, mainInsets.bottom))
                                    .build();
                        }
                    });
        }
    }

    /**
     * Index of the pager page to reopen. It starts at 0 and is set from saved state.
     */
    public int fragmentIndex;

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key must match the one written in `onSaveInstanceState`; a missing key yields 0.
        fragmentIndex = savedInstanceState.getInt("fragmentIndex");
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("fragmentIndex", binding.viewPager.getCurrentItem());
    }


}
