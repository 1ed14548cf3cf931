/*
 * Shows a grid of MovieInfo items from one online category source, with a filter panel for that
 * source placed in a collapsible app bar. newInstance stores the source type in the arguments, and
 * setupSourceView (run from initListeners) hands it to the presenter and builds the matching
 * FilterPanel. Filter changes are merged into the shared params map, passed to the presenter, and
 * trigger a refresh. The presenter then calls back through ItemListView: hideLoading, showItems,
 * showMore and showError. Those callbacks use adapter and statusLayoutManager, which are only
 * assigned in initView2, so they depend on it having run first.
 */
package com.galderen.movie.ui.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseGridFragment;
import com.galderen.movie.common.itemdecoration.GridSpacingItemDecoration;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.common.util.StatusLayoutUtils;
import com.galderen.movie.databinding.FragmentOnlineCategoryBinding;
import com.galderen.movie.mvp.presenter.OnlineCategoryPresenter;
import com.galderen.movie.ui.activity.SearchActivity;
import com.galderen.movie.ui.adapter.CommonVideoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import exception.ApiException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.movie.vo.MovieInfo;

import app.contract.ItemListView;

import app.category.douban.DoubanCategoryPage;
import app.category.douban.FilterPanel;
import app.category.douban.SogouCategory;
import app.category.douban.SogouWapCategory;

import app.movie.core.ScrollHelper;
import app.movie.core.ClickDebouncer;

import click.DebouncedClickListener;

import logging.Logger;

/**
 * Online category fragment listing videos of one category source
 */
public class OnlineCategoryFragment extends BaseGridFragment<FragmentOnlineCategoryBinding, OnlineCategoryPresenter>  implements ItemListView, ScrollHelper.ActionListener {

    /**
     * Key used both in the fragment arguments and in the saved-state bundle, so initArgs can copy
     * a saved source back into the arguments.
     */
    public static final String SOURCE_TYPE_KEY = "source_type";

    public CommonVideoAdapter adapter;
    public StatusLayoutManager statusLayoutManager;

    /**
     * Holds the filter state shared by the filter callback, the filter panels (which receive it
     * when they are built), initArgs and onSaveInstanceState. Because the field is final, the map
     * handed to a panel stays the one this fragment updates.
     */
    public final HashMap<String, String> params = new HashMap<>();
    /**
     * True when the last filter summary was non-empty; the app bar listener shows the summary bar
     * only when this is set and the bar is fully collapsed.
     */
    public boolean titleVisible = false;

    /**
     * Create new instance with source type
     *
     * @param sourceType source type (douban, sogou, sogou_wap)
     * @return fragment instance
     */
    public static OnlineCategoryFragment newInstance(String sourceType) {
        OnlineCategoryFragment fragment = new OnlineCategoryFragment();
        Bundle args = new Bundle();
        // A null source type falls back to "sogou_wap", so newInstance(null) yields arguments
        // {source_type=sogou_wap}.
        if (sourceType != null) {
            args.putString(SOURCE_TYPE_KEY, sourceType);
        } else {
            args.putString(SOURCE_TYPE_KEY, "sogou_wap");
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing when there are no arguments or no source string. An unmatched source such as
     * "other" is still passed to the presenter, but no panel is added and the container is left
     * unchanged.
     */
    public final void setupSourceView() {
        if (getArguments() != null) {
            String sourceTypeArg = getArguments().getString(SOURCE_TYPE_KEY);
            if (sourceTypeArg != null) {
                presenter.setSource(sourceTypeArg);

                FilterPanel.FilterCallback filterCallback = new FilterPanel.FilterCallback() {
                    @Override
                    public void onFilterChanged(HashMap<String, String> newParams, String summary) {
                        if (newParams != null) {

                            Logger.debug("newParams: %s", newParams);

                            // Merges rather than replaces: keys missing from newParams keep their
                            // old values. For example, params {a=1, b=2} merged with {b=3} gives
                            // {a=1, b=3}.
                            for (String key: newParams.keySet()) {
                                params.put(key, newParams.get(key));
                            }

                            presenter.setParams(params);
                            presenter.refresh();
                        }

                        // Runs even when newParams is null, so the summary text and titleVisible
                        // track every callback without necessarily triggering a refresh.
                        titleVisible = !TextUtils.isEmpty(summary);
                        binding.filterSummary.filterSummary.setText(summary);
                    }
                };

                // Each branch clears the container before adding its view, so calling this again
                // replaces the panel instead of stacking a second one.
                switch (sourceTypeArg) {
                    case "douban":
                        FilterPanel douban_filters = new DoubanCategoryPage(getContext(), params);
                        douban_filters.filterCallback = filterCallback;

                        View view = douban_filters.createView();
                        binding.filtersContainer.removeAllViews();
                        binding.filtersContainer.addView(view);
                        break;
                    case "sogou_wap":
                        FilterPanel wap_filters = new SogouWapCategory(getContext(), params);
                        wap_filters.filterCallback = filterCallback;

                        View wapView = wap_filters.createView();
                        binding.filtersContainer.removeAllViews();
                        binding.filtersContainer.addView(wapView);
                        break;
                    case "sogou":
                        FilterPanel sogou_filters = new SogouCategory(getContext(), params);
                        sogou_filters.filterCallback = filterCallback;

                        View sogouView = sogou_filters.createView();
                        binding.filtersContainer.removeAllViews();
                        binding.filtersContainer.addView(sogouView);
                        break;
                }
            }
        }
    }

    @Nullable
    @Override
    public OnlineCategoryPresenter createPresenter() {
        return new OnlineCategoryPresenter();
    }

    @Override
    public void initArgs(@Nullable Bundle args) {
        if (args != null) {
            // Reads the map written under "params" by onSaveInstanceState. Clearing first makes
            // the restored entries replace the current ones instead of merging with them.
            HashMap<String, String> p = (HashMap<String, String>)args.getSerializable("params");
            if (p != null) {
                params.clear();
                params.putAll(p);
                presenter.setParams(params);
            }

            // Restore source type into the arguments
            String sourceType = args.getString(SOURCE_TYPE_KEY);
            if (getArguments() != null) {
                getArguments().putString(SOURCE_TYPE_KEY, sourceType);
            }
        }
    }

    @Override
    public void showItems(List<MovieInfo> items) {
        // Closes the wait dialog that hideLoading may have opened.
        WaitDialog.dismiss(0L);
        // Update adapter
        adapter.setList(items);

        // A new first page resets the no-more-data flag, so load-more works again after an earlier
        // empty page.
        binding.refreshLayout.finishRefresh(true);
        binding.refreshLayout.setNoMoreData(false);

        // Update status layout
        if (items == null || items.isEmpty()) {
            // Both a null list and an empty list show the empty layout.
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    @Override
    public void showError(ApiException error) {
        ToastUtils.show(error.getDisplayMessage());
        WaitDialog.dismiss(0L);

        // A failed refresh replaces the list with the error layout only when nothing is loaded and
        // no pull-to-refresh is running; in that case the app bar is collapsed with animation.
        // Otherwise, existing items stay visible. A failed load-more shows the empty layout only
        // for code 1001 with an empty list.
        if (presenter.isRefresh()) {
            if (adapter.getData().isEmpty() && binding.refreshLayout.getState() != RefreshState.Refreshing) {
                binding.appBar.setExpanded(false, true);
                statusLayoutManager.showErrorLayout();
            }
        } else if (error.getCode() == 1001 && adapter.getData().isEmpty()) {
            statusLayoutManager.showEmptyLayout();
        }

        // Both indicators are finished as failed, because the error may come from either a refresh
        // or a load-more.
        binding.refreshLayout.finishRefresh(false);
        binding.refreshLayout.finishLoadMore(false);
    }

    @Override
    public void showMore(List<MovieInfo> moreItems) {
        WaitDialog.dismiss(0L);
        adapter.addData(moreItems);
        binding.refreshLayout.finishLoadMore(true);
        // An empty page sets no-more-data, which stops further load-more requests until showItems
        // resets it.
        binding.refreshLayout.setNoMoreData(moreItems.isEmpty());
    }

    @Override
    public void hideLoading() {
        // Show the wait dialog unless a pull-to-refresh is running
        if (isCategoryActivity() && binding.refreshLayout.getState() != RefreshState.Refreshing) {
            WaitDialog.show(getString(R.string.loading));
        }

        // The list is cleared only outside a pull-to-refresh. During a pull-to-refresh the old
        // items stay on screen until showItems replaces them.
        if (binding.refreshLayout.getState() != RefreshState.Refreshing) {
            adapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void lazyLoad() {
        // Loads only when the list is empty, so returning to a fragment that already has data does
        // not fetch again. The null check covers a call made before initView2 has created the
        // adapter.
        if (adapter != null && adapter.getData().isEmpty()) {
            statusLayoutManager.showLoadingLayout();
            presenter.refresh();
        }
    }

    public final boolean isCategoryActivity() {
        // Detects the host by comparing the activity's simple class name with "CategoryActivity".
        return requireActivity().getClass().getSimpleName().equals("CategoryActivity");
    }

    @Override
    public void initView2(@NonNull View view) {
        if (isCategoryActivity()) {
            // Inside CategoryActivity the root's bottom padding is set to the system bar inset;
            // the other three paddings are kept as they are.
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
                int systemBarsBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
                binding.getRoot().setPadding(
                        binding.getRoot().getPaddingLeft(),
                        binding.getRoot().getPaddingTop(),
                        binding.getRoot().getPaddingRight(),
                        systemBarsBottom
                );
                return insets;
            });
        }

        // Set up toolbar
        setupToolbar(view);

        // Initialize adapter
        adapter = new CommonVideoAdapter();
        // Span count comes from getColumnCount; updateGridLayout reapplies it later without
        // recreating the layout manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), getColumnCount());
        binding.videoList.setLayoutManager(gridLayoutManager);

        GridSpacingItemDecoration.GridSpacingBuilder spacingBuilder = new GridSpacingItemDecoration.GridSpacingBuilder();
        spacingBuilder.spacing = getResources().getDimensionPixelSize(R.dimen.spacing_8);
        spacingBuilder.includeEdge = true;
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(spacingBuilder);
        binding.videoList.addItemDecoration(gridSpacingItemDecoration);
        binding.videoList.setAdapter(adapter);

        // Set item click listener
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping an item opens SearchActivity with that movie's name. A null item is
                // ignored.
                MovieInfo selected_info = (MovieInfo) adapter.getItem(position);
                if (selected_info != null) {
                    SearchActivity.start(getContext(), selected_info.getMovieName());
                }
            }
        });

        // Set up pull-to-refresh and load more
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.refresh();
                }
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.loadMore();
                }
            }
        });

        // The summary bar starts visible; the offset listener hides it whenever the app bar is not
        // fully collapsed.
        binding.filterSummary.getRoot().setVisibility(View.VISIBLE);
        binding.filterSummary.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.appBar.setExpanded(true, true);
            }
        });

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Fraction of the collapse. For example, verticalOffset -300 with a total scroll
                // range of 300 gives 1.0, meaning fully collapsed. A range of 0 with offset 0
                // gives NaN, which fails the >= test and hides the summary.
                float offset_a = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();

                if (offset_a >= 1) {
                    if (titleVisible) {
                        showSummary();
                    }
                } else {
                    hideSummary();
                }
            }

            public final void showSummary() {
                // The visibility check keeps repeated offset callbacks from restarting the
                // slide-in. The bar slides down from minus its own height to 0 over 300 ms.
                if (binding.filterSummary.getRoot().getVisibility() != View.VISIBLE) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.filterSummary.getRoot(), "translationY", -binding.filterSummary.getRoot().getHeight(), 0f);
                    animator.setDuration(300);
                    animator.start();

                    binding.filterSummary.getRoot().setVisibility(View.VISIBLE);
                }
            }

            public final void hideSummary() {
                if (binding.filterSummary.getRoot().getVisibility() == View.VISIBLE) {
                    binding.filterSummary.getRoot().setVisibility(View.GONE);
                }
            }
        });

        // Initialize status layout manager
        StatusLayoutManager.Builder builder =
                StatusLayoutUtils.createStatusLayoutManager(binding.refreshLayout);
        // The empty and error views both retry the same way: show the loading layout, then refresh
        // the presenter.
        builder.setOnStatusChildClickListener(new DebouncedClickListener(0) {
            @Override
            public void onEmptyClick(View v) {
                if (presenter != null) {
                    statusLayoutManager.showLoadingLayout();
                    presenter.refresh();
                }
            }

            @Override
            public void onErrorClick(View v) {
                if (presenter != null) {
                    statusLayoutManager.showLoadingLayout();
                    presenter.refresh();
                }
            }
        });

        // Built last, after the click listener is attached to the builder. showItems, showError
        // and lazyLoad all dereference this field.
        statusLayoutManager = builder.build();
    }

    public final void setupToolbar(View view) {
        if (getActivity() instanceof AppCompatActivity) {
            Toolbar toolbar = view.findViewById(R.id.toolbar);

            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(toolbar);
            // The up arrow is shown only inside CategoryActivity.
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(isCategoryActivity());

            // 工具栏点击事件
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // onAction runs only when ClickDebouncer.isAllowed(500) returns true.
                    if (ClickDebouncer.isAllowed(500)) {
                        onAction();
                    }
                }
            });
        }
    }

    @Override
    public void onAction() {
        // Skipped when the fragment is not attached. Otherwise it scrolls the grid to the top,
        // then expands the app bar 200 ms later.
        if (isAdded() && !isDetached()) {
            ScrollHelper.quickScrollToTop(binding.videoList);

            binding.appBar.postDelayed(() -> {
                binding.appBar.setExpanded(true, true);
            }, 200);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_category;
    }

    @Override
    public void initListeners() {
        setupSourceView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the filters and the presenter's current source under the keys that initArgs reads
        // back.
        outState.putSerializable("params", params);
        outState.putString(SOURCE_TYPE_KEY, presenter.getSource());
    }

    @Override
    public void updateGridLayout() {
        // Updates the span count in place and does nothing if the list uses a different layout
        // manager.
        if (binding.videoList.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager)binding.videoList.getLayoutManager()).setSpanCount(getColumnCount());
        }
    }
}
