/*
 * Shows one category of a movie listing as a grid with pull-to-refresh and load-more, driven by a
 * FindChildPresenter built from the fragment arguments that newInstance fills. The presenter
 * reports back through showMovies (replaces the list), showSearchResults (appends) and showError,
 * which also settle the refresh layout's spinners. initView2 must run first: it creates the
 * adapter and then the status layout manager, which lazyLoad, showError and the retry handlers
 * rely on. Refreshes and retries call reset then refresh(null), while load-more calls
 * refresh(null) alone.
 */
package com.galderen.movie.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.k.base.BaseApplication;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseGridFragment;
import com.galderen.movie.common.itemdecoration.GridSpacingItemDecoration;
import com.galderen.movie.common.rule.bean.MovieKind;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.util.StatusLayoutUtils;
import com.galderen.movie.databinding.FragmentVideoListBinding;
import com.galderen.movie.mvp.presenter.FindChildPresenter;
import com.galderen.movie.ui.activity.DetailActivity;
import com.galderen.movie.ui.activity.SearchActivity;
import com.galderen.movie.ui.adapter.SmallSearchMovieAdapter;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.contract.FlagView;

import app.movie.core.ScrollHelper;

import click.DebouncedClickListener;

public class FindChildFragment extends BaseGridFragment<FragmentVideoListBinding, FindChildPresenter>
    implements FlagView, ScrollHelper.ActionListener {

  public SmallSearchMovieAdapter adapter;
  public StatusLayoutManager statusLayoutManager;

  /**
   * The bundle keys set here are what createPresenter hands to the presenter, so renaming one
   * means changing the presenter's reading side too.
   */
  public static FindChildFragment newInstance(MovieKind kind) {

    Bundle args = new Bundle();
    args.putString("url", kind.getKindUrl());
    args.putString("title", kind.getKindName());
    args.putString("tag", kind.getTag());
    args.putSerializable("subscription", kind.getSubscription());

    FindChildFragment fragment = new FindChildFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void showError(Throwable e) {
    // A message matching either the fixed text or the no_movie_name resource marks the failure as
    // "no more data", which makes the refresh layout show its end-of-list footer; a null message
    // never matches.
    final String message = e.getMessage();
    final boolean noNextPager =
        message != null
            && (message.contains("没有下一页")
                || message.contains(
                    BaseApplication.getInstance().getString(R.string.no_movie_name)));
    // The empty layout only replaces the grid when nothing has loaded yet; with items already
    // shown, the spinners are just stopped so the existing list stays visible.
    if (adapter.getItemCount() == 0) {
      statusLayoutManager.showEmptyLayout();
      binding.refreshLayout.finishRefresh(0, false, noNextPager);
      binding.refreshLayout.finishLoadMore(0, false, noNextPager);
    } else {
      binding.refreshLayout.finishRefresh(0, false, noNextPager);
      binding.refreshLayout.finishLoadMore(0, false, noNextPager);
    }
  }

  /**
   * The flag is not read; any call stops the refresh spinner and, through setEmpty, the load-more
   * spinner.
   */
  @Override
  public void setLoading(Boolean isLoading) {
    binding.refreshLayout.finishRefresh(true);
    setEmpty(true);
  }

  @Override
  public void setEmpty(Boolean empty) {
    binding.refreshLayout.finishLoadMore(true);
  }

  @Override
  public void showMovies(List<SearchMovie> movies) {
    // setList replaces the whole list, unlike showSearchResults which appends. Clearing
    // no-more-data re-enables load-more after an earlier error flagged the end.
    adapter.setList(movies);
    binding.refreshLayout.finishRefresh(true);
    binding.refreshLayout.setNoMoreData(false);
    statusLayoutManager.showSuccessLayout();
  }

  @Override
  public void lazyLoad() {
    // Loads only on first display or while the list is still empty, so switching back to an
    // already filled tab does not reload it. The null check skips calls made before initView2
    // created the adapter.
    if (adapter != null && adapter.getData().isEmpty()) {
      statusLayoutManager.showLoadingLayout();
      presenter.reset();
      presenter.refresh(null);
    }
  }

  @Override
  public void updateGridLayout() {
    if (binding.videoList.getLayoutManager() instanceof GridLayoutManager) {
      ((GridLayoutManager) binding.videoList.getLayoutManager()).setSpanCount(getColumnCount());
    }
  }

  /**
   * Compares only the simple class name of the host activity, so any activity with that name
   * matches regardless of its package.
   */
  public final boolean isFromChoiceMovieActivity() {
    return requireActivity().getClass().getSimpleName().equals("ChoiceMovieActivity");
  }

  @Nullable
  @Override
  public FindChildPresenter createPresenter() {
    return new FindChildPresenter(getArguments());
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_video_list;
  }

  @Override
  public void initView2(@NonNull View rootView) {

    if (isFromChoiceMovieActivity()) {
      // Pad the bottom so the content stays above the system bars.
      ViewCompat.setOnApplyWindowInsetsListener(
          binding.getRoot(),
          new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(
                @NonNull View v, @NonNull WindowInsetsCompat insets) {
              // Left, top and right padding are kept, and only the bottom is replaced by the
              // system bar height, so repeated inset passes do not add up; the insets are returned
              // unconsumed for child views.
              Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
              binding
                  .getRoot()
                  .setPadding(
                      binding.getRoot().getPaddingLeft(),
                      binding.getRoot().getPaddingTop(),
                      binding.getRoot().getPaddingRight(),
                      systemBars.bottom);
              return insets;
            }
          });
    }

    adapter = new SmallSearchMovieAdapter();
    GridLayoutManager manager = new GridLayoutManager(getContext(), getColumnCount());
    binding.videoList.setLayoutManager(manager);
    // With includeEdge set, the 8dp spacing is applied at the outer edges as well as between
    // cells.
    int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_8);
    GridSpacingItemDecoration.GridSpacingBuilder builder =
        new GridSpacingItemDecoration.GridSpacingBuilder();
    builder.spacing = spacing;
    builder.includeEdge = true;

    GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(builder);
    binding.videoList.addItemDecoration(decoration);
    binding.videoList.setAdapter(adapter);
    adapter.setOnItemClickListener(
        new OnItemClickListener() {
          @Override
          public void onItemClick(
              @NonNull BaseQuickAdapter<?, ?> adapter,
              @NonNull View view,
              int position) {
            SearchMovie item = (SearchMovie) adapter.getItem(position);
            if (item != null) {
              String movieName = item.getMovieName();
              // Search-only entries have no detail page, so they open a search for their name
              // instead, and nothing happens when the name is empty.
              if (item.isSearchOnly()) {
                if (!TextUtils.isEmpty(movieName)) {
                  SearchActivity.start(getContext(), movieName);
                }
              } else {
                DetailActivity.startFromSmb(getContext(), item);
              }
            }
          }
        });

    adapter.setOnItemLongClickListener(
        new OnItemLongClickListener() {
          @Override
          public boolean onItemLongClick(
              @NonNull BaseQuickAdapter<?, ?> adapter,
              @NonNull View view,
              int position) {
            SearchMovie item = (SearchMovie) adapter.getItem(position);
            // Returning false for missing or search-only items leaves the long press unconsumed,
            // so no menu appears for them.
            if (item == null || item.isSearchOnly()) {
              return false;
            }
            PopMenu popMenu =
                PopMenu.show(
                    view,
                    new String[] {"隐私模式"});
            popMenu
                .setWidth(ConvertUtils.dp2px(100.0F))
                .setOverlayBaseView(false)
                .setAlignGravity(Gravity.BOTTOM)
                .setOnMenuItemClickListener(
                    new OnMenuItemClickListener<PopMenu>() {
                      @Override
                      public boolean onClick(
                          PopMenu dialog, CharSequence text, int index) {
                        // The menu has a single entry, so index 0 is its only choice; returning
                        // false lets the menu close after the tap.
                        if (index == 0) {
                          DetailActivity.startInPrivate(getContext(), item);
                        }
                        return false;
                      }
                    })
                .show();
            return true;
          }
        });

    binding.refreshLayout.setOnRefreshListener(
        new OnRefreshListener() {
          @Override
          public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // A pull-to-refresh resets the presenter before loading, while load-more below skips
            // reset so the presenter keeps its position between calls.
            if (presenter != null) {
              presenter.reset();
              presenter.refresh(null);
            }
          }
        });

    binding.refreshLayout.setOnLoadMoreListener(
        new OnLoadMoreListener() {
          @Override
          public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (presenter != null) {
              presenter.refresh(null);
            }
          }
        });
    // The status layout wraps the refresh layout, so the empty, error and loading views replace
    // both the grid and its spinners.
    StatusLayoutManager.Builder builder1 =
        StatusLayoutUtils.createStatusLayoutManager(binding.refreshLayout);
    builder1.setOnStatusChildClickListener(
        new DebouncedClickListener(0) {
          @Override
          public void onEmptyClick(View v) {
            if (presenter != null) {
              statusLayoutManager.showLoadingLayout();
              presenter.reset();
              presenter.refresh(null);
            }
          }

          @Override
          public void onErrorClick(View v) {
            if (presenter != null) {
              statusLayoutManager.showLoadingLayout();
              presenter.reset();
              presenter.refresh(null);
            }
          }
        });
    // Assigned last in initView2; methods that reach statusLayoutManager before this point would
    // find it null.
    statusLayoutManager = builder1.build();
  }

  @Override
  public void onAction() {
    // The guard keeps the scroll from touching the view binding when the fragment is not attached.
    if (isAdded() && !isDetached()) {
      ScrollHelper.quickScrollToTop(binding.videoList);
    }
  }

  @Override
  public void showSearchResults(List<SearchMovie> movies) {
    // An empty batch only ends the load-more spinner, leaving the current items and status view as
    // they are; a non-empty batch is added after the existing items.
    if (movies.size() <= 0) {
      setEmpty(true);
    } else {
      adapter.addData(movies);
      setEmpty(false);
    }
  }
}
