/*
 * Displays one ranking's items in a single list with no paging. The rank id passed to newInstance
 * is stored in the arguments and read back in createPresenter to build a DouBanSubjectsPresenter.
 * lazyLoad asks the presenter to load, and the presenter answers through showRules or showError. A
 * StatusLayoutManager around the list switches between the loading, success and error views, and
 * its empty and error retries repeat the same request.
 */
package com.galderen.movie.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseMvpAppFragment;
import com.galderen.movie.common.util.StatusLayoutUtils;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.databinding.FragmentDoubanSubjectsBinding;
import com.galderen.movie.mvp.presenter.DouBanSubjectsPresenter;
import com.galderen.movie.ui.activity.SearchActivity;
import com.galderen.movie.ui.adapter.douban.DouBanSubjectsAdapter;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import exception.ApiException;

import app.douban.CollectionResponse;

import app.contract.RuleListView;

import app.movie.core.ScrollHelper;

import click.DebouncedClickListener;

public class DouBanSubjectsFragment extends BaseMvpAppFragment<FragmentDoubanSubjectsBinding, DouBanSubjectsPresenter>
        implements RuleListView, ScrollHelper.ActionListener {
    public DouBanSubjectsAdapter adapter;
    public StatusLayoutManager statusManager;

    /**
     * This argument key is shared with createPresenter and must be identical in both places.
     */
    public static DouBanSubjectsFragment newInstance(String rankListId) {
        DouBanSubjectsFragment fragment = new DouBanSubjectsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject_name", rankListId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(ApiException resultError) {
        ToastUtils.show(resultError.getDisplayMessage());
        // After an error the error layout replaces the list, both refresh states end as failed and
        // the loaded flag is cleared, so a later lazyLoad or the error view's retry can request
        // again.
        statusManager.showErrorLayout();
        binding.refreshLayout.finishRefresh(false);
        binding.refreshLayout.finishLoadMore(false);
        setLoaded(false);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRules(List<CollectionResponse.CollectionItem> subjectList) {
        // Replaces the whole list and shows the success layout, even when the result is empty.
        adapter.setList(subjectList);
        statusManager.showSuccessLayout();
    }

    @Override
    public void showSources(List<CollectionResponse.CollectionItem> sourceList) {

    }

    @Override
    public void lazyLoad() {
        // Loads only while the list is empty, so returning to a page that already has data does
        // not request again; statusManager is built in initView2, which must run first.
        if (adapter != null && adapter.getData().isEmpty()) {
            statusManager.showLoadingLayout();
            presenter.loadSubjects();
        }
    }

    @Nullable
    @Override
    public DouBanSubjectsPresenter createPresenter() {
        String subjectId = getArguments().getString("subject_name");
        return new DouBanSubjectsPresenter(subjectId);
    }

    @Override
    public void onAction() {
        // Guards against calls from the parent's tab click while this page is not attached, when
        // its list may not exist.
        if (isAdded() && !isDetached()) {
            ScrollHelper.quickScrollToTop(binding.subjectList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_douban_subjects;
    }

    @Override
    public void initView2(@NonNull View view) {
        // Refresh and load-more gestures are off; data arrives only through lazyLoad and the retry
        // callbacks.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        adapter = new DouBanSubjectsAdapter();
        binding.subjectList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.subjectList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped item's title is passed to SearchActivity as the search text.
                CollectionResponse.CollectionItem item = (CollectionResponse.CollectionItem) adapter.getItem(position);
                if (item != null) {
                    SearchActivity.start(getContext(), item.getTitle());
                }
            }
        });
        StatusLayoutManager.Builder builder = StatusLayoutUtils.createStatusLayoutManager(binding.subjectList);
        // Both callbacks retry the same way: show the loading layout, then request again.
        builder.setOnStatusChildClickListener(new DebouncedClickListener(0) {
            @Override
            public void onEmptyClick(View v) {
                // The null check skips the retry while no presenter exists.
                if (presenter != null) {
                    statusManager.showLoadingLayout();
                    presenter.loadSubjects();
                }
            }

            @Override
            public void onErrorClick(View v) {
                if (presenter != null) {
                    statusManager.showLoadingLayout();
                    presenter.loadSubjects();
                }
            }
        });
        statusManager = builder.build();
    }

    @Override
    public void onDestroyView() {
        // Emptying the adapter and clearing the loaded flag make lazyLoad fetch again when the
        // view is recreated, since it only loads into an empty list.
        if (adapter != null) {
            adapter.setList(new ArrayList<>());
        }
        setLoaded(false);
        super.onDestroyView();
    }
}
