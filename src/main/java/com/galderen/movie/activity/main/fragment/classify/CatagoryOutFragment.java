/*
 * Shows movie categories in two ways: as a scrollable tab bar over a ViewPager of per-category
 * CatagoryFragment pages, and as a two-column grid whose items select the tab at the same index.
 * onCreateView builds the views and calls refreshData, which asks ClassifyPresenterImpl for the
 * list or, when offline, posts a failure message. Results come back through addClassifyData or
 * loadingError. Those callbacks update the categories, categoryNames, buttonNames and fragments
 * lists and post messages to CategoryHandler, which fills the grid adapter and rebuilds the tabs.
 * A successful result is saved under CLASSIFY_MOVIE_DATA and is reloaded when the first page fails
 * to load.
 */
package com.galderen.movie.activity.main.fragment.classify;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseFragment;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.main.fragment.classify.adapter.CatagoryApapter;
import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntityResult_New;
import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntity_New;
import com.galderen.movie.activity.main.fragment.classify.presenter.ClassifyPresenterImpl;
import com.galderen.movie.activity.main.fragment.classify.view.ClassifyView;
import com.galderen.movie.activity.search.SearchActivity2;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CatagoryOutFragment extends PumpkinBaseFragment implements TabLayout.OnTabSelectedListener, DrawerLayout.DrawerListener, CatagoryApapter.onItemClickListener, ClassifyView {

    /**
     * Both getInstance and onCreateView set this, so it refers to whichever fragment was made
     * lazily or had its views created most recently.
     */
    private static CatagoryOutFragment instance;
    private static final String logTag = CatagoryOutFragment.class.getName();
    /**
     * This is static, so all instances share one activity reference; CategoryHandler drops every
     * message while it is null or finishing.
     */
    private static MainActivity activity;
    private static final int MSG_DATA_READY = 2000;
    private static final int MSG_APPEND_DATA = 2001;
    private static final int MSG_STOP_LOADING = 2002;
    private static final int MSG_LOAD_FAILED = 2003;
    /**
     * MSG_EMPTY_DATA and MSG_STOP_LOADING only remove pending copies of themselves from the queue.
     */
    private static final int MSG_EMPTY_DATA = 2004;
    private TabAdapter tabAdapter;
    private TabLayout tabLayout;
    private ImageView drawerIcon;
    private ImageView searchIcon;
    private ViewPager viewPager;
    private ClassifyPresenterImpl presenter;
    /**
     * fragments, categoryNames and buttonNames run parallel to categories: index i in each
     * describes the same category and the same tab.
     */
    private List<PumpkinBaseFragment> fragments = new ArrayList<>();
    private List<String> categoryNames = new ArrayList<>();
    private List<String> buttonNames = new ArrayList<>();
    private TabViewHolder selectedTabHolder;
    private RecyclerView recyclerView = null;
    /**
     * Set to 0 here and in refreshData, and lowered by loadingError; it sizes the error footer and
     * decides whether a failure falls back to the cache.
     */
    private int pageIndex = 0;

    private static final int PAGE_SIZE = 20;

    /**
     * Created along with the fragment, so it posts to the Looper of the thread that constructed
     * it.
     */
    private CategoryHandler handler = new CategoryHandler(this);

    /**
     * Set by refreshData and cleared by the MSG_APPEND_DATA and MSG_LOAD_FAILED cases; while it is
     * set, MSG_DATA_READY empties the adapter before adding.
     */
    private boolean isRefreshing = false;
    private boolean replaceData = false;
    private ArrayList<ClassifyEntity_New> categories = new ArrayList<>();
    private CatagoryApapter adapter = null;
    /**
     * Static running count of categories added through appendCategories, reset to 0 on every
     * refresh.
     */
    private static int loadedCount = 0;
    private int selectedPosition = 0;
    /**
     * onItemView sets this just before selecting a tab, so onTabSelected can skip its C13 log for
     * that selection.
     */
    private boolean fromItemClick = false;

    /**
     * Processes messages posted to handler. It reaches some fields through the weak reference, but
     * as an inner class it also reads categories, replaceData, adapter and pageIndex of the
     * enclosing instance directly.
     */
    private class CategoryHandler extends Handler {

        private WeakReference<CatagoryOutFragment> fragmentRef;

        CategoryHandler(CatagoryOutFragment f) {
            fragmentRef = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            CatagoryOutFragment fragment = fragmentRef.get();
            // Every message is dropped while the shared activity is missing or finishing.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MSG_EMPTY_DATA:
                    handler.removeMessages(MSG_EMPTY_DATA);
                    break;

                case MSG_DATA_READY:
                    handler.removeMessages(MSG_DATA_READY);
                    // A refresh discards what the adapter showed before, so the new list replaces
                    // it: with 12 shown and 15 loaded, 15 remain, not 27.
                    if (fragment.isRefreshing) {
                        fragment.adapter.cleanData();
                        loadedCount = 0;
                    }

                    if (categories != null && categories.size() > 0) {
                        // replaceData starts false, so the usual path appends to the adapter (just
                        // emptied on a refresh) and then rebuilds the tab bar from fragments and
                        // categoryNames.
                        if (replaceData) {
                            fragment.adapter.clear();
                            adapter.setDataList(categories);
                        } else {
                            fragment.appendCategories(categories);
                        }
                        setupTabs();
                    }

                    break;

                case MSG_APPEND_DATA:
                    handler.removeMessages(MSG_APPEND_DATA);

                    if (fragment.isRefreshing) {
                        fragment.adapter.clear();
                        loadedCount = 0;
                    }

                    if (categories != null && categories.size() > 0) {

                        fragment.appendCategories(categories);
                    }

                    // categories is cleared even when it held nothing, so a later message finds
                    // nothing to add until new data arrives.
                    categories.clear();

                    if (fragment.isRefreshing) {
                        fragment.isRefreshing = false;
                    }
                    break;

                case MSG_LOAD_FAILED:
                    handler.removeMessages(MSG_LOAD_FAILED);

                    if (fragment.isRefreshing) {
                        fragment.isRefreshing = false;

                        // A failed refresh of the first page shows the last saved list instead,
                        // and that load posts MSG_DATA_READY in turn.
                        if (pageIndex == 0) {
                            loadCachedCategories();
                        }

                    } else {
                        // When categories are already shown, only the grid footer changes, to a
                        // network-error state whose click runs retryClickListener. The count
                        // passed is (pageIndex + 1) * PAGE_SIZE, for example 20 on page 0.
                        if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
                            RecyclerViewStateUtils.setFooterViewState(activity, fragment.recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.NetWorkError, fragment.retryClickListener);
                        } else {
                            // Nothing is shown yet, so on the first page this falls back to the
                            // saved list, and the footer is reset to normal either way.
                            if (pageIndex == 0) {
                                loadCachedCategories();
                            }

                            RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
                        }
                    }

                    break;

                case MSG_STOP_LOADING:
                    handler.removeMessages(MSG_STOP_LOADING);

                    break;

                default:
                    break;
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ClassifyPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PkLog.d(logTag, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_catagory_out, container, false);
        // instance and activity are set before initViews and refreshData, because both the adapter
        // constructor and the network check use activity.
        instance = this;
        activity = (MainActivity) getActivity();
        initViews(view);
        refreshData();
        return view;
    }

    private void refreshData() {
        // Resets paging and marks a refresh. When offline it skips the presenter and posts
        // MSG_LOAD_FAILED at once; with isRefreshing set and pageIndex at 0, that loads the saved
        // list.
        loadedCount = 0;
        isRefreshing = true;
        pageIndex = 0;

        if (NetworkUtil.isNetworkValidate(activity)) {
            presenter.loadClassifyList();
        } else {
            handler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
    }

    private void initViews(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tab_FindFragment_title);
        viewPager = (ViewPager) view.findViewById(R.id.vp_FindFragment_pager);
        drawerIcon = (ImageView) view.findViewById(R.id.iv_drawerlayout);
        searchIcon = (ImageView) view.findViewById(R.id.iv_search);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // The adapter is created here but is attached to recyclerView only in
        // buildCategoryFragments, once categories exist.
        adapter = new CatagoryApapter(activity);
        tabLayout.setOnTabSelectedListener(this);
        drawerIcon.setOnClickListener(iconClickListener);
        searchIcon.setOnClickListener(iconClickListener);
    }

    /**
     * Builds one CatagoryFragment per name, taking the button name and category fields from the
     * same index. categoryNames, buttonNames and categories must be the same length, which both
     * callers ensure by filling them in one loop. Every call also re-attaches the grid adapter
     * with a two-column layout.
     */
    private void buildCategoryFragments() {
        fragments = new ArrayList<>();
        for (int i = 0; i < categoryNames.size(); i++) {
            CatagoryFragment fragment = new CatagoryFragment();
            fragment.setName(buttonNames.get(i));
            fragment.setCategory(categories.get(i).category_id, categories.get(i).category_index, categories.get(i).category_name,categories.get(i).category_view_button_id,categories.get(i).category_view_button_name,categories.get(i).category_view_button_show);
            fragments.add(fragment);
        }

        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
    }

    /**
     * tabLayout设置
     */
    private void setupTabs() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // getChildFragmentManager throws while the fragment is not attached, so the tab bar is
        // rebuilt only while it is added.
        if (this.isAdded()) {
            tabAdapter = new TabAdapter(getChildFragmentManager(), fragments, categoryNames);
            viewPager.setAdapter(tabAdapter);
            tabLayout.setupWithViewPager(viewPager);

            selectedTabHolder = null;
            //tab改造
            for (int i = 0; i < categoryNames.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    // Each tab gets the custom layout. Tab 0 starts with the same style
                    // onTabSelected applies (bold, size 20), and the others start with the
                    // unselected style (normal, size 14).
                    tab.setCustomView(R.layout.classify_tablayout_item);
                    if (tab.getCustomView() != null) {
                        selectedTabHolder = new TabViewHolder(tab.getCustomView());
                        selectedTabHolder.tabName.setText(categoryNames.get(i));
                        if (i == 0) {
                            selectedTabHolder.tabName.setSelected(true);
                            selectedTabHolder.tabName.setTextSize(20);
                            selectedTabHolder.tabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            selectedTabHolder.tabName.setSelected(false);
                            selectedTabHolder.tabName.setTextSize(14);
                            selectedTabHolder.tabName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }
            }
            // A category id stored under JPUSH_CATAGORY_DATA is turned into its index in the
            // adapter's list by setJpushPosition, and that tab is then selected. Index 0 is
            // skipped because the pager already shows the first page.
            final String jpushData = SPUtils.getInstance().getString("JPUSH_CATAGORY_DATA");
            if (jpushData != null && StringUtils.isNotBlank(jpushData)) {
                setJpushPosition(jpushData);
                int pos = SPUtils.getInstance().getInt("JPUSH_CATAGORY_TAB_POSITION");
                if (pos != 0) {
                    tabLayout.getTabAt(pos).select();
                    viewPager.setCurrentItem(pos);
                }
            }
        }

    }


    public class TabAdapter extends FragmentPagerAdapter {

        private List<PumpkinBaseFragment> fragments;
        private List<String> titles;

        public TabAdapter(FragmentManager fm, List<PumpkinBaseFragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // getCount uses titles while getItem uses fragments; setupTabs passes lists that are
            // built together, so they have the same length.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions come from getCount, so the modulo leaves them unchanged, for example 3 % 5
            // = 3.
            return titles.get(position % titles.size());
        }
    }


    class TabViewHolder {
        TextView tabName;

        public TabViewHolder(View itemView) {
            tabName = (TextView) itemView.findViewById(R.id.tv_tab_name);
        }
    }


    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        VCLogGlobal.getInstance().setActionLog("C12");
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * tablayout选中监听事件
     *
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            selectedTabHolder = new TabViewHolder(tab.getCustomView());
            selectedTabHolder.tabName.setSelected(true);
            selectedTabHolder.tabName.setTextSize(20);
            selectedTabHolder.tabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // selectedPosition is kept for onItemView's log and for reselection in
            // onHiddenChanged.
            selectedPosition = tab.getPosition();
            // Only a selection made on the tab bar itself logs C13 with that category's id. A
            // selection triggered by onItemView is not logged a second time, and the flag is reset
            // either way.
            if (!fromItemClick)
            VCLogGlobal.getInstance().setActionLog("C13", categories.get(selectedPosition).category_id);
            fromItemClick = false;
        } else {
            PkLog.i(logTag, "tab.getCustomView() == null");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            selectedTabHolder = new TabViewHolder(tab.getCustomView());
            selectedTabHolder.tabName.setSelected(false);
            selectedTabHolder.tabName.setTextSize(14);
            selectedTabHolder.tabName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            PkLog.i(logTag, "tab.getCustomView() == null");
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // TabLayout calls onTabReselected instead of onTabSelected when the tab is already
        // selected, so the flag set by onItemView must be cleared here too.
        fromItemClick = false;
    }

    @Override
    public void onItemView(int position) {
        // Logs C14 with the category of the tab that was selected before the click, then selects
        // the tab whose index equals the clicked grid position.
        VCLogGlobal.getInstance().setActionLog("C14", categories.get(selectedPosition).category_id);
        fromItemClick = true;
        if (tabLayout != null && tabLayout.getTabCount() != 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            tab.select();
        }
    }

    private void appendCategories(ArrayList<ClassifyEntity_New> categories) {
        adapter.addAll(categories);
        // loadedCount tracks how many categories the adapter has received since the last reset.
        loadedCount += categories.size();
    }


    /**
     * Restores the last saved result, if any, and replaces the tab lists with its names. Does
     * nothing when nothing has been cached.
     */
    private void loadCachedCategories() {
        ClassifyEntityResult_New res = (ClassifyEntityResult_New) SPUtils.getInstance().readObject("CLASSIFY_MOVIE_DATA");
        if (res != null && !res.equals("")) {
            this.categories = (ArrayList<ClassifyEntity_New>) res.content;
            categoryNames = new ArrayList<String>();
            buttonNames = new ArrayList<String>();
            for (int i = 0; i < res.content.size(); i++) {
                categoryNames.add(res.content.get(i).category_name);
                buttonNames.add(res.content.get(i).category_view_button_name);
            }
            // Fragments are rebuilt before MSG_DATA_READY is posted, so setupTabs in the handler
            // finds them matching the restored names.
            buildCategoryFragments();
            handler.sendEmptyMessage(MSG_DATA_READY);
        }
    }

    private View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_drawerlayout:
                    break;
                case R.id.iv_search:
                    VCLogGlobal.getInstance().setActionLog("C4");
                    startActivity(new Intent(activity, SearchActivity2.class));
                    break;
            }
        }
    };

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retries the classify request without resetting paging; when offline it only shows a
            // toast for 3000.
            if (NetworkUtil.isNetworkValidate(activity)) {
                presenter.loadClassifyList();
            } else {
                ToastUtil.showToast(R.string.net_error_check_net, 3000);
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        PkLog.d(logTag, "onResume");
        NetworkUtil.isNetworkAvailable(activity);
    }

    @Override
    public void onStop() {
        super.onStop();
        PkLog.d(logTag, "onStop");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        PkLog.d(logTag, "onHiddenChanged");
        // Reselects the remembered tab when the fragment becomes visible again.
        if (!hidden){
            if (tabLayout.getTabAt(selectedPosition) != null)
            tabLayout.getTabAt(selectedPosition).select();
        }

    }

    @Override
    public void addClassifyData(ClassifyEntityResult_New res) {
        // A non-empty result is cached under CLASSIFY_MOVIE_DATA (a failed save is only printed),
        // replaces categories, rebuilds the names and fragments, and posts MSG_DATA_READY. An
        // empty result posts MSG_EMPTY_DATA, which changes nothing on screen, and null posts
        // MSG_LOAD_FAILED.
        if (res != null) {
            Log.i(logTag, "addClassifyData:"
                    + ((res.content == null) ? 10 : res.content.size()));
            if (res.content != null && res.content.size() > 0) {
                ArrayList<ClassifyEntity_New> result = (ArrayList)res.content;
                try {
                    SPUtils.getInstance().saveObject("CLASSIFY_MOVIE_DATA", res);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (categories != null) {
                    // The old list is emptied before it is dropped; the result's own list then
                    // becomes categories.
                    categories.clear();
                }

                categories = result;
                categoryNames = new ArrayList<String>();
                buttonNames = new ArrayList<String>();
                for (int i = 0; i < categories.size(); i++) {
                    String button = categories.get(i).category_view_button_name;
                    String title = categories.get(i).category_name;
                    buttonNames.add(button);
                    categoryNames.add(title);
                }
                buildCategoryFragments();
                handler.sendEmptyMessage(MSG_DATA_READY);

            } else {
                handler.sendEmptyMessage(MSG_EMPTY_DATA);
            }
        } else {
            handler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
    }

    @Override
    public void loadingError() {
        // Steps back one page so that a retry asks for the page that failed: 2 becomes 1, and 0
        // stays 0.
        if (pageIndex > 0) {
            pageIndex--;
        }

        handler.sendEmptyMessage(MSG_LOAD_FAILED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The stored push target keys are removed so a later fragment does not jump to the same
        // tab again.
        SPUtils.getInstance().deleteData("JPUSH_CATAGORY_TAB_POSITION");
        SPUtils.getInstance().deleteData("JPUSH_CATAGORY_DATA");
    }

    public static CatagoryOutFragment getInstance() {
        // Lazy creation with a double check under the class lock; onCreateView can still overwrite
        // instance with a fragment the framework created.
        if (instance == null) {
            synchronized (CatagoryOutFragment.class) {
                if (instance == null) {
                    instance = new CatagoryOutFragment();
                }
            }
        }
        return instance;
    }

    public void setStick() {
        // Does nothing until fragments exist and a tab is selected. The tab index must match the
        // index in fragments.
        if (fragments == null || fragments.size() == 0 || tabLayout == null || tabLayout.getSelectedTabPosition() == TabLayout.Tab.INVALID_POSITION) return;
        CatagoryFragment fragment = (CatagoryFragment) fragments.get(tabLayout.getSelectedTabPosition());
        PkLog.d(logTag, "setStick " + tabLayout.getSelectedTabPosition());
        fragment.setStick();
    }

    public void setJpushPosition(String jpushData) {
        // Scans the adapter's list for the category id and saves its index. With several matches
        // the last index is saved; with none nothing is written, so setupTabs reads whatever value
        // was stored before.
        List<ClassifyEntity_New> list = adapter.getDataList();
        if (StringUtils.isNotBlank(jpushData)) {
            for(int i = 0; i < list.size(); i ++) {
                if (list.get(i).category_id.equals(jpushData)) {
                    SPUtils.getInstance().saveInt("JPUSH_CATAGORY_TAB_POSITION", i);
                }
            }
        }
    }
}
