/*
 * Runs the settings screen, where one click handler opens sub-screens, clears caches, logs out or
 * checks for a newer version. Each resume re-scans storage volumes to choose the cache-location
 * label, resets the saved type to phone when no removable volume is usable, and runs a silent
 * version check. The version check goes through RequestManager and Retrofit, and its callbacks
 * post messages to a Handler. That Handler shows or hides the new-version badge, opens the update
 * dialog and starts the download service. Leaving the screen logs S0 and dismisses any update
 * dialog still showing.
 */
package com.galderen.movie.activity.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galderen.movie.R;
import com.galderen.movie.activity.PersonalCenterSettingActivity;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.login.MultifunctionActivity;
import com.galderen.movie.activity.privacy.PrivacyRulesActivity;
import com.galderen.movie.activity.splash.entity.SplashInfo;
import com.galderen.movie.download.DownloadAppService;
import com.galderen.movie.entity.AppInfo;
import com.galderen.movie.entity.AppInfoEntity;
import com.galderen.movie.network.Request;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.user.activity.BlackListActivity;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.customdialog.CheckVersionDialog;
import com.galderen.movie.view.customdialog.SettingUnLoginDialog;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.entity.StorageBean;
import com.galderen.vcinemalibrary.request.Network;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.StorageUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint("NewApi")
public class SettingActivity extends PumpkinBaseActivity implements View.OnClickListener {
    private static final String TAG  = SettingActivity.class.getName();
    /**
     * Message codes for the handler below; they only need to be distinct from each other inside
     * its switch.
     */
    private static final int MSG_SHOW_VERSION_ICON    = 42000;
    private static final int MSG_HIDE_VERSION_ICON    = 42001;
    private static final int MSG_SHOW_UPDATE_DIALOG2 = 42002;
    private static final int MSG_START_DOWNLOAD2 = 42003;

    private ImageView leftButton;
    private TextView  titleText;
    private RelativeLayout   movieCacheLayout;
    private RelativeLayout checkUpdateLayout;
    private TextView aboutMeText;
    private TextView  versionCodeText;
    private TextView  versionIconText;
    private TextView  cacheTypeText;
    private TextView  clearCacheText;
    private TextView exitLoginText;
    private RelativeLayout personalInfoLayout;
    private RelativeLayout blackNameLayout;
    private RelativeLayout privacyRuleLayout;
    private RelativeLayout playFixLayout;
    private RelativeLayout  feedbackLayout;
    /**
     * Set when the update dialog opens, and read again by MSG_START_DOWNLOAD2, so the download
     * uses the same AppInfo that the dialog displayed.
     */
    private AppInfo newAppInfo;
    /**
     * Kept as a field so onDestroy can dismiss the dialog if it is still open.
     */
    private CheckVersionDialog versionDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findContentLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so the cache label and the version badge also
        // reflect changes made on sub-screens such as MovieCachePathActivity.
        requestStoragePermission();
    }

    private void findContentLayout() {

        leftButton = (ImageView) findViewById(R.id.left_button);
        titleText = (TextView) findViewById(R.id.top_title_content);

        movieCacheLayout = (RelativeLayout) findViewById(R.id.rl_moviecache);
        checkUpdateLayout = (RelativeLayout) findViewById(R.id.check_update);
        aboutMeText = (TextView) findViewById(R.id.about_me);
        versionCodeText = (TextView) findViewById(R.id.version_code);
        versionIconText = (TextView) findViewById(R.id.version_icon);
        cacheTypeText = (TextView) findViewById(R.id.txt_cache_type);
        clearCacheText = (TextView) findViewById(R.id.clear_cache);
        exitLoginText = (TextView) findViewById(R.id.exit_login);
        personalInfoLayout = (RelativeLayout) findViewById(R.id.rl_personal_info_show);
        blackNameLayout = (RelativeLayout) findViewById(R.id.rl_black_name);
        privacyRuleLayout = (RelativeLayout) findViewById(R.id.rl_privacy_rule);
        playFixLayout = (RelativeLayout) findViewById(R.id.rl_play_fix);
        feedbackLayout = (RelativeLayout) findViewById(R.id.rl_i_will_tell);

        leftButton.setOnClickListener(this);
        movieCacheLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        aboutMeText.setOnClickListener(this);
        clearCacheText.setOnClickListener(this);
        exitLoginText.setOnClickListener(this);
        personalInfoLayout.setOnClickListener(this);
        blackNameLayout.setOnClickListener(this);
        privacyRuleLayout.setOnClickListener(this);
        playFixLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);

        leftButton.setVisibility(View.VISIBLE);

        titleText.setText(R.string.my_setting);
        titleText.setTextColor(Color.parseColor("#000000"));

        // Shows the installed version as AppUtil reports it for the application context.
        versionCodeText.setText(AppUtil.getVersion(getApplicationContext()));
    }

    private void requestStoragePermission() {

        // Empty strings mean no matching volume was found. Each later match overwrites the earlier
        // one, so the last qualifying volume of each kind wins.
        String movieSDSavePath = "";
        String movieSavePath = "";

        ArrayList<StorageBean> storageData = StorageUtils.getStorageData(PumpkinGlobal.getInstance().mContext);
        PkLog.i("HHHH", "  storageData:"+storageData.size());
        if(storageData != null && storageData.size() >0){
            for (StorageBean data : storageData) {
                // Skips any volume whose path contains usb in any letter case, so such volumes are
                // never taken as a cache location.
                if(data.getPath().toLowerCase().contains("usb".toLowerCase()) || data.getPath().contains("Usb")){
                    continue;
                }
                // A removable, mounted volume with a total size above zero counts as the SD card.
                if (data.getRemovable() && data.getMounted().equals("mounted") &&
                        StorageUtils.getTotalSize(data.getPath()) > 0 ) {
                    movieSDSavePath = data.getPath();
                    PkLog.i("HHHH", "  movieSDSavePath:" + movieSDSavePath);
                }
                // A non-removable, mounted volume with a total size above zero is recorded as
                // phone storage; its path is only logged here.
                if (!data.getRemovable() && data.getMounted().equals("mounted")&&
                        StorageUtils.getTotalSize(data.getPath()) > 0) {
                    movieSavePath = data.getPath();
                    PkLog.i("HHHH", "movieSavePath:" + movieSavePath);

                }
            }
        }

        // With no usable SD volume, both the saved MOVIE_CACHE_PATH value and the in-memory
        // moviePathType are forced to 0, so an earlier SD choice falls back to phone once the card
        // is gone. When an SD volume exists, the stored type is left unchanged.
        if (movieSDSavePath == null || "".equals(movieSDSavePath)) {
            SPUtils.getInstance().saveInt("MOVIE_CACHE_PATH", 0);
            LoginUserManager.getInstance().moviePathType = 0;
        }


        // Type 1 shows the SD-card label; every other value, including the 0 forced above, shows
        // the phone label.
        int type = LoginUserManager.getInstance().moviePathType;
        if (type == 1)
            cacheTypeText.setText(getResources().getString(R.string.movie_cache_sdcard));
        else
            cacheTypeText.setText(getResources().getString(R.string.movie_cache_phone));


        exitLoginText.setVisibility(View.VISIBLE);
        // Passing false only updates the badge; neither the update dialog nor the up-to-date toast
        // appears.
        checkUpdate(false);



    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.rl_moviecache:
                    startActivity(new Intent(SettingActivity.this
                            , MovieCachePathActivity.class));

                break;

            case R.id.check_update:
                // checkUpdate closes this progress dialog on every path: a response of any kind, a
                // failure, or no network.
                showProgressDialog(SettingActivity.this);
                checkUpdate(true);

                //设置页面-S3-检查新版本
                VCLogGlobal.getInstance().setActionLog("S3");
                break;
            case R.id.about_me:
                aboutMe();
                break;
            case R.id.clear_cache://清理缓存
                // Shows a 10-second clearing toast. The runnable posted below cancels it after 3
                // seconds and shows a 3-second finished toast. That timing is fixed and does not
                // wait for the background deletions to complete.
                ToastUtil.showToast(R.string.clear_cache_doing, 10 * 1000);
                openCustomerService();

                //设置页面-S5-清理缓存
                VCLogGlobal.getInstance().setActionLog("S5");

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.cancelToast();
                        ToastUtil.showToast(R.string.clear_cache_finish, 3 * 1000);
                    }
                }, 3 * 1000);
                break;
            case R.id.exit_login:
                //设置页面-S4-退出登陆
                VCLogGlobal.getInstance().setActionLog("S4");

                // Back dismisses the dialog and also closes settings. Confirm logs out, opens
                // MultifunctionActivity and closes settings. Cancel only dismisses the dialog.
                final SettingUnLoginDialog dialog = new SettingUnLoginDialog(SettingActivity.this);
                dialog.show();
                dialog.setClicklistener(new SettingUnLoginDialog.ClickListenerInterface() {

                    @Override
                    public void onBack() {

                        dialog.dismiss();
                        SettingActivity.this.finish();
                    }

                    @Override
                    public void doConfirm() {

                        LoginUserManager.getInstance().logout(SettingActivity.this);
                        dialog.dismiss();

                        Intent intent = new Intent(SettingActivity.this, MultifunctionActivity.class);
                        SettingActivity.this.startActivity(intent);
                        SettingActivity.this.finish();
                    }

                    @Override
                    public void doCancel() {

                        dialog.dismiss();
                    }
                });

                break;
            case R.id.rl_personal_info_show://个人信息展示页设置
                startActivity(new Intent(SettingActivity.this, PersonalCenterSettingActivity.class));
                break;
            case R.id.rl_black_name://黑名单设置
                startActivity(new Intent(SettingActivity.this, BlackListActivity.class));
                break;
            case R.id.rl_privacy_rule://私隐规则设置
                startActivity(new Intent(SettingActivity.this, PrivacyRulesActivity.class));
                break;
            case R.id.rl_play_fix://卡顿检修

                //卡顿检修-ND1-进入卡顿检修前重新测试
                Intent intent4 = new Intent(SettingActivity.this, PlayRepairActivity.class);
                // X11 marks settings as the source page; PlayRepairActivity forwards this code to
                // the diagnosis screen.
                intent4.putExtra("FROM_PAGE_CODE", "X11");
                startActivity(intent4);
                VCLogGlobal.getInstance().setActionLog("ND1");

                break;
            case R.id.rl_i_will_tell://我说你听意见反馈
                startActivity(new Intent(SettingActivity.this, FeedBackActivity.class));
                break;
        }
    }


    /**
     * Parses the server's species value as an integer and compares it with the installed version
     * code. If it is newer, the badge is shown, and with showResult the update dialog is posted;
     * otherwise the badge is hidden, and with showResult a toast appears. The network callbacks
     * never touch views directly; each view change goes through handler.
     */
    public void checkUpdate(final boolean showResult) {
        // The channel is read once here and captured by the callbacks below.
        final String channel = LoginUserManager.getInstance().channel;
        // Without a valid network only the else branch runs, so the silent check made from
        // onResume also shows the no-network toast.
        if (NetworkUtil.isNetworkValidate(SettingActivity.this)) {
            RequestManager.getRequest(Network.getAppBaseUrl(), new RequestManager.InitRequestCallback() {

                @Override
                public void onComplete(Request request) {
                    Call<AppInfoEntity> newApp = request.getNewApp(channel
                            , AppUtil.getVersionCode(SettingActivity.this)
                            , PumpkinParameters.platform, UserInfoGlobal.getInstance().getPhone());
                    PkLog.i("9999", "Network.getAppBaseUrl()" + " is " + Network.getAppBaseUrl());
                    newApp.enqueue(new retrofit2.Callback<AppInfoEntity>() {
                        @Override
                        public void onResponse(Call<AppInfoEntity> call, Response<AppInfoEntity> response) {
                            if (response.isSuccessful()) {
                                PkLog.i("9999", "upgrade" + " is ");
                                AppInfoEntity user = response.body();
                                if (user != null) {
                                    AppInfo appInfo = user.content;
                                    if (null != appInfo && null != appInfo.species && !"".equals(appInfo.species)
                                            && Integer.valueOf(appInfo.species) > AppUtil.getVersionCode(SettingActivity.this)) {
                                        handler.sendEmptyMessage(MSG_SHOW_VERSION_ICON);
                                        if (showResult) {
                                            // The message carries the AppInfo in obj so the
                                            // handler can build the dialog from it on its own
                                            // thread.
                                            Message msg = handler.obtainMessage();
                                            msg.what = MSG_SHOW_UPDATE_DIALOG2;
                                            msg.obj = appInfo;
                                            handler.sendMessage(msg);
                                        }
                                    } else {
                                        handler.sendEmptyMessage(MSG_HIDE_VERSION_ICON);
                                        if (showResult) {
                                            // Shown only on a manual check that finds no newer
                                            // version, as a 2000 ms toast with a fixed text.
                                            ToastUtil.showToast("\u5df2\u662f\u6700\u65b0,\u65e0\u9700\u66f4\u65b0", 2000);
                                        }
                                    }
                                } else {
                                    PkLog.i("9999", "upgrade" + " is " + "failed1");
                                }
                            } else {
                                PkLog.i("9999", "upgrade" + " is " + "failed2");
                            }
                            // Runs after every onResponse outcome, including an unsuccessful
                            // response or an empty body, which are only logged.
                            dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(Call<AppInfoEntity> call, Throwable t) {
                            PkLog.i("9999", "upgrade" + " is " + "failed3");
                            dismissProgressDialog();
                        }
                    });
                }

            }, true);
        } else {
            dismissProgressDialog();
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.text_no_network, 2000);
        }
    }

    /**
     * Built while the activity is being created on the main thread, so its messages run where
     * views may be changed. handleMessage returns false, so the Handler's own handleMessage still
     * runs after this callback.
     */
    private android.os.Handler handler = new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_VERSION_ICON:
                    versionIconText.setVisibility(View.VISIBLE);
                    break;
                case MSG_HIDE_VERSION_ICON:
                    versionIconText.setVisibility(View.GONE);
                    break;
                case MSG_SHOW_UPDATE_DIALOG2://弹出 更新dialog
                    newAppInfo = (AppInfo)msg.obj;
                    // Each MSG_SHOW_UPDATE_DIALOG2 builds a new dialog and replaces the stored
                    // reference, which is the one onDestroy checks.
                    versionDialog2 =  new CheckVersionDialog(SettingActivity.this, newAppInfo);
                    versionDialog2.show();
                    versionDialog2.setClicklistener(new CheckVersionDialog.ClickListenerInterface() {
                        @Override
                        public void onContinue() {
                            // The download starts through a message rather than a direct call. An
                            // isForceUpdate of 1 logs H16, and any other value logs H14.
                            handler.sendEmptyMessage(MSG_START_DOWNLOAD2);
                            if (newAppInfo.isForceUpdate == 1) {
                                //设置页面-H16-强制升级立即更新
                                VCLogGlobal.getInstance().setActionLog("H16");
                            } else {
                                //设置页面-H14-非强制升级继续
                                VCLogGlobal.getInstance().setActionLog("H14");
                            }
                        }

                        @Override
                        public void onBackKey() {
                        }

                        @Override
                        public void onWait() {
                            //设置页面-H15-非强制升级稍后更新
                            VCLogGlobal.getInstance().setActionLog("H15");
                        }
                    });
                    break;
                case MSG_START_DOWNLOAD2:
                    // Uses newAppInfo as stored when the dialog opened, not a value fresh from the
                    // server.
                    DownloadAppService.startDownLoadAppService(SettingActivity.this, SettingActivity.this.newAppInfo, true);
                    break;
                default:break;
            }
            return false;
        }
    });

    /**
     * Clears cached data in four parts. The Glide memory cache is cleared on the calling thread.
     * The Glide disk cache is cleared on a new thread, because Glide requires that call off the
     * main thread. All SplashInfo rows are deleted through LitePal's async delete. Four SPUtils
     * entries are removed on a further thread. None of these is awaited before returning.
     */
    private void openCustomerService() {
        Glide.get(this).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(SettingActivity.this).clearDiskCache();
            }
        }).start();
        LitePal.deleteAllAsync(SplashInfo.class);

        new Thread(new Runnable() {
            @Override
            public void run() {
                SPUtils.getInstance().deleteData("HOME_LISTVIEW_DATE");
                SPUtils.getInstance().deleteData("HOME_BANNER_DATA_KEY");
                SPUtils.getInstance().deleteData("CLASSIFY_MOVIE_DATA");
                SPUtils.getInstance().deleteData("SPLENDID_MOVIE_DATA");

            }
        }).start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean openAboutMe() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Logs the S0 exit action before the base class tears the activity down.
        VCLogGlobal.getInstance().setActionLog("S0");//设置页面-S0-退出离开此界面
        super.onDestroy();
        // Dismisses an open update dialog so its window is not left attached to the destroyed
        // activity.
        if (null != versionDialog2 && versionDialog2.isShowing()) {
            versionDialog2.dismiss();
        }
    }
}
