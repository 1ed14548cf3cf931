/*
 * Shows discovery groups as a tabbed pager, one page per group. reloadData shows the loading
 * layout and asks the presenter for groups; showBanners takes the groups back, and setupPages
 * keeps only groups that have kinds and builds one FindChildFragment per group from its first
 * kind. Tab clicks, tab long clicks and the more-image button all look up the shared groups list
 * by the pager position, so that list must stay index-aligned with the pages. Cache clearing, for
 * one group or for every source, runs in a Single bound to the lifecycle, saves the changed
 * sources and then reloads. EventBus events reload only when the fragment is attached and visible;
 * otherwise they call setLoaded(false) and stop.
 */
package com.galderen.movie.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.cache.CacheHelper;
import app.contract.BannerView;
import app.model3.EmptyConfig;
import app.model3.SubscriptionBean;
import app.movie.core.ClickDebouncer;
import app.movie.core.ScrollHelper;
import app.movie.core.TabClickBinder;

import com.k.base.BaseLazyLoadFragment;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseMvpAppFragment;
import com.galderen.movie.common.adapter.MultiFragmentStatePagerAdapter;
import com.galderen.movie.common.rule.bean.ExpandableGroup;
import com.galderen.movie.common.rule.bean.MovieKind;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.RuleGroup;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.common.util.StatusLayoutUtils;
import com.galderen.movie.databinding.LayoutFindMovieBinding;
import com.galderen.movie.mvp.presenter.ApiTransformer;
import com.galderen.movie.mvp.presenter.FindMoviePresenter;
import com.galderen.movie.ui.activity.ChoiceMovieActivity;
import com.galderen.movie.common.rule.model.FindRuleRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import status.StatusKeys;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindMovieFragment extends BaseMvpAppFragment<LayoutFindMovieBinding, FindMoviePresenter> implements BannerView {

    /**
     * Last tab position handled by onPageSelected. It is compared with the next click to spot a
     * repeated click on the same tab.
     */
    public int currentPage;
    public MultiFragmentStatePagerAdapter<MovieKind, FindChildFragment> pagerAdapter;
    /**
     * Page index taken from saved state. It starts at 0 from field initialisation, and setupPages
     * only applies it when it is not -1 and fits the adapter count.
     */
    public int fragmentIndex;
    /**
     * Replaced by showBanners, then narrowed by setupPages so that entry i matches tab i. Several
     * listeners rely on that match.
     */
    public List<ExpandableGroup> groups = new ArrayList<>();
    public StatusLayoutManager statusLayoutManager;
    public Toolbar toolbar;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void showBanners(List<ExpandableGroup> groups) {
        this.groups = groups; // 保存全局分组集合
        setupPages(); // 填充页面
    }

    public void onRetry() {
        reloadData();
    }

    @Override
    public void lazyLoad() {
        reloadData();
    }

    /**
     * Does nothing while presenter is null. The loading layout is shown before the request so the
     * stale pages are covered until setupPages shows the empty or success layout.
     */
    public void reloadData() {
        if (presenter != null) {
            statusLayoutManager.showLoadingLayout();
            presenter.loadFindGroups();
        }
    }

    /**
     * True when there is no parent fragment, or when the parent is a BaseLazyLoadFragment that
     * reports itself visible. A parent of any other type gives false, so the event handlers defer
     * the reload.
     */
    public final boolean isParentReady() {
        Fragment parentFragment = getParentFragment();
        return parentFragment == null || (parentFragment instanceof BaseLazyLoadFragment
                && ((BaseLazyLoadFragment) parentFragment).isVisibleToUser());
    }

    /**
     * Each call builds a new adapter and replaces the previous pages with ones built from the
     * current groups.
     */
    public void setupPages() {
        List<String> titles = new ArrayList<>();
        List<MovieKind> fragments = new ArrayList<>();
        List<String> kindNames = new ArrayList<>();
        List<ExpandableGroup> shown = new ArrayList<>();
        // titles, fragments and kindNames only get groups with at least one kind, and each such
        // group contributes just its first kind. groups is narrowed to those groups.
        for (ExpandableGroup bt : groups) {
            RuleGroup group = (RuleGroup) bt.getGroupData();
            List<MovieKind> children = bt.getChildDatas();
            if (children == null || children.isEmpty()) {
                continue;
            }
            titles.add(group.getGroupName());
            shown.add(bt);
            MovieKind kind = children.get(0);
            fragments.add(kind);
            kindNames.add(kind.getKindName());
        }
        // Example: groups A (2 kinds), B (none) and C (1 kind) give titles [A, C], pages built
        // from the first kind of A and of C, and groups [A, C]. Without this narrowing, tab 1
        // would look up B instead of C.
        groups = shown;
        pagerAdapter = new MultiFragmentStatePagerAdapter<>(getChildFragmentManager(),
                new MultiFragmentStatePagerAdapter.FragmentCreator<MovieKind, FindChildFragment>() {
                    @Override
                    public FindChildFragment createFragment(MovieKind movieKind, int position) {
                        return FindChildFragment.newInstance(movieKind);
                    }

                    @Override
                    public String getTitle(MovieKind movieKind, int position) {
                        // Titles are read by position, so they line up only because titles and
                        // fragments were filled in the same loop order.
                        return titles.get(position);
                    }
                });
        pagerAdapter.setDataList(fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setNoScroll(false);
        // ViewPager keeps up to three pages on each side of the current one alive instead of
        // recreating them.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        TabClickBinder.setTabClickListener(binding.tabLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the selected tab at click time and passes it to onPageSelected, which
                // detects a repeated click on the current tab.
                int selectedItem = binding.tabLayout.getSelectedTabPosition();
                onPageSelected(selectedItem);
            }
        });
        TabClickBinder.setTabLongClickListener(binding.tabLayout, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int selectedItem = binding.tabLayout.getSelectedTabPosition();
                // Relies on groups being aligned with the tabs after the narrowing in setupPages.
                ExpandableGroup bt = groups.get(selectedItem);
                RuleGroup group = (RuleGroup) bt.getGroupData();
                MessageDialog.show(
                        "提示",
                        "清除 \"" + group.getGroupName() + "\" 缓存？",
                        "确定",
                        "取消"
                ).setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        Single.fromCallable(new Callable<MovieSource>() {
                            @Override
                            public MovieSource call() throws Exception {
                                // Looks up the single source behind this group by its tag and
                                // subscription. A null result skips the refresh, the save and the
                                // reload.
                                return FindRuleRepository.findSource(group.getGroupTag(), group.getSubscription());
                            }
                        }).compose(new ApiTransformer<MovieSource>(0))
                                .as(bindToLifecycle())
                                .subscribe(new Consumer<MovieSource>() {
                                    @Override
                                    public void accept(MovieSource movieSource) throws Exception {
                                        if (movieSource != null) {
                                            CacheHelper.refreshSubscriptionCache(movieSource, group.getSubscription());
                                            // The error group is removed and the source saved
                                            // before reloadData, so the reload reads the cleared
                                            // state.
                                            movieSource.removeFindErrorGroup();
                                            movieSource.saveMovieSource();
                                            reloadData();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                    }
                                });
                        return false;
                    }
                });
                // Returning true marks the long click as consumed, so it is not also handled as a
                // normal click.
                return true;
            }
        });
        // Example: with fragmentIndex 2 and three pages, 2 <= 3 - 1, so the pager jumps to page 2
        // without animation. With only two pages the jump is skipped and the adapter's default
        // page stays.
        if (fragmentIndex != -1 && (binding.viewPager.getAdapter() != null & (fragmentIndex <= (binding.viewPager.getAdapter().getCount() - 1)))) {
            binding.viewPager.setCurrentItem(fragmentIndex, false);
        }
        // With no groups that have kinds, the empty layout is shown and its click button is
        // hidden, so no retry is offered from it.
        if (groups.isEmpty()) {
            statusLayoutManager.showEmptyLayout();
            statusLayoutManager.getEmptyLayout().findViewById(R.id.bt_status_empty_click)
                    .setVisibility(View.GONE);
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    private void onPageSelected(int position) {
        // 连续点击当前标签时通知子页面
        if (currentPage == position && ClickDebouncer.isDoubleClick(500)) {
            Fragment fragment = pagerAdapter.getFragment(position);
            if (fragment instanceof ScrollHelper.ActionListener) {
                ((ScrollHelper.ActionListener) fragment).onAction();
            }
        }
        // Updated after the check, so the first click on a new tab only records its position.
        currentPage = position;
    }

    public void confirmClearCache() {
        MessageDialog.show(
                "提示",
                "清除发现缓存？",
                "确定",
                "取消"
        ).setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog dialog, View v) {
                clearFindCache();
                return false;
            }
        });
    }

    /**
     * Clears the cache of many sources in one pass. The wait dialog appears in onSubscribe, and
     * both onSuccess and onError dismiss it.
     */
    public final void clearFindCache() {
        Single.fromCallable(new Callable<List<MovieSource>>() {
                    @Override
                    public List<MovieSource> call() throws Exception {
                        List<MovieSource> sources;
                        // StatusKeys.StatusKey.enabled picks the source set: getAllSources when it
                        // is set, otherwise getFindSources. The result is copied into a new list
                        // before the loop.
                        if (StatusKeys.StatusKey.enabled) {
                            sources = FindRuleRepository.getAllSources();
                        } else {
                            sources = FindRuleRepository.getFindSources();
                        }
                        return new ArrayList<>(sources);
                    }
                })
                .flatMap(new Function<List<MovieSource>, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(final List<MovieSource> sources) throws Exception {
                        return Single.create(new SingleOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                                for (MovieSource source : sources) {
                                    if (source != null) {
                                        // refreshSubscriptionCache returns a flag that is stored
                                        // as dirty. Removing an existing error group also sets it.
                                        // A source is saved only when one of the two changed it,
                                        // and null entries are skipped.
                                        boolean dirty = CacheHelper.refreshSubscriptionCache(source, source.getSubscription());
                                        if (source.containsFindErrorGroup()) {
                                            source.removeFindErrorGroup();
                                            dirty = true;
                                        }
                                        if (dirty) {
                                            source.saveMovieSource();
                                        }
                                    }
                                }
                                // Emits TRUE after the whole loop. An exception thrown inside the
                                // loop goes to onError instead, leaving the earlier sources
                                // already saved.
                                emitter.onSuccess(Boolean.TRUE);
                            }
                        });
                    }
                })
                .compose(new ApiTransformer<Boolean>(0))
                .as(bindToLifecycle())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        WaitDialog.dismiss();
                        ToastUtils.show("已清除");
                        // Reloads only on success, so the pages reflect the cleared caches.
                        reloadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        WaitDialog.show("清除发现缓存");
                    }
                });
    }

    @Nullable
    @Override
    public FindMoviePresenter createPresenter() {
        return new FindMoviePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_find_movie;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initView2(@NonNull View view) {
        // initToolbar only looks up and assigns toolbar when the host activity is an
        // AppCompatActivity.
        initToolbar(view);
        toolbar.setVisibility(View.GONE);
        binding.showMoreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the pager's current item as the index into groups and passes all kinds of
                // that group, not only the first kind shown on the page.
                if (groups != null && !groups.isEmpty()) {
                    RuleGroup group = (RuleGroup) groups.get(binding.viewPager.getCurrentItem()).getGroupData();
                    String groupName = group.getGroupName();
                    List<MovieKind> kinds = groups.get(binding.viewPager.getCurrentItem()).getChildDatas();
                    ChoiceMovieActivity.start(getContext(), groupName, kinds);
                }
            }
        });

        // The status layout is created here. reloadData calls it directly, so this must run before
        // lazyLoad or any event triggers a reload.
        StatusLayoutManager.Builder builder = StatusLayoutUtils.createStatusLayoutManager(binding.findMovieLayout);
        builder.setDefaultEmptyText("暂无发现");
        statusLayoutManager = builder.build();
    }

    private void initToolbar(View view) {
        if (getActivity() instanceof AppCompatActivity) {
            toolbar = view.findViewById(R.id.toolbar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditSourceEvent(SubscriptionBean config) {
        // Events that arrive while the fragment is not added, or is detached, are dropped.
        if (!isAdded() || isDetached()) {
            return;
        }
        if (!isParentReady() || !isVisibleToUser()) {
            // While hidden, the fragment is marked not loaded instead of reloading.
            setLoaded(false);
            return;
        }
        // Only SOURCE or SUBSCRIPTION changes with isEnabled true cause a reload. Disabled changes
        // and other kinds are ignored.
        if (config.getKind() == SubscriptionBean.ConfigKind.SOURCE ||
                config.getKind() == SubscriptionBean.ConfigKind.SUBSCRIPTION) {
            if (config.isEnabled()) {
                reloadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRestoreDataEvent(EmptyConfig event) {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (!isParentReady() || !isVisibleToUser()) {
            setLoaded(false);
            return;
        }

        reloadData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current page is stored under "fragmentIndex". onViewStateRestored reads it back, and
        // setupPages then reapplies it.
        outState.putInt("fragmentIndex", binding.viewPager.getCurrentItem());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            fragmentIndex = savedInstanceState.getInt("fragmentIndex");
        }
    }
}
