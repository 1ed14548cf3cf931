/*
 * Exposes native app functions to pages loaded in a WebView, so page script can call each
 * @JavascriptInterface method by name. All methods share the activity and web view given to the
 * constructor. Some methods start activities or external intents. Others return session, device,
 * version, channel and signing values as strings. Fetching the user and saving an image return at
 * once and report later by running updateDataCallBack or downloadImageComplete in the same web
 * view.
 */
package com.galderen.movie.js;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.login.LoginActivity;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.web.PayWebActivity;
import com.galderen.movie.activity.web.WebViewActivity;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.router.manager.PumpkinHandleServiceManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.entity.authentication.SessionIdManager;
import com.galderen.vcinemalibrary.singleton.PumpkinManager;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.StringUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Random;

public class BaseJavaScriptInterface {

    private static final String TAG = BaseJavaScriptInterface.class.getSimpleName();
    /**
     * Host screen used to start activities, post work to the UI thread and show or dismiss the
     * progress dialog.
     */
    private PumpkinBaseActivity activity;
    /**
     * Page that receives asynchronous results as JavaScript calls.
     */
    private WebView webView;

    public BaseJavaScriptInterface(PumpkinBaseActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     *   跳其它应用的页面
     * @param uri 具体页面的地址.
     */
    @JavascriptInterface
    public void jumpOtherApp(String uri){
        PkLog.d(TAG,"jumpOtherPage uri = "+uri);
        // An empty or null uri starts nothing.
        if(TextUtils.isEmpty(uri)){
            return;
        }
        // ACTION_VIEW lets the system choose whichever installed app handles the uri's scheme.
        Intent dialIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(uri));
        activity.startActivity(dialIntent);

    }
    @JavascriptInterface
    public void jumpOtherApp(String pageName,String className,String uri,Map map){

    }
    /**
     * 跳转到其他原生页面的方法
     *
     * @param uri native的uri地址.
     */
    @JavascriptInterface
    public void jumpOtherPage(String uri) {
        PkLog.d(TAG, "jumpOtherPage uri = " + uri);
        if (TextUtils.isEmpty(uri)) {
            return;
        }

        // Resolving the native uri to a screen is left to PumpkinHandleServiceManager.
        new PumpkinHandleServiceManager().jumpPage(activity, uri);
    }


    /**
     * 跳转到支付网页
     */
    @JavascriptInterface
    public void goPayWebPage() {
        // The pay page address comes from preferences under H5_ANDROID_NEW_PAY_URL and is handed
        // to PayWebActivity as the PAY_H5_URL extra.
        String payUrl = SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL");
        activity.startActivity(new Intent(activity, PayWebActivity.class).putExtra("PAY_H5_URL", payUrl));
    }

    /**
     * 注册提交成功调用
     */
    @JavascriptInterface
    public void submitSuccess() {
        PkLog.i(TAG, "submitSuccess");
        //更新缓存中用户isStart标识
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();

        // Setting the flag to 1 records that the first-start registration has been completed, both
        // in the in-memory user and in the row saved below under the same user_id.
        userInfo.user_is_first_start = 1;
        LoginUserManager.getInstance().setUserInfo(userInfo);
        userInfo.saveOrUpdateAsync("user_id = ?", String.valueOf(userInfo.user_id));

        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing here means Back from MainActivity does not return to the registration page.
        activity.finish();
    }

    @JavascriptInterface
    public void showShareWindow(String channelName,String contentId, String title, String coverUrl){

    }

    /**
     * 获取用户的用户uid
     *
     * @return 用户id
     */
    @JavascriptInterface
    public int getUserId() {
        return UserInfoGlobal.getInstance().getUserId();
    }

    /**
     * 获取用户用户对象
     *
     * @return 用户信息的json
     */
    @JavascriptInterface
    public String getBeautifulSnowUser() {
        PkLog.d(TAG, "getBeautifulSnowUser()");
        // The same Gson serializes both the value returned now and the one pushed to the page
        // later.
        final Gson gson = new Gson();
        // The request is asynchronous, so its result reaches the page only through
        // updateDataCallBack, never through this method's return value.
        RequestManager.user(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity result) {
                updateWebUser((UserResult) result);
            }

            // On failure the page keeps the cached user returned by the outer call.
            @Override
            public void onFailed(String errorMsg) {
            }

            @Override
            public void onNetError(String errorMsg) {
                super.onNetError(errorMsg);
            }

            private void updateWebUser(UserResult userResult) {
                if ((null == userResult) || (null == userResult.content)) {
                    return;
                }
                // The cache is refreshed before the web view check, so later calls return the new
                // user even if the view is gone.
                LoginUserManager.getInstance().setUserInfo(userResult.content);
                if (webView == null) {
                    return;
                }
                PkLog.d(TAG, "user_vip_end_date = " + userResult.content.user_vip_end_date);
                // From API 19 evaluateJavascript lets the page's return value be logged. Older
                // versions run the same script through loadUrl with no result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The JSON is wrapped in single quotes, so the page receives it as a string
                    // that it must parse itself.
                    webView.evaluateJavascript("javascript:updateDataCallBack('" + gson.toJson(userResult.content) + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处为 js 返回的结果
                            logJsResult(value);
                        }
                    });
                } else {
                    webView.loadUrl("javascript:updateDataCallBack('" + gson.toJson(userResult.content) + "')");
                }
            }

            private void logJsResult(String jsResult) {
                PkLog.d(TAG, "onReceiveValue value = " + jsResult);
            }

        });
        // Returns the cached user at once. The refresh above may not have finished, so this value
        // can be older than the one later sent to updateDataCallBack.
        return gson.toJson(LoginUserManager.getInstance().getUserInfo());
    }

    /**
     * JS调用获取SessionId
     */
    @JavascriptInterface
    public String getMarking() {
        return SessionIdManager.getSessionId();
    }

    @JavascriptInterface
    public String getChannel() {
        PumpkinManager.getInstance();
        return AppUtil.getChannelNo(PumpkinManager.mContext);
    }

    @JavascriptInterface
    public String getAppVersion() {
        PumpkinManager.getInstance();
        return AppUtil.getVersion(PumpkinManager.mContext);
    }

    @JavascriptInterface
    public String getDeviceUUID() {
        return UserInfoGlobal.getInstance().getmDeviceId();
    }

    @JavascriptInterface
    public String getPlatformName(){return "APH";}

    @JavascriptInterface
    public String getPlatform() {
        return String.valueOf(PumpkinParameters.platform);
    }

    @JavascriptInterface
    public String getSignature_Nonce() {
        return StringUtils.genNonceStr();
    }

    @JavascriptInterface
    public String getSignature_Secret(String data, String nonce) {

        try {
            String userId = UserInfoGlobal.getInstance().getUserId() + "";
            String timeStamp = StringUtils.genNonceStr();
            PumpkinManager.getInstance();
            String appVersion = AppUtil.getVersion(PumpkinManager.mContext);
            String appKey = "API_SECRET_PLACEHOLDER";
            long times = System.currentTimeMillis();
            return StringUtils.apiSignature(data, nonce, "JSON", userId, timeStamp, appVersion, appKey, times, null);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }


    @JavascriptInterface
    public void goLogin(){
        // The "from" extra set to "js" tells LoginActivity that a web page asked for the login.
        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("from","js"));
    }


    @JavascriptInterface
    public void callPhone(String phoneNumber){
        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phoneNumber));
        activity.startActivity(dialIntent);
        // Zero enter and exit animations make the switch to the dialer immediate.
        activity.overridePendingTransition(0,0);
    }

    @JavascriptInterface
    public void openSinaBlog(String url){
        // An empty url falls back to the address stored under SINA_URL_KEY.
        if(TextUtils.isEmpty(url)){
            url = SPUtils.getInstance().getString("SINA_URL_KEY");
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("WEB_H5", url);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void openWx(){
        // Creates the WeChat API with signature checking turned off. It is used here only to test
        // whether the app is installed.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER", false);

        //如果安装了微信
        if (api.isWXAppInstalled()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Targets the WeChat launcher activity directly. The new-task flag starts it in its
            // own task.
            ComponentName componentName = ComponentName.unflattenFromString("com.tencent.mm/com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            activity.startActivity(intent);
        } else {
            //未安装微信
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, activity.getString(R.string.pay_wx_check_noins_failed), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    @JavascriptInterface
    public void mailTo(String mail){
        //调用系统邮箱
        try {
            // SENDTO with a mailto uri restricts the chooser to email apps. Any exception is
            // caught and logged, so the page's call does not fail.
            Intent data=new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:"+mail));
            activity.startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
            PkLog.i(TAG,"e:"+e.toString());
        }

    }

    /**
     * 下载图片
     */
    @JavascriptInterface
    public void downloadImage(final String imageUrl) {
        PkLog.d(TAG, "JS 传递过来的图片地址 " + imageUrl);
        // An empty address only shows a 2000 ms toast. The page gets no downloadImageComplete
        // call.
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtil.showToast("错误的图片地址", 2000);
            return;
        }

        // Glide loading and the progress dialog need the UI thread, while this method is called
        // off it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showProgressDialog(activity);
                Glide.with(activity)
                        .asBitmap()
                        .load(imageUrl)
                        .into(new SimpleTarget() {
                            @Override
                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                // The raw SimpleTarget gives an Object, which is cast back to the
                                // Bitmap requested by asBitmap.
                                saveDownloadedBitmap((Bitmap) resource, transition);
                            }

                            public void saveDownloadedBitmap(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                saveImage(bitmap);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                activity.dismissProgressDialog();
                                // 1 tells the page the download failed, the same code saveImage
                                // sends when writing fails.
                                webView.loadUrl("javascript:downloadImageComplete(1)");
                            }
                        });
            }
        });
    }

    /**
     * Writes the bitmap on a new thread so that file I/O stays off the UI thread. The result is
     * then reported to the page back on the UI thread.
     */
    private void saveImage(Bitmap image) {
        PkLog.d(TAG, "saveImage");
        if (image == null) {
            ToastUtil.showToast("保存图片出错", 2 * 1000);
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                // The name is "JPEG_down" followed by the current time in milliseconds, so saves
                // made in different milliseconds do not overwrite each other.
                String random = "JPEG_down" + System.currentTimeMillis() + ".jpg";
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "");
                boolean doSave = true;
                // If the DCIM folder is missing and cannot be created, nothing is written and
                // failure is reported.
                if (!dir.exists()) {
                    doSave = dir.mkdirs();
                }
                if (doSave) {
                    File file = new File(dir, random);
                    String fileName = file.getAbsolutePath();
                    try {
                        OutputStream fout = new FileOutputStream(file);
                        // Quality 100 is the highest JPEG quality setting.
                        image.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                        fout.close();
                    } catch (Exception e) {
                        PkLog.d(TAG, String.valueOf(e));
                        doSave = false;
                    }
                    // The media scan broadcast makes the new file appear in gallery apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(fileName));
                    intent.setData(uri);
                    activity.sendBroadcast(intent);
                }
                // A final copy is needed so the UI-thread runnable can read the outcome.
                final boolean isSuc = doSave;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissProgressDialog();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // 0 reports success and 1 reports failure to the page's
                            // downloadImageComplete.
                            webView.evaluateJavascript("javascript:downloadImageComplete(" + (isSuc ? 0 : 1) + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    logJsResult(value);
                                }
                            });
                        } else {
                            webView.loadUrl("javascript:downloadImageComplete(" + (isSuc ? 0 : 1) + ")");
                        }
                    }
                });
            }
        }).start();
    }

    private void logJsResult(String jsResult) {
        PkLog.d(TAG, "onReceiveValue value = " + jsResult);
    }

}
