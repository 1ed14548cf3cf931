/*
 * Shows the discovery page as a scrollable tab strip over a ViewPager, with one
 * FindListContentFragment per category. initData starts a network request for the categories. A
 * non-empty answer replaces the locally cached copy and is displayed; an empty answer or a failure
 * falls back to the cached rows, and an empty cache shows the retry view. showCategories builds
 * the pages and tabs and keeps the list in fmCategoryTypeEntity, which the tab listener later
 * reads to log the picked category. The page list is also used by onHiddenChanged and setStick to
 * reach the page whose user-visible hint is set.
 */
package com.galderen.movie.activity.main.fragment.find;

import android.content.Intent;
import android.graphics.Typeface;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrafen.view.ScrollViewPager;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseFragment2;
import com.galderen.movie.activity.main.fragment.find.adapter.FindListContentFragmentPagerAdapter;
import com.galderen.movie.entity.renew.RenewCategoryType;
import com.galderen.movie.entity.renew.RenewCategoryTypeEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.NetworkUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class FindListFragment2 extends BaseFragment2 implements TabLayout.OnTabSelectedListener {
    private static final String TAG = FindListFragment2.class.getSimpleName();

    private TabLayout tabLayout;
    private ScrollViewPager viewPager;

    private RelativeLayout parentLayout;

    private FindListContentFragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Pages in tab order. The list is rebuilt by each successful showCategories call and stays
     * null until initData runs, which is why the loops below check it.
     */
    private List<FindListContentFragment> findListContentFragments;
    /**
     * Holds only the last holder created. The tab methods make a new holder on every call and use
     * it at once, so nothing relies on this field between calls.
     */
    private FindListFragment2.TabViewHolder tabViewHolder;
    /**
     * The last list shown; onTabSelected indexes it by tab position to choose the category it
     * logs.
     */
    private RenewCategoryTypeEntity fmCategoryTypeEntity;

    @Override
    public void initView(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tab_FindFragment_title);
        // Selection changes restyle the tab labels and log the category; see onTabSelected.
        tabLayout.addOnTabSelectedListener(this);

        viewPager = view.findViewById(R.id.viewPager);
        parentLayout = view.findViewById(R.id.layout_find_list_parent);
    }

    @Override
    protected void initData() {
        findListContentFragments = new ArrayList<>();
        // The list must exist before loading, because showCategories clears and refills it.
        loadOnlineData();
    }

    @Override
    protected View getStateViewRetryView() {
        return parentLayout;
    }

    @Override
    protected void retry() {
        // The retry view is shown again only when a missing network is confirmed. With a
        // connection, or with no activity to check against, the request is simply repeated.
        if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
            stateView.showRetry();
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }else {
            loadOnlineData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_list;
    }

    private void setupTabs(String[] strings) {

        // Runs after setupWithViewPager has created one tab per adapter title. Each tab gets the
        // custom layout so its label can be resized and bolded.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabViewHolder = null;

        for (int iii = 0; iii < strings.length; iii++) {
            TabLayout.Tab tab = tabLayout.getTabAt(iii);
            // A tab that does not exist, when there are fewer tabs than titles, is skipped instead
            // of failing.
            if (tab == null) {
                continue;
            }
            tab.setCustomView(R.layout.classify_tablayout_item);
            if (tab.getCustomView() != null) {
                tabViewHolder = new FindListFragment2.TabViewHolder(tab.getCustomView());
                tabViewHolder.tabName.setText(strings[iii]);

                // The first tab starts selected to match setCurrentItem(0), at size 20 and bold.
                // The rest are 14 and normal, the same two styles the selection listeners switch
                // between.
                if (iii == 0) {
                    tabViewHolder.tabName.setSelected(true);
                    tabViewHolder.tabName.setTextSize(20);
                    tabViewHolder.tabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                } else {
                    tabViewHolder.tabName.setSelected(false);
                    tabViewHolder.tabName.setTextSize(14);
                    tabViewHolder.tabName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                }
            }
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without the custom view, such as those that exist before setupTabs runs, are
        // neither restyled nor logged.
        if (tab.getCustomView() != null) {
            tabViewHolder = new FindListFragment2.TabViewHolder(tab.getCustomView());
            tabViewHolder.tabName.setSelected(true);
            tabViewHolder.tabName.setTextSize(20);
            tabViewHolder.tabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


            //vclog
            if(fmCategoryTypeEntity == null
                    || fmCategoryTypeEntity.content == null
                    || fmCategoryTypeEntity.content.size() == 0){
                return;
            }
            // Tab position i maps to entry i of the shown list. For example, the third tab logs
            // "F14|" plus the category_id of content.get(2). A position past the end of the list,
            // or a null entry, logs nothing.
            int iii = tab.getPosition();
            if(iii >= fmCategoryTypeEntity.content.size()){
                return;
            }
            RenewCategoryType renewCategoryType = fmCategoryTypeEntity.content.get(iii);
            if(renewCategoryType == null){
                return;
            }
            VCLogGlobal.getInstance().setActionLog("F14|"+renewCategoryType.category_id);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Undoes the selected styling, returning the label to size 14 and normal weight.
        if (tab.getCustomView() != null) {
            tabViewHolder = new FindListFragment2.TabViewHolder(tab.getCustomView());
            tabViewHolder.tabName.setSelected(false);
            tabViewHolder.tabName.setTextSize(14);
            tabViewHolder.tabName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Looks up the label inside a tab's custom view. A new one is created for each use, so it
     * holds no state of its own.
     */
    class TabViewHolder {
        TextView tabName;

        public TabViewHolder(View view) {
            tabName = (TextView) view.findViewById(R.id.tv_tab_name);
        }
    }

    /**
     * 显示正常分类
     * @param fmCategoryTypeEntity
     */
    private void showCategories(RenewCategoryTypeEntity fmCategoryTypeEntity){
        // An absent or empty list shows the retry view and stops early. The earlier pages and
        // fmCategoryTypeEntity are left as they were.
        if (fmCategoryTypeEntity == null || fmCategoryTypeEntity.content == null || fmCategoryTypeEntity.content.size() == 0) {
            stateView.showRetry();
            if(getActivity() != null){
                NetworkUtils.isNetworkConnected(getActivity());
            }
            return;
        }else {
            stateView.showContent();
        }

        // Stored only once the list is known to be non-empty.
        this.fmCategoryTypeEntity = fmCategoryTypeEntity;

        String[] titles = new String[fmCategoryTypeEntity.content.size()];
        // Old pages are dropped before new ones are built. The loop fills pages and titles in the
        // same order, so title i labels page i.
        findListContentFragments.clear();
        for (int iii = 0; iii < fmCategoryTypeEntity.content.size(); iii++) {
            FindListContentFragment fragment = new FindListContentFragment();
            fragment.setType(fmCategoryTypeEntity.content.get(iii)).bindTouchControlViewPager(viewPager);
            findListContentFragments.add(fragment);
            titles[iii] = fmCategoryTypeEntity.content.get(iii).category_name;
        }

        fragmentPagerAdapter = new FindListContentFragmentPagerAdapter(getChildFragmentManager(), findListContentFragments, titles);

        viewPager.setAdapter(fragmentPagerAdapter);
        // The limit equals the category count so every page stays in memory once created. With 5
        // categories, all 5 pages are kept while swiping.
        viewPager.setOffscreenPageLimit(fmCategoryTypeEntity.content.size());
        // 设置当前显示的那个页
        viewPager.setCurrentItem(0);
        // TabLayout与ViewPager联动
        tabLayout.setupWithViewPager(viewPager);
        // Must come after setupWithViewPager, because only then do the tabs exist for setupTabs to
        // style.
        setupTabs(titles);
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * 加载本地数据
     */
    private void loadLocalData() {
        PkLog.d(TAG, "showLocalDbData");
        // Reads every cached category row asynchronously. The rows are wrapped like a network
        // answer so showCategories handles both alike, and an empty cache ends in the retry view.
        LitePal.findAllAsync(RenewCategoryType.class)
                .listen(new FindMultiCallback<RenewCategoryType>() {
                    @Override
                    public void onFinish(List<RenewCategoryType> list) {
                        PkLog.d(TAG, "showLocalDbData list " + list.size());
                        RenewCategoryTypeEntity fmCategoryTypeEntity = new RenewCategoryTypeEntity();
                        fmCategoryTypeEntity.content = list;
                        showCategories(fmCategoryTypeEntity);
                    }
                });
    }

    /**
     * 保存网络数据
     */
    private void saveOnlineData(final RenewCategoryTypeEntity fmCategoryTypeEntity) {
        // The new list is displayed right away, without waiting for the cache to be replaced; both
        // storage steps run asynchronously and only log their outcome.
        PkLog.d(TAG, "showOnlineData");
        // Saving starts only inside the delete callback. The old rows are therefore gone before
        // the new ones are written, so the delete cannot remove freshly saved rows.
        LitePal.deleteAllAsync(RenewCategoryType.class)
                .listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        PkLog.d(TAG, "showOnlineData deleteAllAsync onFinish save new data " + fmCategoryTypeEntity.content.size());
                        LitePal.saveAllAsync(fmCategoryTypeEntity.content)
                                .listen(new SaveCallback() {
                                    @Override
                                    public void onFinish(boolean success) {
                                        PkLog.d(TAG, "showOnlineData saveAllAsync onFinish " + fmCategoryTypeEntity.content.size());
                                    }
                                });
                    }
                });

        //显示
        showCategories(fmCategoryTypeEntity);
    }
    /**
     * 更新数据
     */
    private void loadOnlineData() {
        // The request asks for the categories of "RECOMMEND_PAGE". The dialog opened here is
        // closed in onComplete and onNetError.
        showProgressDialog(getContext());
        RequestManager.get_category_by_type_find_list(
                "RECOMMEND_PAGE",
                new ObserverCallback() {
                    @Override
                    public void onSuccess(BaseEntity result) {
                        // The cast assumes this request yields a RenewCategoryTypeEntity.
                        dispatchCategoryResult((RenewCategoryTypeEntity) result);
                    }

                    public void dispatchCategoryResult(RenewCategoryTypeEntity fmCategoryTypeEntity){
                        //此方法判断返回数据是否有效
                        if (fmCategoryTypeEntity == null || fmCategoryTypeEntity.content == null || fmCategoryTypeEntity.content.size() == 0) {
                            // An empty answer is treated like a failure: the cache is left
                            // untouched and shown instead.
                            loadLocalData();
                            return;
                        }else {
                            // Only a non-empty answer replaces the cache and is displayed.
                            saveOnlineData(fmCategoryTypeEntity);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.showToast(R.string.text_wrong_data, 2000);
                        // A failure reported by the request still shows whatever categories were
                        // cached.
                        loadLocalData();
                    }

                    @Override
                    public void onNetError(String s) {
                        super.onNetError(s);
                        // On a network error the cached categories are shown and the dialog is
                        // closed here as well.
                        loadLocalData();
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding this fragment stops video only in pages whose user-visible hint is set, leaving
        // the other pages alone. Before the first load the list is null or empty, so nothing
        // happens.
        if (hidden) {
            PkLog.d(TAG, "stopLoad");
            if (findListContentFragments == null || findListContentFragments.size() == 0) {
                PkLog.d(TAG, "stopLoad findListContentFragments == null || findListContentFragments.size() == 0 ");
                return;
            }
            for (int iii = 0; iii < findListContentFragments.size(); iii++) {
                PkLog.d(TAG, "stopLoad for... " + findListContentFragments.get(iii).getUserVisibleHint());
                if (findListContentFragments.get(iii).getUserVisibleHint()) {
                    findListContentFragments.get(iii).stopVideo();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //置顶
    public void setStick() {
        // Does nothing until pages exist. After that it logs "F13" and passes setStick to the
        // first page whose user-visible hint is set, then stops, so at most one page receives it.
        if (findListContentFragments == null || findListContentFragments.size() == 0) {
            PkLog.d(TAG, "stopLoad findListContentFragments == null || findListContentFragments.size() == 0 ");
            return;
        }
        //vclog
        VCLogGlobal.getInstance().setActionLog("F13");

        for (int iii = 0; iii < findListContentFragments.size(); iii++) {
            PkLog.d(TAG, "stopLoad for... " + findListContentFragments.get(iii).getUserVisibleHint());
            if (findListContentFragments.get(iii).getUserVisibleHint()) {
                findListContentFragments.get(iii).setStick();
                break;
            }
        }

    }
}
