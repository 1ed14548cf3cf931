/*
 * Shows the screen before a search: chips built from the stored search history, and a pager of hot
 * keyword sections loaded through the presenter. lazyLoad asks the presenter for hot keywords,
 * showDetails builds the pager from them, and hideDetails hides that area. The history chips are
 * rebuilt from the database on resume and when the fragment becomes visible. Tapping a chip posts
 * its name as a StringValue, a long press deletes that entry, and the clear button deletes every
 * entry after the user confirms. The pager's current page is saved in the state bundle and read
 * back into pageIndex, which initHotKeywordPager applies when the pager is built.
 */
package com.galderen.movie.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.chip.Chip;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseMvpAppFragment;
import com.galderen.movie.common.adapter.MultiFragmentStatePagerAdapter;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.SearchHistory;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.databinding.FragmentSearchPrepareBinding;
import com.galderen.movie.mvp.presenter.SearchResultFragmentPresenter;

import java.util.List;

import exception.ApiException;

import app.movie.vo.MovieInfo;
import app.movie.vo.KeywordSection;

import app.contract.CommentView;

import app.model3.StringValue;

public class SearchPrepareFragment extends BaseMvpAppFragment<FragmentSearchPrepareBinding, SearchResultFragmentPresenter> implements CommentView {

    public static SearchPrepareFragment newInstance() {
        SearchPrepareFragment fragment = new SearchPrepareFragment();
        return fragment;
    }

    @Override
    public void showItems(List<MovieInfo> maccmsData) {
    }

    @Override
    public void showError(ApiException errorInfo) {
    }

    @Override
    public void showMore(List<MovieInfo> data) {
    }

    @Override
    public void showDetails(List<KeywordSection> keywordSection) {
        // A null list leaves the keyword area as it was, which is hidden after initView.
        if (keywordSection != null) {
            initHotKeywordPager(keywordSection);
            binding.keywordsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideDetails() {
        binding.keywordsLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isActivityFinishing() {
        return requireActivity().isFinishing();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void lazyLoad() {
        // Starts the hot keyword load; the keyword area stays hidden until showDetails receives a
        // non-null list.
        presenter.loadHotKeywords();
    }


    /**
     * 更新清空历史按钮
     */
    public final void updateClearButton() {
        // The history area is visible only while the table holds at least one entry. It is called
        // after each change, so deleting the last chip hides the whole area.
        List<SearchHistory> searchHistoryList = AppDatabaseProvider.getAppDatabase().getSearchHistoryDao().getAll();
        if (searchHistoryList.isEmpty()) {
            binding.historyLayout.setVisibility(View.GONE);
        } else {
            binding.historyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载搜索历史
     */
    public void refreshHistoryChips() {
        // Calls can arrive from setUserVisibleHint when no context exists, and requireContext
        // below would throw then.
        if (isDetached()) {
            return;
        }
        // Old chips are cleared first so that repeated refreshes from onResume and visibility
        // changes do not add duplicate chips.
        binding.historyChips.removeAllViews();
        List<SearchHistory> searchHistoryList = AppDatabaseProvider.getAppDatabase().getSearchHistoryDao().getAll();
        for (SearchHistory searchHistory : searchHistoryList) {
            Chip chip = new Chip(requireContext());
            //允许小于48dp
            chip.setEnsureMinTouchTargetSize(false);
            chip.setText(searchHistory.getVodName());
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen term is posted as a StringValue event; no search runs in this
                    // fragment.
                    new StringValue(searchHistory.getVodName()).post();
                }
            });
            //长按以删除
            chip.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The row is fetched again by name and that entity is deleted. Only this chip
                    // is removed, so the rest of the group is not rebuilt.
                    SearchHistory deleted = AppDatabaseProvider.getAppDatabase().getSearchHistoryDao().get(searchHistory.getVodName());
                    AppDatabaseProvider.getAppDatabase().getSearchHistoryDao().delete(deleted);
                    binding.historyChips.removeView(chip);
                    updateClearButton();
                    return true;
                }
            });
            binding.historyChips.addView(chip);
        }
        // Runs after the loop so that an empty history list hides the history area.
        updateClearButton();
    }

    public final void initHotKeywordPager(List<KeywordSection> keywordSections) {
        MultiFragmentStatePagerAdapter<KeywordSection, HotKeywordsFragment> pagerAdapter = new MultiFragmentStatePagerAdapter<KeywordSection, HotKeywordsFragment>(getChildFragmentManager(), new MultiFragmentStatePagerAdapter.FragmentCreator<KeywordSection, HotKeywordsFragment>() {
            @Override
            public HotKeywordsFragment createFragment(KeywordSection data, int position) {
                // Every keyword page is told to show its section title.
                data.setShowTitle(true);
                return HotKeywordsFragment.newInstance(data);
            }

            @Override
            public String getTitle(KeywordSection data, int position) {
                return data.getTitle();
            }
        }) {
            @Override
            public float getPageWidth(int position) {
                // Each page takes less than the full width, so the next page shows at the edge.
                // For example, a portrait phone gets 0.66 of the width and a landscape tablet gets
                // 0.33.
                if (DeviceUtils.isTablet()) {
                    return ScreenUtils.isPortrait() ? 44f / 100 : 33f / 100;
                } else {
                    return ScreenUtils.isPortrait() ? 66f / 100 : 55f / 100;
                }
            }
        };
        pagerAdapter.setDataList(keywordSections);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setSaveEnabled(true);//是否保存ViewPager之前的状态
        // Keeps every section page alive, so swiping never recreates the keyword fragments.
        binding.viewPager.setOffscreenPageLimit(keywordSections.size());
        // pageIndex is 0 until it is restored. The count check skips a saved index that no longer
        // fits: index 4 is ignored when only 3 sections come back, and the pager stays on its
        // first page.
        if (pageIndex != -1 & binding.viewPager.getAdapter() != null) {
            if (pageIndex <= (binding.viewPager.getAdapter().getCount() - 1)) {
                binding.viewPager.setCurrentItem(pageIndex, false);
            }
        }
    }

    public static ViewBinding getBinding(SearchPrepareFragment fragment) {
        return fragment.binding;
    }

    public static void refreshClearButton(SearchPrepareFragment fragment) {
        fragment.updateClearButton();
    }

    @Override
    public SearchResultFragmentPresenter createPresenter() {
        return new SearchResultFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_prepare;
    }

    public static ViewBinding getBindingOfRoot(SearchPrepareFragment fragment) {
        return fragment.binding;
    }

    public static ViewBinding getBindingOfPadding(SearchPrepareFragment fragment) {
        return fragment.binding;
    }

    public static ViewBinding getBindingOfInsets(SearchPrepareFragment fragment) {
        return fragment.binding;
    }

    public static ViewBinding getBindingOfClick(SearchPrepareFragment fragment) {
        return fragment.binding;
    }

    /**
     * Pager page to restore. onViewStateRestored fills it and initHotKeywordPager uses it.
     */
    public int pageIndex;

    @Override
    public void initView(@NonNull View rootView) {
        // 适应底部导航栏
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Pads the root at the bottom by the system-bar inset so content clears the
                // navigation bar. The left, top and right padding stay unchanged, and the insets
                // are returned as they came in.
                int bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
                SearchPrepareFragment.getBindingOfInsets(SearchPrepareFragment.this).getRoot().setPadding(binding.getRoot().getPaddingLeft(), binding.getRoot().getPaddingTop(), binding.getRoot().getPaddingRight(), bottomInset);
                return insets;
            }
        });

        binding.clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(view);
                MessageDialog.show("提示", "是否清空历史搜索？", "确定", "取消").setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        // Deletes every row, then rebuilds the chips. The list is now empty, so
                        // the history area is hidden.
                        AppDatabaseProvider.getAppDatabase().getSearchHistoryDao().deleteAll();
                        refreshHistoryChips();
                        ToastUtils.show("已清空历史");
                        return false;
                    }
                });
            }
        });
        // Both areas start hidden. They appear only when history exists or keyword sections
        // arrive.
        binding.historyLayout.setVisibility(View.GONE);
        binding.keywordsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHistoryChips();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The key "fragmentIndex" must match the key read in onViewStateRestored.
        super.onSaveInstanceState(outState);
        // 保存ViewPager当前页位置
        outState.putInt("fragmentIndex", binding.viewPager.getCurrentItem());
    }

    //恢复ViewPager当前状态
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Without a saved bundle, pageIndex keeps its current value.
            pageIndex = savedInstanceState.getInt("fragmentIndex");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The history is also refreshed each time the fragment is shown as a visible page.
            refreshHistoryChips();
        }
    }
}
