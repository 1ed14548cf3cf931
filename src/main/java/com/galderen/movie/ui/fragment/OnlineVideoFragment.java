/*
 * Shows one online movie category as a paged grid, set up from fragment arguments. initArgs turns
 * the source type and category name into a source string and a query map for the presenter.
 * initView2 builds the grid, adapter and status layout, and wires pull-to-refresh, load-more and
 * retry clicks to the presenter's refresh and loadMore. The presenter answers through showItems
 * for a first page, showMore for later pages and showError for failures; each of these moves the
 * status layout and ends the refresh-layout animations. lazyLoad asks for the first page only
 * while the adapter holds no rows.
 */
package com.galderen.movie.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseGridFragment;
import com.galderen.movie.common.itemdecoration.GridSpacingItemDecoration;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.common.util.StatusLayoutUtils;
import com.galderen.movie.databinding.FragmentVideoListBinding;
import com.galderen.movie.mvp.presenter.OnlineCategoryPresenter;
import com.galderen.movie.network.category.CategoryCodeTables;
import com.galderen.movie.network.category.CategoryOptions;
import com.galderen.movie.ui.activity.SearchActivity;
import com.galderen.movie.ui.adapter.CommonVideoAdapter;

import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import exception.ApiException;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.movie.vo.MovieInfo;

import app.contract.ItemListView;

import app.movie.core.ScrollHelper;

import click.DebouncedClickListener;

public class OnlineVideoFragment extends BaseGridFragment<FragmentVideoListBinding, OnlineCategoryPresenter> implements ItemListView, ScrollHelper.ActionListener {
    /**
     * Argument keys read by initArgs: the source type picks the branch, and the type name becomes
     * the query value.
     */
    public static final String KEY_SOURCE_TYPE = "sourceType";
    public static final String KEY_TYPE_NAME = "typeName";

    @Override
    public void hideLoading() {
    }

    @Override
    public void lazyLoad() {
        // The adapter is created in initView2, so this does nothing before the view exists; once
        // rows are shown it also does nothing, so only an empty list triggers the first request.
        if (this.adapter != null && ((BaseQuickAdapter) this.adapter).getData().isEmpty()) {
            this.statusLayoutManager.showLoadingLayout();
            this.presenter.refresh();
        }
    }

    /**
     * Both fields are assigned in initView2 and are null before it runs.
     */
    public CommonVideoAdapter adapter;
    public StatusLayoutManager statusLayoutManager;


    @Override
    public void initArgs(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            String type = args.getString(KEY_SOURCE_TYPE);
            String typeName = args.getString(KEY_TYPE_NAME);

            // Without a source type, neither setSource nor setParams is called.
            if (type == null) {
                return;
            }

            // Each branch sets a source string and a branch-specific query map; an unknown type
            // sets nothing, and a null typeName sets the source without params.
            switch (type) {
                case "douban": //豆瓣电影
                    this.presenter.setSource("douban");
                    if (typeName != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("tags", typeName);
                        this.presenter.setParams(params);
                    }
                    break;
                case "sogou_wap": //搜狗电影
                    this.presenter.setSource("sogou_wap");
                    if (typeName != null) {
                        // The category name is mapped through CategoryOptions.typeNames; a name
                        // missing from that map yields null, which is still stored under "from".
                        String from = CategoryOptions.typeNames.get(typeName);

                        HashMap<String, String> params = new HashMap<>();
                        params.put("from", from);
                        this.presenter.setParams(params);
                    }
                    break;
                case "sogou"://搜狗电影
                    this.presenter.setSource("sogou");
                    if (typeName != null) {
                        // This source sends both the raw name as "query" and its code from
                        // CategoryCodeTables as "entity"; a name without a code puts null for
                        // "entity".
                        String entity = CategoryCodeTables.typeCodes.get(typeName);

                        HashMap<String, String> params = new HashMap<>();
                        params.put("query", typeName);
                        params.put("entity", entity);
                        this.presenter.setParams(params);
                    }
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void initView2(@NonNull View root) {

        adapter = new CommonVideoAdapter();

        // The span count comes from getColumnCount, and updateGridLayout later resets it on this
        // same manager.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getColumnCount());
        binding.videoList.setLayoutManager(layoutManager);
        GridSpacingItemDecoration.GridSpacingBuilder spacingBuilder = new GridSpacingItemDecoration.GridSpacingBuilder();
        spacingBuilder.spacing = getResources().getDimensionPixelSize(R.dimen.spacing_8);
        spacingBuilder.includeEdge = true;
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(spacingBuilder);

        binding.videoList.addItemDecoration(decoration);
        binding.videoList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The clicked movie's name is passed to SearchActivity as the search term; a null
                // item is ignored.
                MovieInfo vo = (MovieInfo) adapter.getItem(position);
                if (vo != null) {
                    SearchActivity.start(getContext(), vo.getMovieName());
                }
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The presenter can be null here, so the swipe is ignored rather than failing.
                if (OnlineVideoFragment.this.presenter != null) {
                    OnlineVideoFragment.this.presenter.refresh();
                }
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (OnlineVideoFragment.this.presenter != null) {
                    OnlineVideoFragment.this.presenter.loadMore();
                }
            }
        });


        StatusLayoutManager.Builder builder = StatusLayoutUtils.createStatusLayoutManager(binding.refreshLayout);
        // Both callbacks behave the same: show the loading layout, then request the
        // first page again.
        builder.setOnStatusChildClickListener(new DebouncedClickListener(0) {
            @Override
            public void onEmptyClick(View view) {
                if (OnlineVideoFragment.this.presenter != null) {
                    OnlineVideoFragment.this.statusLayoutManager.showLoadingLayout();
                    OnlineVideoFragment.this.presenter.refresh();
                }
            }

            @Override
            public void onErrorClick(View view) {
                if (OnlineVideoFragment.this.presenter != null) {
                    OnlineVideoFragment.this.statusLayoutManager.showLoadingLayout();
                    OnlineVideoFragment.this.presenter.refresh();
                }
            }
        });
        statusLayoutManager = builder.build();
    }

    @Override
    public OnlineCategoryPresenter createPresenter() {
        return new OnlineCategoryPresenter();
    }

    @Override
    public void updateGridLayout() {
        // Only a GridLayoutManager has spans, so any other manager is left as it is.
        if (binding.videoList.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) binding.videoList.getLayoutManager();
            int spanCount = this.getColumnCount();
            layoutManager.setSpanCount(spanCount);
        }
    }

    @Override
    public void showItems(List<MovieInfo> items) {
        // A refresh replaces the whole list and clears the no-more-data flag, so paging works
        // again after a reload. A null or empty page shows the empty layout.
        this.adapter.setList(items);
        binding.refreshLayout.finishRefresh(true);
        binding.refreshLayout.setNoMoreData(false);
        if (items != null && !items.isEmpty()) {
            statusLayoutManager.showSuccessLayout();
        } else {
            statusLayoutManager.showEmptyLayout();
        }
    }

    @Override
    public void showError(ApiException error) {
        ToastUtils.show(error.getDisplayMessage());
        //如果是第一页加载失败,显示出错视图
        if (this.presenter.isRefresh()) {
            // A failed first page keeps any rows already shown and shows the error layout only
            // over an empty list.
            if (adapter.getData().isEmpty()) {
                this.statusLayoutManager.showErrorLayout();
            }
        } else {
            //加载失败且没有数据显示为空视图
            if (error.getCode() == 1001 && adapter.getData().isEmpty()) {
                this.statusLayoutManager.showEmptyLayout();
            }
        }
        // Both animations are finished because either a refresh or a load-more may have been
        // running when the error came.
        binding.refreshLayout.finishRefresh(false);
        binding.refreshLayout.finishLoadMore(false);
    }

    @Override
    public void showMore(List<MovieInfo> items) {
        // Later pages are appended; an empty page sets no-more-data, which stops further load-more
        // until showItems clears it.
        this.adapter.addData(items);
        binding.refreshLayout.finishLoadMore(true);
        binding.refreshLayout.setNoMoreData(items.isEmpty());
    }

    @Override
    public void onAction() {
        // Scrolls only while the fragment is attached, since the binding belongs to its view.
        if (isAdded() && !isDetached()) {
            ScrollHelper.quickScrollToTop(binding.videoList);
        }
    }
}
