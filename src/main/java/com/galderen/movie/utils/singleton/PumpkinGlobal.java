/*
 * Process-wide singleton that sets up the app's shared runtime state and keeps it for other
 * components. `init` must run first, because most members read `mContext`. It reads the log
 * switch, moves rows from older SQLite tables into LitePal models, and picks the run mode and
 * request hosts from the version and environment settings. It also chooses storage paths, builds
 * the device id, registers network and SD-card monitors, and starts the MQTT notice client. The
 * rest are helpers that depend on that state: client-id requests, reminder sync, log records,
 * screen-brightness mode, receiver registration, MD5 hashing and a once-a-day expiry check.
 */
package com.galderen.movie.utils.singleton;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.provider.Settings;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import cn.vcinema.terminal.RunMode;

import com.galderen.movie.database.operator.VideoDownloadOperator;
import com.galderen.movie.entity.authentication.GetClientIdResult;
import com.galderen.movie.entity.searchhistory.SearchHistory;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.moviedownload.DownloadManager;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.projectscreen.lebo.LelinkHelper;
import com.galderen.movie.pumpkinplayer.service.pcdn.PumpkinPcdnManager;
import com.galderen.movie.utils.NetworkMonitorUtil;
import com.galderen.movie.utils.SDCardMonitorUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.vclog.logCollect.CommonLogCollect;
import com.galderen.movie.vclog.logCollect.DownloadLogCollect;
import com.galderen.movie.vclog.logCollect.StartUpLogCollect;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.entity.StorageBean;
import com.galderen.vcinemalibrary.entity.authentication.OnGetClientIdListener;
import com.galderen.vcinemalibrary.mqtt.MQTTClient;
import com.galderen.vcinemalibrary.notice.bean.NoticeCountBean;
import com.galderen.vcinemalibrary.notice.control.NoticeManager;
import com.galderen.vcinemalibrary.pumpkin_network.NetObserver;
import com.galderen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.galderen.vcinemalibrary.request.Network;
import com.galderen.vcinemalibrary.request.OkHttpRequestClient;
import com.galderen.vcinemalibrary.singleton.PumpkinManager;
import com.galderen.vcinemalibrary.utils.AphClientIdManager;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.DateTools;
import com.galderen.vcinemalibrary.utils.DeviceUtils;
import com.galderen.vcinemalibrary.utils.EnvChangeUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.S;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.StorageUtils;
import com.galderen.vcinemalibrary.utils.StringUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class PumpkinGlobal implements NetObserver {

    private static final String TAG = PumpkinGlobal.class.getName();
    // app context
    public Context mContext = null;

    public Context mActivity = null;

    /**
     * Shared MQTT client, held statically. `createMqtt` builds it once and then reuses it on each
     * network change, while `MqttThread` replaces it every time it runs.
     */
    public static MQTTClient mMQTT = null;

    /**
     * Set only in `init`: `PRODUCTION` when release mode applies, otherwise `DEVELOPMENT`. It
     * stays null until `init` has run, and both MQTT paths pass it to the client.
     */
    public RunMode mRunMode;

    private static PumpkinGlobal instance = new PumpkinGlobal();

    /**
     * VIP state copied from the first stored `UserInfo` row when `loadUserInfoAsync` finds a user
     * with a nonzero id; otherwise it stays 0.
     */
    public int vipStatus = 0;

    public static int tmpVipStatus;

    public boolean mReleaseMode = false;

    public boolean mIsAutoLighting = true;

    public boolean mIsMobileNetDownload = false;

    /**
     * These four storage roots are filled by the storage scan in `init` and stay empty when no
     * matching volume is found.
     */
    public String movieSavePath = ""; // 电影存储的路径

    public String cacheSavePath = "";//电影存储的路径

    public String movieSDSavePath = ""; // 电影存储的路径

    public String cacheSDSavePath = "";//电影存储的路径

    /**
     * Installed package names joined by "|", with names containing "com.android" left out. It is
     * built only when the "LOG_SEND_PACKAGEL_NAMES" preference is true.
     */
    public String packageNames = ""; //手机里面安装的应用的包名

    public boolean isOverseas = false; //是否为海外版本

    public boolean isFromInternationalRenewPager = false;

    public boolean isInternationalVip = false;

    public int wxOrderType;//微信充值类型

    public DownloadLogCollect downloadLogCollect = null;
    /**
     * Created in `init` before the download-table copy, because `loadDownloadInfos` uses it to
     * decrypt the `extra_c` and `extra_k` columns.
     */
    public VideoDownloadOperator mloadOperator;

    public boolean wifiDownloadTag = false;

    public HashMap<String,String> cdnIpsMap = new HashMap<>();

    public boolean isEnterPlay = false;//是否进入了播放界面
    public boolean isClickCollect = false;//是否点击了收藏
    public boolean isDeleteCollect = false;//是否删除了收藏
    public boolean isDeletePlay = false;//是否删除了播放历史
    /**
     * When false, `initClientId` returns at once and no client-id request listener is registered.
     */
    private boolean clientIdEnabled = true;
    public long mCallbackCurrentTime = 0; //持续时间点
    public long mCallbackLastTime = 0; //广告帧尾时间点
    /**
     * Numeric startup code last written by `setStartUpLog`: 0 for MAIN and UNKNOWN, 1 for
     * BACKGROUND, 300 for PUSH.
     */
    public int Start_kinds;


    public String clientIp;//客户端ip


    /**
     * Startup sources passed to `setStartUpLog`, which maps each one to the number stored in
     * `Start_kinds`.
     */
    public enum STARTUP_KIND {
        UNKNOWN,
        MAIN,
        BACKGROUND,
        PUSH;
    }

    private PumpkinGlobal() {
    }

    /**
     * Each switch to Wi-Fi or mobile data, as reported by `PumpkinNetObserved`, runs `createMqtt`
     * again, so the notice manager is re-initialised on every network change.
     */
    @Override
    public void nowNetIsWifi() {
        PkLog.d("NoticeManager", "WIFI --- MQTT 重连");
        createMqtt();
    }

    @Override
    public void nowNetIsMobile() {
        PkLog.d("NoticeManager", "MOBILE --- MQTT 重连");
        createMqtt();
    }

    /**
     * Runs on a new thread so that building the client never blocks the caller. The class lock
     * stops two network events from both seeing a null `mMQTT` and creating two clients.
     * `NoticeManager` is re-initialised and its callback re-set on every call, even when the
     * client already existed.
     */
    private void createMqtt() {
        PkLog.d(TAG, "createMqtt");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The user id is read before the lock is taken. A client built here uses the id
                // current at that moment, and later calls reuse that client even if the user id
                // changes.
                int userId = UserInfoGlobal.getInstance().getUserId();
                synchronized (PumpkinGlobal.class) {
                    try {
                        if (mMQTT == null) {
                            mMQTT = new MQTTClient(mRunMode, UserInfoGlobal.getInstance().getmDeviceId(), String.valueOf(userId));
                        }
                        NoticeManager.getInstance().init(mMQTT);
                        NoticeManager.getInstance().setGetOtherTypeNoticeData(new NoticeManager.GetOtherTypeNoticeData() {
                            @Override
                            public void getNoticeData() {
                                syncRemind();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Set only by `connectMqtt`; `release` interrupts it and clears it.
     */
    public MqttThread mqttThread;

    /**
     * Unlike `createMqtt`, this thread always builds a new client and replaces `mMQTT` without
     * taking the class lock. It logs the client id only when construction and `NoticeManager`
     * setup succeed, because any exception skips the rest.
     */
    public class MqttThread extends Thread {
        @Override
        public void run() {
            super.run();
            int userId = UserInfoGlobal.getInstance().getUserId();
            try {
                mMQTT = new MQTTClient(mRunMode, UserInfoGlobal.getInstance().getmDeviceId(), String.valueOf(userId));

                NoticeManager.getInstance().init(mMQTT);
                NoticeManager.getInstance().setGetOtherTypeNoticeData(new NoticeManager.GetOtherTypeNoticeData() {
                    @Override
                    public void getNoticeData() {
                        syncRemind();
                    }
                });
                PkLog.i("NoticeManager", "getClientId:" + mMQTT.mqtt.getClientId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * `instance` is created eagerly when the class loads, so the null check fails in practice and
     * the same object is returned every time.
     */
    public static PumpkinGlobal getInstance() {
        if (null == instance) {
            synchronized (PumpkinGlobal.class) {
                if (null == instance) {
                    instance = new PumpkinGlobal();
                }
            }
        }
        return instance;
    }

    private LelinkHelper lelinkHelper;
    RxPermissions rxPermissions;

    /**
     * Uses `mContext`, so it must follow `init`.
     */
    public void initLelink() {
        lelinkHelper = LelinkHelper.getInstance(mContext);
    }

    @SuppressLint("CheckResult")
    public LelinkHelper getLelinkHelper(final AppCompatActivity activity) {
        if (lelinkHelper == null) {
            if (activity != null) {
                //申请动态权限
                rxPermissions = new RxPermissions(activity);
                rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean granted) throws Exception {
                                if (granted) {
                                    // 已经获取权限
                                    initLelink();
                                }
                            }
                        });
            }
        }
        return lelinkHelper;
    }

    //从本地数据库加载下载记录
    private List<VideoDownloadInfo> loadDownloadInfos() {
        Cursor cursor = null;
        List<VideoDownloadInfo> infos = new ArrayList<>();
        try {
            String sql = "select * from downloadinfo";
            cursor = LitePal.findBySQL(sql);
            if (null != cursor && cursor.moveToFirst()) {
                do {
                    VideoDownloadInfo info = new VideoDownloadInfo();

                    info._id = cursor.getInt(cursor.getColumnIndex("_id"));
                    info.video_id = cursor.getInt(cursor.getColumnIndex("video_id"));
                    info.name = cursor.getString(cursor.getColumnIndex("name"));
                    info.movieImageUrl = cursor.getString(cursor.getColumnIndex("movieImageUrl"));
                    info.director = cursor.getString(cursor.getColumnIndex("director"));
                    info.actor = cursor.getString(cursor.getColumnIndex("actor"));
                    info.language = cursor.getString(cursor.getColumnIndex("language"));
                    info.area = cursor.getString(cursor.getColumnIndex("area"));
                    info.year = cursor.getString(cursor.getColumnIndex("year"));
                    info.content = cursor.getString(cursor.getColumnIndex("content"));
                    info.terrorismIndex = cursor.getString(cursor.getColumnIndex("terrorismIndex"));
                    info.is_type = cursor.getInt(cursor.getColumnIndex("is_type"));
                    info.season_id = cursor.getInt(cursor.getColumnIndex("season_id"));
                    info.teleplayIndex = cursor.getInt(cursor.getColumnIndex("teleplayIndex"));
                    info.tvsetsnumber = cursor.getInt(cursor.getColumnIndex("tvsetsnumber"));
                    info.updateTvsetsnumber = cursor.getInt(cursor.getColumnIndex("updateTvsetsnumber"));
                    info.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect")) > 0 ? true : false;
                    info.moviePathType = cursor.getInt(cursor.getColumnIndex("moviePathType"));
                    info.vipMovie = cursor.getInt(cursor.getColumnIndex("vipMovie"));
                    info.chipRate = cursor.getString(cursor.getColumnIndex("chipRate"));
                    info.teleplay_episode_id = cursor.getInt(cursor.getColumnIndex("teleplay_episode_id"));
                    info.season_counts = cursor.getInt(cursor.getColumnIndex("season_counts"));
                    info.season_number = cursor.getInt(cursor.getColumnIndex("season_number"));
                    info.teleplay_episode_image_url = cursor.getString(cursor.getColumnIndex("teleplay_episode_image_url"));
                    info.season_name = cursor.getString(cursor.getColumnIndex("season_name"));
                    info.movie_season_is_show = cursor.getInt(cursor.getColumnIndex("movie_season_is_show"));
                    info.movie_start_subtitles_end_position = cursor.getLong(cursor.getColumnIndex("movie_start_subtitles_end_position"));
                    info.movie_end_subtitles_start_position = cursor.getLong(cursor.getColumnIndex("movie_end_subtitles_start_position"));
                    info.movie_download_complete_time = cursor.getLong(cursor.getColumnIndex("movie_download_complete_time"));

                    // The stored flag tells `decrpytMessage` how to treat the raw text. This
                    // requires `mloadOperator`, so calling this before `init` creates it would
                    // throw and return an empty or partial list.
                    String extraC = cursor.getString(cursor.getColumnIndex("extra_c"));
                    int extra_c_flag = cursor.getInt(cursor.getColumnIndex("extra_c_flag"));
                    info.extra_c = mloadOperator.decrpytMessage(extra_c_flag,extraC);

                    String extraK = cursor.getString(cursor.getColumnIndex("extra_k"));
                    int extra_k_flag = cursor.getInt(cursor.getColumnIndex("extra_k_flag"));
                    info.extra_k = mloadOperator.decrpytMessage(extra_k_flag,extraK);

                    info.playlength = cursor.getLong(cursor.getColumnIndex("playlength"));
                    info.movielength = cursor.getLong(cursor.getColumnIndex("movielength"));

                    info.file_name = cursor.getString(cursor.getColumnIndex("file_name"));
                    info.file_size = cursor.getInt(cursor.getColumnIndex("file_size"));
                    info.setFullDir(cursor.getString(cursor.getColumnIndex("full_dir")));
                    info.block_size = cursor.getInt(cursor.getColumnIndex("block_size"));
                    info.download_size = cursor.getInt(cursor.getColumnIndex("download_size"));
                    info.download_url = cursor.getString(cursor.getColumnIndex("download_url"));
                    info.has_saw = cursor.getInt(cursor.getColumnIndex("has_saw"));
                    info.state = cursor.getInt(cursor.getColumnIndex("state"));
                    info.phone = cursor.getString(cursor.getColumnIndex("phone"));
                    infos.add(info);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            PkLog.d(TAG, "查询搜索历史sql " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return infos;
    }

    //从本地数据库获取搜索历史
    private List<SearchHistory> loadSearchHistory(SQLiteDatabase db) {
        Cursor cursor = null;
        List<SearchHistory> list = new ArrayList<>();
        try {
            String homeSearchHistory = "select * from search_history_tab";


            cursor = LitePal.findBySQL(homeSearchHistory);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    SearchHistory searchTearch = new SearchHistory();
                    searchTearch.searchText = cursor.getString(cursor.getColumnIndex("search_text"));
                    searchTearch.searchType = cursor.getString(cursor.getColumnIndex("search_type"));
                    list.add(searchTearch);

                } while (cursor.moveToNext());
            }


        } catch (Exception e) {
            PkLog.d(TAG, "查询搜索历史sql " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Collections.reverse(list);
        return list;
    }

    /**
     * Loads `UserInfo` rows asynchronously and uses only the first one. A row with `user_id` 0
     * counts as no logged-in user: nothing is copied to `LoginUserManager` or `UserInfoGlobal`,
     * and logging is not started here.
     */
    private void loadUserInfoAsync() {
        LitePal.findAllAsync(UserInfo.class).listen(new FindMultiCallback<UserInfo>() {
            @Override
            public void onFinish(List<UserInfo> list) {
                if (list == null || list.size() == 0) return;
                UserInfo entity = list.get(0);
                if (null != entity && entity.user_id != 0) {
                    LoginUserManager.getInstance().setUserInfo(entity);
                    UserInfoGlobal.getInstance().setUserId(entity.user_id);
                    UserInfoGlobal.getInstance().setPhone(entity.user_phone);
                    UserInfoGlobal.getInstance().setPumpkinSeedNum(entity.getUser_seed_int());

                    vipStatus = entity.user_vip_state;

                    initLogs(mContext);
                }
            }
        });
    }

    /**
     * Logging starts only in the main process, where the current process name equals the package
     * name, so secondary processes skip it.
     */
    private void initLogs(Context mContext) {
        String processName = AppUtil.getCurProcessName(mContext);
        String packageName = mContext.getPackageName();
        PkLog.i(TAG, "packageName:" + packageName);
        if (processName != null && processName.equals(packageName)) {
            //process is main process
            int log_send_num = SPUtils.getInstance().getInt("LOG_SEND_NUM");
            int log_send_time = SPUtils.getInstance().getInt("LOG_SEND_TIME");
            // If either stored value is missing or 0, both fall back together: 30 records and 10
            // minutes (10 × 60 × 1000 = 600000 ms).
            if (log_send_num == 0 || log_send_time == 0) {
                log_send_num = 30;
                log_send_time = 10 * 60 * 1000;//默认10分钟
            }
            VCLogGlobal.getInstance().init(mContext, log_send_num, log_send_time, System.currentTimeMillis());
            // Without a logged-in user, the common log gets state 4 and phone "0".
            int viptatus = 4;
            String userPhone = "0";
            if (LoginUserManager.getInstance().getUserInfo() != null) {
                viptatus = LoginUserManager.getInstance().getUserInfo().user_vip_state;
                userPhone = LoginUserManager.getInstance().getUserInfo().user_phone;
            }
            setCommonLog(mContext, viptatus, userPhone);
            setStartUpLog(STARTUP_KIND.MAIN, "");
        }

    }

    /**
     * Reads only the row with `_id` 1 from the older user table. The result is null when the row
     * is missing or the read throws. In the throwing case logging is started from here, because no
     * user will reach `loadUserInfoAsync` with a valid id.
     */
    private UserInfo queryUserInfo(SQLiteDatabase db) {
        Cursor cursor = null;
        UserInfo entity = null;
        try {
            cursor = db.query("userinfo_table", null, "_id = ?", new String[]{"1"}, null, null, null);
            if (null != cursor && cursor.moveToFirst()) {
                entity = new UserInfo();
                entity.user_id = cursor.getInt(cursor.getColumnIndex("user_id"));
                entity.user_nickname = cursor.getString(cursor.getColumnIndex("user_nickname"));
                entity.user_phone = cursor.getString(cursor.getColumnIndex("user_phone"));
                entity.user_photo = cursor.getString(cursor.getColumnIndex("user_photo"));
                entity.user_gender = cursor.getString(cursor.getColumnIndex("user_gender"));
                entity.user_date_of_birth = cursor.getString(cursor.getColumnIndex("user_date_of_birth"));
                entity.user_is_first_start = cursor.getInt(cursor.getColumnIndex("user_is_first_start"));
                entity.user_vip_start_date = cursor.getString(cursor.getColumnIndex("user_vip_start_date"));
                entity.user_vip_end_date = cursor.getString(cursor.getColumnIndex("user_vip_end_date"));
                entity.user_vip_state = cursor.getInt(cursor.getColumnIndex("user_vip_state"));
            }

        } catch (Exception e) {
            PkLog.d(TAG, "查询 user " + e);
            initLogs(mContext);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return entity;
    }

    /**
     * Call once with the application context before using any other member. The order matters:
     * `mContext` is set before `getIsAutoLightingSetting`, and `mloadOperator` is created before
     * the table copies that decrypt through it.
     */
    public void init(Context context) {
        assert context != null;

        mContext = context;
        // Pixels for one dp on this device; until `init` runs, `dpbpx` keeps its default of 2.
        dpbpx = AppUtil.dp2px(context, 1);

        mIsAutoLighting = getIsAutoLightingSetting();

        mloadOperator = new VideoDownloadOperator(context);

        String curLogState = EnvChangeUtil.getCurLogState();
        // An empty state turns logging off, "0" off, "1" on. Any other value leaves `isOpenLog`
        // unchanged.
        if (TextUtils.isEmpty(curLogState)) {
            isOpenLog = false;
        } else {
            if (curLogState.trim().toLowerCase().equals("0")) {
                isOpenLog = false;
            } else if (curLogState.trim().toLowerCase().equals("1")) {
                isOpenLog = true;
            }
        }
        S.i0();

        final SQLiteDatabase db = LitePal.getDatabase();

        // Moves rows from the older tables into LitePal models. Each old table is cleared only
        // when the final save succeeded, so a later start finds it empty and skips the copy, or
        // copies it again after a failed save.
        UserInfo entity = queryUserInfo(db);
        // `loadUserInfoAsync` runs whether or not the save worked, so the in-memory user is loaded
        // from the LitePal table either way.
        if (null != entity) {
            PkLog.d(TAG, "准备保存 user 信息");
            entity.saveAsync().listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                    PkLog.d(TAG, "保存 user 信息 ok");
                    loadUserInfoAsync();
                    if (success) {
                        PkLog.d(TAG, "删除老的 user 表");
                        db.execSQL("delete from userinfo_table");
                    }
                }
            });
        } else {
            loadUserInfoAsync();
        }

        final List<SearchHistory> list = loadSearchHistory(db);
        if (null != list && 0 != list.size()) {
            PkLog.d(TAG, "准备拷贝 搜索历史 " + list.size() + " 条数据");
            // Existing LitePal rows are deleted before the copy, so a copy repeated after a failed
            // save does not duplicate search history.
            LitePal.deleteAllAsync(SearchHistory.class).listen(new UpdateOrDeleteCallback() {
                @Override
                public void onFinish(int rowsAffected) {
                    LitePal.saveAllAsync(list).listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            PkLog.d(TAG, "拷贝 搜索历史 " + list.size() + " 条数据 " + success);
                            if (success) {
                                db.execSQL("delete from search_history_tab");
                            }
                        }
                    });
                }
            });
        }

        final List<VideoDownloadInfo> infos = loadDownloadInfos();
        if ( null !=infos && 0 != infos.size()){
            // Same delete-then-save pattern as the search history, so repeated copies replace the
            // download records instead of adding to them.
            LitePal.deleteAllAsync(VideoDownloadInfo.class).listen(new UpdateOrDeleteCallback() {
                @Override
                public void onFinish(int rowsAffected) {
                    LitePal.saveAllAsync(infos).listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            if (success) {
                                db.execSQL("delete from downloadinfo");
                            }
                        }
                    });
                }
            });
        }


        ApplicationInfo info;
        try {
            info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            mReleaseMode = true;
            String appVersion = AppUtil.getVersion(context);
            // Before any override, the beta host is chosen only when the version string contains
            // "beta", since the second operand compares two different literals.
            boolean isUseBetaHost = appVersion.toLowerCase().contains("beta") || "release".equals("beta");
            String curEnv = EnvChangeUtil.getCurEnv();
            // A non-empty environment setting overrides the version check. "release" keeps
            // production hosts, "beta" uses production with the beta host, and any other text
            // switches to development.
            if (!TextUtils.isEmpty(curEnv)) {
                if (curEnv.trim().toLowerCase().equals("release")) {
                    mReleaseMode = true;
                } else if (curEnv.trim().toLowerCase().equals("beta")) {
                    mReleaseMode = true;
                    isUseBetaHost = true;
                } else {
                    mReleaseMode = false;
                    isUseBetaHost = false;
                }
            }

            // Host selection, for example: release with beta host sets `OkHttpRequestClient.HOST`
            // to 2 and `Network.HOST` to 1; plain release sets 1 and 1; development sets 0 and 0.
            if (mReleaseMode) {

                mRunMode = RunMode.PRODUCTION;
                if (isUseBetaHost) {
                    OkHttpRequestClient.HOST = 2;
                } else {
                    OkHttpRequestClient.HOST = 1;
                }
                Network.HOST = 1;
            } else {
                mRunMode = RunMode.DEVELOPMENT;
                OkHttpRequestClient.HOST = 0;
                Network.HOST = 0;
            }
            PkLog.d(TAG, "Release mode is  " + mReleaseMode);

            // The stored path type is copied first and then forced back to 0 below when no SD-card
            // path was found.
            int moviePathType = SPUtils.getInstance().getInt("MOVIE_CACHE_PATH");
            LoginUserManager.getInstance().moviePathType = moviePathType;

            ArrayList<StorageBean> storageData = StorageUtils.getStorageData(getInstance().mContext);
            PkLog.i(TAG, "  storageData:" + storageData.size());
            if (storageData != null && storageData.size() > 0) {
                for (StorageBean bean : storageData) {
                    // Volumes whose path contains "usb" in any letter case are skipped. For the
                    // rest, a later matching volume overwrites the paths chosen from an earlier
                    // one.
                    if (!bean.getPath().toLowerCase().contains("Usb".toLowerCase()) && !bean.getPath().contains("Usb")) {
                        // A removable volume counts as an SD card only when its total size is
                        // positive. The movie path also needs it mounted, but the cache path is
                        // set either way.
                        if (bean.getRemovable() && StorageUtils.getTotalSize(bean.getPath()) > 0) { //sdcard
                            if (bean.getMounted().equals(Environment.MEDIA_MOUNTED))
                                movieSDSavePath = bean.getPath();
                            cacheSDSavePath = bean.getPath();
                            PkLog.i(TAG, "  movieSDSavePath:" + movieSDSavePath);
                        }
                        if (!bean.getRemovable() && bean.getMounted().equals(Environment.MEDIA_MOUNTED)) { //内置存储卡
                            if (StorageUtils.getTotalSize(bean.getPath()) > 0) {
                                movieSavePath = bean.getPath();
                                cacheSavePath = bean.getPath();
                                PkLog.i(TAG, "movieSavePath:" + movieSavePath);
                            }
                        }
                    }
                }
            }

            if (movieSDSavePath == null || "".equals(movieSDSavePath)) {
                LoginUserManager.getInstance().moviePathType = 0;
            }

            // The channel read here from manifest meta-data is overwritten later when
            // `setCommonLog` runs.
            String channel = info.metaData.getString("UMENG_CHANNEL");
            PkLog.d(TAG, " CHANNEL == " + channel);
            LoginUserManager.getInstance().channel = channel;
            String imei = DeviceUtils.getIMEI(mContext);
            String mac = DeviceUtils.getMac();
            String deviceUUID = "";
            // Device id rules: with an IMEI, mac + IMEI. Without one, a usable MAC (non-null and
            // not containing "00:00:00") is used alone. Otherwise a generated UUID, or a fixed
            // fallback string when that is null, with the IMEI text appended.
            if (StringUtils.isNull(imei)) { //getIMEI 查询不到 使用mac或者唯一id代替
                if (StringUtils.isNull(mac) || mac.contains("00:00:00")) {
                    deviceUUID = DeviceUtils.getUUID(VCLogGlobal.getInstance().mContext).toString();
                    if (StringUtils.isNull(deviceUUID)) {
                        deviceUUID = "0123456789";
                    }
                    deviceUUID = deviceUUID + imei;
                } else {
                    deviceUUID = mac;
                }

            } else {
                deviceUUID = mac + imei;
            }

            UserInfoGlobal.getInstance().setmDeviceId(deviceUUID);
            PkLog.i(TAG, "deviceUUID:" + deviceUUID);

            //读取手机里面的所有应用包名
            boolean isGetPackagelNames = SPUtils.getInstance().getBoolean("LOG_SEND_PACKAGEL_NAMES");
            // The list is built only when the preference allows it. Packages whose name contains
            // "com.android" are removed, and the rest are joined with "|" minus the trailing
            // separator; for example "a" and "b" give "a|b".
            if (isGetPackagelNames) {
                StringBuilder sb = new StringBuilder();
                List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
                List<PackageInfo> systemPackages = new ArrayList<>();
                for (PackageInfo p : packages) {
                    String pkg_name = p.packageName;
                    if (pkg_name.contains("com.android")) {
                        systemPackages.add(p);
                    }
                }
                if (systemPackages != null && systemPackages.size() > 0) {
                    packages.removeAll(systemPackages);
                }
                for (PackageInfo p : packages) {
                    sb.append(p.packageName + "|");
                }
                packageNames = sb.toString().substring(0, sb.toString().length() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // These steps sit outside the try block, so client-id setup, monitors, the network
        // observer and MQTT start even when the setup above threw.
        initClientId();
        SDCardMonitorUtil.init();
        NetworkMonitorUtil.init();//初始化监听
        NetworkMonitorUtil.addListener(DownloadManager.getInstance());
        PumpkinNetObserved.getInstance().addNetObserver(this);

        createMqtt();
    }

    /**
     * Gives `AphClientIdManager` a callback it invokes when it needs a client id from the server.
     * Each request ends in exactly one listener call: success with a non-empty cid, or failure for
     * a network error or an empty result.
     */
    private void initClientId() {
        if (!clientIdEnabled) return;
        AphClientIdManager.getInstance().init(new AphClientIdManager.OnNeedRequestServiceListener() {
            @Override
            public void request(final OnGetClientIdListener listener) {
                PkLog.d(TAG, "request....");
                RequestManager.get_client_id(new ObserverCallback() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        GetClientIdResult response = (GetClientIdResult) baseEntity;
                        handleClientIdResult(response);
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        PkLog.d(TAG, "初始化cid onFailed clientId = null " + errorMessage);
                        listener.onGetClientIdFailure();
                    }

                    public void handleClientIdResult(GetClientIdResult response) {
                        if (response != null && response.getContent() != null && !TextUtils.isEmpty(response.getContent().getCid())) {
                            PkLog.d(TAG, "初始化cid = " + response.toString());
                            listener.onGetClientIdSuccess(response.getContent().getCid());
                        } else {
                            PkLog.d(TAG, "初始化cid onSuccess clientId = null");
                            listener.onGetClientIdFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches reminder counts for the current user id and hands them to `NoticeManager`. Failures
     * are ignored, so the previous counts stay. `NoticeManager` calls this through the callback
     * set in `createMqtt` and `MqttThread`.
     */
    public void syncRemind() {
        int id = UserInfoGlobal.getInstance().getUserId();
        RequestManager.get_remind_list(id, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                applyNoticeCount((NoticeCountBean) baseEntity);
            }

            public void applyNoticeCount(NoticeCountBean bean) {
                NoticeManager.getInstance().setNoticeCountBean(bean);
            }

            @Override
            public void onFailed(String errorMessage) {

            }
        });
    }

    /**
     * Builds one common log record from version, channel, device id and user id. It rewrites the
     * channel in `LoginUserManager` with the value from `AppUtil`, replacing the manifest channel
     * stored by `init`.
     */
    public void setCommonLog(Context context, int viptatus, String userPhone) {
        PkLog.i(TAG, "setCommonLog userId = " + UserInfoGlobal.getInstance().getUserId());
        PkLog.i(TAG, "setCommonLog userphone = " + userPhone);
        String appVersion = AppUtil.getVersion(mContext);
        String channel = AppUtil.getChannelNo(PumpkinManager.mContext);
        LoginUserManager.getInstance().channel = channel;

        new CommonLogCollect(context, "3", LoginUserManager.getInstance().channel, userPhone, "" + viptatus, appVersion, UserInfoGlobal.getInstance().getmDeviceId(), "" + UserInfoGlobal.getInstance().getUserId()).save(true);
    }


    /**
     * Stores the numeric kind in `Start_kinds` and saves a startup record stamped with server time
     * and the saved city. `initLogs` calls it with MAIN and an empty push id.
     */
    public void setStartUpLog(STARTUP_KIND kind, String pushId) {
        switch (kind) {
            case MAIN:
                Start_kinds = 0;
                break;
            case BACKGROUND:
                Start_kinds = 1;
                break;
            case PUSH:
                Start_kinds = 300;
                break;
            default:
                Start_kinds = 0;
                break;
        }


        String location = SPUtils.getInstance().getString("LOCATION_CITY");
        StartUpLogCollect startUpLogCollect = new StartUpLogCollect();
        startUpLogCollect.startKind_a_1 = "" + Start_kinds;
        startUpLogCollect.startTime_a_2 = "" + VCLogGlobal.getInstance().getServerTimeStamp();
        startUpLogCollect.pushId_a_3 = pushId;
        startUpLogCollect.gps_a_6 = location;
        startUpLogCollect.packageNames_a_10 = "";
        startUpLogCollect.save();
    }


    /**
     * Stops PCDN and both monitors and interrupts only a thread started by `connectMqtt`. The
     * shared `mMQTT` client and the network observer registration are not touched.
     */
    public void release() {
        //释放PCDN
        PumpkinPcdnManager.getInstance().exitPcdn();
        SDCardMonitorUtil.release();
        NetworkMonitorUtil.release();
        if (mqttThread != null) {
            mqttThread.interrupt();
            mqttThread = null;
        }
    }

    public InputMethodManager getInputMethodManager() {
        checkInitialized();
        return (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Throws `IllegalArgumentException` when `init` has not set `mContext`, rather than letting a
     * null context fail later.
     */
    private void checkInitialized() {
        if (mContext == null) {
            throw new IllegalArgumentException("未初始化PumpkinGlobal类");
        }
    }

    /**
     * 字节数组转换成16进制表示的字符串
     */
    public static String toHexString(byte[] byteArray) {
        final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        final StringBuilder hex = new StringBuilder(byteArray.length * 2);
        for (int i = 0; i < byteArray.length; i++) {
            hex.append(hexDigits[(byteArray[i] & 0xf0) >>> 4]);
            hex.append(hexDigits[byteArray[i] & 0x0f]);
        }
        return hex.toString();
    }

    public int dpbpx = 2;

    /**
     * Each call starts a new `MqttThread` and replaces the stored reference. Only the latest
     * thread can be interrupted by `release`.
     */
    public void connectMqtt() {
        mqttThread = new MqttThread();
        mqttThread.start();
    }

    /**
     * 获取md5
     */
    public static String md5sum(File file) {
        InputStream fis = null;
        byte[] buffer = new byte[1024];
        int numRead = 0;
        MessageDigest md5;
        try {
            fis = new FileInputStream(file);
            md5 = MessageDigest.getInstance("MD5");
            while ((numRead = fis.read(buffer)) > 0) {
                md5.update(buffer, 0, numRead);
            }
            fis.close();
            return toHexString(md5.digest());
        } catch (Exception e) {
            System.out.println("error");
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                }
            }
        }
    }


    /**
     * 自动调节亮度
     */
    public boolean getIsAutoLightingSetting() {
        boolean flag = false;
        try {
            flag = Settings.System.getInt(mContext.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Set in `init` from the environment log state; see the parsing there.
     */
    public boolean isOpenLog = false;

    /**
     * Writing system settings needs the WRITE_SETTINGS grant. Without it Android throws
     * `SecurityException`, which is caught here, so the brightness mode silently stays as it was.
     */
    public void setAutoLighting(boolean isAutoLighting) {
        try {
            if (isAutoLighting) {
                Settings.System.putInt(mContext.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            } else {
                Settings.System.putInt(mContext.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing before `init`, so receivers registered too early are never attached.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (null != mContext) {
            mContext.registerReceiver(receiver, filter);
        }
    }

    /**
     * Like `registerReceiver`, this skips silently before `init`.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (null != mContext) {
            mContext.unregisterReceiver(receiver);
        }
    }


    /**
     * 获取使用期限天数
     *
     * @return -1:使用期限到期   -2:当前日期非第一次使用该功能     -3：当前有异常不能使用功能
     */
    public static int getDueDate(String key, String endTime) {
        // Returns the day count only on the first call of a server day for a given key. Example:
        // the first call today gives the non-negative difference from `getDataDayDiffCount` and
        // stores today's "yyyy.MM.dd" string under the key. A second call the same day finds that
        // string and returns -2. A negative difference returns -1 and stores nothing, so later
        // calls keep returning -1.
        if (TextUtils.isEmpty(key)) {
            PkLog.i(TAG, "getDueDate key is null!");
            return -3;
        }
        if (TextUtils.isEmpty(endTime)) {
            PkLog.i(TAG, "getDueDate endTime is null!");
            return -3;
        }

        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date endTimeDate = null;
        Date mData = null;
        String nowTimeStr;
        try {
            // A parse failure, or a failure reading server time, returns -3 before the stored key
            // is read or written.
            endTimeDate = mSimpleDateFormat.parse(endTime);
            //获取服务器时间
            mData = DateTools.longToDate(DateTools.getServerVerifyTimeMillis(), "yyyy.MM.dd");
            nowTimeStr = DateTools.dateToString(mData, "yyyy.MM.dd");
            PkLog.i(TAG + "---getDueDate", "---" + nowTimeStr);
        } catch (Exception e) {
            PkLog.i(TAG, "getDueDate endTime format is error!");
            return -3;
        }


        //获取本地日期
        String localVal = SPUtils.getInstance().getString(key);
        PkLog.i(TAG, "localVal   ======>    " + localVal);
        if (!TextUtils.isEmpty(localVal) && localVal.equals(nowTimeStr)) {
            return -2;
        }

        if (null != endTimeDate && null != mData) {
            long dueDateCount = DateTools.getDataDayDiffCount(mData, endTimeDate);
            PkLog.i(TAG, "dueDateCount ====== " + dueDateCount);
            if (dueDateCount < 0) {
                return -1;
            }
            // Saving happens only here, after the non-negative check, so an expired or failed
            // check never marks the day as used.
            SPUtils.getInstance().saveString(key, nowTimeStr);
            return (int) dueDateCount;
        } else {
            return -2;
        }


    }

    /**
     * Connectivity on/off is ignored here; reconnection relies on `nowNetIsWifi` and
     * `nowNetIsMobile`.
     */
    @Override
    public void netChange(boolean isConnected) {
    }

}
