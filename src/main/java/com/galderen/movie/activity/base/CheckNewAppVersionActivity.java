/*
 * Checks a server for a newer app build, decides whether to prompt the user, and starts the
 * download service from the prompt's buttons. checkNewAppVersion sends channel, version code,
 * platform and phone through Retrofit, and its callback posts MSG_SHOW_UPDATE_DIALOG to
 * VersionCheckHandler. The handler caches the returned AppInfo, keeps a reminder count and the
 * last reminded version in SPUtils, and shows CheckVersionDialog. check() reuses the cached
 * AppInfo when there is one and otherwise sends a new request. Subclasses steer the flow by
 * overriding the protected hooks for progress display, passive mode, checking on resume and
 * forced-only prompts.
 */
package com.galderen.movie.activity.base;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galderen.movie.R;
import com.galderen.movie.download.DownloadAppService;
import com.galderen.movie.entity.AppInfo;
import com.galderen.movie.entity.AppInfoEntity;
import com.galderen.movie.network.Request;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.customdialog.CheckVersionDialog;
import com.galderen.vcinemalibrary.base.BaseActivity;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.request.Network;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.File;
import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 检查新版本的界面的基类：检测应用新版本有被动检查和主动检查两种模式，
 * 为了避免两者之间代码重复，于是抽取出这个基类。
 *
 */

public abstract class CheckNewAppVersionActivity extends BaseActivity {
    private static final String TAG = CheckNewAppVersionActivity.class.getSimpleName();
    /**
     * Message codes handled by VersionCheckHandler; the exit-tip code is posted with a 2000 ms
     * delay to clear the "press again to exit" state.
     */
    private static final int MSG_RESET_EXIT_TIP =10;
    private static final int MSG_SHOW_UPDATE_DIALOG = 12;
    private static final int MSG_START_FORCE_DOWNLOAD = 13;
    private static final int MSG_START_DOWNLOAD = 15;
    /**
     * Created at construction, so every message below is handled on the thread that built the
     * activity.
     */
    private VersionCheckHandler handler = new VersionCheckHandler(this);
    //检测到新版本的对话框
    private CheckVersionDialog versionDialog;
    /**
     * True between the first back press on a forced-update dialog and either the delayed reset or
     * a second press.
     */
    private boolean exitTipShown;
    /**
     * Set by the dialog's update and wait buttons; while true and not in passive mode, check()
     * without cached info sends no new request.
     */
    protected boolean isClickUpdateApk = false;
    /**
     * Last AppInfo received by the handler; read by check() and by both download messages, and
     * null until a response with a body arrives.
     */
    private AppInfo appInfo;


    /**
     * Hook called before the request when isShowProgress is true; the base class shows nothing.
     */
    protected void showCheckAppVersionProgressDialog() {
        //do nothing ...
    }

    /**
     * Hook called each time MSG_SHOW_UPDATE_DIALOG is handled, including for an empty response
     * body, so a progress dialog is closed even when no prompt follows.
     */
    protected void dismissCheckAppVersionProgressDialog() {
        //do nothing ...
    }

    //检查新版本：通过retrofit库发送请求
    protected void checkNewAppVersion(final boolean isShowProgress, final boolean showToast) {
        PkLog.d(TAG, "checkNewAppVersion");
        if (isShowProgress)
            this.showCheckAppVersionProgressDialog();
        // 获得渠道
        final String channel = LoginUserManager.getInstance().channel;
        PkLog.d(TAG, "channels = " + channel);
        // 获得软件版本号
        final int versionCode = AppUtil.getVersionCode(this);
        final int platform = PumpkinParameters.platform;

        //用通过retrofit发送检测应用新版本的请求
        RequestManager.getRequest(Network.getAppBaseUrl(), new RequestManager.InitRequestCallback() {
            // The callback does nothing when the response is not successful or fails, so no
            // message is posted and the cached appInfo stays as it was.
            @Override
            public void onComplete(Request request) {
                //发送请求：传入应用渠道、版本号、平台、手机号等参数获取Call<AppInfoEntity>，并用其入队enqueue
                request.getNewApp(channel, versionCode, platform,UserInfoGlobal.getInstance().getPhone()).enqueue(new Callback<AppInfoEntity>() {
                    @Override
                    public void onResponse(Call<AppInfoEntity> call, Response<AppInfoEntity> response) {
                        if (null == response)
                            return;
                        if (response.isSuccessful()) {
                            //获得请求返回的应用信息实体
                            AppInfoEntity appInfoEntity = response.body();
                            //如果实体为null，则只发送不带应用信息的消息
                            if (null == appInfoEntity) {
                                handler.sendEmptyMessage(MSG_SHOW_UPDATE_DIALOG);  //主要用于关闭应用检测的进度框
                                return;
                            }

                            Message msg = handler.obtainMessage();
                            msg.what = MSG_SHOW_UPDATE_DIALOG;
                            msg.obj = appInfoEntity.content;
                            // Only this path sets arg1; messages built in check() leave it 0, so
                            // they never show the "already latest" toast.
                            msg.arg1 = showToast ? 1 : 0; //是否显示最新版本提示：showToast 为 true 则等于 1，否则等于 0
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<AppInfoEntity> call, Throwable t) {
                    }
                });
            }
        }, true);
    }

    //检查新版本
    protected void check(boolean showProgress, boolean showToast) {
        PkLog.d(TAG, "check() ... ");
        //如果新版本信息存在，则执行相应的操作
        if (null != appInfo) {
            //如果为被动检查模式，则需重新发送检测新版本的请求，通过后台更新应用信息
            if (isPassiveModeCheck()) {
                // In passive mode the server is asked again, yet the cached info below is still
                // acted on right away.
                this.checkNewAppVersion(showProgress, showToast);
            }

            //判断服务器返回的APP版本是否存在值，如果不存在则表示已经是最新版本
            if (null == appInfo.species) {
                if (showToast) {
                    ToastUtil.showToast("当前已是最新版本", 2000);
                }
                return;
            }

            //如果服务器返回的APP版本号大于应用自身版本号且是 强制更新，则弹出强制更新弹窗
            if (Integer.valueOf(appInfo.species) > AppUtil.getVersionCode(this) && appInfo.isForceUpdate == 1) {
                PkLog.d(TAG, "check() ... 1");
                //向handler发送更新提示弹窗的消息
                handler.sendMessage(handler.obtainMessage(MSG_SHOW_UPDATE_DIALOG, appInfo));
            }
            //如果服务器返回的APP版本号等于应用自身版本号，则将本地apk删掉
            else if (Integer.valueOf(appInfo.species) == AppUtil.getVersionCode(this)) {
                //更新过，删除此时存在的apk
                PkLog.d(TAG, "check() ... 2");
                try {
                    // Takes the file name with its leading slash, e.g. ".../app.apk" gives
                    // "/app.apk", resolved under the internal files directory; a path without '/'
                    // makes substring throw, which the catch reports.
                    final String path = appInfo.path.substring(appInfo.path.lastIndexOf("/"));
                    //文件目录为程序内部目录
                    File localPath = new File(this.getFilesDir(), path);
                    if (localPath.exists()) {
                        localPath.delete();
                    }
                    // The installed build matches the server's, so the reminder count starts over.
                    SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                } catch (Exception e) {
                    ExceptionErrorCollectManager.getInstance().collectError(e);
                }
            }
        } else {
            PkLog.d(TAG, "PumpkinGlobal.getInstance().isClickUpdateApk " + isClickUpdateApk);
            //如果本次启动APP，没有点击更新的话，或者是被动检查模式，则重新检查新版本
            if (!isClickUpdateApk || isPassiveModeCheck()) {
                this.checkNewAppVersion(showProgress, showToast);
            }
        }
    }

    /**
     * Passive mode makes check() re-request even with cached info and lifts the five-reminder
     * limit in the handler.
     */
    protected boolean isPassiveModeCheck() {
        return false;
    }

    /**
     * When true, every onResume runs check(false, false), i.e. with no progress dialog and no
     * toast.
     */
    protected boolean needCheckNewAppVersion() {
        return false;
    }

    //是否需要强制更新：默认为强制更新
    protected boolean needForceUpdate() {
        return true;
    }

    /**
     * When true, non-forced updates are dropped after the apk cleanup and never prompt.
     */
    protected boolean onlyNeedForceUpdate() {
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (this.needCheckNewAppVersion()) {
            check(false, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //如果版本弹窗存在，则关闭它
        if (versionDialog != null) {
            versionDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (versionDialog != null) {
            versionDialog.dismiss();
        }
    }

    //更新应用的handler
    private class VersionCheckHandler extends Handler {

        private WeakReference<CheckNewAppVersionActivity> activityRef;

        private VersionCheckHandler(CheckNewAppVersionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RESET_EXIT_TIP:
                    // Drops any other pending reset so only this one clears the flag.
                    handler.removeMessages(MSG_RESET_EXIT_TIP);
                    exitTipShown = false;
                    break;

                case MSG_SHOW_UPDATE_DIALOG:
                    //消息接收后删除此消息
                    handler.removeMessages(MSG_SHOW_UPDATE_DIALOG);
                    //关闭APP的检查进度弹窗
                    CheckNewAppVersionActivity.this.dismissCheckAppVersionProgressDialog();
                    // The activity is closing, so no dialog is created for it.
                    if (CheckNewAppVersionActivity.this.isFinishing()) {
                        return;
                    }
                    //如果版本更新弹窗存在且正在展示，则不继续执行
                    if (null != versionDialog && versionDialog.isShowing()) {
                        return;
                    }
                    //从msg中获取应用信息
                    appInfo = (AppInfo) msg.obj;
                    //如果应用信息为空，则不进行操作
                    if (null == appInfo) {
                        PkLog.d(TAG, "null == appInfo");
                        return;
                    }
                    PkLog.i(TAG, "appInfo.species:" + appInfo.species);
                    //从SP中取得最新版本号和更新次数
                    int remind_times = SPUtils.getInstance().getInt("APP_UPDATE_TIMES");
                    int remindVersion = SPUtils.getInstance().getInt("APP_UPDADE_VERSION");
                    PkLog.i(TAG, "remind_times:" + remind_times);
                    PkLog.i(TAG, "remindVersion:" + remindVersion);
                    //如果服务器返回版本号不存在，提示当前已是最新版本
                    if (null == appInfo.species) {
                        if (msg.arg1 == 1) {
                            ToastUtil.showToast("当前已是最新版本", 2000);
                        }
                        return;
                    }
                    //服务器版本号大于已提醒过的版本号时，删除旧apk并重置提醒次数
                    if ((Integer.valueOf(appInfo.species) != remindVersion || remind_times != 5 || appInfo.isForceUpdate == 1)
                            && Integer.valueOf(appInfo.species) > remindVersion) {
                        try {
                            final String path = appInfo.path.substring(appInfo.path.lastIndexOf("/"));
                            //文件目录为程序内部目录
                            File localPath = new File(getFilesDir(), path);
                            if (localPath.exists()) {
                                localPath.delete();
                            }
                            SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                            // The local copy is reset too, so the limit check below sees the fresh
                            // count.
                            remind_times = 0;
                        } catch (Exception e) {
                            ExceptionErrorCollectManager.getInstance().collectError(e);
                        }
                    }
                    //非强制更新且只需强制更新，则不继续执行
                    PkLog.d(TAG, "isForceUpdate = " + appInfo.isForceUpdate);
                    // Runs after the cleanup above, so a dropped non-forced prompt still resets
                    // its stored count.
                    if (appInfo.isForceUpdate != 1 && onlyNeedForceUpdate()) {
                        return;
                    }
                    //服务器APP版本号大于自身版本号，且需要更新次数小于5或被动检查模式
                    Log.d(TAG, "now_old_versionCode " + AppUtil.getVersionCode(CheckNewAppVersionActivity.this));
                    // Example: installed 118, species 120, remind_times 2, not forced: the dialog
                    // shows and the count becomes 3. With remind_times 5 outside passive mode the
                    // else branch stores 0 without showing anything.
                    if (Integer.valueOf(appInfo.species) > AppUtil.getVersionCode(CheckNewAppVersionActivity.this)
                            && (remind_times < 5 || isPassiveModeCheck())) {
                        //如果APP无需强制更新
                        if (appInfo.isForceUpdate != 1) {
                            //更新次数+1
                            SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", remind_times + 1);
                        }
                        //如果APP需要强制更新
                        else {
                            //更新次数=0
                            SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                        }
                        //保存最新版本号
                        SPUtils.getInstance().saveInt("APP_UPDADE_VERSION", Integer.valueOf(appInfo.species));

                        //弹窗加载出来
                        versionDialog = new CheckVersionDialog(CheckNewAppVersionActivity.this, appInfo);
                        versionDialog.show();

                        //按钮监听，显示更新呈现效果
                        versionDialog.setClicklistener(new CheckVersionDialog.ClickListenerInterface() {
                            @Override
                            public void onBackKey() {           //退出
                                // Forced updates turn back into a two-press exit; when
                                // needForceUpdate() is false they fall through to the non-forced
                                // branch.
                                if (appInfo.isForceUpdate == 1 && needForceUpdate()) {
                                    if (!exitTipShown) {
                                        ToastUtil.cancelToast();
                                        ToastUtil.showToast(R.string.exit_tip, 2000);
                                        exitTipShown = true;
                                        // After 2000 ms the reset message clears the flag, so the
                                        // second press must come within that window.
                                        handler.sendEmptyMessageDelayed(MSG_RESET_EXIT_TIP, 2000L);
                                    } else {
                                        exitTipShown = false;
                                        versionDialog.dismiss();
                                        // A second back press on a forced update closes the
                                        // activity instead of updating.
                                        CheckNewAppVersionActivity.this.finish();
                                    }

                                } else {
                                    // Back on a non-forced dialog still starts a download, using
                                    // the same non-forced mode as the wait button.
                                    versionDialog.dismiss();
                                    handler.sendEmptyMessage(MSG_START_DOWNLOAD);
                                }
                            }

                            @Override
                            public void onContinue() { //立即更新
                                isClickUpdateApk = true;
                                if (appInfo.isForceUpdate == 1) {
                                    //强制更新点击
                                    VCLogGlobal.getInstance().setActionLog("H16");
                                } else {
                                    //普通更新点击
                                    VCLogGlobal.getInstance().setActionLog("H14");
                                }
                                // Both forced and normal update clicks start the download with the
                                // forced flag set to true.
                                handler.sendEmptyMessage(MSG_START_FORCE_DOWNLOAD);
                            }

                            //「稍等一会吧」
                            @Override
                            public void onWait() {
                                isClickUpdateApk = true;
                                VCLogGlobal.getInstance().setActionLog("H15");
                                // Starts the same service with the flag set to false.
                                handler.sendEmptyMessage(MSG_START_DOWNLOAD);
                            }
                        });
                    }
                    //否则重置更新次数
                    else {
                        //更新次数=0
                        SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0);
                    }
                    break;

                case MSG_START_FORCE_DOWNLOAD:
                    // Drops duplicate download requests queued by repeated clicks before this one
                    // is handled.
                    handler.removeMessages(MSG_START_FORCE_DOWNLOAD);
                    PkLog.i("UpdataAppThread", "222222222:");
                    //开启下载并且安装APP的服务
                    DownloadAppService.startDownLoadAppService(CheckNewAppVersionActivity.this, appInfo, true);
                    break;

                case MSG_START_DOWNLOAD:
                    handler.removeMessages(MSG_START_DOWNLOAD);
                    // appInfo here is whatever the last dialog message cached; the service is
                    // handed it unchanged.
                    DownloadAppService.startDownLoadAppService(CheckNewAppVersionActivity.this, appInfo, false);
                    break;
            }
        }
    }
}
