/*
 * Shows the pumpkin seed screen: a banner of activities fetched from the server, a bar graph of
 * seed growth, and links to the seed detail list, the main screen, the pay page and the rules
 * page. initData and retry both start the same two independent requests: findContentLayout for the
 * banner and requestStoragePermission for the growth data. Either request can finish first. The
 * banner stays hidden until the activity list arrives with at least one entry. A banner tap opens
 * a web page with request code 2, and a result code 3 from that page re-runs the growth request so
 * the graph is loaded again.
 */
package com.galderen.movie.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseTitleActivity;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.overseas.GooglePlayActivity;
import com.galderen.movie.activity.web.WebViewActivity;
import com.galderen.movie.entity.config.ActivityListEntity;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.user.bean.MyPumpkinSpeedIncBean;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.BarGraphView;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.NormalIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

public class MyPumpkinSeedActivity extends BaseTitleActivity implements View.OnClickListener {

    private TextView pumpkinNumberText;//南瓜籽数量
    private RelativeLayout bannerLayout;//banner layout

    private BannerViewPager bannerViewPager;//banner
    private NormalIndicator bottomIndicator;//banner indicator

    private BarGraphView barGraphView;//bar graph view

    private RelativeLayout pumpkinSeedDetailLayout;
    private TextView watchMovieView;
    private TextView myVipView;
    private TextView movieCommentView;

    //防止重复点击
    private long lastClickTime = 0;//上次点击的时间
    /**
     * Holds the gap allowed since the last accepted banner tap; lastClickTime is shared by every
     * banner page's listener, so a tap on any page within 500 ms of the previous accepted tap is
     * dropped.
     */
    private static final int CLICK_INTERVAL_MS = 500;//快速点击的间隔，大于该时间才让点击有效

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_pumpkin_seed;
    }

    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }

    @Override
    protected void retry() {
        super.retry();
        findContentLayout();//请求活动列表
        requestStoragePermission();//请求南瓜籽增长数据
    }

    @Override
    protected void onRightClick() {
        // The rules page address is read from SPUtils under PUMPKIN_RULE_URL at tap time and
        // handed to the web page as WEB_H5.
        super.onRightClick();//跳转到南瓜籽规则界面
        startActivity(new Intent(MyPumpkinSeedActivity.this, WebViewActivity.class)
                .putExtra("WEB_H5", SPUtils.getInstance().getString("PUMPKIN_RULE_URL")));
    }

    @Override
    public void initView() {
        setTitle(R.string.my_pumpkin_seed);//标题
        setRightText(R.string.pumpkin_seed_role);//南瓜籽规则
        setTitleBackgroundColor(R.color.white);

        pumpkinSeedDetailLayout = findViewById(R.id.rl_pumpkin_seed_detail);

        watchMovieView = findViewById(R.id.watch_movie);
        myVipView = findViewById(R.id.my_vip);
        movieCommentView = findViewById(R.id.movie_comment);

        pumpkinNumberText = findViewById(R.id.tv_pumpkin_number);//南瓜籽数量

        bannerLayout = findViewById(R.id.layout_banner);//banner layout总体
        // Kept hidden until handleActivityList finds at least one activity, so a failed or empty
        // list never shows an empty banner.
        bannerLayout.setVisibility(View.GONE);
        bannerViewPager = findViewById(R.id.banner_view_pager);//banner
        bottomIndicator = findViewById(R.id.bottom_scale_layout);//下面的指示器

        barGraphView = findViewById(R.id.bar_graph_view);//bar  graph view

        // Only these four views route to onClick; banner images get their own listeners when their
        // pages are built in findContentLayout.
        pumpkinSeedDetailLayout.setOnClickListener(this);
        watchMovieView.setOnClickListener(this);
        myVipView.setOnClickListener(this);
        movieCommentView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        findContentLayout();//请求活动列表
        requestStoragePermission();//请求南瓜籽增长数据
    }

    //查找具体的活动
    private void findContentLayout(){
        // A failed request only logs the message, leaving the banner in whatever visibility it
        // already had.
        RequestManager.getActivity(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                handleActivityList((ActivityListEntity) entity);
            }

            @Override
            public void onFailed(String message) {
                PkLog.v("list === ",  message + "  onFailed");
            }

            private void handleActivityList(ActivityListEntity activityListEntity) {
                PkLog.v("list === ", "onSuccess");
                // A null or empty list hides the banner, which also hides one shown earlier when a
                // retry returns nothing.
                if (activityListEntity.getContent() == null||activityListEntity.getContent().size() == 0){
                    bannerLayout.setVisibility(View.GONE);
                    return;
                }

                bannerLayout.setVisibility(View.VISIBLE);

                PkLog.v("list === " , activityListEntity.getContent().size() + "");
                PageBean<ActivityListEntity.ContentBean> bean = new PageBean.Builder<ActivityListEntity.ContentBean>()
                        .setDataObjects(activityListEntity.getContent())
                        .setIndicator(bottomIndicator)
                        .builder();
                // With exactly one activity the indicator is made INVISIBLE, so it keeps its space
                // in the layout but shows no dots.
                if (activityListEntity.getContent() != null
                        && activityListEntity.getContent().size() == 1) {
                    bottomIndicator.setVisibility(View.INVISIBLE);
                }
                // Each page is inflated from the item layout; its image loads the activity
                // picture, with the default banner drawable used both while loading and on error.
                bannerViewPager.setPageListener(bean, R.layout.item_mine_activity_banner, new PageHelperListener<ActivityListEntity.ContentBean>() {
                    @Override
                    public void getItemView(View itemView, final ActivityListEntity.ContentBean data) {

                        ImageView imageView = itemView.findViewById(R.id.imageView);

                        GlideUtils.loadImageViewLoadingFitCenter(MyPumpkinSeedActivity.this, data.getActivity_pic_url_str(),
                                imageView, R.drawable.img_mine_activity_banner_default, R.drawable.img_mine_activity_banner_default);//填充封面

                        //绑定数据
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //防止重复快速点击
                                long currentTime = System.currentTimeMillis();
                                // Example: a tap accepted at 10000 ms, then one at 10300 gives 300
                                // < 500 and is dropped; lastClickTime stays 10000, so a tap at
                                // 10600 is accepted.
                                if (currentTime - lastClickTime < CLICK_INTERVAL_MS) {
                                    return;
                                }
                                lastClickTime = currentTime;
                                VCLogGlobal.getInstance().setActionLog("U15");
                                String activityWebUrl = data.getActivity_url_str();//获得跳转的url
                                // Request code 2 is matched in onActivityResult, where a result
                                // code 3 reloads the growth data.
                                startActivityForResult(new Intent(MyPumpkinSeedActivity.this, WebViewActivity.class)
                                        .putExtra("WEB_H5", activityWebUrl), 2);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_pumpkin_seed_detail:
                //南瓜籽详情
                startActivity(new Intent(MyPumpkinSeedActivity.this, PumpkinSpeedDetailActivity.class)
                        .putExtra("pumpkin_seed_num", getIntent().getStringExtra("pumpkin_seed_num")));
                break;
            case R.id.watch_movie:
                //看电影
                startActivity(new Intent(MyPumpkinSeedActivity.this, MainActivity.class));
                break;
            case R.id.my_vip:
                //我的vip权限
                if (SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL") != null) {
                    Intent intent = new Intent(MyPumpkinSeedActivity.this, GooglePlayActivity.class);
                    String payUrl = SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL");//取出最新的支付地址
                    if (payUrl != null) {
                        intent.putExtra("PAY_H5_URL", payUrl);
                        intent.putExtra("FROM_PAGE_CODE", "X11");
                        startActivity(intent);

                        VCLogGlobal.getInstance().setActionLog("U1");//统计
                    } else {
                        //未获取到最新的支付Url，重新请求配置
                        PumpkinAppGlobal.getInstance().getConfig();
                    }
                }

                break;
            case R.id.movie_comment:
                //影评
                startActivity(new Intent(MyPumpkinSeedActivity.this, MainActivity.class)
                        .putExtra("TO_KEY", 2));
                break;
            default:break;
        }
    }

    //请求南瓜籽增长数据
    private void requestStoragePermission() {
        // The dialog shown here is dismissed in onFailed, onNetError and onComplete, so every
        // outcome of the request closes it.
        showProgressDialog(MyPumpkinSeedActivity.this);
        // The user id comes from the COMMENT_USER_ID extra and is 0 when the extra is absent.
        RequestManager.get_user_seed_inc(getIntent().getIntExtra("COMMENT_USER_ID", 0), new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                handleSeedInc((MyPumpkinSpeedIncBean) entity);
            }

            @Override
            public void onFailed(String message) {
                dismissProgressDialog();
            }
            @Override
            public void onNetError(String message) {
                super.onNetError(message);
                // Switching to the retry state lets the user call retry, which restarts both the
                // banner and the growth requests.
                stateView.showRetry();

                dismissProgressDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissProgressDialog();
            }

            //处理南瓜籽增长数据
            private void handleSeedInc(final MyPumpkinSpeedIncBean seedIncBean){
                // The count text is built from the logged-in user's cached seed count, not from
                // this response; with no user the text keeps its previous value.
                UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    pumpkinNumberText.setText(String.valueOf(MyPumpkinSeedActivity.this.getResources().
                            getString(R.string.now_pumpkin_seed) + userInfo.getUser_seed_int()));
                }

                // The response supplies only the bar graph list.
                barGraphView.setData(seedIncBean.getBarGraphList());

                // The content state is shown only after a successful growth response, so a banner
                // response alone does not clear a loading or retry state.
                stateView.showContent();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a web page opened from the banner with request code 2 that returns result 3
        // triggers a reload.
        if (requestCode == 2 && resultCode == 3) {
            requestStoragePermission();//请求南瓜籽增长数据
        }
    }
}
