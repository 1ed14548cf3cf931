/*
 * Builds the home screen's tabbed pager: a recommend page first, then one online-video page for
 * each category key, with the key table picked by two AppConstants flags. initView fills a list of
 * FragmentData descriptors and hands it to MultiFragmentStatePagerAdapter, whose creator turns
 * each descriptor into a RecommendFragment or OnlineVideoFragment that receives the descriptor's
 * Bundle. currentPosition is written by both the page-change listener and the tab-click handler,
 * so a second tap on the tab already shown calls onAction on that page. The header buttons open
 * the category, search or record screens or a URL popup, and the visibility and lifecycle
 * callbacks post a BooleanSetting: true when hidden or stopped, false when shown.
 */
package com.galderen.movie.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppFragment;
import com.galderen.movie.common.adapter.MultiFragmentStatePagerAdapter;
import com.galderen.movie.databinding.FragmentHomeBinding;
import com.galderen.movie.network.category.CategoryFilterTables;
import com.galderen.movie.network.category.CategoryCodeTables;
import com.galderen.movie.network.category.CategoryOptions;
import com.galderen.movie.provider.urlholder.UrlPlayHelper;
import com.galderen.movie.ui.activity.CategoryActivity;
import com.galderen.movie.ui.activity.RecordActivity;
import com.galderen.movie.ui.activity.SearchActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import app.network.AppConstants;

import app.movie.core.ScrollHelper;
import app.movie.core.TabClickBinder;
import app.movie.core.ClickDebouncer;

import app.model3.BooleanSetting;

/**
 * 推荐、分类、收藏
 *
 */
public class HomeFragment extends BaseAppFragment<FragmentHomeBinding> implements View.OnClickListener {

    /**
     * Null until initView runs, which is why getRecommendFragment checks it before asking for a
     * page.
     */
    public MultiFragmentStatePagerAdapter<FragmentData, Fragment> pagerAdapter;
    /**
     * Holds the last position passed to selectTab or selected in the pager, starting at 0, the
     * recommend tab. A tap is treated as a repeat when it lands on the same position.
     */
    public int currentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void setListeners() {
        binding.categoryButton.setOnClickListener(this);
        binding.searchBar.setOnClickListener(this);
        binding.collectButton.setOnClickListener(this);
        binding.historyButton.setOnClickListener(this);
        binding.urlPlayButton.setOnClickListener(this);
    }

    @Override
    public void initView(@NonNull View view) {
        List<FragmentData> dataList = new ArrayList<>();
        // Recommend fragment
        dataList.add(FragmentData.createRecommend("推荐"));
        // Three cases pick the tab source. With debug on and ads off, keys come from
        // CategoryCodeTables as sogou pages. With debug on and ads on, keys come from
        // CategoryOptions as sogou_wap pages. Otherwise keys come from the douban filter table.
        // Each key serves as both the tab title and the typeName argument, and tabs follow the
        // map's key order.
        if (AppConstants.debugEnabled) {
            if (!AppConstants.adsEnabled) {
                // Online video fragments
                for (String typeName : CategoryCodeTables.typeCodes.keySet().toArray(new String[0])) {
                    dataList.add(FragmentData.createSogouVideo(typeName, typeName));
                }
            } else {
                // Online wap videos
                for (String typeName : CategoryOptions.typeNames.keySet().toArray(new String[0])) {
                    dataList.add(FragmentData.createSogouWapVideo(typeName, typeName));
                }
            }
        } else {
            // Online douban videos
            for (String typeName : CategoryFilterTables.mediaTypeFilters.keySet().toArray(new String[0])) {
                // The keys 全部 and 短片 are skipped, so those two entries of the filter table never
                // become tabs.
                if (!"全部".equals(typeName) && !"短片".equals(typeName)) {
                    dataList.add(FragmentData.createDoubanVideo(typeName, typeName));
                }
            }
        }
        pagerAdapter = new MultiFragmentStatePagerAdapter<>(
                getChildFragmentManager(),
                new MultiFragmentStatePagerAdapter.FragmentCreator<FragmentData, Fragment>() {
                    @Override
                    public Fragment createFragment(FragmentData data, int position) {
                        // All four Type constants are handled here, so the null fallthrough is
                        // reached only if a descriptor holds some other int.
                        switch (data.getType()) {
                            case FragmentData.Type.TYPE_RECOMMEND_FRAGMENT: {
                                RecommendFragment fragment = new RecommendFragment();
                                // Recommend descriptors carry an empty Bundle, while online ones
                                // carry sourceType and typeName, which the page reads from its
                                // arguments.
                                fragment.setArguments(data.getArgs());
                                return fragment;
                            }
                            case FragmentData.Type.TYPE_SOGOU_VIDEO_FRAGMENT:
                            case FragmentData.Type.TYPE_SOGOU_VIDEO_WAP_FRAGMENT:
                            case FragmentData.Type.TYPE_DOUBAN_VIDEO_FRAGMENT: {
                                OnlineVideoFragment fragment = new OnlineVideoFragment();
                                fragment.setArguments(data.getArgs());
                                return fragment;
                            }
                        }
                        return null;
                    }

                    @Override
                    public String getTitle(FragmentData data, int position) {
                        return data.getTitle();
                    }
                });
        pagerAdapter.setDataList(dataList);
        binding.viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so once created, no page is destroyed when switching
        // tabs. For example, one recommend page plus five categories gives a limit of 6.
        binding.viewPager.setOffscreenPageLimit(dataList.size());
        // Tab labels come from the adapter's page titles, which getTitle takes from each
        // descriptor.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step with swipes, so a later tap on the swiped-to tab
                // counts as a repeat.
                currentPosition = position;
            }
        });

        TabClickBinder.setTabClickListener(binding.tabLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab is selected only after this listener returns, so the tapped tab's
                // position is its view's index in the tab strip.
                int selectedPosition = ((ViewGroup) v.getParent()).indexOfChild(v);
                HomeFragment.this.selectTab(selectedPosition);
            }
        });
    }

    /**
     * For example, with currentPosition 2, tapping tab 2 calls onAction on page 2 if
     * ClickDebouncer.isAllowed(500) returns true. Tapping tab 3 only stores 3, and the pager then
     * switches on its own.
     */
    private void selectTab(int i) {
        // A repeated tap on the selected tab notifies its fragment
        if (currentPosition == i && ClickDebouncer.isAllowed(500)) {
            Fragment fragment = pagerAdapter.getFragment(i);
            // The instanceof check also covers a null from getFragment when the page has not been
            // created.
            if (fragment instanceof ScrollHelper.ActionListener) {
                ((ScrollHelper.ActionListener) fragment).onAction();
            }
        }
        // Stored even when the debouncer rejects the tap, so the position stays current either
        // way.
        currentPosition = i;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the five header views registered in setListeners. The record
        // screen is opened with 1 for history and 2 for collections.
        switch (v.getId()) {
            case R.id.btn_category:
                startActivity(new Intent(getContext(), CategoryActivity.class));
                break;
            case R.id.searchBar:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.btn_history:
                RecordActivity.start(getContext(), 1);
                break;
            case R.id.btn_collect:
                RecordActivity.start(getContext(), 2);
                break;
            case R.id.btn_url_play:
                UrlPlayHelper.getInstance().showUrlInputPopup(null, null);
                break;
        }
    }
    

    /**
     * The page the tabs show now when it is the recommend page (the one that carries ads), else
     * null.
     */
    public RecommendFragment getCurrentPage() {
        return currentPosition == 0 ? getRecommendFragment() : null;
    }

    /**
     * Page 0 is always the recommend descriptor, so this returns it once the adapter exists and
     * that page is a RecommendFragment, and null before initView or if that page is not yet
     * created.
     */
    public RecommendFragment getRecommendFragment() {
        Fragment fragment = null;
        if (pagerAdapter != null) {
            fragment = pagerAdapter.getFragment(0);
        }
        if (fragment instanceof RecommendFragment) {
            return (RecommendFragment) fragment;
        }
        return null;
    }

    /**
     * Describes one pager page: the title shown on its tab, the int Type that picks the fragment
     * class, and the Bundle passed as that fragment's arguments.
     */
    public static class FragmentData {

        public Bundle args;
        public String title;
        @Type
        public int type;

        /**
         * SOURCE retention means the annotation only lets lint check the int values and is gone at
         * runtime.
         */
        @IntDef({FragmentData.Type.TYPE_RECOMMEND_FRAGMENT, FragmentData.Type.TYPE_SOGOU_VIDEO_FRAGMENT, FragmentData.Type.TYPE_SOGOU_VIDEO_WAP_FRAGMENT, FragmentData.Type.TYPE_DOUBAN_VIDEO_FRAGMENT})
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            int TYPE_RECOMMEND_FRAGMENT = 0;
            int TYPE_SOGOU_VIDEO_FRAGMENT = 1;
            int TYPE_SOGOU_VIDEO_WAP_FRAGMENT = 2;
            int TYPE_DOUBAN_VIDEO_FRAGMENT = 3;
        }

        /**
         * Leaves args null, so a page built from this descriptor gets null arguments.
         */
        public FragmentData(String title, @Type int type) {
            this.title = title;
            this.type = type;
        }

        public FragmentData(Bundle args, String title, @Type int type) {
            this.args = args;
            this.title = title;
            this.type = type;
        }

        public static FragmentData createRecommend(String title) {
            Bundle bundle = new Bundle();
            return new FragmentData(bundle, title, FragmentData.Type.TYPE_RECOMMEND_FRAGMENT);
        }

        /**
         * Unlike createRecommend, each online factory stores a sourceType of sogou, sogou_wap or
         * douban, plus the category key as typeName.
         */
        public static FragmentData createSogouVideo(String key, String title) {
            Bundle bundle = new Bundle();
            bundle.putString("sourceType", "sogou");
            bundle.putString("typeName", key);
            return new FragmentData(bundle, title, FragmentData.Type.TYPE_SOGOU_VIDEO_FRAGMENT);
        }

        public static FragmentData createSogouWapVideo(String key, String title) {
            Bundle bundle = new Bundle();
            bundle.putString("sourceType", "sogou_wap");
            bundle.putString("typeName", key);
            return new FragmentData(bundle, title, FragmentData.Type.TYPE_SOGOU_VIDEO_WAP_FRAGMENT);
        }

        public static FragmentData createDoubanVideo(String key, String title) {
            Bundle bundle = new Bundle();
            bundle.putString("sourceType", "douban");
            bundle.putString("typeName", key);
            return new FragmentData(bundle, title, FragmentData.Type.TYPE_DOUBAN_VIDEO_FRAGMENT);
        }

        public Bundle getArgs() {
            return args;
        }

        public String getTitle() {
            return this.title;
        }

        public int getType() {
            return this.type;
        }

        public void setArgs(Bundle args) {
            this.args = args;
        }

        public void setType(@Type int type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Posts true when the fragment becomes hidden and false when it is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            new BooleanSetting(false).post();
        } else {
            new BooleanSetting(true).post();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On start the false value is posted only while the user-visible hint is set. onStop,
        // below, posts true unconditionally.
        if (getUserVisibleHint()) {
            new BooleanSetting(false).post();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        new BooleanSetting(true).post();
    }

    /**
     * Mirrors onHiddenChanged for pager-style visibility: visible posts false, invisible posts
     * true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            new BooleanSetting(false).post();
        } else {
            new BooleanSetting(true).post();
        }
    }
}
