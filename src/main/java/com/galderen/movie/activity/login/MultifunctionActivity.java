/*
 * Pre-login screen with a free-trial button and a login entry shown over a swipeable image banner.
 * onCreate registers a receiver that closes the screen on a "finish_mult" broadcast, reads the
 * screen type and the session flag from the intent, and requests the app config. When the config
 * arrives, multifunctionType picks the login or VIP image list. That list fills the ViewPager and,
 * when it holds more than one image, a row of dots that onPageSelected keeps in step. Leaving the
 * app takes two back presses within two seconds, and the second press shuts down services and
 * kills the process.
 */
package com.galderen.movie.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.moviecache.adapter.VpAdapter;
import com.galderen.movie.application.PumpkinApplication;
import com.galderen.movie.entity.config.ConfigEntity;
import com.galderen.movie.entity.config.ConfigResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.ExecutorUtils;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Pre-login
 */
public class MultifunctionActivity extends PumpkinBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    String[] bannerUrls = null;
    private ArrayList<ImageView> pageViews;
    private ImageView[] pointViews;

    private int selectedPosition = 0;

    private ImageView bgImage;
    private LinearLayout pointContainer;
    private String bgImageUrl;
    /**
     * 0 selects the login image list and log codes, 1 selects the VIP ones; any other value leaves
     * imageUrls as the empty initial list.
     */
    private int multifunctionType = 0;
    private boolean sessionError;

    /**
     * Set by the first back press and cleared by ExitHandler after 2000 ms; a second press while
     * it is true exits the app.
     */
    private boolean exitPending = false;
    private ExitHandler exitHandler = new ExitHandler(this);
    private static final int MSG_RESET_EXIT = 1;

    /**
     * Starts out as an empty list and is replaced by the list chosen from the config, which may be
     * null.
     */
    private List<String> imageUrls = new ArrayList<>();

    private static final String LIFE_TEST_TAG = MultifunctionActivity.class.getSimpleName() + "- test_life";

    /**
     * Lets other screens close this one by sending a broadcast with the "finish_mult" action. It
     * is registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("finish_mult")) {
                finish();
            }
        }
    };


    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_choice_login);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_mult");
        registerReceiver(finishReceiver, intentFilter);
        PkLog.e("TestPay", "MultifunctionActivity-------->onCreate");
        getSwipeBackLayout().setEnableGesture(false);
        // The extras are read before the config request, so multifunctionType is already set when
        // handleConfig picks the image list.
        readIntentExtras();
        bgImage = findViewById(R.id.image_bg);
        viewPager = findViewById(R.id.multifunction_ViewPager);
        pointContainer = findViewById(R.id.multifunction_point);
        Button btnFreeTrial = findViewById(R.id.btn_free_trial);
        RelativeLayout rlLogin = findViewById(R.id.rl_login);
        TextView btnLogin = findViewById(R.id.btn_login);
        btnFreeTrial.setOnClickListener(this);
        rlLogin.setOnClickListener(this);
        // The login label is made focusable and given focus, so it starts out focused.
        btnLogin.setFocusable(true);
        btnLogin.setFocusableInTouchMode(true);
        btnLogin.requestFocus();
        bgImageUrl = SPUtils.getInstance().getString("PRE_LOGIN_BACKGROUND_IAMGE_URL");
        btnFreeTrial.setText(R.string.pre_login_button_free_trial);
        btnLogin.setText(R.string.pre_login_button);
        //Request the config holding the background image lists
        loadConfig();
    }

    /**
     * Add dynamically created images to ViewPager
     */
    private void initBanners() {
        if (imageUrls == null) {
            return;
        }
        // One LayoutParams instance is shared by every page image.
        ViewPager.LayoutParams mParams = new ViewPager.LayoutParams();
        pageViews = new ArrayList<ImageView>();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(mParams);
            // multifunction_bg is shown while each image loads and also when a load fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.multifunction_bg);
            options.error(R.drawable.multifunction_bg);
            // Loading with the application context ties the Glide requests to the application's
            // lifecycle rather than to this activity's.
            Glide.with(PumpkinApplication.getInstance()).load(imageUrls.get(i)).apply(options).into(img);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(img);
        }
        VpAdapter mAdapter = new VpAdapter(pageViews);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    private void initPointIndicator() {
        // Each dot is 50 px wide with an 11 px margin on both sides, so it takes 72 px of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(11, 0, 11, 0);
        pointViews = new ImageView[imageUrls.size()];
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView point = new ImageView(this);
            point.setLayoutParams(params);
            point.setImageResource(R.drawable.point_select);
            // Only the first dot starts selected, which matches the ViewPager's initial page 0.
            if (i == 0) {
                point.setSelected(true);
            } else {
                point.setSelected(false);
            }
            pointViews[i] = point;
            pointContainer.addView(pointViews[i]);
        }
    }

    private void readIntentExtras() {
        multifunctionType = getIntent().getIntExtra("MULTIFUNCTION_TYPE", 0);
        sessionError = getIntent().getBooleanExtra("session_error", false);
        // A true session_error extra shows the session_error string as a toast for 3000 ms.
        if (sessionError) {
            ToastUtil.showToast(getResources().getString(R.string.session_error), 3000);
        }
    }

    @Override
    protected boolean isNeedProjectScreenDoingBtn() {
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Free trial opens LoginActivity with LOGIN_TYPE 1 and logs E2. The login row opens it
            // with no type but with FLAG_ACTIVITY_NEW_TASK and logs E1. Neither branch finishes
            // this screen; it can be closed later by the finish_mult broadcast.
            case R.id.btn_free_trial:
                PkLog.i("", "multifunction_type=========>" + multifunctionType);
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("LOGIN_TYPE", 1);
                startActivity(intent);
                VCLogGlobal.getInstance().setActionLog("E2");
                break;
            case R.id.rl_login:
                intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                VCLogGlobal.getInstance().setActionLog("E1");
        }
    }

    @Override
    public void onBackPressed() {
        // On the second press within the window, this branch releases the logger, stops all
        // activities, logs P4 for the VIP type, disconnects MQTT and saves the auto-lighting
        // setting. It then waits for the executor pool before killing the process.
        if (exitPending) {
            VCLogGlobal.getInstance().release(this);
            PumpkinApplication.StopAllActivity();
            if (multifunctionType == 1) {
                VCLogGlobal.getInstance().setActionLog("P4");
            }
            PumpkinGlobal.getInstance();
            PumpkinGlobal.mMQTT.disConnectMqtt();
            try {
                MobclickAgent.onKillProcess(MultifunctionActivity.this);
                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                // awaitTermination blocks the main thread for up to 300 ms. An interruption is
                // only printed, and the exit continues either way.
                ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            DataUtils.getEndDownloadLogData(null, "");
            SPUtils.getInstance().deleteData("Main_FROM_PAGE");
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else {
            // Cancelling first replaces any toast still on screen with the exit tip.
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.exit_tip, 2000);
            exitPending = true;
            // The reset message uses the same 2000 ms as the tip, so the exit window lasts as long
            // as the tip is requested to show.
            exitHandler.sendEmptyMessageDelayed(MSG_RESET_EXIT, 2000);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each page change logs L7 for the login type or P5 for the VIP type, then selects only
        // the dot at the new position.
        if (multifunctionType == 0) {
            VCLogGlobal.getInstance().setActionLog("L7");
        } else if (multifunctionType == 1) {
            VCLogGlobal.getInstance().setActionLog("P5");
        }
        for (int i = 0; i < pointViews.length; i++) {
            if (position == i) {
                selectedPosition = position;
                pointViews[position].setSelected(true);
            } else {
                pointViews[i].setSelected(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    private void loadConfig() {
        RequestManager.conf(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity response) {
                ConfigResult configResult = (ConfigResult) response;
                handleConfig(configResult);
            }

            // On failure nothing is done: the banner stays empty, and both buttons still work.
            @Override
            public void onFailed(String error) {

            }

            // Logs error_code and returns if content is null. It stores first_login_desc under
            // USER_REGISTER_TIP when that text is non-empty, picks the image list by
            // multifunctionType and builds the banner. A null list or a single image skips the dot
            // row.
            public void handleConfig(ConfigResult configResult) {

                PkLog.i("4444", "configResult.error_code:" + configResult.error_code);
                ConfigEntity entity = configResult.content;
                if (entity == null) {
                    return;
                }
                if (!TextUtils.isEmpty(entity.first_login_desc)) {
                    SPUtils.getInstance().saveString("USER_REGISTER_TIP", entity.first_login_desc);
                }
                if (multifunctionType == 0) {
                    imageUrls = entity.user_login_background_image_url_list;
                } else if (multifunctionType == 1){
                    imageUrls = entity.user_vip_background_image_url_list;
                }

                // initBanners checks for a null list itself, which lets it run before the null
                // test below.
                initBanners();

                if (imageUrls == null || imageUrls.size() == 1) {
                    return;
                }

                initPointIndicator();
            }
        });
    }

    private class ExitHandler extends Handler {
        private WeakReference<MultifunctionActivity> activityRef;

        public ExitHandler(MultifunctionActivity activity) {
            this.activityRef = new WeakReference<MultifunctionActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after the activity is gone or finishing is dropped; otherwise
            // MSG_RESET_EXIT clears exitPending, so the next back press shows the tip again.
            MultifunctionActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RESET_EXIT:
                    exitPending = false;
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerReceiver in onCreate; without this call, the receiver would stay
        // registered after the activity is destroyed.
        unregisterReceiver(finishReceiver);
    }

}
