/*
 * Downloads an app update APK into the app's external files directory and opens the system
 * installer on it. startDownLoadAppService runs on the caller's side: it returns early if the
 * service is already running, stores the context, display flag and AppInfo in static fields, and
 * then either starts the service or installs an existing file whose MD5 matches. onHandleIntent
 * splits the URL into a base and a file name, fetches the file synchronously through
 * RequestManager, writes it with saveResponseBody (which drives notification and broadcast
 * progress), and checks the MD5 again before installing. Because onHandleIntent and installApk
 * read the static fields, startDownLoadAppService must run before the service handles an intent.
 */
package com.galderen.movie.download;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.galderen.movie.R;
import com.galderen.movie.activity.upgradeprogress.ProgressDialogActivity;
import com.galderen.movie.application.PumpkinApplication;
import com.galderen.movie.entity.AppInfo;
import com.galderen.movie.network.Request;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DownloadAppService extends IntentService {
    private static final String TAG = "UpdataAppThread";
    /**
     * One fixed id is used by showNotification, updateProgress and cancel, so there is at most one
     * download notification and each update replaces it.
     */
    private int notificationId = 789;
    /**
     * Last whole percent reported; saveResponseBody only reports when the new percent is higher,
     * so each percent from 1 to 100 is sent at most once per service instance.
     */
    private int progress = 0;


    /**
     * These static fields carry the caller's context, display flag, file name and AppInfo from
     * startDownLoadAppService into the service instance, which Android creates separately.
     */
    private static Context mContext;
    private static boolean isShow;
    private static String apkFileName;
    private NotificationManager notificationManager;
    private static AppInfo appInfo;
    /**
     * Created in onHandleIntent; showNotification, updateProgress and cancel all dereference it,
     * so they must not be called before an intent is handled.
     */
    private Map<Integer, android.app.Notification> notifications = null;

    /**
     * Broadcast action sent during forced updates, with the percent under the "progress" extra.
     */
    public static final String UPDATEPROGRESS = "UPDATEPROGRESS";

    public DownloadAppService() {
        super("DownLoadAppService");
    }


    public static void startDownLoadAppService(Context context, AppInfo app, boolean isShow) {
        // Scans running services for this class; a second call while a download is in progress
        // returns here and ignores the new AppInfo.
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            if (DownloadAppService.class.getName().equals(runningService.get(i).service.getClassName())) {
                PkLog.i(TAG, "-->不再启动服务，已经在下载更新了");
                return;
            }
        }
        // Set before startService so that onHandleIntent and installApk find them filled.
        mContext = context;
        DownloadAppService.isShow = isShow;
        apkFileName = "update.apk";
        appInfo = app;

        // Always the same path, getExternalFilesDir(null)/update.apk, so a new download overwrites
        // the previous one.
        File apkfile = new File(context.getExternalFilesDir(null) + File.separator, apkFileName);
        PkLog.i(TAG, "apkfile:" + apkfile.toString());
        String md5 = PumpkinGlobal.getInstance().md5sum(apkfile);
        // A file that already exists and whose checksum equals app.md5 is reused; any other case
        // downloads again.
        if (!apkfile.exists() || !md5.equals(app.md5)) {
            PkLog.i(TAG, "xiazai:app.path:" + app.path);
            Intent intent = new Intent(context, DownloadAppService.class);
            PkLog.i(TAG, "-->启动了下载服务");
            Bundle bundle = new Bundle();
            bundle.putString("apkName", apkFileName);
            bundle.putString("url", appInfo.path);
            intent.putExtras(bundle);
            context.startService(intent);
        } else {
            // With isShow false and a matching file already present, nothing happens here.
            if (isShow) {
                PkLog.i(TAG, "anzhuang:isShow:" + isShow);
                // A value of 1 marks a forced update: PumpkinApplication.StopAllActivity is called
                // before the installer opens, both here and after a fresh download.
                if (app.isForceUpdate == 1) {
                    PumpkinApplication.StopAllActivity();
                }
                installApk(apkfile);
            }
        }
    }

    /**
     * The service is only started, never bound, so there is no binder.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Recreated per intent, so a notification from an earlier intent is no longer tracked.
        notifications = new HashMap<Integer, android.app.Notification>();
        apkFileName = intent.getExtras().getString("apkName");
        String url = intent.getExtras().getString("url");
        // notificationManager is only assigned when isShow is true; the cancel and updateProgress
        // calls below are likewise only reached under isShow.
        if (isShow) {

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            showNotification(notificationId);
        }
        if (appInfo.isForceUpdate == 1) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the service,
            // not from an activity.
            Intent intent1 = new Intent(mContext, ProgressDialogActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
            PkLog.i(TAG, "isForceUpdate");
        }

        PkLog.i(TAG, "-->同步下载开始");
        PkLog.i(TAG, "url:" + url);
        // For a url like a/b/c.apk, endUrl is /c.apk; split leaves a/b, so headUrl becomes a/b/
        // and fileName2 becomes c.apk.
        String endUrl = url.substring(url.lastIndexOf("/"));
        String[] splitUrl = url.split(endUrl);
        PkLog.i(TAG, "endUrl:" + endUrl);
        final String headUrl = splitUrl[0] + "/";
        String fileName2 = endUrl.substring(1, endUrl.length());
        PkLog.i(TAG, "headUrl:" + headUrl);
        // headUrl is the base passed to RequestManager; the request itself still uses the full url
        // rebuilt as headUrl + fileName2.
        RequestManager.getRequest(headUrl, new RequestManager.InitRequestCallback() {
            @Override
            public void onComplete(Request request) {
                Call<ResponseBody> filesResult = request.downloadApp(headUrl + fileName2);
                try {
                    // execute() blocks until the response headers arrive; the body is then read
                    // inside saveResponseBody.
                    retrofit2.Response<ResponseBody> response = filesResult.execute();
                    if (response.isSuccessful()) {
                        PkLog.i(TAG, "server contacted and has file");
                        boolean writtenToDisk = saveResponseBody(response.body(), isShow);
                        PkLog.i(TAG, "file download was a success? " + writtenToDisk);
                        File apkfile = new File(getExternalFilesDir(null) + File.separator, apkFileName);
                        PkLog.i(TAG, "apkfile:" + apkfile);
                        String md5 = PumpkinGlobal.getInstance().md5sum(apkfile);
                        PkLog.i(TAG, "file download was a success? " + writtenToDisk);
                        PkLog.i(TAG, "apkfile.exists()? " + apkfile.exists());
                        PkLog.i(TAG, "md5 " + md5 + "  app.md5：" + appInfo.md5);
                        // Installation needs all three checks: the stream was fully written, the
                        // file exists and its MD5 equals appInfo.md5.
                        if (writtenToDisk && apkfile.exists() && md5.equals(appInfo.md5)) {
                            // With isShow false a verified download stays on disk uninstalled, and
                            // a later startDownLoadAppService call finds it and installs it
                            // without downloading again.
                            if (isShow) {
                                //取消通知
                                cancel(notificationId);
                                if (appInfo.isForceUpdate == 1) {
                                    PumpkinApplication.StopAllActivity();
                                }
                                installApk(apkfile);
                            }
                        } else {
                            // The toast is posted to the main looper because a Toast needs a
                            // thread with a Looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isShow) {
                                        Toast.makeText(DownloadAppService.this, "更新失败", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }
                    } else {
                        // A non-2xx response: the notification is removed and failure is reported.
                        PkLog.d(TAG, "server contact failed");
                        if (isShow) {
                            //取消通知
                            cancel(notificationId);
                            Toast.makeText(DownloadAppService.this, "更新失败", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (IOException e) {
                    // A network failure from execute(); saveResponseBody handles its own write
                    // errors and returns false instead.
                    e.printStackTrace();
                    if (isShow) {
                        //取消通知
                        cancel(notificationId);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DownloadAppService.this, "更新失败", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
                PkLog.d(TAG, "-->同步下载结束");
            }
        }, false);

    }

    /**
     * Streams the body into the APK file in 4 KB chunks and returns true once the stream ends, or
     * false on any IOException, including one thrown while closing.
     */
    private boolean saveResponseBody(ResponseBody body, boolean show) {
        try {
            File futureStudioIconFile = new File(getExternalFilesDir(null) + File.separator + apkFileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                // Opened without append, so any earlier file content is truncated.
                outputStream = new FileOutputStream(futureStudioIconFile);
                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    // Percent of bytes received; for 1,500,000 of 3,000,000 bytes it is 1,500,000
                    // * 100 / 3,000,000 = 50. When contentLength is -1 the result is negative,
                    // never exceeds progress, and no progress is reported.
                    int showPer = (int) (fileSizeDownloaded * 100 / fileSize);
                    if (showPer > progress) {
                        progress = showPer;
                        if (show) {
                            updateProgress(notificationId, progress);
                            // Forced updates also broadcast the percent so that a listener
                            // registered for UPDATEPROGRESS can show it.
                            if (appInfo.isForceUpdate == 1) {
                                Intent intent = new Intent(UPDATEPROGRESS);
                                intent.putExtra("progress", showPer);
                                sendBroadcast(intent);
                            }
                        }
                        PkLog.i(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                    }
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                PkLog.i(TAG, "e: " + e.getMessage());
                return false;
            } finally {
                // The streams are closed here; an IOException from close() escapes to the outer
                // catch and yields false.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static void installApk(File file) {
        PkLog.i(TAG, "installApk...");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.galderen.movie.fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }


        mContext.startActivity(intent);

    }

    /**
     * Shows a toast each time, but builds and posts the notification only if none is stored for
     * this id, so repeated calls do not stack notifications.
     */
    public void showNotification(int id) {
        ToastUtil.showToast("正在下载安装包", 2000);
        if (!notifications.containsKey(id)) {
            android.app.Notification.Builder notification = new android.app.Notification.Builder(this);

            // From Android O a notification needs a channel; the package name serves as the
            // channel id, and the channel is created only if notificationManager was set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // High importance, but with vibration, sound and lights turned off.
                NotificationChannel notificationChannel = new NotificationChannel(getPackageName(), "vcinema", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null); // 设备是否可以有铃声
                notificationChannel.enableLights(false); // 设备是否可以闪光
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                notification.setChannelId(getPackageName());
            }

            notification.setTicker("正在开始下载文件...");
            long mills = System.currentTimeMillis();
            notification.setWhen(mills);
            notification.setSmallIcon(R.drawable.ic_launcher);

            // The custom layout holds the name text set here plus the progress text and bar that
            // updateProgress fills in later.
            RemoteViews remoteViews = new RemoteViews(this.getPackageName(), R.layout.download_notification_layout);
            remoteViews.setTextColor(R.id.name, ContextCompat.getColor(mContext, R.color.white));
            remoteViews.setTextViewText(R.id.name, getResources().getString(R.string.downloading, getResources().getString(R.string.app_name)));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notification.setCustomContentView(remoteViews);
            } else {
                notification.setContent(remoteViews);
            }

            android.app.Notification notify = notification.build();
            notificationManager.notify(id, notify);
            // Stored so that updateProgress can edit this notification's views and repost it.
            notifications.put(id, notify);

        }

    }

    /**
     * 取消通知
     */
    public void cancel(int id) {
        // Removing the map entry lets a later showNotification for the same id build a new
        // notification.
        notificationManager.cancel(id);
        notifications.remove(id);
    }

    /**
     * 下载进度
     * updateProgress
     */
    public void updateProgress(int id, int progress) {
        // Sets the percent text and a bar with a maximum of 100, then reposts under the same id to
        // replace the shown notification; it does nothing if no notification is stored for the id.
        this.progress = progress;
        android.app.Notification notify = notifications.get(id);
        if (notify != null) {
            notify.contentView.setTextViewText(R.id.tv_progress, progress + "%");
            notify.contentView.setProgressBar(R.id.progressbar, 100, progress, false);
            notificationManager.notify(id, notify);
        }
    }

    @Override
    public void onDestroy() {
        PkLog.d(TAG, "onDestroy");
        super.onDestroy();
    }
}
