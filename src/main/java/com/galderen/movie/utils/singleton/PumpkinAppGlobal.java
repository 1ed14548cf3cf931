/*
 * Keeps app-wide state in one lazily created singleton and runs the startup fetches that fill it.
 * init posts a message to a main-looper handler, which, when the network is up, requests the
 * remote config, the activity list and the log settings; their callbacks write the results into
 * SPUtils keys, public static fields and instance fields that other code reads later.
 * getPlayUrlByCDN reads the static P2P flags to build play addresses, and
 * sendNeedSubmitHistoryMovie turns a History into an MQTT play-record message. The pay-success
 * flow needs callers to set the pay fields first, then fetches the user and opens a web page whose
 * query string is built from those fields.
 */
package com.galderen.movie.utils.singleton;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.cache.Play;
import cn.vcinema.terminal.net.MQTT;

import com.galderen.movie.R;
import com.galderen.movie.entity.config.ActivityListEntity;
import com.galderen.movie.entity.config.ConfigEntity;
import com.galderen.movie.entity.config.ConfigResult;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.entity.history.UserHistory;
import com.galderen.movie.entity.history.UserHistoryEntity;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.vclog.request.LogSetResult;
import com.galderen.movie.vclog.request.Request;
import com.galderen.movie.vclog.request.RequestManage;
import com.galderen.movie.vclog.utils.Token;
import com.galderen.movie.activity.web.WebViewActivity;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.entity.CertificationBean;
import com.galderen.vcinemalibrary.mqtt.MQTTClient;
import com.galderen.vcinemalibrary.request.Network;
import com.galderen.vcinemalibrary.request.OkHttpRequestClient;
import com.galderen.vcinemalibrary.utils.DateTools;
import com.galderen.vcinemalibrary.utils.DeviceUtils;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.StringUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PumpkinAppGlobal {

    /**
     * Message codes kept beside what 0, the only code the handler acts on.
     */
    private static final int MSG_TIMEOUT_SHORT = 90000;
    private static final int MSG_TIMEOUT_MEDIUM = 90001;
    private static final int MSG_TIMEOUT_LONG = 90002;

    private Context context;
    /**
     * Volatile, so a thread that sees a non-null instance in getInstance also sees a fully built
     * object.
     */
    private static volatile PumpkinAppGlobal instance;
    /**
     * Tag made from this class name plus the OkHttpRequestClient simple name, used for the PkLog
     * calls below.
     */
    private final static String LOG_TAG = PumpkinAppGlobal.class.getName() + " " + OkHttpRequestClient.class.getSimpleName();

    /**
     * IS_SHOW_CATON_TIP = true：显示卡顿提示、IS_SHOW_CATON_TIP = false：不显示卡顿提示
     *默认为显示卡顿提示
     */
    public static boolean IS_SHOW_CATON_TIP = true;

    /**
     * Only the value 1 counts as on. The four non-download flags are read by getPlayUrlByCDN, so
     * they must be set before play addresses are requested.
     */
    public static int P2P_ENABLED = 0;
    public static int P2P_DOWNLOAD_ENABLED = 0;
    public static int TENCENT_P2P_ENABLED = 0;
    public static int TENCENT_P2P_DOWNLOAD_ENABLED;
    public static int XUNLEI_P2P_ENABLED = 0;
    public static int TAIWU_P2P_ENABLED = 0;
    public static int XUNLEI_P2P_DOWNLOAD_ENABLED;
    /**
     * Server timestamp from the last config saved by saveConfig, which also passes it to
     * DateTools.verifyServerTime.
     */
    public static String TIMESTAMP = "";


    /**
     * Null until the first successful getActivityList, then replaced by each later success.
     */
    public static ActivityListEntity activityListEntity;

    // 是否已经校验完服务器时间了
    public boolean verifyServerTimeComplete;

    public String pushId;
    // 是否是通过推送启动的
    public boolean isStartupByPush;

    /**
     * Filled from the config field cdn_test_tool by saveConfig; stays empty until a config with
     * content has been saved.
     */
    public static String DNS_DIAG = "";

    // H5支付成功页面会使用到
    public String payWebMovieId = "0";

    /**
     * Default in milliseconds; saveConfig replaces it only when the config sends a non-zero
     * trailer_disppear_time_long.
     */
    public long renew_play_vod_tip_time = 8000;

    //H5支付成功页面会使用到
    public String payWebMovieImageUrl;

    // Log 上传的配置上传的次数和间隔时间
    private int logSendNumber = 0;
    /**
     * These mirror the last log settings received in fetchLogSettings. The same values are saved
     * in SPUtils and passed to VCLogGlobal.configure.
     */
    private int logSendTime = 0;
    private long logCurrentTime = 0;

    //是否发送包名
    public boolean sendPackages = false;
    /**
     * Taken from the config field exchange_background; null until a config with content is saved,
     * and it may be null after that too.
     */
    public List<ConfigEntity.GetPumpkinSeedTypeBgContent> getPumpkinSeedTypeBgContentList;
    //MQTT的发送间隔
    public long mMQTTSendTime = 30;

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private PumpkinAppGlobal() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check inside the lock stops two racing threads from each creating one.
     */
    public static PumpkinAppGlobal getInstance() {
        if (instance == null) {
            synchronized (PumpkinAppGlobal.class) {
                if (instance == null) {
                    instance = new PumpkinAppGlobal();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化消息处理
     * 初始化配置文件
     */
    public void init(final Context context) {
        // Stored for the handler, fetchLogSettings and the resource lookup, so init must run
        // before any of them.
        this.context = context;
        // The worker thread only posts message 0, so the network checks and fetches in
        // handleMessage still run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.obtainMessage(0).sendToTarget();
            }
        }).start();

    }

    /**
     * Pay-page inputs that callers set before startActivityPaySuccessWeb; openPaySuccessWeb resets
     * total_fee to an empty string after each use and leaves the other four as they are.
     */
    public String total_fee;
    public String productDescription;
    public int movie_type;
    public int movie_reservation_status;
    public int movieId;

    /**
     * 读取数据库中的证书内容，按 host 保存为对应的输入流
     */
    private void loadCertificateInputs() {
        PkLog.d(LOG_TAG, "initInputString");
        // Reads every stored certificate row. Each row whose host contains one of three substrings
        // becomes a UTF-8 byte stream in a static field of OkHttpRequestClient or Network.
        List<CertificationBean> beanList = LitePal.findAll(CertificationBean.class);
        PkLog.d(LOG_TAG, "cer list " + (beanList != null ? beanList.size() : "null"));
        for (int i = 0; i < beanList.size(); i++) {
            PkLog.d(LOG_TAG, "host " + beanList.get(i).getHost());
            PkLog.d(LOG_TAG, "content " + beanList.get(i).getContent());
            // Checks are made in this order and only the first match is used. A later row that
            // matches the same host replaces the stream set by an earlier one.
            if (beanList.get(i).getHost().contains("p.api.example")) {
                try {
                    OkHttpRequestClient.inputStream = new ByteArrayInputStream(beanList.get(i).getContent().getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (beanList.get(i).getHost().contains("log.api.example")) {
                try {
                    Network.logInputString = new ByteArrayInputStream(beanList.get(i).getContent().getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (beanList.get(i).getHost().contains("a.update.api.example")) {
                try {
                    Network.updateInputString = new ByteArrayInputStream(beanList.get(i).getContent().getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Bound to the main looper, so every message posted here, including the one from init, is
     * handled on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Only what 0 triggers the startup fetches; other codes fall through to the default
            // handling.
            if (msg.what == 0) {
                // With no network, nothing is fetched here and no retry is scheduled.
                if (NetworkUtil.isNetworkAvailable(context)) {

                    PkLog.i(LOG_TAG, "getConfig");
                    // Saves the built-in renewal text first, so a value exists before the config
                    // arrives; saveConfig later overwrites it with the server's
                    // user_vip_renew_str_vip.
                    SPUtils.getInstance().saveString("VIP_SURPLUS_MSG", context.getResources().getString(R.string.vip_surplus_rightmsg));
                    getConfig();
                    getActivityList();
                    fetchLogSettings();
                } else {
                    PkLog.i(LOG_TAG, "How TO DO!!!");
                }
            }

            super.handleMessage(msg);
        }
    };


    /**
     * 进行初始化请求
     */
    private void fetchLogSettings() {
        // Uses the stored device id, or builds one from IMEI and MAC the first time and stores it
        // for later calls.
        String mDeviceId = UserInfoGlobal.getInstance().getmDeviceId();
        final String requestDeviceId;
        if (mDeviceId == null || "".equals(mDeviceId.toString())) {
            String imei = DeviceUtils.getIMEI(context);
            String mac = DeviceUtils.getMac();
            // When there is no IMEI, a missing MAC or one containing "00:00:00" is replaced by the
            // device UUID string, or by a fixed string if that is empty too. A usable MAC sets
            // imei to "" so it adds nothing.
            if (StringUtils.isNull(imei)) {
                if (StringUtils.isNull(mac) || mac.contains("00:00:00")) {
                    mac = DeviceUtils.getUUID(VCLogGlobal.getInstance().mContext).toString();
                    if (StringUtils.isNull(mac)) {
                        mac = "0123456789";
                    }
                } else {
                    imei = "";
                }
            }
            PkLog.d(LOG_TAG, "imei = " + imei);
            // Example: MAC "AA:BB:CC:DD:EE:FF" with no IMEI gives imei "", so the id is just the
            // MAC. With an IMEI present, the id is the MAC followed by the IMEI.
            mDeviceId = mac + imei;
            UserInfoGlobal.getInstance().setmDeviceId(mDeviceId);

        }
        // Final copy so the anonymous callback below can read the id.
        requestDeviceId = mDeviceId;
        RequestManage.getRequestLog(new RequestManage.InitRequestCallback() {
            @Override
            public void onComplete(Request request) {
                // The request object comes back through the callback, so the log-settings call is
                // made only once RequestManage has finished setting it up.
                request.getLogSetModel(Token.getToken(), requestDeviceId.toString()).enqueue(new Callback<LogSetResult>() {
                    @Override
                    public void onResponse(Call<LogSetResult> call, Response<LogSetResult> response) {
                        if (response.isSuccessful()) {
                            LogSetResult mode = response.body();
                            // A failed response, a missing body or a missing result leaves the
                            // previous stored values and fields as they were.
                            if (mode != null && mode.result != null) {
                                // Stored under SPUtils keys so later reads keep the settings, then
                                // also copied into the fields and handed to VCLogGlobal.configure.
                                SPUtils.getInstance().saveInt("LOG_SEND_NUM", mode.result.push_interval_number);
                                SPUtils.getInstance().saveInt("LOG_SEND_TIME", mode.result.push_interval_time);
                                SPUtils.getInstance().saveBoolean("LOG_SEND_PACKAGEL_NAMES", mode.result.collect_app_package);
                                PkLog.i("7777", "  mode.result.collect_app_packagel:" + mode.result.collect_app_package);
                                logSendNumber = mode.result.push_interval_number;
                                logSendTime = mode.result.push_interval_time;
                                logCurrentTime = mode.result.current_time;
                                sendPackages = mode.result.collect_app_package;
                                VCLogGlobal.getInstance().configure(mode.result.push_interval_number, mode.result.push_interval_time, mode.result.current_time);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LogSetResult> call, Throwable t) {

                    }
                });
            }
        });

    }


    // 请求活动列表
    public void getActivityList() {
        // The result is kept in the static activityListEntity so other code can read it without
        // asking again.
        RequestManager.getActivity(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                saveActivityList((ActivityListEntity) baseEntity);
            }

            public void saveActivityList(ActivityListEntity activityListEntity) {
                PumpkinAppGlobal.activityListEntity = activityListEntity;
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }


    /**
     * 打印服务器返回的各 PCDN 状态
     */
    private void printPcdnStates(ConfigResult configResult) {

        // A null result or a result without content is skipped.
        if (configResult == null || configResult.content == null) {
            return;
        }
        ConfigEntity configEntity = configResult.content;
        // Logging only; no state is changed here.
        PkLog.d(LOG_TAG, "ALI_PCDN " + configEntity.pcdn_state);
        PkLog.d(LOG_TAG, "TENCENT_PCDN " + configEntity.tencent_p2p_state);
        PkLog.d(LOG_TAG, "XUNLEI_PCDN " + configEntity.xunlei_p2p_state);
        PkLog.d(LOG_TAG, "TAIWU_PCDN " + configEntity.tai_wu_p2p_status);
    }

    /**
     * Runs on a worker thread started by getConfig and copies the config into SPUtils keys, static
     * fields and instance fields.
     */
    private void saveConfig(ConfigResult configResult) {
        PkLog.d(LOG_TAG, "handleConfig " + String.valueOf(configResult == null));
        // Decided from error_code before content is checked, so isOverseas is updated even when
        // the result carries no content.
        if ("19908".equals(configResult.error_code)) {
            PumpkinGlobal.getInstance().isOverseas = true;
        } else {
            PumpkinGlobal.getInstance().isOverseas = false;
        }
        ConfigEntity micro = configResult.content;
        if (micro != null) {

            // Guarded saves like this one keep the earlier stored value when the server sends an
            // empty string. Unguarded saves overwrite the key with whatever arrived.
            if (!TextUtils.isEmpty(micro.first_login_desc)) {
                //登录弹框文案
                SPUtils.getInstance().saveString("USER_REGISTER_TIP", micro.first_login_desc);
            }
            SPUtils.getInstance().saveInt("CUSTOMER_OPEN_STATE", micro.customer_open_state);
            SPUtils.getInstance().saveString("CONTACT_US_URL", micro.contact_us_url);

            SPUtils.getInstance().saveInt("SEARCH_TYPE_STATUS", micro.search_type_status);
            //播放页简介开关
            SPUtils.getInstance().saveInt("PLAY_DESC_OPEN", micro.play_desc_statuts);
            //播放页简介隐藏时间
            SPUtils.getInstance().saveInt("PLAY_DESC_TIME", micro.play_desc_show_time);
            // 隐私连接，存储在本地
            SPUtils.getInstance().saveString("PRIVACY_URL", micro.privacy_url);
            // 服务条款连接
            SPUtils.getInstance().saveString("TERM_OF_SERVICE_URL", micro.term_of_service_url);
            PkLog.d(LOG_TAG + " 查看PCDN 服务器返回的状态 ", "alipcdn_state " + micro.pcdn_state + " %%% tencent_p2p_state = " + micro.tencent_p2p_state + " %%% xunlei_p2p_state = " + micro.xunlei_p2p_state);

            SPUtils.getInstance().saveInt("PLAY_DESC_OPEN", micro.play_desc_statuts);
            //播放页简介隐藏时间
            SPUtils.getInstance().saveInt("PLAY_DESC_TIME", micro.play_desc_show_time);
            // 隐私连接，存储在本地
            SPUtils.getInstance().saveString("PRIVACY_URL", micro.privacy_url);
            // 服务条款连接
            SPUtils.getInstance().saveString("TERM_OF_SERVICE_URL", micro.term_of_service_url);
            // 续费声明
            SPUtils.getInstance().saveString("VIP_SURPLUS_MSG", micro.user_vip_renew_str_vip);
            // ScreenPrimjection 弹出框的文字介绍
            SPUtils.getInstance().saveString("SCREEN_PROJECTION_STR", micro.screen_projection_str);
            // 乐播投屏的说明
            SPUtils.getInstance().saveString("SCREEN_PROJECTION_STR_LEBO", micro.lebo_screen_projection_str);
            SPUtils.getInstance().saveString("VIP_SURPLUS_MSGLEFT", micro.user_vip_renew_str);
            // 续费天数
            SPUtils.getInstance().saveInt("USER_VIP_RENEW_DAYS", micro.user_vip_renew_days);

            // The timestamp is applied before the flag is set, so code that sees
            // verifyServerTimeComplete true can use the verified server time.
            TIMESTAMP = micro.timestamp;
            DateTools.verifyServerTime(TIMESTAMP);
            // 服务器时间已校验
            verifyServerTimeComplete = true;

            PkLog.e("CCCCCCC", "configEntity.buffer_threshold_min:" + micro.buffer_threshold_min + ";configEntity.buffer_threshold_max:" + micro.buffer_threshold_max);

            getPumpkinSeedTypeBgContentList = micro.exchange_background;
            // Example: a value of 0 keeps the current tip time, 8000 by default; a value of 12000
            // replaces it.
            if (micro.trailer_disppear_time_long != 0l) {
                renew_play_vod_tip_time = micro.trailer_disppear_time_long;
            }
            // Buffer limits are always overwritten, including with 0 when the server leaves them
            // out.
            SPUtils.getInstance().saveLong("BUFFER_THRESHOLD_MIN", micro.buffer_threshold_min);
            SPUtils.getInstance().saveLong("BUFFER_THRESHOLD_MAX", micro.buffer_threshold_max);

            PkLog.e("GGGGGG", "configEntity.user_renew_desc:" + micro.user_renew_desc);
            SPUtils.getInstance().saveString("USER_RENEW_DESC", micro.user_renew_desc);
            // Assigned without a null check, so a config without this field sets DNS_DIAG to null.
            DNS_DIAG = micro.cdn_test_tool;
            if (!TextUtils.isEmpty(micro.pumpkin_seed_rule_url)) {
                SPUtils.getInstance().saveString("PUMPKIN_RULE_URL", micro.pumpkin_seed_rule_url);
            }
            // 用户支付成功的展示的界面
            if (!TextUtils.isEmpty(micro.pay_success_url)) {
                SPUtils.getInstance().saveString("PAY_SUCCESS_URL", micro.pay_success_url);
            }
            // 保存分享的微博地址
            if (micro.weibo != null && !"".equals(micro.weibo)) {
                SPUtils.getInstance().saveString("SINA_URL_KEY", micro.weibo);
            }
            // 分享详情地址
            if (micro.share_movie_url != null && !"".equals(micro.share_movie_url)) {
                SPUtils.getInstance().saveString("DETAIL_MOVIE_URL_KEY", micro.share_movie_url);
            }
            // 短视频分享地址
            if (micro.share_short_video_url != null && !"".equals(micro.share_short_video_url)) {
                SPUtils.getInstance().saveString("SHORT_MOVIE_URL_KEY", micro.share_short_video_url);
            }
            // 评论分享地址
            if (micro.share_comment_url_str != null && !"".equals(micro.share_comment_url_str)) {
                SPUtils.getInstance().saveString("SHARE_COMMENT_URL_STR_KEY", micro.share_comment_url_str);
            }

            PkLog.e("GGGGGG", "pay_url_str-------->" + micro.pay_url_str);
            //付费提示文案
            if (micro.pay_url_str != null && !"".equals(micro.pay_url_str)) {
                SPUtils.getInstance().saveString("INTERNATION_PAY_TIP_URL", micro.pay_url_str);
            }

            // 国际版的用户充值的地址
            PkLog.e("GGGGGG", "INTERNATION_PAY_URL-------->" + micro.pay_url_desc_page);
            if (micro.pay_url_desc_page != null && !"".equals(micro.pay_url_desc_page)) {

                SPUtils.getInstance().saveString("INTERNATION_PAY_URL", micro.pay_url_desc_page);
            }
            // 新版支付地址 H5
            PkLog.d(LOG_TAG, "configEntity.android_new_pay_url = " + micro.android_new_pay_url);
            if (micro.android_new_pay_url != null && !"".equals(micro.android_new_pay_url)) {
                SPUtils.getInstance().saveString("H5_ANDROID_NEW_PAY_URL", micro.android_new_pay_url);
            }

            // 选片链接
            if (micro.like_movie_url != null && !"".equals(micro.like_movie_url)) {
                SPUtils.getInstance().saveString("CHOICE_LIKE_MOVIES", micro.like_movie_url);
            }

            //登录页面的配置图片
            if (micro.login_background_image_url != null && !"".equals(micro.login_background_image_url)) {
                SPUtils.getInstance().saveString("PRE_LOGIN_BACKGROUND_IAMGE_URL", micro.login_background_image_url);
            }

            //续费页面的配置图片
            if (micro.user_vip_background_image_url != null && !"".equals(micro.user_vip_background_image_url)) {
                SPUtils.getInstance().saveString("RENEW_BACKGROUND_IMAGE_URL", micro.user_vip_background_image_url);
            }


            //开屏时间等待时间
            PkLog.e(LOG_TAG, "configEntity.splash_wait_time:" + micro.splash_wait_time);
            SPUtils.getInstance().saveInt("SPLASH_WAIT_TIME", micro.splash_wait_time);


            //自定义暂停播放界面的背景
            if (micro.pause_background != null && !"".equals(micro.pause_background)) {
                SPUtils.getInstance().saveString("PAUSE_BACKGROUND_URL", micro.pause_background);
            }

            // Saved only when non-empty, so an error-collection switch that was stored before
            // survives a config without one.
            if (!TextUtils.isEmpty(micro.collect_error_status)) {
                SPUtils.getInstance().saveString("collect_error_status", micro.collect_error_status);
            }

            // Example: an interval of 0 falls back to 30, and 45 is used as given.
            if (micro.play_mqtt_send_interval == 0) {
                mMQTTSendTime = 30;
            } else {
                mMQTTSendTime = micro.play_mqtt_send_interval;
            }
        }

    }

    /**
     * 获取配置文件
     */
    public void getConfig() {
        // Both callbacks run wherever RequestManager.conf delivers them; a failed request changes
        // no state.
        RequestManager.conf(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleConfigResult((ConfigResult) baseEntity);
            }

            // Assumes a non-null result, because error_code is read for the log before anything
            // else.
            public void handleConfigResult(final ConfigResult configResult) {
                PkLog.i(LOG_TAG, "configResult.error_code:" + configResult.error_code);
                PkLog.i(LOG_TAG, "conf 接口 返回数据 " + (configResult.content != null ? configResult.content.toString() : "content == null"));
                // Storing happens on a new thread, so printPcdnStates below may run before or
                // during saveConfig; nothing orders the two.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveConfig(configResult);
                    }
                }).start();
                printPcdnStates(configResult);
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * 像 Mqtt 发送信息
     */
    public void sendNeedSubmitHistoryMovie(History history) {
        // Any exception while building or sending, including a missing MQTT client, is caught
        // below and only printed.
        try {
            UserHistoryEntity userHistory = new UserHistoryEntity();
            UserHistory userHistory1 = new UserHistory();
            userHistory1.movie_id = history.movie_id;
            // Season and episode fields are copied only for movie_type 2; for other types they
            // keep their defaults and are sent as such.
            if (history.movie_type == 2) {
                userHistory1.movie_season_id = history.movie_season_id;
                userHistory1.movie_season_index = history.movie_season_index;
                userHistory1.movie_season_series_id = history.movie_season_series_id;
                userHistory1.movie_season_series_index = history.movie_season_series_index;
            }
            userHistory1.user_id = UserInfoGlobal.getInstance().getUserId();
            // The record is always sent with state 1, and play length and start time are sent as
            // strings.
            userHistory1.state = 1;
            userHistory1.play_length = "" + history.play_length;
            userHistory1.start_time = "" + history.play_time;
            PkLog.i("IIII", "userHistory.movie_season_index:" + userHistory1.movie_season_index);
            userHistory.content = userHistory1;
            userHistory.device_id = UserInfoGlobal.getInstance().getmDeviceId();
            userHistory.msg_type = "play_record";

            // Every field goes through String.valueOf, so fields that were never set, such as
            // movie_url, become "null" or "0" in the message.
            String content = MqttMessageFormat.playMovieRecord(String.valueOf(userHistory1.user_id), String.valueOf(userHistory.device_id),
                    String.valueOf(userHistory1.movie_id), String.valueOf(userHistory1.movie_season_id),
                    String.valueOf(userHistory1.movie_season_index), String.valueOf(userHistory1.movie_season_series_id),
                    String.valueOf(userHistory1.movie_season_series_index), String.valueOf(userHistory1.movie_url),
                    String.valueOf(userHistory1.start_time), String.valueOf(userHistory1.play_length),
                    String.valueOf(userHistory1.state));
            // Sent as an OPERATE message; the listener only logs topics it receives and does
            // nothing when a send succeeds.
            PumpkinGlobal.getInstance().mMQTT.sendMqttMessage(content, MQTT.message_type.OPERATE, new MQTTClient.MQTTReceiveListener() {
                @Override
                public void sendMessageSuccess(int id_message, MQTT.message_type type) {

                }

                @Override
                public void receiveMessage(String topic, MqttMessage message) {
                    PkLog.i(LOG_TAG, "topic:" + topic);
                }
            });
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so callers get no signal that a record was
            // not sent.
            e.printStackTrace();
        }
    }

    /**
     * 根据服务器校验时间和各 P2P 开关获取播放地址，出错时返回 null
     */
    public static Map getPlayUrlByCDN(String url, long playMovieId) {
        // Uses the server-verified clock, so the result depends on saveConfig having run
        // DateTools.verifyServerTime.
        long time = DateTools.getServerVerifyTimeMillis();
        try {
            // Each static switch is turned into a boolean by comparing it with 1, so any other
            // value, including the default 0, turns that path off.
            Map mapString = Play.getPlayUrl(url, playMovieId, time, P2P_ENABLED == 1, TENCENT_P2P_ENABLED == 1, XUNLEI_P2P_ENABLED == 1, TAIWU_P2P_ENABLED == 1);

            return mapString;
        } catch (Exception e) {
            // Any exception from Play.getPlayUrl gives null, so callers must handle a null map.
            return null;
        }
    }

    /**
     * 进入到支付成功后页面,会根据返回的内容进行填充内容
     */
    public void startActivityPaySuccessWeb(final Context context) {
        // Opening is asynchronous: the page launches only after the user request answers, and it
        // launches with no user data if the request fails.
        loadUserForPayWeb(context);
    }

    private void loadUserForPayWeb(final Context context) {
        // 请求用户信息
        RequestManager.user(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleUserResult((UserResult) baseEntity);
            }

            public void handleUserResult(UserResult userResult) {
                // A null result is treated like a failure: the page still opens, but without phone
                // or end-time data.
                if (userResult == null) {
                    openPaySuccessWeb(context, null);
                    return;
                }
                UserInfo userInfo = userResult.content;
                openPaySuccessWeb(context, userInfo);
            }

            @Override
            public void onFailed(String msg) {
                // The failure message is dropped and the page opens with no user data.
                openPaySuccessWeb(context, null);
            }
        });
    }

    /**
     * Builds the pay-success query string from the stored base address, the pay fields and the
     * user, then starts WebViewActivity with it as WEB_H5.
     */
    private void openPaySuccessWeb(Context context, UserInfo user) {
        String pay_success_url = SPUtils.getInstance().getString("PAY_SUCCESS_URL");
        // A missing "?" is added and every parameter starts with "&". Example: a base B, movie id
        // "12", total_fee "30", no user, movie_type 0 and status 0 give
        // B?&movie_id=12&price=30&end_time=&movie_reservation_status=0.
        if (!TextUtils.isEmpty(pay_success_url) && !pay_success_url.endsWith("?")) {
            pay_success_url = pay_success_url + "?";
        }
        // With no stored PAY_SUCCESS_URL, nothing is launched, but the pay fields below are still
        // reset.
        if (!TextUtils.isEmpty(pay_success_url)) {
            // "0" means no movie, so movie_id is added only after a caller sets another id.
            if (!payWebMovieId.equals("0")) {
                pay_success_url = pay_success_url + "&movie_id=" + payWebMovieId;
            }
            if (!TextUtils.isEmpty(payWebMovieImageUrl)) {
                try {
                    // The image address is URL-encoded because it is placed inside a query
                    // parameter.
                    pay_success_url = pay_success_url + "&movie_url=" + URLEncoder.encode(payWebMovieImageUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            String tmpPhoneStr = user == null ? "" : user.user_phone;
            // The phone is added only when it is exactly 11 characters long; any other length is
            // left out.
            if (!TextUtils.isEmpty(tmpPhoneStr) && tmpPhoneStr.length() == 11) {
                pay_success_url = pay_success_url + "&phone=" + tmpPhoneStr;
            }
            // total_fee is appended as it is, so it reads "null" if never set and is empty after a
            // reset that no caller followed with a new value.
            pay_success_url = pay_success_url + "&price=" + total_fee;
            String tmpTimeStr = "";
            if (user == null) {
                tmpTimeStr = "";
            } else {
                tmpTimeStr = user.user_vip_end_date;
            }

            pay_success_url = pay_success_url + "&end_time=" + tmpTimeStr;

            // Type 0 adds no movie_type parameter; type 5 also adds the current user id before the
            // type.
            if (movie_type != 0) {
                if (movie_type == 5) {
                    pay_success_url = pay_success_url + "&user_id=" + UserInfoGlobal.getInstance().getUserId();
                }
                pay_success_url = pay_success_url + "&movie_type=" + movie_type;
            }
            pay_success_url = pay_success_url + "&movie_reservation_status=" + movie_reservation_status;
            // An empty description is only reported to the error collector; the page still opens.
            if (TextUtils.isEmpty(productDescription)) {
                ExceptionErrorCollectManager.getInstance().collectError(new Exception("js productDescription is empty.."));
            }

            // Started from the given context, which must be able to start an activity.
            Intent startPayIntent = new Intent(context, WebViewActivity.class);
            startPayIntent.putExtra("WEB_H5", pay_success_url);
            startPayIntent.putExtra("PAY_COMPLETE", true);
            context.startActivity(startPayIntent);
        }
        // These resets run whether or not a page was launched, so callers must set the pay fields
        // again before the next call.
        payWebMovieId = "0";
        payWebMovieImageUrl = null;
        total_fee = "";
    }

}
