/*
 * Search screen with two lists: source groups, and the movies of the selected group or of every
 * group. It forwards keywords to SearchMoviePresenter and implements SearchView, whose callbacks
 * add groups and movies to the adapters as each source answers. groupAdapter's selected position
 * drives the behaviour: at -1 (the combined view) incoming movies are appended directly, while a
 * selected group shows only its own movies and pages through load-more. statusManager switches the
 * area over the refresh layout between loading, empty and content states. initView must run before
 * search or any callback, because it creates both adapters and statusManager.
 */
package com.galderen.movie.ui.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseMvpAppFragment;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.help.source.SourceVerificationHelp;
import com.galderen.movie.common.itemdecoration.SCommonItemDecoration;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.util.StatusLayoutUtils;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.databinding.FragmentSearchBinding;
import com.galderen.movie.mvp.presenter.SearchMoviePresenter;
import com.galderen.movie.ui.activity.DetailActivity;
import com.galderen.movie.ui.adapter.SearchMovieAdapter;
import com.galderen.movie.ui.adapter.SearchMovieGroupAdapter;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.movie.source.SearchResult;

import app.contract.SearchView;

import click.DebouncedClickListener;

public class SearchFragment extends BaseMvpAppFragment<FragmentSearchBinding, SearchMoviePresenter> implements SearchView {
    /**
     * Set only from the fragment arguments in initView. Later searches and paging read the keyword
     * from the presenter instead.
     */
    public String keyword;
    public SearchMovieGroupAdapter groupAdapter;
    public SearchMovieAdapter movieAdapter;
    /**
     * Built at the end of initView. search, the retry clicks and every view callback use it.
     */
    public StatusLayoutManager statusManager;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView(@NonNull View view) {
        // Pads the root's bottom by the system-bar inset so the lists end above the navigation
        // bar. The insets are returned unchanged, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            int bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
            binding.getRoot().setPadding(binding.getRoot().getPaddingLeft(), binding.getRoot().getPaddingTop(),
                    binding.getRoot().getPaddingRight(), bottomInset);
            return insets;
        });

        // Pull-to-refresh is never enabled here. Load-more stays off until a single group with
        // more pages is selected.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        groupAdapter = new SearchMovieGroupAdapter();
        binding.groupList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_8);
        SCommonItemDecoration.SCommonBuilder decorationBuilder = new SCommonItemDecoration.SCommonBuilder();
        // The third value passed to sides is half the spacing, rounded down by integer division:
        // 16 px gives 8, and 9 px would give 4.
        binding.groupList.addItemDecoration(new SCommonItemDecoration.TypeSpacingBuilder(0, decorationBuilder)
                .sides(spacing, spacing, spacing / 2, spacing)
                .build()
                .build());
        binding.groupList.setAdapter(groupAdapter);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more pages only a single group. In the combined view (-1) it requests
                // nothing.
                int selectedPosition = groupAdapter.getSelectedPosition();
                if (selectedPosition != -1) {
                    SearchResult searchResult = groupAdapter.getItem(selectedPosition);
                    if (searchResult != null) {
                        // The presenter's keyword is used rather than the keyword field, so paging
                        // follows the last search the presenter ran.
                        presenter.loadPage(presenter.getKeyword(), searchResult, searchResult.getMovieSourceBean());
                    }
                }
            }
        });
        groupAdapter.setOnItemClickListener(new SearchFragment$GroupItemClickListener(this));
        groupAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                                                    @Override
                                                    public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                                        // A long press on a subscription group shows the
                                                        // subscription's name in a toast. The press is
                                                        // consumed whenever the row has an item, even if no
                                                        // toast is shown.
                                                        SearchResult searchResult = (SearchResult) adapter.getItem(position);
                                                        if (searchResult != null) {
                                                            if (searchResult.isSubscription()) {
                                                                ToastUtils.showMessage("来自订阅：" + searchResult.getSubscription().getName());
                                                            }
                                                        } else {
                                                            return false;
                                                        }
                                                        return true;
                                                    }
                                                }
        );

        movieAdapter = new SearchMovieAdapter();
        // Tablets get a two-column grid; other devices get a single vertical list.
        if (DeviceUtils.isTablet()) {
            binding.videoList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            binding.videoList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        }
        binding.videoList.setAdapter(movieAdapter);

        movieAdapter.setOnItemClickListener(
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
                        SearchMovie searchMovie = (SearchMovie) adapter.getItem(position);
                        if (searchMovie != null) {
                            DetailActivity.startFromSmb(getContext(), searchMovie);
                        }
                    }
                }
        );
        movieAdapter.setOnItemLongClickListener(
                new OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        SearchMovie searchMovie = (SearchMovie) adapter.getItem(position);
                        // Search-only movies get no menu, and returning false leaves the long
                        // press unconsumed.
                        if (searchMovie != null && !searchMovie.isSearchOnly()) {
                            PopMenu.show(view, new String[]{"隐私模式"}).setWidth(ConvertUtils.dp2px(100F)).setOverlayBaseView(false).setAlignGravity(Gravity.BOTTOM).setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                                        @Override
                                        public boolean onClick(PopMenu pop_menu, CharSequence itemText, int index) {
                                            // The menu has one entry, so index 0 is the only one
                                            // that opens the detail screen in private mode.
                                            if (index == 0) {
                                                DetailActivity.startInPrivate(getContext(), searchMovie);
                                            }
                                            return false;
                                        }
                                    })
                                    .show();
                        } else {
                            return false;
                        }
                        return true;
                    }
                }
        );
        // When a single group's movie list is found empty on a full data-change notification, a
        // "no content" empty view is attached with its button hidden. The hasEmptyView check
        // inflates that view at most once. In the combined view nothing is attached.
        movieAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (groupAdapter.getSelectedPosition() == -1) return;
                if (movieAdapter.getData().isEmpty() && !movieAdapter.hasEmptyView()) {
                    View emptyView = View.inflate(getContext(), R.layout.status_view_empty, null);
                    ((TextView) emptyView.findViewById(R.id.tv_status_empty_content)).setText("无相关内容");
                    emptyView.findViewById(R.id.bt_status_empty_click).setVisibility(View.GONE);
                    movieAdapter.setEmptyView(emptyView);
                }
            }
        });
        StatusLayoutManager.Builder builder = StatusLayoutUtils.createStatusLayoutManager(binding.refreshLayout);
        builder.setDefaultLoadingText("搜索中…");
        // Both retry clicks show the loading layout and call presenter.search with a null keyword.
        // They differ only in the boolean flag they pass.
        builder.setOnStatusChildClickListener(new DebouncedClickListener(0) {
            @Override
            public void onEmptyClick(View view) {
                if (null != presenter) {
                    statusManager.showLoadingLayout();
                    presenter.search(null, true);
                }
            }

            @Override
            public void onErrorClick(View view) {
                if (null != presenter) {
                    statusManager.showLoadingLayout();
                    presenter.search(null, false);
                }
            }
        });
        statusManager = builder.build();
        // A keyword passed in the arguments starts a search as soon as the views exist.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
            this.search(keyword);
        }

    }

    public void search(String keyword) {
        // An empty or null keyword, or a fragment not attached, is ignored before any view is
        // touched.
        if (!isAdded() || isDetached() || TextUtils.isEmpty(keyword)) return;

        // The group list stays hidden behind the loading layout until showResults or showMovie
        // makes it visible again.
        binding.groupList.setVisibility(View.GONE);
        statusManager.showLoadingLayout();
        presenter.search(keyword, false);
        binding.refreshLayout.getLayout().setVisibility(View.VISIBLE);
    }

    /**
     * Cancels the running search and empties both lists; it does not start a new search.
     */
    public void refresh() {
        cancelSearch();
        clearResults();
    }

    public void cancelSearch() {
        presenter.cancelSearch();
    }

    @Override
    public void clearResults() {
        // Both lists are emptied and selection is cleared, so the next results arrive into an
        // empty view.
        groupAdapter.setList(new ArrayList<>());
        movieAdapter.setList(new ArrayList<>());
        groupAdapter.clearSelection();
        binding.groupList.scrollToPosition(0);
        binding.videoList.scrollToPosition(0);
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.resetNoMoreData();
    }

    @Override
    public boolean isActivityFinishing() {
        return requireActivity().isFinishing();
    }

    @Override
    public SearchMovieAdapter getAdapter() {
        return movieAdapter;
    }

    @Override
    public EditText getSearchInput() {
        // This fragment has no input of its own and always returns null.
        return null;
    }

    @Override
    public SearchMoviePresenter createPresenter() {
        return new SearchMoviePresenter();
    }

    @Override
    public void showResults(SearchResult searchResults, SearchResult currentMovieSourceSearchResults) {
        binding.groupList.setVisibility(View.VISIBLE);
        statusManager.showSuccessLayout();

        List<SearchMovie> searchMovies = searchResults.getSearchMovieBeans();
        int selectedPosition = groupAdapter.getSelectedPosition();

        // An empty batch adds no group and changes no existing group.
        if (!searchMovies.isEmpty()) {
            if (currentMovieSourceSearchResults == null) {
                groupAdapter.addData(searchResults);
            } else {
                currentMovieSourceSearchResults.getSearchMovieBeans().addAll(searchMovies);
                currentMovieSourceSearchResults.setPage(searchResults.getPage());
                currentMovieSourceSearchResults.setHasMore(searchResults.hasMore());
                groupAdapter.notifyDataSetChanged();
                SearchResult selectedGroup = groupAdapter.getItemOrNull(selectedPosition);
                if (selectedGroup != null && selectedGroup.equals(currentMovieSourceSearchResults)) {
                    movieAdapter.addData(searchMovies);
                }
            }
        }

        // In the combined view every batch is appended to the movie list, whether it is a new
        // group or a merged page.
        if (selectedPosition == -1) {
            movieAdapter.addData(searchMovies);
        }
    }

    @Override
    public void showError(Throwable error) {
        // The error is shown only when no movies are on screen, so results that already arrived
        // stay visible.
        if (movieAdapter.getItemCount() == 0) {
            statusManager.showEmptyLayout();
            ((TextView) statusManager.getEmptyLayout().findViewById(R.id.tv_status_empty_content)).setText(error.getMessage());
            statusManager.getEmptyLayout().findViewById(R.id.bt_status_empty_click).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setLoading(Boolean isShow) {
        // isShow is not read: the refresh is always finished and the content layout shown.
        binding.refreshLayout.finishRefresh(true);
        statusManager.showSuccessLayout();
    }

    @Override
    public void setEmptyState(Boolean emptyState, SearchResult currentMovieSourceSearchResults) {
        // An empty page ends paging for that group, so its hasMore becomes false.
        if (currentMovieSourceSearchResults != null && emptyState) {
            currentMovieSourceSearchResults.setHasMore(false);
        }
        int selectedPosition = groupAdapter.getSelectedPosition();
        SearchResult selectedGroup = groupAdapter.getItemOrNull(selectedPosition);
        // The footer changes only for a search-wide call (null) or for the currently selected
        // group. Pages of other groups leave it untouched.
        if (currentMovieSourceSearchResults == null || (selectedGroup != null && selectedGroup.equals(currentMovieSourceSearchResults))) {
            if (!emptyState) {
                binding.refreshLayout.finishLoadMore();
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        statusManager.showSuccessLayout();
    }

    @Override
    public void showMovie(MovieSource movieSource) {
        // Each source gets a group row before its movies arrive. The row starts with no movies,
        // and its hasMore comes from the source's own canSearchMore.
        binding.groupList.setVisibility(View.VISIBLE);
        statusManager.showSuccessLayout();
        String sourceName = movieSource.getMovieSourceName();
        Subscription subscription = movieSource.getSubscription();
        SearchResult searchResults = new SearchResult(sourceName, new ArrayList<>());
        searchResults.setMovieSourceBean(movieSource);
        searchResults.setSubscription(subscription);
        searchResults.setHasMore(movieSource.canSearchMore());
        groupAdapter.addData(searchResults);
        // In the combined view, addData is called with an empty list, so no movies are added.
        if (groupAdapter.getSelectedPosition() == -1) {
            movieAdapter.addData(new ArrayList<>());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any running search and sets the verification helper's stop-on-dismiss setting to
        // false when the screen is destroyed.
        this.cancelSearch();
        SourceVerificationHelp.setStopOnDismiss(false);
    }

}
