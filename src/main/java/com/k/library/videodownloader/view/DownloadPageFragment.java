/*
 * Hosts the download manager screen, a TabLayout bound to a ViewPager with the in-progress list on
 * page 0 and the completed list on page 1. initView registers a local broadcast receiver for
 * "action_refresh" and builds the pager. onDestroyView unregisters the receiver, so each view
 * lifetime pairs one register with one unregister. When a refresh broadcast arrives, both child
 * lists are asked to reload. The selected page index is written to the saved state and restored
 * after recreation.
 */
package com.k.library.videodownloader.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.k.library.videodownloader.R;

import java.util.ArrayList;
import java.util.List;

import app.setup.AppInitializer;

/**
 * 下载管理页面（包含 Tab：正在下载 / 已完成）
 */
public class DownloadPageFragment extends DownloadBaseFragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public DownloadedListFragment downloadedFragment;
    public DownloadingListFragment downloadingFragment;


    public static DownloadPageFragment newInstance() {
        return new DownloadPageFragment();
    }

    @Override
    public void initView(View rootView) {

        // Registration goes through the app context, so it uses the same LocalBroadcastManager
        // instance that onDestroyView unregisters from.
        IntentFilter intentFilter = new IntentFilter("action_refresh");
        LocalBroadcastManager.getInstance(AppInitializer.appContext).registerReceiver(refreshReceiver, intentFilter);


        tabLayout = rootView.findViewById(R.id.tl_download_page);
        viewPager = rootView.findViewById(R.id.vp_download_page);

        List<Fragment> fragments = new ArrayList<>();
        downloadingFragment = new DownloadingListFragment();
        downloadedFragment = new DownloadedListFragment();
        // The insertion order fixes the page positions and must match the order of titles in the
        // adapter.
        fragments.add(downloadingFragment);
        fragments.add(downloadedFragment);

        DownloadPagerAdapter adapter = new DownloadPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle values.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_page;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(AppInitializer.appContext).unregisterReceiver(refreshReceiver);
    }

    /**
     * 刷新接收器，用于响应外部刷新请求
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_refresh".equals(intent.getAction())) {
                // 刷新正在下载的列表和已完成的列表
                if (downloadingFragment != null) {
                    // 刷新正在下载的列表
                    downloadingFragment.refreshIfAdapterReady();
                }
                if (downloadedFragment != null) {
                    // 刷新已完成的列表
                    downloadedFragment.refresh();
                }
            }
        }
    };


    /**
     * 保存并恢复 ViewPager 的当前位置，防止页面重建后重置到默认状态
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("fragmentIndex", viewPager.getCurrentItem());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is absent, so a bundle without fragmentIndex selects
            // the first page. The -1 test only filters a stored -1.
            int index = savedInstanceState.getInt("fragmentIndex");
            if (index != -1) {
                viewPager.setCurrentItem(index);
                // The tab is selected as well, which keeps the indicator in step with the page.
                tabLayout.selectTab(tabLayout.getTabAt(index));
            }
        }
    }

    // ViewPager 适配器
    public class DownloadPagerAdapter extends FragmentPagerAdapter {
        /**
         * Read by position, so this array needs at least as many entries as fragments has.
         */
        public final CharSequence[] titles = {"正在下载", "已完成"};
        public final List<Fragment> fragments;

        public DownloadPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED
            // and the other stays STARTED. As a result, a list's onResume fires when its tab is
            // shown.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // 获取 Tab 标题
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // 确保每个Fragment实例被正确创建和重用
            Fragment t = (Fragment) super.instantiateItem(container, position);
            // super.instantiateItem returns the fragment the manager already holds for this
            // position, if any. Storing it here keeps getItem pointing at that live instance
            // rather than the one created in initView.
            fragments.set(position, t);
            return t;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull View container, int position) {
            // 确保每个Fragment实例被正确创建和重用
            Fragment t = (Fragment) super.instantiateItem(container, position);
            // Does the same replacement for the older overload that takes a View container.
            fragments.set(position, t);
            return t;
        }


    }

}
