/*
 * Builds the recommendation home list: an optional banner row, then for each section a header and
 * a capped number of videos in a grid, ending with a footer. initView2 registers one binder per
 * item class in a MultiTypeAdapter that shares the items list, makes every row except videos span
 * the full width, and starts the first reload. The presenter replies through showList, which
 * rebuilds items from scratch, or showError. Banner autoplay is run through a controller handed
 * back when the banner binds. onResume, onPause, visibility changes and a BooleanSetting EventBus
 * event start and stop it.
 */
package com.galderen.movie.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseGridFragment;
import com.galderen.movie.common.itemdecoration.GridSpacingItemDecoration;
import com.galderen.movie.common.util.StatusLayoutUtils;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.databinding.FragmentRecommendBinding;
import com.galderen.movie.mvp.presenter.RecommendFragmentPresenter;
import com.galderen.movie.ui.adapter.multitype.recommend.RecommendBannerSection;
import com.galderen.movie.ui.adapter.multitype.recommend.RecommendBannerSectionViewBinder;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;
import com.drakeet.multitype.MultiTypeAdapter;

import exception.ApiException;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.config2.AppConfig;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.remote.BannerEntry;

import app.movie.vo.VideoSection;
import app.movie.vo.MovieInfo;

import app.contract.ListView;

import footer.FooterSectionAdapter;
import footer.FooterItem;

import item.Counter;
import item.SectionItem;
import item.VideoItem;
import item.HeaderAdapter;
import item.AdCardAdapter;
import item.VideoAdapter;

import app.movie.core.ScrollHelper;

import click.DebouncedClickListener;

import app.model3.BooleanSetting;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseGridFragment<FragmentRecommendBinding, RecommendFragmentPresenter> implements ListView, ScrollHelper.ActionListener {
    public MultiTypeAdapter adapter;
    /**
     * The adapter holds this same list instance, so each change to it needs a notifyDataSetChanged
     * before the view reflects it.
     */
    public List<Object> items;
    public StatusLayoutManager statusLayoutManager;
    /**
     * Set by the banner's init listener once the banner binds; while it is null,
     * updateBannerPlayback does nothing.
     */
    public RecommendBannerSectionViewBinder.BannerController bannerController;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initView2(@NonNull View root) {
        // This linear manager is replaced by the grid manager below before the adapter is
        // attached.
        binding.videoList.setLayoutManager(new LinearLayoutManager(getContext()));

        items = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // Each item class placed in items needs a binder registered here to be shown.
        adapter.register(RecommendBannerSection.class, new RecommendBannerSectionViewBinder(0));

        adapter.register(SectionItem.class, new HeaderAdapter(0));
        adapter.register(VideoItem.class, new VideoAdapter(0));
        adapter.register(Counter.class, new AdCardAdapter(0));
        adapter.register(FooterItem.class, new FooterSectionAdapter(0));

        adapter.setItems(items);

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getColumnCount());
        // Banner, header, Counter and footer rows fill the whole row, and anything else, such as a
        // VideoItem, takes one column; with spanCount 3, six videos fill two rows under their
        // full-width header.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                final int spanCount = layoutManager.getSpanCount();
                // Looks rows up by position in the fragment's list, so that list must match what
                // the adapter was last notified of.
                Object item = RecommendFragment.this.items.get(position);
                if (item instanceof RecommendBannerSection) {
                    return spanCount;
                } else if (item instanceof SectionItem) {
                    return spanCount;
                } else if (item instanceof Counter) {
                    return spanCount;
                } else if (item instanceof FooterItem) {
                    return spanCount;
                }

                return Math.min(1, spanCount);
            }
        });
        binding.videoList.setLayoutManager(layoutManager);

        GridSpacingItemDecoration.GridSpacingBuilder spacingBuilder = new GridSpacingItemDecoration.GridSpacingBuilder();
        spacingBuilder.spacing = getResources().getDimensionPixelSize(R.dimen.spacing_8);
        spacingBuilder.includeEdge = true;
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(spacingBuilder);

        binding.videoList.addItemDecoration(decoration);
        binding.videoList.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (RecommendFragment.this.presenter != null) {
                    RecommendFragment.this.presenter.reload();
                }
            }
        });

        StatusLayoutManager.Builder builder = StatusLayoutUtils.createStatusLayoutManager(binding.refreshLayout);
        builder.setOnStatusChildClickListener(new DebouncedClickListener(0) {
            @Override
            public void onEmptyClick(View view) {
                if (RecommendFragment.this.presenter != null) {
                    RecommendFragment.this.statusLayoutManager.showLoadingLayout();
                    RecommendFragment.this.presenter.reload();
                }
            }

            @Override
            public void onErrorClick(View view) {
                if (RecommendFragment.this.presenter != null) {
                    RecommendFragment.this.statusLayoutManager.showLoadingLayout();
                    RecommendFragment.this.presenter.reload();
                }
            }
        });
        statusLayoutManager = builder.build();
        // The first load starts here, and the loading layout stays until showList or showError
        // replaces it.
        statusLayoutManager.showLoadingLayout();
        this.presenter.reload();
    }

    @Override
    public void onAction() {
        if (isAdded() && !isDetached()) {
            ScrollHelper.quickScrollToTop(binding.videoList);
        }
    }

    @Override
    public RecommendFragmentPresenter createPresenter() {
        return new RecommendFragmentPresenter();
    }

    @Override
    public void updateGridLayout() {
        if (binding.videoList.getLayoutManager() instanceof GridLayoutManager) {
            // The spans change on the existing manager, so the span-size lookup set in initView2
            // keeps applying.
            int spanCount = getColumnCount();
            GridLayoutManager layoutManager = (GridLayoutManager) binding.videoList.getLayoutManager();
            layoutManager.setSpanCount(spanCount);
        }
    }

    @Override
    public void showList(List<VideoSection> items) {
        this.items.clear();
        // The list is cleared first. An empty result shows the empty layout, and the rest of the
        // method runs only for a non-empty result.
        if ((items == null) || items.isEmpty()) {
            adapter.notifyDataSetChanged();
            binding.refreshLayout.finishRefresh();
            this.statusLayoutManager.showEmptyLayout();
        } else {
            // Banners are the primary sources followed by the secondary ones from AppConfig; a
            // null list is skipped, and no banner row is added when both give nothing.
            List<BannerEntry> banners = new ArrayList<>();
            List<BannerEntry> primarySources = AppConfig.primarySources;
            if (primarySources != null) {
                banners.addAll(primarySources);
            }

            List<BannerEntry> secondarySources = AppConfig.secondarySources;
            if (secondarySources != null) {
                banners.addAll(secondarySources);
            }

            if (!banners.isEmpty()) {
                RecommendBannerSection bannerSection = new RecommendBannerSection();
                // The controller arrives only when the banner binds, so any playback call made
                // before that has no effect.
                bannerSection.setBannerInitListener(new RecommendBannerSectionViewBinder.BannerInitListener() {
                    @Override
                    public void onBannerInit(RecommendBannerSectionViewBinder.BannerController controller) {
                        RecommendFragment.this.bannerController = controller;
                    }
                });
                bannerSection.banners = banners;
                // The list was just cleared, so index 0 makes the banner the first row.
                this.items.add(0, bannerSection);
            }

            for (VideoSection section : items) {
                if (section == null) {
                    continue;
                }

                // A section whose title is the literal 热门 is skipped, as is a banner section; any
                // other section gets a header whose text prefixes its title with 热播.
                if ("热门".equals(section.getTitle())) {
                    continue;
                }
                if (!section.isBanner()) {
                    this.items.add(new SectionItem("热播" + section.getTitle(), 1, false));
                    int count = 1;

                    // Videos per section depend on two device checks, and the value is doubled: 5,
                    // 9, 3 or 6 become 10, 18, 6 or 12. A section with fewer videos shows all it has.
                    if (DeviceUtils.isTablet()) {
                        if (ScreenUtils.isPortrait()) {
                            count = 5;
                        } else {
                            count = 9;
                        }
                    } else {
                        if (ScreenUtils.isPortrait()) {
                            count = 3;
                        } else {
                            count = 6;
                        }
                    }
                    count = count * 2;

                    // Stops at count or at the end of the section's videos, whichever comes first;
                    // for example, a phone in portrait has count 6, so a section of 4 videos adds
                    // all 4.
                    for (int i = 0; i < count && i < section.getCommonVideoVos().size(); i++) {
                        MovieInfo vo = section.getCommonVideoVos().get(i);
                        this.items.add(new VideoItem(vo));
                    }
                }
            }

            // Ends the refresh with no delay, marks it successful and clears the no-more-data
            // flag.
            binding.refreshLayout.finishRefresh(0, true, Boolean.FALSE);
            // The footer needs more than one row, so a list holding only the banner gets none.
            if (!this.items.contains(FooterItem.class) && this.items.size() > 1) {
                this.items.add(new FooterItem("- 到底了 -"));
            }
            adapter.notifyDataSetChanged();
            this.statusLayoutManager.showSuccessLayout();
        }
    }

    @Override
    public void showError(ApiException error) {
        ToastUtils.show(error.getDisplayMessage());
        if (this.items.isEmpty() && binding.refreshLayout.getState() != RefreshState.Refreshing) { //第一次加载失败且不是下拉刷新
            statusLayoutManager.showErrorLayout();
        }

        // Both animations are finished because a failure can arrive during either one.
        binding.refreshLayout.finishRefresh(false);
        binding.refreshLayout.finishLoadMore(false);
    }

    /**
     * true stops autoplay and false starts it; both do nothing until the banner has bound.
     */
    public void updateBannerPlayback(boolean isStop) {
        if (isStop) {
            if (bannerController != null) {
                bannerController.stop();
            }
        } else {
            // 启动Banner轮播
            if (bannerController != null) {
                bannerController.start();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops autoplay, and onResume restarts it.
        updateBannerPlayback(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBannerPlayback(false);
    }

    public void removeLoadingItems() {
        // Counter rows are removed from items; with a null or empty list the method still notifies
        // the adapter of a full data change.
        if ((items != null) && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                if ((items.get(i) instanceof Counter)) {
                    items.remove(i);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopBannerEvent(BooleanSetting config) {
        // Events that arrive after the fragment is detached are ignored.
        if (isDetached()) {
            return;
        }

        // While the page is hidden, only an enabled setting gets through, so it can stop a hidden
        // banner but never start one.
        if ((!getUserVisibleHint()) && (!config.isEnabled())) {
            return;
        }
        // An enabled setting stops autoplay, and a disabled one starts it.
        if (config.isEnabled()) {
            updateBannerPlayback(true);
        } else {
            updateBannerPlayback(false);

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible starts autoplay, and becoming hidden stops it.
        if (isVisibleToUser) {
            updateBannerPlayback(false);
        } else {
            updateBannerPlayback(true);
        }

    }

    /**
     * Called by MainActivity's "action_refresh_ad" broadcast. Ads come from the ad SDK, which is
     * a stand-in here that loads none, so there is nothing to reload.
     */
    public void refreshAd() {
    }
}
