/*
 * Lets the user create or edit one movie source, with every rule held as a named text item spread
 * over four pager pages, and turns those items back into a MovieSource when needed. initArgs reads
 * the bean from the launch intent, or makes a blank one. initData sets up the spinner and tab
 * listener and then calls playMovie, which fills ruleFieldLists and builds the pager. collectBean
 * is the way back from the pages to a bean, used by saving, copying, the validity check, the
 * unsaved-changes prompt and state saving. movieSourceBean is the last loaded or saved version,
 * and comparing it with a freshly collected bean decides whether edits are pending.
 */
package com.galderen.movie.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.util.Consumer;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.contract.ContextView;
import app.model3.SubscriptionBean;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseMvpAppActivity;
import com.galderen.movie.common.adapter.MultiFragmentStatePagerAdapter;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.GsonBuilderFactory;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.common.util.JsonUtils;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.databinding.ActivitySourceEditBinding;
import com.galderen.movie.mvp.presenter.SourceEditPresenter;
import com.galderen.movie.ui.adapter.SourceEditAdapter;
import com.galderen.movie.ui.dialog.InputLayoutHelper;
import com.galderen.movie.ui.dialog.SourceInfoDialog;
import com.galderen.movie.ui.dialog.SourceLoginDialog;
import com.galderen.movie.ui.dialog.dialogx.BaseDialogLifecycleCallback;
import com.galderen.movie.ui.fragment.SourceEditFragment;

import java.util.Objects;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.StringUtils;

/**
 * Screen state lives in the fields below. title, serialNumber and enable survive recreation
 * through the instance-state bundle, while movieSourceBean and remoteSource are rebuilt from the
 * launch intent in initArgs.
 */
public class SourceEditActivity extends BaseMvpAppActivity<ActivitySourceEditBinding, SourceEditPresenter> implements ContextView {
    /**
     * Either restored from saved state or set to the new-source or edit-source heading in
     * initArgs; kept so a recreated screen shows the same heading.
     */
    public String title;
    /**
     * Copied into every bean that collectBean builds; in the shown code it is assigned only when
     * restoring saved state.
     */
    public int serialNumber;
    /**
     * Taken from the edited bean in initArgs and saved across recreation; collectBean reads the
     * checkbox rather than this field.
     */
    public boolean enable;
    /**
     * Baseline that edits are compared against: the intent's bean on open, replaced by a freshly
     * collected bean after each successful save or debug save.
     */
    public MovieSource movieSourceBean; // 当前源的配置

    /**
     * Opens the editor for a standalone source; the extra holds a clone rather than the caller's
     * instance, and initArgs reads it back under data_key.
     */
    public static void start(Context context, MovieSource movieSource) {
        Intent intent = new Intent(context, SourceEditActivity.class);
        intent.putExtra("data_key", (MovieSource) movieSource.clone());
        context.startActivity(intent);
    }

    /**
     * Same as start, but also passes the owning subscription, as returned by cloneWithoutData,
     * under sub_data_key; initArgs hands it to the presenter.
     */
    public static void startWithSubscription(Context context, Subscription subscription,
                                             MovieSource movieSource) {
        Intent intent = new Intent(context, SourceEditActivity.class);
        intent.putExtra("sub_data_key", subscription.cloneWithoutData());
        intent.putExtra("data_key", (MovieSource) movieSource.clone());
        context.startActivity(intent);
    }

    /**
     * Spinner labels; positions 0, 1 and 2 map to movieSourceType 1, 2 and 3 in collectBean and
     * back again in playMovie, so reordering this array changes which type gets saved.
     */
    public final String[] sourceTypeNames = new String[]{"直链", "嗅探", "BT"}; // 源类型名

    /**
     * One list per pager page, filled by playMovie in a fixed order. collectBean relies on index 2
     * holding the ruleFind* items, so at least three lists must exist before collectBean(true)
     * runs.
     */
    public final List<List<SourceEditAdapter.SourceEditItem>> ruleFieldLists = new ArrayList<>();// 所有字段列表

    @Override
    public int getLayoutId() {
        return R.layout.activity_source_edit;
    }

    /**
     * The saved bundle restores only the heading, serial number and enable flag; the bean itself
     * always comes from the intent again, and unsaved edits are reapplied in
     * onRestoreInstanceState.
     */
    @Override
    public void initArgs(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) { // 界面重建时操作，这些不会被销毁
            title = savedInstanceState.getString("title");
            serialNumber = savedInstanceState.getInt("serialNumber");
            enable = savedInstanceState.getBoolean("enable");
        }

        // A missing extra means a new source: a blank MovieSource is used and remoteSource stays
        // false.
        movieSourceBean = (MovieSource) getIntent().getSerializableExtra("data_key"); // 源
        Subscription subscription = (Subscription) getIntent().getSerializableExtra("sub_data_key"); // 订阅
        // Passed even when null, so the presenter is always given this launch's subscription
        // value.
        presenter.setSubscription(subscription);
        if (movieSourceBean == null) {
            // The null check keeps a restored heading instead of overwriting it.
            if (title == null) title = "新建源";
            movieSourceBean = new MovieSource();
        } else {
            if (title == null) title = "编辑源";
            // Opening an existing source replaces any restored enable value with the bean's own
            // flag.
            enable = movieSourceBean.getEnable();
            remoteSource = movieSourceBean.getRemoteSource();
            // The baseline gets its own subscription copy, while collectBean attaches
            // presenter.getSubscription() to collected beans whenever presenter.isSubscription()
            // is true.
            if (subscription != null) movieSourceBean.setSubscription((Subscription) subscription.clone());
        }
        setTitle(title);
    }

    @Override
    public Context getContext() {
        // Satisfies ContextView with the activity itself.
        return this;
    }

    /**
     * Copied from the loaded bean into every collected bean, since no page item edits it.
     */
    public boolean remoteSource; // 是否为远程源

    /**
     * Hides the keyboard, then checks the collected name and URL. If either is empty it shows a
     * toast and returns false, and both the save action and the debug action stop there.
     */
    public final boolean isSourceValid() {
        KeyboardUtils.hideSoftInput(this);
        MovieSource movieSource = collectBean(true);
        if (TextUtils.isEmpty(movieSource.getMovieSourceName()) || TextUtils.isEmpty(movieSource.getMovieSourceUrl())) {
            ToastUtils.show("源名称和URL不能为空");
            return false;
        }
        return true;
    }

    /**
     * Returns true when a prompt was shown, which tells onBackPressed and onKeyDown to swallow the
     * back action. Returns false when the collected bean equals movieSourceBean by
     * MovieSource.equals, which lets the exit go ahead.
     */
    public boolean shouldConfirmExit() {
        // A missing baseline is compared as a blank source instead of null.
        if (movieSourceBean == null) movieSourceBean = new MovieSource();
        MovieSource movieSource = collectBean(true);
        if (!Objects.equals(movieSourceBean, movieSource)) {
            // The yes button means keep editing and only closes the dialog; the no button calls
            // onExitConfirmed, which finishes without asking again.
            new AlertDialog.Builder(SourceEditActivity.this)
                    .setTitle("退出")
                    .setMessage("还未保存，是否继续编辑？")
                    .setPositiveButton("是", SourceEditActivity::ignoreDialogClick)
                    .setNegativeButton("否", this::onExitConfirmed)
                    .show();
            return true;
        }
        return false;
    }

    /**
     * Empty click handler: the dialog closes on its own, so choosing this button simply returns to
     * the editor.
     */
    public static void ignoreDialogClick(DialogInterface dialogInterface, int i) {
    }

    /**
     * Supplies the presenter used here for subscription state, saving, copying and clipboard
     * import.
     */
    @Nullable
    @Override
    public SourceEditPresenter createPresenter() {
        return new SourceEditPresenter();
    }

    // 收集源配置
    public final MovieSource collectBean(boolean includeFind) {
        // Builds a new bean from the item values, matching each item by its name string. Items
        // with unknown names are ignored, and fields without an item keep MovieSource's defaults.
        // With includeFind false, the ruleFind* fields also stay at their defaults. With true, the
        // call throws IndexOutOfBoundsException if ruleFieldLists holds fewer than three pages.
        MovieSource bean = new MovieSource();
        // 获取每个RecyclerView的数据
        for (List<SourceEditAdapter.SourceEditItem> ruleFieldList : ruleFieldLists) {
            // This switch has no ruleFind* cases, so this pass leaves the find fields alone even
            // though it also visits page 2.
            for (SourceEditAdapter.SourceEditItem ruleField : ruleFieldList) {
                switch (ruleField.getName()) {
                    case "movieSourceUrl":
                        bean.setMovieSourceUrl(ruleField.getValue());
                        break;
                    case "movieSourceName":
                        bean.setMovieSourceName(ruleField.getValue());
                        break;
                    case "movieSourceGroup":
                        bean.setMovieSourceGroup(ruleField.getValue());
                        break;
                    case "loginUrl":
                        bean.setLoginUrl(ruleField.getValue());
                        break;
                    case "loginUi":
                        bean.setLoginUi(ruleField.getValue());
                        break;
                    case "loginCheckJs":
                        bean.setLoginCheckJs(ruleField.getValue());
                        break;
                    case "httpUserAgent":
                        bean.setHttpUserAgent(ruleField.getValue());
                        break;
                    case "ruleSearchUrl":
                        bean.setRuleSearchUrl(ruleField.getValue());
                        break;
                    case "ruleSearchList":
                        bean.setRuleSearchList(ruleField.getValue());
                        break;
                    case "ruleSearchName":
                        bean.setRuleSearchName(ruleField.getValue());
                        break;
                    case "ruleSearchDirector":
                        bean.setRuleSearchDirector(ruleField.getValue());
                        break;
                    case "ruleSearchActor":
                        bean.setRuleSearchActor(ruleField.getValue());
                        break;
                    case "ruleSearchArea":
                        bean.setRuleSearchArea(ruleField.getValue());
                        break;
                    case "ruleSearchYear":
                        bean.setRuleSearchYear(ruleField.getValue());
                        break;
                    case "ruleSearchRemark":
                        bean.setRuleSearchRemark(ruleField.getValue());
                        break;
                    case "ruleSearchDesc":
                        bean.setRuleSearchDesc(ruleField.getValue());
                        break;
                    case "ruleSearchScore":
                        bean.setRuleSearchScore(ruleField.getValue());
                        break;
                    case "ruleSearchCoverUrl":
                        bean.setRuleSearchCoverUrl(ruleField.getValue());
                        break;
                    case "ruleSearchDetailUrl":
                        bean.setRuleSearchDetailUrl(ruleField.getValue());
                        break;
                    case "ruleDetailUrlPattern":
                        bean.setRuleDetailUrlPattern(ruleField.getValue());
                        break;
                    case "ruleDetailInfoInit":
                        bean.setRuleDetailInfoInit(ruleField.getValue());
                        break;
                    case "ruleDetailName":
                        bean.setRuleDetailName(ruleField.getValue());
                        break;
                    case "ruleDetailDirector":
                        bean.setRuleDetailDirector(ruleField.getValue());
                        break;
                    case "ruleDetailActor":
                        bean.setRuleDetailActor(ruleField.getValue());
                        break;
                    case "ruleDetailArea":
                        bean.setRuleDetailArea(ruleField.getValue());
                        break;
                    case "ruleDetailYear":
                        bean.setRuleDetailYear(ruleField.getValue());
                        break;
                    case "ruleDetailRemark":
                        bean.setRuleDetailRemark(ruleField.getValue());
                        break;
                    case "ruleDetailDesc":
                        bean.setRuleDetailDesc(ruleField.getValue());
                        break;
                    case "ruleDetailScore":
                        bean.setRuleDetailScore(ruleField.getValue());
                        break;
                    case "ruleDetailCoverUrl":
                        bean.setRuleDetailCoverUrl(ruleField.getValue());
                        break;
                    case "ruleLineNameList":
                        bean.setRuleLineNameList(ruleField.getValue());
                        break;
                    case "ruleLineName":
                        bean.setRuleLineName(ruleField.getValue());
                        break;
                    case "ruleLineUrlList":
                        bean.setRuleLineUrlList(ruleField.getValue());
                        break;
                    case "rulePlayUrlList":
                        bean.setRulePlayUrlList(ruleField.getValue());
                        break;
                    case "rulePlayName":
                        bean.setRulePlayName(ruleField.getValue());
                        break;
                    case "rulePlayUrl":
                        bean.setRulePlayUrl(ruleField.getValue());
                        break;
                    case "ruleParserUrl":
                        bean.setRuleParserUrl(ruleField.getValue());
                        break;
                    case "ruleParserUrlExclude":
                        bean.setRuleParserUrlExclude(ruleField.getValue());
                        break;
                    case "sniffJs":
                        bean.setSniffJs(ruleField.getValue());
                        break;
                    case "include":
                        bean.setInclude(ruleField.getValue());
                        break;
                    case "exclude":
                        bean.setExclude(ruleField.getValue());
                        break;
                }
            }
        }
        // Find fields are read only from page index 2. For example, if the ruleFindUrl item there
        // holds a URL, the bean's ruleFindUrl is set to it.
        if (includeFind) {
            for (SourceEditAdapter.SourceEditItem ruleField : ruleFieldLists.get(2)) {
                switch (ruleField.getName()) {
                    case "ruleFindUrl":
                        bean.setRuleFindUrl(ruleField.getValue());
                        break;
                    case "ruleFindList":
                        bean.setRuleFindList(ruleField.getValue());
                        break;
                    case "ruleFindName":
                        bean.setRuleFindName(ruleField.getValue());
                        break;
                    case "ruleFindDirector":
                        bean.setRuleFindDirector(ruleField.getValue());
                        break;
                    case "ruleFindActor":
                        bean.setRuleFindActor(ruleField.getValue());
                        break;
                    case "ruleFindArea":
                        bean.setRuleFindArea(ruleField.getValue());
                        break;
                    case "ruleFindYear":
                        bean.setRuleFindYear(ruleField.getValue());
                        break;
                    case "ruleFindRemark":
                        bean.setRuleFindRemark(ruleField.getValue());
                        break;
                    case "ruleFindDesc":
                        bean.setRuleFindDesc(ruleField.getValue());
                        break;
                    case "ruleFindScore":
                        bean.setRuleFindScore(ruleField.getValue());
                        break;
                    case "ruleFindCoverUrl":
                        bean.setRuleFindCoverUrl(ruleField.getValue());
                        break;
                    case "ruleFindDetailUrl":
                        bean.setRuleFindDetailUrl(ruleField.getValue());
                        break;
                }
            }
        }
        // Fields that no page item holds come from screen state: the serial number, the two
        // checkboxes and remoteSource.
        bean.setSerialNumber(serialNumber);
        bean.setEnable(binding.enableCheckBox.isChecked());
        bean.setEnableFind(binding.enableFindCheckBox.isChecked());
        // The spinner position maps to the type by adding one (0→1, 1→2, 2→3); any other position,
        // such as no selection, leaves the type at its default.
        switch (binding.typeSpinner.getSelectedItemPosition()) {
            case 0:
                binding.typeSpinner.setSelection(0);
                bean.setMovieSourceType(1);
                break;
            case 1:
                binding.typeSpinner.setSelection(1);
                bean.setMovieSourceType(2);
                break;
            case 2:
                binding.typeSpinner.setSelection(2);
                bean.setMovieSourceType(3);
                break;
        }
        bean.setRemoteSource(remoteSource);
        // The subscription is attached only when the presenter reports one.
        if (presenter.isSubscription()) {
            bean.setSubscription(presenter.getSubscription());
        }
        return bean;
    }

    /**
     * 初始化ViewPager并关联Tab
     */
    public final void setupPager() {
        // Remembers the current page so that rebuilding the adapter after playMovie returns to the
        // same tab instead of the first.
        int index = binding.viewPager.getCurrentItem();
        // Each page is a SourceEditFragment built from one item list. Titles are blank because the
        // tabs are synced only through listeners, not filled from this adapter.
        MultiFragmentStatePagerAdapter<List<SourceEditAdapter.SourceEditItem>, SourceEditFragment> pagerAdapter = new MultiFragmentStatePagerAdapter<>(
                getSupportFragmentManager(),
                new MultiFragmentStatePagerAdapter.FragmentCreator<List<SourceEditAdapter.SourceEditItem>, SourceEditFragment>() {
                    @Override
                    public SourceEditFragment createFragment(List<SourceEditAdapter.SourceEditItem> data, int pos) {
                        return SourceEditFragment.newInstance(data);
                    }

                    @Override
                    public String getTitle(List<SourceEditAdapter.SourceEditItem> data, int pos) {
                        return "";
                    }
                });
        pagerAdapter.setDataList(ruleFieldLists);
        binding.viewPager.setAdapter(pagerAdapter);
        // Syncs the tab to the pager; the reverse direction is the OnTabSelectedListener added in
        // initData.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        // Setting the limit to the page count keeps every page's fragment alive instead of
        // destroying and rebuilding pages as the user swipes.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount()); // 预加载全部页面
        setCurrentTab(index);
    }

    public final void setCurrentTab(int index) {
        binding.viewPager.setCurrentItem(index);
    }

    /**
     * Finishes the screen and discards unsaved edits.
     */
    public final void onExitConfirmed(DialogInterface dialogInterface, int i) {
        super.finish();
    }

    /**
     * Rebuilds all four page lists from bean, then refreshes the checkboxes, spinner and pager.
     * The lists are cleared first, so each call replaces their contents rather than appending to
     * them.
     */
    @Override
    public void playMovie(MovieSource bean) {
        ruleFieldLists.clear();
        ArrayList<SourceEditAdapter.SourceEditItem> ruleSearchAdapter = new ArrayList<>();
        // Each item is made of the name matched by collectBean's switch, the current value, and
        // the label shown to the user. A name here with no matching case in collectBean would be
        // displayed but never written back.
        ruleSearchAdapter.add(new SourceEditAdapter.SourceEditItem("movieSourceUrl", bean.getMovieSourceUrl(), "源URL(movieSourceUrl)"));
        ruleSearchAdapter.add(new SourceEditAdapter.SourceEditItem("movieSourceName", bean.getMovieSourceName(), "源名称(movieSourceName)"));
        ruleSearchAdapter.add(new SourceEditAdapter.SourceEditItem("movieSourceGroup", bean.getMovieSourceGroup(), "源分组(movieSourceGroup)"));
        ruleSearchAdapter.add(new SourceEditAdapter.SourceEditItem("loginUrl", bean.getLoginUrl(), "登录URL(loginUrl)"));
        ruleSearchAdapter.add(new SourceEditAdapter.SourceEditItem("loginUi", bean.getLoginUi(), "登录UI(loginUi)"));
        ruleSearchAdapter.add(new SourceEditAdapter.SourceEditItem("loginCheckJs", bean.getLoginCheckJs(), "登录检查Js(loginCheckJs)"));
        ruleSearchAdapter.add(new SourceEditAdapter.SourceEditItem("httpUserAgent", bean.getHttpUserAgent(), "HttpUserAgent(httpUserAgent)"));
        ArrayList<SourceEditAdapter.SourceEditItem> ruleFindAdapter = new ArrayList<>();
        ruleFindAdapter.add(new SourceEditAdapter.SourceEditItem("ruleSearchUrl", bean.getRuleSearchUrl(), "搜索URL(ruleSearchUrl)"));
        ruleFindAdapter.add(new SourceEditAdapter.SourceEditItem("ruleSearchList", bean.getRuleSearchList(), "搜索列表获取规则(ruleSearchList)"));
        ruleFindAdapter.add(new SourceEditAdapter.SourceEditItem("ruleSearchName", bean.getRuleSearchName(), "名称获取规则(ruleSearchName)"));
        ruleFindAdapter.add(new SourceEditAdapter.SourceEditItem("ruleSearchDirector", bean.getRuleSearchDirector(), "导演获取规则(ruleSearchDirector)"));
        ruleFindAdapter.add(new SourceEditAdapter.SourceEditItem("ruleSearchActor", bean.getRuleSearchActor(), "演员获取规则(ruleSearchActor)"));
        ruleFindAdapter.add(new SourceEditAdapter.SourceEditItem("ruleSearchArea", bean.getRuleSearchArea(), "地区获取规则(ruleSearchArea)"));
        ruleFindAdapter.add(new SourceEditAdapter.SourceEditItem("ruleSearchYear", bean.getRuleSearchYear(), "年份获取规则(ruleSearchYear)"));
        ruleFindAdapter.add(new SourceEditAdapter.SourceEditItem("ruleSearchRemark", bean.getRuleSearchRemark(), "状态获取规则(ruleSearchRemark)"));
        ruleFindAdapter.add(new SourceEditAdapter.SourceEditItem("ruleSearchDesc", bean.getRuleSearchDesc(), "简介获取规则(ruleSearchDesc)"));
        ruleFindAdapter.add(new SourceEditAdapter.SourceEditItem("ruleSearchScore", bean.getRuleSearchScore(), "评分获取规则(ruleSearchScore)"));
        ruleFindAdapter.add(new SourceEditAdapter.SourceEditItem("ruleSearchCoverUrl", bean.getRuleSearchCoverUrl(), "封面获取规则(ruleSearchCoverUrl)"));
        ruleFindAdapter.add(new SourceEditAdapter.SourceEditItem("ruleSearchDetailUrl", bean.getRuleSearchDetailUrl(), "详情URL获取规则(ruleSearchDetailUrl)"));
        ArrayList<SourceEditAdapter.SourceEditItem> ruleDetailAdapter = new ArrayList<>();
        // The list holding these ruleFind* items becomes page index 2, the page that
        // collectBean(true) reads for find fields.
        ruleDetailAdapter.add(new SourceEditAdapter.SourceEditItem("ruleFindUrl", bean.getRuleFindUrl(), "发现URL(ruleFindUrl)"));
        ruleDetailAdapter.add(new SourceEditAdapter.SourceEditItem("ruleFindList", bean.getRuleFindList(), "发现列表获取规则(ruleFindList)"));
        ruleDetailAdapter.add(new SourceEditAdapter.SourceEditItem("ruleFindName", bean.getRuleFindName(), "名称获取规则(ruleFindName)"));
        ruleDetailAdapter.add(new SourceEditAdapter.SourceEditItem("ruleFindDirector", bean.getRuleFindDirector(), "导演获取规则(ruleFindDirector)"));
        ruleDetailAdapter.add(new SourceEditAdapter.SourceEditItem("ruleFindActor", bean.getRuleFindActor(), "演员获取规则(ruleFindActor)"));
        ruleDetailAdapter.add(new SourceEditAdapter.SourceEditItem("ruleFindArea", bean.getRuleFindArea(), "地区获取规则(ruleFindArea)"));
        ruleDetailAdapter.add(new SourceEditAdapter.SourceEditItem("ruleFindYear", bean.getRuleFindYear(), "年份获取规则(ruleFindYear)"));
        ruleDetailAdapter.add(new SourceEditAdapter.SourceEditItem("ruleFindRemark", bean.getRuleFindRemark(), "状态获取规则(ruleFindRemark)"));
        ruleDetailAdapter.add(new SourceEditAdapter.SourceEditItem("ruleFindDesc", bean.getRuleFindDesc(), "简介获取规则(ruleFindDesc)"));
        ruleDetailAdapter.add(new SourceEditAdapter.SourceEditItem("ruleFindScore", bean.getRuleFindScore(), "评分获取规则(ruleFindScore)"));
        ruleDetailAdapter.add(new SourceEditAdapter.SourceEditItem("ruleFindCoverUrl", bean.getRuleFindCoverUrl(), "封面获取规则(ruleFindCoverUrl)"));
        ruleDetailAdapter.add(new SourceEditAdapter.SourceEditItem("ruleFindDetailUrl", bean.getRuleFindDetailUrl(), "详情URL获取规则(ruleFindDetailUrl)"));
        ArrayList<SourceEditAdapter.SourceEditItem> rulePlayAdapter = new ArrayList<>();
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("ruleDetailUrlPattern", bean.getRuleDetailUrlPattern(), "详情URL正则(ruleDetailUrlPattern)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("ruleDetailInfoInit", bean.getRuleDetailInfoInit(), "详情预处理规则(ruleDetailInfoInit)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("ruleDetailName", bean.getRuleDetailName(), "名称获取规则(ruleDetailName)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("ruleDetailDirector", bean.getRuleDetailDirector(), "导演获取规则(ruleDetailDirector)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("ruleDetailActor", bean.getRuleDetailActor(), "演员获取规则(ruleDetailActor)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("ruleDetailArea", bean.getRuleDetailArea(), "地区获取规则(ruleDetailArea)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("ruleDetailYear", bean.getRuleDetailYear(), "年份获取规则(ruleDetailYear)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("ruleDetailRemark", bean.getRuleDetailRemark(), "状态获取规则(ruleDetailRemark)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("ruleDetailDesc", bean.getRuleDetailDesc(), "简介获取规则(ruleDetailDesc)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("ruleDetailScore", bean.getRuleDetailScore(), "评分获取规则(ruleDetailScore)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("ruleDetailCoverUrl", bean.getRuleDetailCoverUrl(), "封面获取规则(ruleDetailCoverUrl)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("ruleLineNameList", bean.getRuleLineNameList(), "线路名称列表获取规则(ruleLineNameList)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("ruleLineName", bean.getRuleLineName(), "线路名称获取规则(ruleLineName)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("ruleLineUrlList", bean.getRuleLineUrlList(), "线路URL获取规则(ruleLineUrlList)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("rulePlayUrlList", bean.getRulePlayUrlList(), "视频列表获取规则(rulePlayUrlList)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("rulePlayName", bean.getRulePlayName(), "视频名称获取规则(rulePlayName)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("rulePlayUrl", bean.getRulePlayUrl(), "视频URL获取规则(rulePlayUrl)"));
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("ruleParserUrl", bean.getRuleParserUrl(), "解析URL获取规则(ruleParserUrl)"));
        SourceEditAdapter.SourceEditItem ruleParserUrlExcludeAdapter = new SourceEditAdapter.SourceEditItem("ruleParserUrlExclude", bean.getRuleParserUrlExclude(), "解析URL排除规则(ruleParserUrlExclude)");
        // This item and the include and exclude items below carry a callback that receives their
        // view holder and passes its input layout to InputLayoutHelper.setup; the other items have
        // no callback.
        ruleParserUrlExcludeAdapter.callback = new Consumer<SourceEditAdapter.MyViewHolder>() {
            @Override
            public void accept(SourceEditAdapter.MyViewHolder holder) {
                InputLayoutHelper.setup(holder.getInputLayout());
            }
        };
        rulePlayAdapter.add(ruleParserUrlExcludeAdapter);
        rulePlayAdapter.add(new SourceEditAdapter.SourceEditItem("sniffJs", bean.getSniffJs(), "嗅探执行Js(sniffJs)"));
        SourceEditAdapter.SourceEditItem includeAdapter = new SourceEditAdapter.SourceEditItem("include", bean.getInclude(), "视频URL引入规则(include)");
        includeAdapter.callback = new Consumer<SourceEditAdapter.MyViewHolder>() {
            @Override
            public void accept(SourceEditAdapter.MyViewHolder holder) {
                InputLayoutHelper.setup(holder.getInputLayout());
            }
        };
        rulePlayAdapter.add(includeAdapter);
        SourceEditAdapter.SourceEditItem excludeAdapter = new SourceEditAdapter.SourceEditItem("exclude", bean.getExclude(), "视频URL排除规则(exclude)");
        excludeAdapter.callback = new Consumer<SourceEditAdapter.MyViewHolder>() {
            @Override
            public void accept(SourceEditAdapter.MyViewHolder holder) {
                InputLayoutHelper.setup(holder.getInputLayout());
            }
        };
        rulePlayAdapter.add(excludeAdapter);
        // 将数据添加到列表中
        ruleFieldLists.add(ruleSearchAdapter);
        // Adding order fixes the page indexes. Page 0 holds the general and login fields, page 1
        // the ruleSearch* fields, page 2 the ruleFind* fields, and page 3 the detail, line, play,
        // parser and sniff fields.
        ruleFieldLists.add(ruleFindAdapter);
        ruleFieldLists.add(ruleDetailAdapter);
        ruleFieldLists.add(rulePlayAdapter);
        // 初始化开关和源类型
        binding.enableCheckBox.setChecked(bean.getEnable());
        binding.enableFindCheckBox.setChecked(bean.getEnableFind());
        // Reverse of collectBean's mapping: types 1, 2 and 3 select positions 0, 1 and 2. Any
        // other type leaves the spinner where it was, and the next collectBean then saves the type
        // of that position.
        switch (bean.getMovieSourceType()) {
            case 1:
                binding.typeSpinner.setSelection(0);
                break;
            case 2:
                binding.typeSpinner.setSelection(1);
                break;
            case 3:
                binding.typeSpinner.setSelection(2);
                break;
        }
        // The pager is rebuilt last, so the new pages are built from the freshly filled lists.
        setupPager();
    }

    /**
     * Serializes collectBean(fromEdit) as indented JSON for copying. Fields are filtered by
     * MovieSource.exclusionStrategy, and HTML escaping is off so that characters such as <, > and
     * = stay literal instead of becoming Unicode escapes.
     */
    @Override
    public String getLabel(boolean fromEdit) {
        Gson gson = JsonUtils.getGson();
        GsonBuilder gsonBuilder = GsonBuilderFactory.createBuilder(gson, gson)
                .setExclusionStrategies(MovieSource.exclusionStrategy);
        gsonBuilder.disableHtmlEscaping();
        return gsonBuilder.setPrettyPrinting().create().toJson(collectBean(fromEdit));
    }

    /**
     * Installs the layout's toolbar as the action bar with an up arrow; its clicks arrive in
     * onOptionsItemSelected as android.R.id.home.
     */
    @Override
    public void initView() {
        super.initView();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setHomeAsUpEnabled(true);
    }

    /**
     * The spinner adapter is set before playMovie so that playMovie's setSelection call lands on a
     * populated spinner; playMovie then builds the pages from movieSourceBean.
     */
    @Override
    public void initData() {
        binding.typeSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, Arrays.asList(sourceTypeNames)));
        // 初始化tab事件监听器
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab, completing the two-way sync with the page
                // listener added in setupPager.
                setCurrentTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        playMovie(movieSourceBean);
    }

    /**
     * Pads the root view for the system bars and the keyboard. It then passes the insets down to
     * child views with the parts it has used zeroed, so those insets are not applied twice.
     */
    @Override
    public void applyInsetsPadding() {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
                // With the keyboard up, the bottom padding is whichever inset is larger. For
                // example, a 48px navigation bar and an 800px keyboard give 800, which keeps the
                // fields above the keyboard.
                if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                    int bottomPadding = Math.max(imeInsets.bottom, systemInsets.bottom);
                    rootView.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, bottomPadding);
                    // The top and bottom system insets and the whole keyboard inset are consumed
                    // here, so child views receive only the left and right insets.
                    return new WindowInsetsCompat.Builder(insets)
                            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(systemInsets.left, 0, systemInsets.right, 0))
                            .setInsets(WindowInsetsCompat.Type.ime(), Insets.NONE)
                            .build();
                } else {
                    // With the keyboard hidden, the root gets no bottom padding and the bottom
                    // system inset is passed down, so a child view can pad itself for the
                    // navigation bar.
                    rootView.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, 0);
                    return new WindowInsetsCompat.Builder(insets)
                            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(systemInsets.left, 0, systemInsets.right, systemInsets.bottom))
                            .build();
                }
            }
        });
    }

    /**
     * Falls through to normal back handling only when there are no unsaved changes.
     */
    @Override
    public void onBackPressed() {
        if (!shouldConfirmExit()) super.onBackPressed();
    }

    /**
     * Inflates the menu whose item ids onOptionsItemSelected dispatches on.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_source_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Consumes the back key when the unsaved-changes prompt was shown; otherwise normal key
     * handling continues.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && shouldConfirmExit()) return true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches on the menu item id. Each handled branch returns true; delete with no stored
     * source and unknown ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        /* 返回键（左上角） */
        if (id == android.R.id.home) {
            // Routed through onBackPressed so the up arrow shows the same unsaved-changes prompt
            // as the back key.
            onBackPressed();
            return true;
        }
        /* 保存源 */
        else if (id == R.id.action_save_source) {
            // The save observable gets the freshly collected bean and the current baseline
            // together. Nothing is saved when validation fails, but the item still counts as
            // handled.
            if (isSourceValid()) {
                presenter.createSaveObservable(collectBean(true), movieSourceBean)
                        .as(bindToLifecycle())
                        .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Replacing the baseline with the saved content makes later exit
                                // checks see no changes. RESULT_OK lets the launching screen know
                                // something changed.
                                movieSourceBean = collectBean(true);// 更新本地对象
                                ToastUtils.show("保存成功");
                                new SubscriptionBean(true).apply();
                                setResult(Activity.RESULT_OK);
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Save errors surface only as a toast with the exception's
                                // message, and the baseline keeps its old value.
                                ToastUtils.show(throwable.getLocalizedMessage());
                            }
                        });
            }
            return true;
        } /* 删除源 */
        else if (id == R.id.action_delete_source) {
            // The delete prompt appears only when FindRuleRepository finds a source for this URL
            // and subscription; otherwise the item goes to the superclass and nothing is deleted.
            if (FindRuleRepository.getSource(movieSourceBean.getMovieSourceUrl(), presenter.getSubscription()) != null) {
                MessageDialog.show("提示", "是否删除当前源？", "确定", "取消").setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View ok) {
                        // A standalone source is deleted by its URL. A subscription source is
                        // removed from a freshly loaded copy of its subscription, which is then
                        // saved; if that subscription no longer exists, nothing is removed.
                        if (!presenter.isSubscription()) {
                            FindRuleRepository.deleteSource(movieSourceBean.getMovieSourceUrl());
                        } else {
                            Subscription subscription = SubscriptionRepository.getSubscriptionById(presenter.getSubscription().getId());
                            if (subscription != null) {
                                subscription.deleteMovieSourceBeanInSources(movieSourceBean.getMovieSourceUrl());
                                SubscriptionRepository.saveSubscription(subscription);
                            }
                        }
                        new SubscriptionBean(true).apply();
                        // After deletion the result is marked OK and the screen closes, skipping
                        // the unsaved-changes prompt.
                        setResult(Activity.RESULT_OK);
                        finish();
                        return false;
                    }
                });
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
        /* 复制源 */
        else if (id == R.id.action_copy_source) {
            // Copies the same JSON that getLabel builds, with the find fields included.
            presenter.copyText(getLabel(true));
            ToastUtils.show("已拷贝");
            return true;
        }
        /* 粘贴源 */
        else if (id == R.id.action_paste_source) {
            presenter.importFromClipboard();
            return true;
        }
        /* 测试源 */
        else if (id == R.id.action_debug_source) {
            // Same save path as the save action, but on success it opens SourceInfoDialog on the
            // just-saved bean instead of showing a toast.
            if (isSourceValid()) {
                presenter.createSaveObservable(collectBean(true), movieSourceBean)
                        .as(bindToLifecycle())
                        .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                movieSourceBean = collectBean(true);// 更新本地对象
                                new SubscriptionBean(true).apply();
                                setResult(Activity.RESULT_OK);
                                SourceInfoDialog.create(movieSourceBean).setDialogLifecycleCallback(new BaseDialogLifecycleCallback<>());
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.show(throwable.getLocalizedMessage());
                            }
                        });
            }
            return true;
        } /* 登录 */
        else if (id == R.id.action_login) {
            // Reads the baseline bean, not the unsaved page values, so a login URL typed but not
            // yet saved is not used. With a login URL and no login UI the login activity opens;
            // with both, the login dialog is shown.
            if (!TextUtils.isEmpty(movieSourceBean.getLoginUrl())) {
                if (TextUtils.isEmpty(movieSourceBean.getLoginUi())) {
                    SourceLoginActivity.startLogin(this, movieSourceBean);
                } else {
                    SourceLoginDialog.Companion.show(getSupportFragmentManager(), movieSourceBean);
                }
            } else {
                ToastUtils.show("当前源没有配置登录地址");
            }
            return true;
        } /* 清除cookies */
        else if (id == R.id.action_clear_cookie) {
            // Deletes the stored cookie rows keyed by the source URL, then expires the matching
            // WebView cookies.
            AppDatabaseProvider.getAppDatabase().getCookieBeanDao().delete(movieSourceBean.getMovieSourceUrl());
            try {
                // 删除源的cookie
                CookieManager cookieManager = CookieManager.getInstance();
                ArrayList<String> urlList = new ArrayList<>();
                // Only the host of the base URL is kept, and both the http and https forms are
                // tried.
                String sourceHost = new URL(StringUtils.getBaseUrl(movieSourceBean.getMovieSourceUrl())).getHost();
                urlList.add("http://" + sourceHost);
                urlList.add("https://" + sourceHost);
                for (String url : urlList) {
                    String cookieString = cookieManager.getCookie(url);
                    if (cookieString == null) {
                        continue;
                    }
                    // Example: the string "a=1; b=2" yields the keys a and b, and each is
                    // rewritten with an expiry in the past, which removes it.
                    String[] cookies = cookieString.split(";");
                    for (String cookie : cookies) {
                        // Only the part before the first = is used, trimmed of the space that
                        // follows each semicolon; empty keys are skipped.
                        String cookieKey = cookie.split("=")[0].trim();
                        if (!TextUtils.isEmpty(cookieKey)) {
                            cookieManager.setCookie(url, cookieKey + "=;expires=Thu, 01 Jan 1970 00:00:00 GMT");
                        }
                    }
                }
            } catch (Exception e) {

            }
            // Any exception while parsing the URL or touching cookies is swallowed, so this toast
            // shows even when only the database rows were cleared.
            ToastUtils.show("已清除");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Rebuilds the pages from the unsaved edits when onSaveInstanceState stored any, otherwise
     * from the baseline.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // 恢复绑定数据
        MovieSource savedMovieSourceBean = (MovieSource) savedInstanceState.get("savedMovieSourceBean"); // 保存下未保存的源配置，用于恢复数据
        if (savedMovieSourceBean != null) {
            playMovie(savedMovieSourceBean);
        } else if (movieSourceBean != null) {
            playMovie(movieSourceBean);
        }
        // 恢复选中的Tab
        int selectedTabIndex = savedInstanceState.getInt("fragmentIndex");
        // getInt returns 0 when the key is missing, so a bundle without it returns to the first
        // page; the page is set without animation.
        if (selectedTabIndex != -1) {
            binding.viewPager.setCurrentItem(selectedTabIndex, false);
        }
    }

    /**
     * Stores the screen fields and the current page. The collected bean is stored only when it
     * differs from the baseline, so its presence tells onRestoreInstanceState that there were
     * unsaved edits.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 存储标题、序号和启用状态
        outState.putString("title", title);
        outState.putInt("serialNumber", serialNumber);
        outState.putBoolean("enable", enable);
        // 保存当前编辑的源配置数据
        if (movieSourceBean != null) {
            // A null baseline skips this comparison, and then no edits are stored.
            if (!collectBean(true).equals(movieSourceBean)) {
                outState.putSerializable("savedMovieSourceBean", collectBean(true));
            }
        }
        // 保存当前选中的Tab
        outState.putInt("fragmentIndex", binding.viewPager.getCurrentItem());
    }
}
