/*
 * Drives the profile tab: it shows the user's avatar, name, VIP state, renewal reminder, medals,
 * counters and an activity banner, and routes each tap to another screen. On every resume the
 * presenter fetches user data, picking the domestic or international endpoint by
 * PumpkinGlobal.isOverseas. The result comes back through the SelfPageView callbacks, is stored in
 * LoginUserManager, UserInfoGlobal and SPUtils, and is then drawn by SelfHandler from
 * LoginUserManager. The QR scan runs from a camera permission request to CaptureActivity, then to
 * onActivityResult, then a handler message, then loginByQrCode. The host must implement
 * OnChangeTabSelfInfoListener, and views must be found in onCreateView before onActivityCreated
 * attaches their listeners.
 */
package com.galderen.movie.activity.main.fragment.self;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galderen.movie.activity.MyFansActivity;
import com.galderen.movie.activity.MyFollowActivity;
import com.galderen.movie.activity.MyLevelActivity;
import com.galderen.movie.activity.MyMovieCommentsActivity;
import com.galderen.movie.activity.MyPumpkinSeedActivity;
import com.galderen.movie.activity.base.PumpkinBaseFragment;
import com.galderen.movie.activity.collect.MovieCollectActivity2;
import com.galderen.movie.activity.history.MovieHistoryActivity2;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.main.fragment.self.presenter.SelfPresenter;
import com.galderen.movie.activity.main.fragment.self.presenter.SelfPresenterImpl;
import com.galderen.movie.activity.main.fragment.self.view.SelfPageView;
import com.galderen.movie.activity.moviecache.CacheMoviesActivity;
import com.galderen.movie.activity.overseas.GooglePlayActivity;
import com.galderen.movie.activity.persioncenter.PersonalInformationActivity;
import com.galderen.movie.activity.setting.SettingActivity;
import com.galderen.movie.activity.web.PayWebActivity;
import com.galderen.movie.activity.web.WebViewActivity;
import com.galderen.movie.entity.config.ActivityListEntity;
import com.galderen.movie.entity.user.LoginByQrCodeResult;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.notice.activity.MessageActivity;
import com.galderen.movie.router.callback.ParseErrorCallback;
import com.galderen.movie.router.manager.PumpkinHandleServiceManager;
import com.galderen.movie.user.activity.MovieLikeActivity;
import com.galderen.movie.user.activity.MyModalActivity;
import com.galderen.movie.user.adapter.MedalAdapter;
import com.galderen.movie.utils.Constants;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.utils.thumbnail.GlideApp;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.PermissionRequestAgainDialog;
import com.galderen.movie.view.SeeTimeView;
import com.galderen.movie.view.dividerliner.RecyclerItemHorizontalDecoration;
import com.galderen.movie.zxing.app.CaptureActivity;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.observed.MessageObserved;
import com.galderen.vcinemalibrary.notice.observer.MessageObserver;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.DateTools;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.NormalIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import java.lang.ref.WeakReference;

/**
 * Function: 改版 tab我的 页面
 */
public class New_SelfPageFragment extends PumpkinBaseFragment implements View.OnClickListener, SelfPageView, MessageObserver {

    private static final String TAG = New_SelfPageFragment.class.getSimpleName();
    /**
     * Sent with the CaptureActivity launch and matched in onActivityResult. The banner uses the
     * literal 2 as its request code, so this value must stay different from 2.
     */
    private static final int SCAN_REQUEST_CODE = 0x0001;  //扫一扫界面 RequestCode


    /** 全局变量 */
    private static final int CLICK_INTERVAL_MS = 500;  //点击防抖的间隔
    /**
     * Asks SelfHandler to redraw the page from LoginUserManager's cached UserInfo. It is posted
     * after a successful fetch, after a failed fetch, and when offline, so cached data is shown in
     * every case.
     */
    private static final int MSG_LOAD_USER_INFO = 4000;
    /**
     * Carries the raw scanned string in Message.obj, from onActivityResult to SelfHandler.
     */
    private static final int MSG_SCAN_RESULT = 4003;

    /**
     * Created in onCreate. Its results come back through getUserData,
     * getInternationalUserDataSuccess or loadingError.
     */
    private SelfPresenter presenter;
    /**
     * Built with this fragment in onCreate. It is used only for the camera request behind the scan
     * button.
     */
    private RxPermissions rxPermissions;
    /**
     * Assigned in onCreateView by a cast, so the fragment works only inside MainActivity. It is
     * used as the Context for intents, the network check and Glide.
     */
    private MainActivity mainActivity;


    /** 信息 */
    private ImageView backgroundTop;  //顶部空白填充背景
    private ImageView txtScan;  //扫一扫
    private TextView vipLogin; //开通vip
    private TextView txtSetting;  //设置按钮
    private CircleImageView headerImage;  //头像
    private TextView nameText;   //昵称
    private TextView vipReminderText; //vip过期信息
    private TextView tvMessageDot, cacheText, txtHistory, txtCollect;  //消息小红点、缓存、最近追看、收藏
    private RelativeLayout vipRemindLayout;  //vip剩余时间layout
    private TextView vipRemindMsg, vipRemindTv;  //vip到期提醒文案
    private Button vipRemindBtn;  //续费按钮
    private ImageView vipRemindImage;  //续费提醒前面的icon
    private ImageView imgMessage; //消息
    private ImageView tvMypage; //个人信息
    private TextView tvPhone; //手机号
    private LinearLayout llUserName;
    private LinearLayout layoutMedal; //勋章相关
    private RecyclerView medalRecycler;
    private MedalAdapter medalAdapter;
    private TextView attentionNumber, fansNumber, commentNumber; //关注数 粉丝数 评论数
    private RelativeLayout rlAttention, rlFans, rlCommentText;
    private TextView tvPumpkinNumber, tvMedalName; //南瓜籽数量，勋章名称
    private SeeTimeView seeTimeView; //成绩部分
    private TextView txtWatchMovieTime; //观影时长
    private RelativeLayout layoutBanner; //banner相关
    private BannerViewPager bannerViewPager;
    private NormalIndicator bottomIndicator;
    private TextView tvMovieLike, tvSetting; //喜欢的电影 和 设置

    /**
     * Assigned only in getUserData. While it is empty, a tap on the seed count opens
     * MyPumpkinSeedActivity directly.
     */
    private String integralUrl; //南瓜列表h5的url

    PermissionRequestAgainDialog permissionDialog;


    /**
     * Created when the fragment is constructed, so the no-argument Handler binds to that thread's
     * Looper. Every view update driven by user data goes through it.
     */
    private SelfHandler handler = new SelfHandler(this);


    /**
     * Set in onAttach. It is told to refresh the tab after fresh user data has been stored.
     */
    private OnChangeTabSelfInfoListener tabListener; //切换MainActivity 页面tab的listener
    /**
     * Shared by every banner page, so an accepted tap on any banner image blocks taps on all of
     * them for CLICK_INTERVAL_MS.
     */
    private long lastClickTime = 0L;


    @Override//onCreate---》onCreateView--》onActivityCreated--》onStart--》onResume
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(this);
        //消息更新监听，注册
        MessageObserved.getInstance().add(this);
        presenter = new SelfPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so receiveMessage is no longer sent to this instance once it is destroyed.
        MessageObserved.getInstance().remove(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mView comes from the base fragment. initView reads it, so inflation must happen first.
        mView = inflater.inflate(com.galderen.movie.R.layout.new_fragment_self, container, false);
        initView();

        mainActivity = (MainActivity) getActivity();

        // Starts the banner request only after initView, because its callback writes to
        // layoutBanner, bottomIndicator and bannerViewPager.
        loadActivityBanner();

        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any host that does not implement the listener fails here with a RuntimeException, so
        // tabListener is set whenever the fragment is attached.
        if (context instanceof OnChangeTabSelfInfoListener) {
            PkLog.e(TAG, "selfFragment onattach");
            tabListener = (OnChangeTabSelfInfoListener) context;
        } else {
            PkLog.e(TAG, "selfFragment mOnChangeTabSelfInfoListener is null");

            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }


    /**
     * Fetches the activity list. When it has entries, it sizes the banner, fills the pager and
     * shows the layout; when it is empty or null, it hides the layout. A failed request is only
     * logged and leaves the banner's visibility as the layout defines it.
     */
    private void loadActivityBanner() {


        RequestManager.getActivity(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // The callback hands over a BaseEntity, which is cast to the banner list type this
                // request returns.
                onBannerLoaded((ActivityListEntity) baseEntity);
            }


            public void onBannerLoaded(ActivityListEntity publicActivityListEntity) {


                // The height is fixed before the visibility decision, so the layout already has
                // its final size when it is shown.
                updateBannerHeight();

                PkLog.v("list === ", "onSuccess");
                if (publicActivityListEntity.getContent() != null && publicActivityListEntity.getContent().size() != 0) {
                    layoutBanner.setVisibility(View.VISIBLE);
                    PkLog.v("list === ", "" + publicActivityListEntity.getContent().size());
                    //添加下标
                    PageBean pageBean = new PageBean.Builder<ActivityListEntity.ContentBean>()
                            .setDataObjects(publicActivityListEntity.getContent())
                            .setIndicator(bottomIndicator)
                            .builder();

                    // With a single entry, the indicator is made INVISIBLE rather than GONE, so
                    // its space under the banner is kept.
                    if (publicActivityListEntity.getContent() != null && publicActivityListEntity.getContent().size() == 1) {
                        bottomIndicator.setVisibility(View.INVISIBLE);
                    }
                    // The pager inflates item_mine_activity_banner for each entry and calls
                    // getItemView to bind that entry's picture and click target.
                    bannerViewPager.setPageListener(pageBean, com.galderen.movie.R.layout.item_mine_activity_banner, new PageHelperListener<ActivityListEntity.ContentBean>() {
                        @Override
                        public void getItemView(View view, final ActivityListEntity.ContentBean item) {
                            ImageView imageView = view.findViewById(com.galderen.movie.R.id.imageView);
                            // The same default drawable is used while loading and on error, so a
                            // failed picture still fills the banner slot.
                            GlideUtils.loadImageViewLoadingFitCenter(getActivity(), item.getActivity_pic_url_str(), imageView, com.galderen.movie.R.drawable.img_mine_activity_banner_default, com.galderen.movie.R.drawable.img_mine_activity_banner_default);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Time-based debounce. A tap at 1000 ms is accepted and sets
                                    // lastClickTime to 1000. A tap at 1300 ms is dropped (300 <
                                    // 500). A tap at 1600 ms is accepted.
                                    if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {
                                        return;
                                    }

                                    lastClickTime = System.currentTimeMillis();

                                    VCLogGlobal.getInstance().setActionLog("U15");
                                    String h5_url = item.getActivity_url_str();
                                    // Request code 2 is handled in onActivityResult, where a
                                    // resultCode of 3 from the web page triggers refreshUserData.
                                    startActivityForResult(new Intent(mainActivity, WebViewActivity.class).putExtra("WEB_H5", h5_url), 2);
                                }
                            });
                        }
                    });

                } else {
                    layoutBanner.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailed(String strResult) {
                PkLog.v("list === ", strResult + "  onFailed");
            }
        });
    }

    //根据屏幕宽度比例来设置banner高度
    private void updateBannerHeight() {

        // Without an attached activity the screen width cannot be read, so the height is left
        // unchanged.
        if (getActivity() == null) {
            return;
        }

        // The banner keeps a 53:180 ratio to the real screen width. Multiplying before dividing
        // limits integer truncation: width 1080 gives 53 * 1080 = 57240, and 57240 / 180 = 318 px.
        int h = 53 * AppUtil.getScreenRealWidth(getActivity()) / 180;

        PkLog.d("NewSelf", String.valueOf("bannerHeight = " + h));

        // The cast requires layoutBanner's parent in the layout to be a LinearLayout; any other
        // parent type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutBanner.getLayoutParams();
        layoutParams.height = h;

        layoutBanner.setLayoutParams(layoutParams);
    }

    //控件初始化
    private void initView() {

        headerImage = mView.findViewById(com.galderen.movie.R.id.img_user_header);
        backgroundTop = mView.findViewById(com.galderen.movie.R.id.backgroud_top);
        txtScan = mView.findViewById(com.galderen.movie.R.id.txt_scan);
        vipLogin = mView.findViewById(com.galderen.movie.R.id.vip_login);
        txtSetting = mView.findViewById(com.galderen.movie.R.id.txt_setting);
        nameText = mView.findViewById(com.galderen.movie.R.id.txt_name);
        vipReminderText = mView.findViewById(com.galderen.movie.R.id.vip_login_reminder);
        tvMessageDot = mView.findViewById(com.galderen.movie.R.id.tv_message_dot);
        cacheText = mView.findViewById(com.galderen.movie.R.id.cache);
        txtHistory = mView.findViewById(com.galderen.movie.R.id.txt_history);
        txtCollect = mView.findViewById(com.galderen.movie.R.id.txt_collect);
        tvMypage = mView.findViewById(com.galderen.movie.R.id.tv_mypage);

        //vip 相关
        vipRemindLayout = mView.findViewById(com.galderen.movie.R.id.myself_vipremind_rl);
        vipRemindMsg = mView.findViewById(com.galderen.movie.R.id.myself_vipremind_rl_msg);
        vipRemindTv = mView.findViewById(com.galderen.movie.R.id.myself_vipremind_rl_tv);
        vipRemindBtn = mView.findViewById(com.galderen.movie.R.id.myself_vipremind_rl_btn);
        vipRemindImage = mView.findViewById(com.galderen.movie.R.id.myself_vipremind_rl_iv);

        /** 以下是需要点击的事件 */
        imgMessage = mView.findViewById(com.galderen.movie.R.id.img_message);
        tvMypage = mView.findViewById(com.galderen.movie.R.id.tv_mypage);

        //电话号码 和名字
        tvPhone = mView.findViewById(com.galderen.movie.R.id.tv_phone);
        llUserName = mView.findViewById(com.galderen.movie.R.id.ll_user_name);

        //勋章
        layoutMedal = mView.findViewById(com.galderen.movie.R.id.layout_medal);
        medalRecycler = (RecyclerView) mView.findViewById(com.galderen.movie.R.id.recyclerViewModal);

        // Medals scroll horizontally, in normal order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        medalRecycler.setLayoutManager(linearLayoutManager);

        // Adds a transparent horizontal decoration between medal items, so it only adds spacing.
        RecyclerItemHorizontalDecoration dividerItemLine = new RecyclerItemHorizontalDecoration(getActivity(), 3, ContextCompat.getColor(getActivity(), com.galderen.movie.R.color.transparent));
        medalRecycler.addItemDecoration(dividerItemLine);


        attentionNumber = mView.findViewById(com.galderen.movie.R.id.tv_attention_number);
        fansNumber = mView.findViewById(com.galderen.movie.R.id.tv_fans_number);
        commentNumber = mView.findViewById(com.galderen.movie.R.id.tv_comment_text_number);
        rlAttention = mView.findViewById(com.galderen.movie.R.id.rl_attention);
        rlFans = mView.findViewById(com.galderen.movie.R.id.rl_fans);
        rlCommentText = mView.findViewById(com.galderen.movie.R.id.rl_comment_text);

        tvMedalName = mView.findViewById(com.galderen.movie.R.id.tv_medal_name);
        tvPumpkinNumber = mView.findViewById(com.galderen.movie.R.id.tv_pumpkin_number);

        seeTimeView = mView.findViewById(com.galderen.movie.R.id.see_time_view);
        txtWatchMovieTime = mView.findViewById(com.galderen.movie.R.id.txt_watch_movie_time);

        //banner
        layoutBanner = mView.findViewById(com.galderen.movie.R.id.layout_banner);
        bannerViewPager = mView.findViewById(com.galderen.movie.R.id.banner_view_pager);
        bottomIndicator = mView.findViewById(com.galderen.movie.R.id.bottom_scale_layout);

        tvMovieLike = mView.findViewById(com.galderen.movie.R.id.tv_movie_like);
        tvSetting = mView.findViewById(com.galderen.movie.R.id.tv_setting);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView has found every view that bindListeners touches.
        bindListeners();

    }

    /**
     * Creates the medal adapter and sends every clickable view to onClick. Since onResume follows
     * onActivityCreated, medalAdapter exists before the first MSG_LOAD_USER_INFO that
     * refreshUserData posts.
     */
    private void bindListeners() {

        //注册勋章adapter
        medalAdapter = new MedalAdapter(com.galderen.movie.R.layout.item_modal);
        medalRecycler.setAdapter(medalAdapter);


        vipLogin.setOnClickListener(this);
        txtScan.setOnClickListener(this);
        cacheText.setOnClickListener(this);
        txtHistory.setOnClickListener(this);
        txtCollect.setOnClickListener(this);
        txtSetting.setOnClickListener(this);
        headerImage.setOnClickListener(this);
        tvMypage.setOnClickListener(this);
        txtSetting.setOnClickListener(this);

        tvPumpkinNumber.setOnClickListener(this);
        llUserName.setOnClickListener(this);
        layoutMedal.setOnClickListener(this);

        vipRemindBtn.setOnClickListener(this);
        imgMessage.setOnClickListener(this);

        rlAttention.setOnClickListener(this);
        rlFans.setOnClickListener(this);
        rlCommentText.setOnClickListener(this);

        tvMovieLike.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
    }


    //网络请求，扫码登陆
    private void loginByQrCode(String key) {
        // Sends the key parsed from the scan to the QR login request. The success result is cast
        // to LoginByQrCodeResult.
        RequestManager.login_by_qr_code(key, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                onLoginResult((LoginByQrCodeResult) baseEntity);
            }

            @Override
            public void onFailed(String strResult) {
                // Any request failure shows the same short toast used when the scan string cannot
                // be parsed.
                ToastUtil.showToast(getResources().getString(com.galderen.movie.R.string.login_by_qr_failed), 2000);
            }

            private void onLoginResult(LoginByQrCodeResult loginByQrCodeResult) {

            }
        });
    }


    @Override
    public void onClick(View v) {

        // One shared gate for all views in this switch. A tap that comes too soon after the
        // previous one is ignored before any logging or navigation.
        if (!NoFastClickUtils.noFastClick()) {
            return;
        }

        switch (v.getId()) {
            // The medal area and the avatar share one case and are told apart by id inside it.
            // Each opens a different screen with a different log action.
            case com.galderen.movie.R.id.layout_medal:
            case com.galderen.movie.R.id.img_user_header:  //头像
                //vclog
                if (v.getId() == com.galderen.movie.R.id.layout_medal) {
                    VCLogGlobal.getInstance().setActionLog("U17");
                    // Passes the current user's id, nickname and avatar, all read from the cached
                    // singletons.
                    startActivity(new Intent(getActivity(), MyModalActivity.class).putExtra("COMMENT_USER_ID", UserInfoGlobal.getInstance().getUserId()).putExtra("user_name", LoginUserManager.getInstance().getUserInfo().user_nickname).putExtra("user_avatar", LoginUserManager.getInstance().getUserInfo().user_photo));
                } else {
                    startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
                    VCLogGlobal.getInstance().setActionLog("U4");

                }

                break;
            case com.galderen.movie.R.id.tv_pumpkin_number:
                VCLogGlobal.getInstance().setActionLog("U20");
                // When the server gave an integral URL, it is routed through
                // PumpkinHandleServiceManager. If that reports a parse error, the fallback is the
                // same seed screen opened when no URL exists.
                if (!TextUtils.isEmpty(integralUrl)) {
                    PumpkinHandleServiceManager pumpkinHandleServiceManager = new PumpkinHandleServiceManager();
                    pumpkinHandleServiceManager.jumpPage(getActivity(), integralUrl, new ParseErrorCallback() {
                        @Override
                        public void onErrorCallback() {
                            openPumpkinSeed();
                        }
                    });
                } else {
                    openPumpkinSeed();
                }
                break;
            case com.galderen.movie.R.id.ll_user_name:
                startActivity(new Intent(getActivity(), MyLevelActivity.class).putExtra("COMMENT_USER_ID", UserInfoGlobal.getInstance().getUserId()));

                break;
            case com.galderen.movie.R.id.rl_attention:
                VCLogGlobal.getInstance().setActionLog("U18");

                startActivity(new Intent(getActivity(), MyFollowActivity.class).putExtra("COMMENT_USER_ID", UserInfoGlobal.getInstance().getUserId()));
                break;
            case com.galderen.movie.R.id.rl_fans:
                VCLogGlobal.getInstance().setActionLog("U19");

                startActivity(new Intent(getActivity(), MyFansActivity.class).putExtra("COMMENT_USER_ID", UserInfoGlobal.getInstance().getUserId()));
                break;
            case com.galderen.movie.R.id.rl_comment_text:

                VCLogGlobal.getInstance().setActionLog("U21");

                // Passes the comment count exactly as it is shown on screen, so it reflects the
                // last redraw.
                startActivity(new Intent(getActivity(), MyMovieCommentsActivity.class).putExtra("COMMENT_USER_ID", UserInfoGlobal.getInstance().getUserId()).putExtra("comment_num", commentNumber.getText().toString()));
                break;
            case com.galderen.movie.R.id.tv_mypage: //点击个人信息
                startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
                VCLogGlobal.getInstance().setActionLog("U4");
                break;
            case com.galderen.movie.R.id.vip_login:
                Intent intent = new Intent(getContext(), GooglePlayActivity.class);
                // Opens GooglePlayActivity with Constants.PRIVACYPOLICYURL under the WEB_H5 extra.
                intent.putExtra("WEB_H5", Constants.PRIVACYPOLICYURL);
                startActivity(intent);

                break;
            case com.galderen.movie.R.id.cache:  //缓存列表
                Intent intent1 = new Intent(getActivity(), CacheMoviesActivity.class);
                // History, collect and the pay screen tag their launches with the same
                // FROM_PAGE_CODE value.
                intent1.putExtra("FROM_PAGE_CODE", "X11");
                startActivity(intent1);
                VCLogGlobal.getInstance().setActionLog("U5");
                break;
            case com.galderen.movie.R.id.txt_history:  //历史记录
                Intent intentHistory = new Intent(getActivity(), MovieHistoryActivity2.class);
                intentHistory.putExtra("FROM_PAGE_CODE", "X11");
                startActivity(intentHistory);
                VCLogGlobal.getInstance().setActionLog("U13");
                break;
            case com.galderen.movie.R.id.txt_collect:  //电影收藏
                Intent intentCollect = new Intent(getActivity(), MovieCollectActivity2.class);
                intentCollect.putExtra("FROM_PAGE_CODE", "X11");
                startActivity(intentCollect);
                VCLogGlobal.getInstance().setActionLog("U10");
                break;
            case com.galderen.movie.R.id.tv_movie_like:  //电影喜欢
                VCLogGlobal.getInstance().setActionLog("U22");
                startActivity(new Intent(getActivity(), MovieLikeActivity.class));
                break;

            case com.galderen.movie.R.id.txt_setting:  //设置
            case com.galderen.movie.R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                VCLogGlobal.getInstance().setActionLog("U7");
                break;
            case com.galderen.movie.R.id.myself_vipremind_rl_btn://续费按钮
                // Nothing happens when no pay URL is stored. Otherwise PayWebActivity is opened
                // with the URL, and X11 is saved as PAY_FROM_CODE after the launch.
                if (SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL") != null) {

                    Intent intentPayWeb = new Intent(mainActivity, PayWebActivity.class);

                    String h5Url = SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL");
                    if (h5Url != null) {
                        intentPayWeb.putExtra("PAY_H5_URL", h5Url);
                        intentPayWeb.putExtra("FROM_PAGE_CODE", "X11");

                        startActivity(intentPayWeb);
                        SPUtils.getInstance().saveString("PAY_FROM_CODE", "X11");
                        VCLogGlobal.getInstance().setActionLog("U14");
                    } else {
                        PumpkinAppGlobal.getInstance().getConfig();
                    }


                }

                break;
            case com.galderen.movie.R.id.txt_scan:
                // Asks for the camera permission before each scan. If granted, CaptureActivity
                // starts with SCAN_REQUEST_CODE and its result arrives in onActivityResult. If
                // denied, only a toast is shown.
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                // 已经获取权限
                                startActivityForResult(new Intent(mainActivity, CaptureActivity.class), SCAN_REQUEST_CODE);

                                VCLogGlobal.getInstance().setActionLog("U8");
                            } else {
                                // 未获取权限
                                ToastUtil.showToast(com.galderen.movie.R.string.camera_parameters_tips, 2000);

                            }
                        });
                break;
            case com.galderen.movie.R.id.img_message:

                startActivity(new Intent(mainActivity, MessageActivity.class));
                VCLogGlobal.getInstance().setActionLog("U16");
                break;
            default:
                break;
        }
    }

    /**
     * Passes the user id, the shown comment count and the seed count from LoginUserManager, turned
     * into a String.
     */
    private void openPumpkinSeed() {
        startActivity(new Intent(getActivity(), MyPumpkinSeedActivity.class).putExtra("COMMENT_USER_ID", UserInfoGlobal.getInstance().getUserId()).putExtra("comment_num", commentNumber.getText().toString()).putExtra("pumpkin_seed_num", String.valueOf(LoginUserManager.getInstance().getUserInfo().getUser_seed_int())));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs before the user data refresh on every resume.
        PumpkinGlobal.getInstance().syncRemind();

        //刷新用户信息
        refreshUserData();


    }

    /**
     * When online, asks the presenter for fresh data from the endpoint chosen by the global
     * overseas flag. When offline, it posts MSG_LOAD_USER_INFO at once, so the page is drawn from
     * whatever UserInfo is already cached.
     */
    private void refreshUserData() {

        if (NetworkUtil.isNetworkAvailable(mainActivity)) {
            if (PumpkinGlobal.getInstance().isOverseas) {
                presenter.getInternationalUserData();
            } else {
                presenter.getUserData();
            }
        } else {
            handler.sendEmptyMessage(MSG_LOAD_USER_INFO);
        }
    }

    @Override
    public void submitTvLoginSuccess() {

    }

    @Override
    public void getUserData(UserResult userResult) {
        // A null result or null content is only logged; the page is not redrawn on this path.
        if (userResult != null && userResult.content != null) {

            PkLog.d(TAG, "userResult.error_code = " + userResult.error_code);

            // On this error code the global overseas flag is set and the international request is
            // made instead. Because the flag is global, later refreshes go straight to the
            // international endpoint.
            if (userResult.error_code.equals("19908")) {


                PumpkinGlobal.getInstance().isOverseas = true;
                presenter.getInternationalUserData();
                return;
            }

            UserInfo userInfo = userResult.content;
            PkLog.i(TAG, "userInfo.user_date_of_birth:" + (userInfo.user_date_of_birth == null ? 0 : userInfo.user_date_of_birth));
            PkLog.i(TAG, "userInfo.user_photo:" + (userInfo.user_photo == null ? 0 : userInfo.user_photo));

            //把用户的信息缓存到本地数据库
            userInfo.saveOrUpdateAsync("user_id = ?", String.valueOf(userInfo.user_id));

            //设置为单例
            LoginUserManager.getInstance().setUserInfo(userInfo);

            // These singletons are what the click handlers read later for user ids, phone number
            // and seed count.
            UserInfoGlobal.getInstance().setUserId(userInfo.user_id);
            UserInfoGlobal.getInstance().setPhone(userInfo.user_phone);
            UserInfoGlobal.getInstance().setPumpkinSeedNum(userInfo.getUser_seed_int());
            PkLog.e(TAG, "configEntity.user_type_int:" + userInfo.user_type_int);
            // The user type is persisted, so other screens can read it from
            // SharedPreferences-backed SPUtils.
            SPUtils.getInstance().saveInt("USER_TYPE_INT", userInfo.user_type_int);

            // Only this domestic path refreshes integralUrl; the international path leaves its
            // previous value.
            integralUrl = userInfo.getIntegral_url();

            // The tab is refreshed after the singletons are updated, so it reads the new user
            // data.
            if (tabListener != null) {
                PkLog.e(TAG, "selfPageFragment 刷新tab:");
                tabListener.refreshTabSelfInfo();
            }

            //交给handler刷新界面
            handler.sendEmptyMessage(MSG_LOAD_USER_INFO);
        } else {
            PkLog.i(TAG, "userResult:" + (userResult == null ? 0 : 1));
        }


    }

    @Override
    public void getInternationalUserDataSuccess(UserResult userResult) {

        // Unlike getUserData, this does not check userResult for null before reading content.
        if (userResult.content != null) {
            UserInfo userInfo = userResult.content;

            PkLog.d(TAG, "haiwai result.error_code = " + userResult.error_code);
            PkLog.d(TAG, "----haiwai userInfo--->" + userInfo);
            // International dates are copied into the domestic VIP fields, so the rest of the code
            // can use one set of fields for both kinds of user.
            userInfo.user_vip_start_date = userInfo.international_user_start_date;
            userInfo.user_vip_end_date = userInfo.international_user_end_date;

            // NEW_USER maps to type 0 and state 3. VIP maps to type 1 and state 2. PAST_DUE sets
            // only state 3 and keeps the server's type. Any other value leaves both fields
            // unchanged. The handler treats state 2 as active with an end date and state 3 as
            // expired.
            if ("NEW_USER".equals(userInfo.international_user_type)) {
                //国际游客 0
                userInfo.user_type_int = 0;
                userInfo.user_vip_state = 3;
            } else if ("VIP".equals(userInfo.international_user_type)) {
                //国际会员 1
                userInfo.user_type_int = 1;
                userInfo.user_vip_state = 2;
            } else if ("PAST_DUE".equals(userInfo.international_user_type)) {
                //国际过期用户
                userInfo.user_vip_state = 3;
            }

            PkLog.e(TAG, "国际会员user---》" + userInfo.user_photo);
            //把用户的信息缓存到本地数据库
            userInfo.saveOrUpdateAsync("user_id = ?", String.valueOf(userInfo.user_id));

            //设置为单例
            LoginUserManager.getInstance().setUserInfo(userInfo);

            UserInfoGlobal.getInstance().setUserId(userInfo.user_id);
            UserInfoGlobal.getInstance().setPhone(userInfo.user_phone);
            UserInfoGlobal.getInstance().setPumpkinSeedNum(userInfo.getUser_seed_int());
            PkLog.e(TAG, "configEntity.user_type_int:" + userInfo.user_type_int);
            SPUtils.getInstance().saveInt("USER_TYPE_INT", userInfo.user_type_int);

            if (tabListener != null) {
                PkLog.e(TAG, "selfPageFragment 刷新tab:");
                tabListener.refreshTabSelfInfo();
            }

            //交给handler刷新界面
            handler.sendEmptyMessage(MSG_LOAD_USER_INFO);
        }
    }

    @Override
    public void loadingError() {


        // A failed fetch still redraws from the cached UserInfo, so the last known data stays on
        // screen.
        handler.sendEmptyMessage(MSG_LOAD_USER_INFO);
        PkLog.i(TAG, "userResult is failed:");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Each request code maps to one flow: the scan result, or the web page opened from the
        // banner.
        switch (requestCode) {
            case SCAN_REQUEST_CODE:  //扫一扫
                if (resultCode == Activity.RESULT_OK) {
                    // Only a RESULT_OK scan is forwarded. Parsing is left to the handler, so a bad
                    // string is caught there.
                    String result = data.getStringExtra("SCAN_RESULT");
                    Message message = handler.obtainMessage();
                    message.what = MSG_SCAN_RESULT;
                    message.obj = result;
                    handler.sendMessage(message);

                } else if (resultCode == 300) {
                    data.getStringExtra("LOCAL_PHOTO_RESULT");


                }
                break;
            case 2:
                // Only resultCode 3 from the banner web page triggers a refresh; any other code
                // changes nothing.
                if (resultCode == 3) {
                    PkLog.e("New_SelfPageFragment ", "从 web页面回来 刷新用户信息");
                    refreshUserData();
                }
                break;


            default:

                break;
        }
    }


    /**
     * Runs every view update that depends on user data. It reaches the fragment through a
     * WeakReference and reads the data from LoginUserManager, not from the message.
     */
    private class SelfHandler extends Handler {
        private WeakReference<New_SelfPageFragment> fragmentRef;


        public SelfHandler(New_SelfPageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final New_SelfPageFragment fragment = fragmentRef.get();
            // Skips the message once the host activity is gone or finishing, because the redraw
            // needs resources, strings and live views.
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }


            switch (msg.what) {
                case MSG_LOAD_USER_INFO:

                    // Removes any MSG_LOAD_USER_INFO still queued, so a burst of posts (for
                    // example, offline plus an error) collapses into this one redraw.
                    handler.removeMessages(MSG_LOAD_USER_INFO);

                    UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();

                    if (userInfo != null) {

                        String user_vip_end_date = "";
                        String user_vip_start_date = userInfo.user_vip_start_date;


                        String lastCity = SPUtils.getInstance().getString("LOCATION_CITY");


                        //设置会员状态
                        PumpkinGlobal.getInstance().vipStatus = userInfo.user_vip_state;

                        PkLog.d(TAG, userInfo.user_photo);

                        // Builds an avatar URL sized to base_dimen_112 in both width and height,
                        // then loads it as a circle. The same fallback drawable is used for
                        // loading and for errors.
                        String handleUrl = GlideUtils.getHandleWHUrl(userInfo.user_photo, (int) getResources().getDimension(com.galderen.movie.R.dimen.base_dimen_112), (int) getResources().getDimension(com.galderen.movie.R.dimen.base_dimen_112));
                        GlideUtils.loadCircleImageView(PumpkinGlobal.getInstance().mContext, handleUrl, headerImage, com.galderen.movie.R.drawable.logo_about, com.galderen.movie.R.drawable.logo_about);
                        headerImage.handleGender(userInfo.user_gender);
                        // A null, empty or whitespace-only nickname shows the nick_reminder
                        // placeholder instead.
                        if (userInfo.user_nickname != null && !"".equals(userInfo.user_nickname.trim())) {
                            nameText.setText(userInfo.user_nickname);


                        } else {

                            nameText.setText(com.galderen.movie.R.string.nick_reminder);

                        }

                        medalAdapter.setNewData(userInfo.getModalBeanList());

                        // The listener is set again on each redraw, replacing the previous one.
                        // Every medal item opens the same MyModalActivity as the medal layout.
                        medalAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                VCLogGlobal.getInstance().setActionLog("U17");
                                startActivity(new Intent(getActivity(), MyModalActivity.class).putExtra("COMMENT_USER_ID", UserInfoGlobal.getInstance().getUserId()).putExtra("user_name", LoginUserManager.getInstance().getUserInfo().user_nickname).putExtra("user_avatar", LoginUserManager.getInstance().getUserInfo().user_photo));
                            }
                        });

                        tvPhone.setText(userInfo.user_phone);

                        //刷新会员状态
                        if (userInfo.user_vip_state == 2) {
                            if (PumpkinGlobal.getInstance().isOverseas) {
                                user_vip_end_date = userInfo.international_user_end_date;
                                vipReminderText.setText(getString(com.galderen.movie.R.string.international_vip_name) + user_vip_end_date + " CH");
                            } else {
                                user_vip_end_date = userInfo.user_vip_end_date_desc;
                                vipReminderText.setText(getString(com.galderen.movie.R.string.vip_name) + user_vip_end_date);
                            }
                        } else if (userInfo.user_vip_state == 3) {

                            vipReminderText.setText(getString(com.galderen.movie.R.string.vip_name) + getString(com.galderen.movie.R.string.vippast));
                        } else {
                            vipReminderText.setText(getString(com.galderen.movie.R.string.vip_name) + getString(com.galderen.movie.R.string.open_vip_reminder));
                        }


                        //vip提醒
                        GlideApp.with(mainActivity)
                                .load(userInfo.user_vip_renew_pic)
                                .into(vipRemindImage);


                        // Saves the auto-renew status, then reads the reminder window in days.
                        // Concatenating with "" turns the stored int into text.
                        SPUtils.getInstance().saveInt("USER_VIP_RENEW_STATUS", userInfo.user_auto_status);
                        String remainDays = SPUtils.getInstance().getInt("USER_VIP_RENEW_DAYS") + "";
                        // Adds 1 to the day difference to the end date. For example, a difference
                        // of 4 gives dueDate 5, and with a window of 7 the check 0 <= 5 <= 7
                        // passes.
                        int dueDate = DateTools.getDataDayDiffCount(user_vip_end_date) + 1;

                        // A window of "0" disables the reminder entirely.
                        if (remainDays != null && !"0".equals(remainDays)) {
                            if (dueDate <= Integer.parseInt(remainDays) && dueDate >= 0) {

                                // An auto-renew status of 0 hides the reminder even inside the
                                // window.
                                if (userInfo.user_auto_status == 0) {
                                    vipRemindLayout.setVisibility(View.GONE);
                                } else {
                                    vipRemindLayout.setVisibility(View.VISIBLE);
                                    //到期提醒文案
                                    String mobile = userInfo.user_phone;
                                    // The left message is filled only for phone numbers longer
                                    // than 7 characters. It replaces each %s in
                                    // VIP_SURPLUS_MSGLEFT with dueDate, so a template "%s left"
                                    // with dueDate 5 becomes "5 left".
                                    if (mobile != null && mobile.length() > 7) {
                                        mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
                                        String remindMsg = SPUtils.getInstance().getString("VIP_SURPLUS_MSGLEFT").replace("%s", dueDate + "");
                                        vipRemindMsg.setText(remindMsg);
                                        PkLog.i(TAG, "=========dueDate===" + dueDate);
                                    }

                                    String remindTv = SPUtils.getInstance().getString("VIP_SURPLUS_MSG");


                                    vipRemindTv.setText(remindTv);
                                }

                            } else {
                                vipRemindLayout.setVisibility(View.GONE);
                            }
                        } else {
                            vipRemindLayout.setVisibility(View.GONE);
                        }

                        //国际用户不展示vip案例
                        if (PumpkinGlobal.getInstance().isOverseas) {
                            vipRemindLayout.setVisibility(View.GONE);
                        }


                        // Counters are taken as server-supplied strings, except the seed count,
                        // which is an int appended after the seed_num label.
                        fansNumber.setText(userInfo.getUser_fun_count_str());
                        attentionNumber.setText(userInfo.getUser_follow_count_str());
                        commentNumber.setText(userInfo.getUser_comment_count_str());
                        tvMedalName.setText(userInfo.getUser_level_str());
                        tvPumpkinNumber.setText(getResources().getString(com.galderen.movie.R.string.seed_num) + userInfo.getUser_seed_int());

                        seeTimeView.setData(userInfo.getSeeTimeEntity());
                        txtWatchMovieTime.setText(userInfo.getUser_movie_total_str());

                    }

                    break;
                case MSG_SCAN_RESULT:

                    // Drops any other queued scan result, so only this one triggers a login.
                    // getQueryParameter returns the value of k (a query of k=abc gives abc), or
                    // null when k is absent. A null obj or an opaque URI throws, and the catch
                    // then shows the failure toast.
                    fragment.handler.removeMessages(MSG_SCAN_RESULT);
                    try {
                        String ret = (String) msg.obj;
                        ret = Uri.parse(ret).getQueryParameter("k");

                        //网络请求，扫码登陆
                        fragment.loginByQrCode(ret);
                    } catch (Exception e) {

                        ToastUtil.showToast(fragment.getResources().getString(com.galderen.movie.R.string.login_by_qr_failed), 2000);
                    }

                    break;
            }
        }
    }


    /**
     * 监听消息更新
     */
    @Override
    public void receiveMessage(NoticeBean message) {
        // Any nonzero unread count shows the dot. Zero makes it INVISIBLE, so the header keeps its
        // spacing.
        int unreadCount = message.getContent().getUnread_message_number();
        if (unreadCount != 0) {
            tvMessageDot.setVisibility(View.VISIBLE);
        } else {
            tvMessageDot.setVisibility(View.INVISIBLE);
        }
        PkLog.d("Notice", "New_SelfPageFragment receiveMessage " + unreadCount);
    }

}
