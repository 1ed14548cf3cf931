/*
 * Shows a renewal screen whose collapsing header holds the user's profile and renew buttons, above
 * a tabbed pager of movie lists. onCreate finds the views and attaches the click and app-bar
 * offset listeners. It then starts four network requests: user info, renewal activity, paid movies
 * and upcoming movies. The two movie requests share a countdown in pendingFeeds, and once both
 * report back, setupFragments builds the tabs from hasPaidFeeds and hasPreOnline. phoneNumber and
 * expireTip, filled by the user request, are swapped into the phone line by onOffsetChanged as the
 * header collapses and expands; the renew buttons open GooglePlayActivity.
 */
package com.galderen.movie.activity.renew;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.view.ScrollViewPager;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BasePlayerActivity;
import com.galderen.movie.activity.login.DetainmentActivity;
import com.galderen.movie.activity.overseas.GooglePlayActivity;
import com.galderen.movie.activity.renew.adapter.RenewFragmentPagerAdapter;
import com.galderen.movie.activity.renew.fragment.AbsRenewFragment;
import com.galderen.movie.activity.renew.fragment.PumpkinDotVodFragment;
import com.galderen.movie.activity.renew.fragment.RenewOnlineFragment;
import com.galderen.movie.activity.renew.fragment.RenewPreOnlineFragment;
import com.galderen.movie.entity.home.HomeResult;
import com.galderen.movie.entity.renew.RenewPumpkinSeedVodEntity;
import com.galderen.movie.entity.renew.RenewTopActivityEntity;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.entity.user.UserSeedIntEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.CustomCoordinatorLayout;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 续费页
 */
public class Renew461Activity extends BasePlayerActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    private static final String TAG = "Renew461Activity";
    private CustomCoordinatorLayout coordinatorLayout;
    private LinearLayout stickyContent;
    private AppBarLayout appBarLayout;
    private ImageView topBgImage;
    private RelativeLayout bottomScrollLayout;
    private RelativeLayout userInfoLayout;
    private RelativeLayout rightRenewLayout;
    private RelativeLayout bottomRenewLayout;
    private SlidingTabLayout tabLayout;
    private ScrollViewPager viewPager;
    private CircleImageView userHeader;
    private TextView userNameText;
    private TextView levelText;
    private TextView phoneText;
    private TextView rightVipText;
    private TextView rightActivityText;
    private TextView bottomActivityText;
    private TextView dayNumText;
    private TextView pumpkinCountText;

    private RenewFragmentPagerAdapter pagerAdapter;
    /**
     * Pager pages in tab order, rebuilt by setupFragments and handed to RenewFragmentPagerAdapter
     * together with the titles.
     */
    List<AbsRenewFragment> fragments;
    /**
     * phoneNumber shows while the header is fully expanded and expireTip (the expire_tip string
     * plus the number in parentheses) while it is collapsed. Both stay null until loadUserInfo
     * receives a phone.
     */
    private String phoneNumber;
    private String expireTip;
    /**
     * Set by the upcoming-movies request; decides whether a pre-online tab is added after the
     * online tab.
     */
    private boolean hasPreOnline;
    /**
     * Number of movie requests not yet reported; onFeedReturned builds the tabs when it reaches 0.
     */
    private int pendingFeeds;
    /**
     * Whether the paid-movies response had content; read by onFeedReturned when the countdown
     * finishes.
     */
    private boolean hasPaidFeeds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew461);
        // Order matters: views must be found before bindListeners attaches to them and before any
        // request callback writes into them.
        setupHomeListener();
        bindListeners();
        loadData();
    }

    /**
     * Only looks up views from activity_renew461; listeners are attached separately by
     * bindListeners.
     */
    private void setupHomeListener() {
        coordinatorLayout = findViewById(R.id.sticky_scroll_view);
        topBgImage = findViewById(R.id.img_top_bg);
        stickyContent = findViewById(R.id.layout_sticky_content);
        appBarLayout = findViewById(R.id.appBarLayout);
        bottomScrollLayout = findViewById(R.id.layout_bottom_scroll);
        userInfoLayout = findViewById(R.id.layout_user_info);
        rightRenewLayout = findViewById(R.id.right_renew_layout);
        bottomRenewLayout = findViewById(R.id.bottom_renew_layout);
        tabLayout = findViewById(R.id.tab_layout);

        viewPager = findViewById(R.id.viewPager);

        userHeader = findViewById(R.id.img_user_header);
        rightVipText = findViewById(R.id.right_tv_renew_vip);
        rightActivityText = findViewById(R.id.right_tv_renew_activity);
        bottomActivityText = findViewById(R.id.bottom_tv_renew_activity);
        userNameText = findViewById(R.id.tv_user_name);
        phoneText = findViewById(R.id.tv_phone);
        levelText = findViewById(R.id.tv_level);
        dayNumText = findViewById(R.id.tv_day_num);
        pumpkinCountText = findViewById(R.id.tv_pumpkin_count);
    }

    private void bindListeners() {
        userHeader.setOnClickListener(this);
        bottomRenewLayout.setOnClickListener(this);
        rightRenewLayout.setOnClickListener(this);
        // The activity handles offset changes itself, which drives the header fade in
        // onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * The three loads run independently of one another; only requestFeeds shows the progress
     * dialog.
     */
    private void loadData() {
        loadUserInfo();
        loadRenewActivity();
        requestFeeds();
    }

    private void requestFeeds() {
        showProgressDialog(this);
        // Reset before both requests start, so the countdown and flag describe this round of
        // requests.
        pendingFeeds = 2;
        hasPaidFeeds = false;
        // Tabs are built only after both feed requests return, on either success or failure, so
        // the page always gets at least the online tab.
        RequestManager.get_all_t_paid_movies(0, 30, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                RenewPumpkinSeedVodEntity renewPumpkinSeedVodEntity = (RenewPumpkinSeedVodEntity) baseEntity;
                // The paid tab appears only when the response has a non-empty content list.
                boolean hasPaid = renewPumpkinSeedVodEntity != null
                        && renewPumpkinSeedVodEntity.getContent() != null
                        && renewPumpkinSeedVodEntity.getContent().size() > 0;
                hasPaidFeeds = hasPaid;
                onFeedReturned();
            }

            @Override
            public void onFailed(String errorString) {
                // A failure still counts toward the countdown and leaves hasPaidFeeds false, so no
                // paid tab is built.
                onFeedReturned();
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissProgressDialog();
            }
        });

        // This runs alongside the paid-movies request. setupFragments waits for both requests,
        // so hasPreOnline is settled when the tabs are built.
        RequestManager.getUpcomingMovies(0, 30, "renew_page", new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                HomeResult homeResult = (HomeResult) baseEntity;
                // hasPreOnline becomes true only when the first content group has a non-empty
                // contents list; later groups are not checked.
                if (homeResult != null && homeResult.content != null && homeResult.content.size() != 0) {
                    if (homeResult.content.get(0).contents != null && homeResult.content.get(0).contents.size() != 0) {
                        hasPreOnline = true;
                    } else
                        hasPreOnline = false;
                } else
                    hasPreOnline = false;
                onFeedReturned();
            }

            @Override
            public void onFailed(String errorString) {
                onFeedReturned();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNetError(String errorString) {
                super.onNetError(errorString);
            }
        });
    }

    /**
     * Called once per reported movie request; the call that brings the count to 0 builds the tabs
     * with the current hasPaidFeeds and hasPreOnline.
     */
    private void onFeedReturned() {
        pendingFeeds--;
        if (pendingFeeds == 0) {
            setupFragments(hasPaidFeeds);
        }
    }

    /**
     * Builds titles and fragments in matching order (paid, online, then pre-online) because the
     * pager adapter pairs them by index. Example: hasPaid true and hasPreOnline false give titles
     * pumpkin_dot_vod and online_hot, two fragments, and an offscreen limit of 2.
     */
    private void setupFragments(boolean hasPaid) {
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();
        PumpkinDotVodFragment paidFragment = null;
        if (hasPaid) {
            paidFragment = new PumpkinDotVodFragment();
            fragments.add(paidFragment);
            titles.add(getResources().getString(R.string.pumpkin_dot_vod));
            // Each fragment that is created gets bound to the same ViewPager through
            // bindTouchControlViewPager.
            paidFragment.bindTouchControlViewPager(viewPager);
        }
        titles.add(getResources().getString(R.string.online_hot));
        if (hasPreOnline)
            titles.add(getResources().getString(R.string.pre_online_hot));
        RenewOnlineFragment onlineFragment = new RenewOnlineFragment();
        // preOnlineFragment is constructed on every build, but it is added and bound only when
        // hasPreOnline is set.
        RenewPreOnlineFragment preOnlineFragment = new RenewPreOnlineFragment();
        fragments.add(onlineFragment);
        if (hasPreOnline)
            fragments.add(preOnlineFragment);
        //setup tab
        String[] titleArray = new String[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            titleArray[i] = titles.get(i);
        }
        pagerAdapter = new RenewFragmentPagerAdapter(Renew461Activity.this.getSupportFragmentManager(), fragments, titleArray);
        // The limit equals the page count (at most 3), so every page stays alive while switching
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // The tab strip takes its titles from the adapter set just above, so this call follows
        // setAdapter.
        tabLayout.setViewPager(viewPager);
        for (int i = 0; i < titles.size(); i++) {
            // Copied into a local so that the click listener captures this tab's index rather than
            // the loop variable.
            int position = i;
            // Each title tap both switches to its tab and logs that tab through logTabAction.
            tabLayout.getTitleView(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabLayout.setCurrentTab(position);
                    logTabAction(titles.get(position));
                }
            });
        }
        //bindViewPager
        onlineFragment.bindTouchControlViewPager(viewPager);
        if (hasPreOnline) {
            preOnlineFragment.bindTouchControlViewPager(viewPager);
        }

    }

    /**
     * Maps a tab title back to its action-log code by comparing it with the same string resources
     * used to build the titles; an empty or unmatched title logs nothing.
     */
    private void logTabAction(String tab) {
        if (TextUtils.isEmpty(tab)) return;
        if (tab.equals(getResources().getString(R.string.pumpkin_dot_vod))) {
            VCLogGlobal.getInstance().setActionLog("P30");

        } else if (tab.equals(getResources().getString(R.string.online_hot))) {
            VCLogGlobal.getInstance().setActionLog("P16");

        } else if (tab.equals(getResources().getString(R.string.pre_online_hot))) {
            VCLogGlobal.getInstance().setActionLog("P21");
        }
    }

    /**
     * Applies the size to both width and height with a floor of 40dp. While collapsing, the avatar
     * shrinks from 52dp but stops at 40dp, and setAvatarSize(0) also gives 40dp.
     */
    private void setAvatarSize(int size) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userHeader.getLayoutParams();
        layoutParams.width = Math.max(size, AppUtil.dp2px(this, 40));
        layoutParams.height = Math.max(size, AppUtil.dp2px(this, 40));
        userHeader.setLayoutParams(layoutParams);
    }

    private void setVipAlpha(int alpha) {
        // mutate() gives this view its own drawable state, so the alpha change does not spread to
        // other users of the same background drawable.
        rightVipText.getBackground().mutate().setAlpha(alpha);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_user_header: {
                //用户头像
                VCLogGlobal.getInstance().setActionLog("P17");
                startActivity(new Intent(this, DetainmentActivity.class));
                break;
            }
            case R.id.right_renew_layout:
            case R.id.bottom_renew_layout: {
                // Clicks on the right button are ignored while it is not visible; onOffsetChanged
                // hides it when the header is fully expanded.
                if (v.getId() == R.id.right_renew_layout && rightRenewLayout.getVisibility() != View.VISIBLE)
                    return;
                // Both buttons open the same page and differ only in their action-log code.
                if (v.getId() == R.id.right_renew_layout) {
                    PkLog.d(TAG, "right_renew_layout ONCLICK");
                    VCLogGlobal.getInstance().setActionLog("P20");
                } else {
                    PkLog.d(TAG, "bottom_renew_layout ONCLICK");
                    VCLogGlobal.getInstance().setActionLog("P19");
                }
                openRenewPage();
                break;
            }

        }
    }

    private void openRenewPage() {
        Intent intent = new Intent(this, GooglePlayActivity.class);
        // The pay page URL is read from SPUtils under H5_ANDROID_NEW_PAY_URL and sent along with
        // the page code X20.
        intent.putExtra("PAY_H5_URL", SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL"));
        intent.putExtra("FROM_PAGE_CODE", "X20");
        startActivity(intent);
        VCLogGlobal.getInstance().setActionLog("P3");
    }

    /**
     * 控制滑动时自动消失和显示
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // T is how far the app bar has scrolled up in pixels; the height of stickyContent is the
        // span over which the header fades.
        int T = Math.abs(verticalOffset);
        // Made visible on every offset change; the T == 0 block below hides it again when the
        // header is fully expanded.
        rightRenewLayout.setVisibility(View.VISIBLE);
        float height = stickyContent.getHeight();
        PkLog.d(TAG, "verticalOffset = " + T + " && height = " + height);
        // Partly collapsed: r = (height - T) / height. With height 300 and T 150, r is 0.5, so the
        // background alpha is 127, the VIP alpha is 127 and the avatar is 0.5 × 52dp, raised to
        // 40dp by setAvatarSize.
        if (T < height) {
            userNameText.setTextColor(getResources().getColor(R.color.color_222222));
            phoneText.setTextColor(getResources().getColor(R.color.color_222222));
            float r = (height - T) / height;
            float v = r * 255;
            int alpha = Float.valueOf(v).intValue();
            topBgImage.getDrawable().setAlpha(Math.max(alpha, 0));
            float p = ((float) T) / height;
            float vip = p * 255;
            setVipAlpha(Math.max(Float.valueOf(vip).intValue(), 0));
            float avatar = r * (AppUtil.dp2px(this, 52));
            setAvatarSize(Float.valueOf(avatar).intValue());
        } else {
            userNameText.setTextColor(getResources().getColor(R.color.color_222222));
            phoneText.setTextColor(getResources().getColor(R.color.color_222222));
            setVipAlpha(255);
            topBgImage.getDrawable().setAlpha(0);
            setAvatarSize(0);
            phoneText.setText(expireTip);
            phoneText.setTextSize(12);
        }
        // Runs after the branches above and overrides them for the fully expanded state: light
        // text, no VIP badge, hidden right button, full background, 52dp avatar, and the plain
        // phone number at 14sp.
        if (T == 0) {
            userNameText.setTextColor(getResources().getColor(R.color.color_efefef));
            phoneText.setTextColor(getResources().getColor(R.color.color_efefef));
            setVipAlpha(0);
            rightRenewLayout.setVisibility(View.INVISIBLE);
            topBgImage.getDrawable().setAlpha(255);
            setAvatarSize(AppUtil.dp2px(this, 52));
            phoneText.setText(phoneNumber);
            phoneText.setTextSize(14);
            PkLog.d(TAG, "T == 0");
        }
    }

    @Override
    protected boolean openListener() {
        return true;
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // When BaseVideoView.backPress() returns true, the back press is consumed there and the
        // activity stays open.
        if (BaseVideoView.backPress())
            return;
        super.onBackPressed();
    }

    @Override
    protected boolean isRootActivity() {
        return true;
    }

    @Override
    protected boolean needCheckNewAppVersion() {
        return true;
    }

    @Override
    protected boolean onlyNeedForceUpdate() {
        return true;
    }

    @Override
    protected String getLogType() {
        return "5";
    }

    @Override
    protected boolean isNeedListenerQuickClick() {
        return true;
    }

    /**
     * Fills the header from the user request; a failure leaves the views with whatever they
     * already show.
     */
    private void loadUserInfo() {
        RequestManager.user(new ObserverCallback(this) {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                UserResult result = (UserResult) baseEntity;
                handleUserInfo(result);
            }

            @Override
            public void onFailed(String errorString) {
            }

            public void handleUserInfo(UserResult result) {
                if (result != null && result.content != null) {
                    // A renew price description shows on the bottom button; without one the bottom
                    // text is INVISIBLE, so it keeps its space. The right activity text is hidden
                    // in both cases.
                    if (!TextUtils.isEmpty(result.content.renew_price_desc)) {
                        bottomActivityText.setText(result.content.renew_price_desc);
                        bottomActivityText.setVisibility(View.VISIBLE);
                        rightActivityText.setVisibility(View.GONE);
                    } else {
                        bottomActivityText.setVisibility(View.INVISIBLE);
                        rightActivityText.setVisibility(View.GONE);
                    }
                    userNameText.setText(String.valueOf(result.content.user_nickname));
                    // phoneNumber and expireTip are updated only for a non-empty phone.
                    if (!TextUtils.isEmpty(result.content.user_phone)) {
                        phoneNumber = String.valueOf(result.content.user_phone);
                        expireTip = String.valueOf(getResources().getString(R.string.expire_tip) + "(" + phoneNumber + ")");
                        phoneText.setText(phoneNumber);
                    }
                    if (!TextUtils.isEmpty(result.content.getUser_level_str())) {
                        levelText.setText(String.valueOf(result.content.getUser_level_str()));
                    }
                    if (!TextUtils.isEmpty(result.content.pass_day_str)) {
                        dayNumText.setText(result.content.pass_day_str);
                    }
                    // Shows the pumpkin_seed label followed by the seed count; refreshPumpkinSeed
                    // later rewrites the same text.
                    pumpkinCountText.setText(String.valueOf(getResources().getString(R.string.pumpkin_seed) + result.content.getUser_seed_int()));
                    pumpkinCountText.setTextColor(Color.parseColor("#FE4284"));
                    userHeader.handleGender(result.content.user_gender);
                    GlideUtils.loadCircleImageView(Renew461Activity.this, result.content.user_photo, userHeader, R.drawable.logo_about, R.drawable.logo_about);
                }
            }
        });
    }

    /**
     * Fetches renewal activities for this platform and channel; when the response holds at least
     * one, the top background and the sticky content get click listeners.
     */
    private void loadRenewActivity() {
        RequestManager.get_renew_activity(String.valueOf(PumpkinParameters.platform), AppUtil.getChannelNo(this), new ObserverCallback(this) {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                RenewTopActivityEntity renewTopActivityEntity = (RenewTopActivityEntity) baseEntity;
                handleRenewActivity(renewTopActivityEntity);
            }

            @Override
            public void onFailed(String errorString) {
            }

            public void handleRenewActivity(RenewTopActivityEntity renewTopActivityEntity) {
                if (renewTopActivityEntity != null && renewTopActivityEntity.getContent() != null && renewTopActivityEntity.getContent().size() != 0) {
                    String activity_pic_url_str = renewTopActivityEntity.getContent().get(0).getActivity_pic_url_str();
                    topBgImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //	banner点击事件
                        }
                    });
                    stickyContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //	banner点击事件
                        }
                    });
                }
            }
        });
    }

    /**
     * Re-fetches only the seed count and rewrites pumpkinCountText; on failure the old count
     * stays.
     */
    public void refreshPumpkinSeed() {
        RequestManager.get_user_seed(new ObserverCallback() {

            @Override
            public void onSuccess(BaseEntity baseEntity) {
                UserSeedIntEntity userSeedIntEntity = (UserSeedIntEntity) baseEntity;
                handleUserSeed(userSeedIntEntity);
            }

            @Override
            public void onFailed(String errorString) {
            }

            public void handleUserSeed(UserSeedIntEntity userSeedIntEntity) {
                // Unlike loadUserInfo, this leaves the text colour alone, so the colour set
                // earlier remains.
                pumpkinCountText.setText(String.valueOf(getResources().getString(R.string.pumpkin_seed) + userSeedIntEntity.getContent()));
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returning to portrait clears FLAG_FULLSCREEN so the status bar shows again; landscape
        // only logs.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 当前屏幕为横屏
            PkLog.d(TAG, "onConfigurationChanged 横屏");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {// 当前屏幕为竖屏
            PkLog.d(TAG, "onConfigurationChanged 竖屏");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
