/*
 * Base RxJava Observer that ties each subscription to a page or tag and turns server replies into
 * subclass callbacks. onSubscribe hands the Disposable to RequestQueue under the activity and/or
 * flag; onNext then branches on error_code, broadcasting navigation intents through
 * PumpkinGlobal's mActivity, toasting server messages, or calling onSuccess or onFailed. The
 * navigation branches share one timestamp pair in PumpkinGlobal, so a broadcast goes out only if
 * more than 3 s have passed since the last recorded one, across all callbacks. onError routes
 * transport failures to onNetError when offline and to onFailed otherwise.
 */
package com.galderen.movie.network;

import android.app.Activity;
import android.content.Intent;

import com.galderen.movie.R;
import com.galderen.movie.application.PumpkinApplication;
import com.galderen.movie.entity.config.ActivityListEntity;
import com.galderen.movie.entity.config.ConfigResult;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.entity.home.HomeResult;
import com.galderen.movie.entity.internationaluser.InternationalUserLoginResult;
import com.galderen.movie.entity.user.PayRecordEntity;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.base.BaseApplication;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.request.RequestQueue;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   :抽象网络回调实现类
 */
public abstract class ObserverCallback<T extends BaseEntity> implements Observer<T> {

    private static final String TAG = "ObserverCallback";

    /**
     * When set, the Disposable of each subscription is registered with RequestQueue under this
     * activity.
     */
    private Activity activity;

    /**
     * Arbitrary registration key; if both this and activity are set, the same Disposable is
     * registered under both keys.
     */
    private Object flag;

    // 服务器返回的错误码
    public static class HttpErrorCode {
        /**
         * Compared by equals against the string error_code of each reply in onNext.
         */
        public static final String CODE_25009 = "25009";
        public static final String CODE_26003 = "26003"; //  未通過圖像認證

        public static final String CODE_50007 = "50007"; // Session失效

        public static final String CODE_17003 = "17003";

        public static final String CODE_19908 = "19908"; //國家代碼
        public static final String CODE_31001 = "31001";
        /**
         * Only code 0 reaches onSuccess with no side effects; 99999 and 19908 also call onSuccess,
         * but after their own handling.
         */
        public static final String CODE_0 = "0"; // 成功

        public static final String CODE_19004 = "19004";
        public static final String CODE_19003 = "19003";
        public static final String CODE_19009 = "19009";


        public static final String CODE_17004 = "17004";

        public static final String CODE_60001 = "60001";
        public static final String CODE_60002 = "60002";
        public static final String CODE_60003 = "60003";
        public static final String CODE_60004 = "60004";
        public static final String CODE_60005 = "60005";

        public static final String CODE_60006 = "60006";
        public static final String CODE_60007 = "60007";
        public static final String CODE_60008 = "60008";
        public static final String CODE_99999 = "99999";
    }

    /**
     * Sets no key, so nothing is registered unless setTag runs before subscribing.
     */
    public ObserverCallback() {
        super();
    }

    public ObserverCallback(Activity mActivity) {
        this.activity = mActivity;
    }

    /**
     * Must be called before subscription, because onSubscribe reads the fields only once.
     */
    public ObserverCallback setTag(Activity mActivity) {
        this.activity = mActivity;
        return this;
    }

    /**
     * Overloads resolve by static type: an argument typed as Activity picks the Activity
     * constructor, and anything else lands here.
     */
    public ObserverCallback(Object mFlag) {
        this.flag = mFlag;
    }

    public ObserverCallback setTag(Object mFlag) {
        this.flag = mFlag;
        return this;
    }

    /**
     * Each key gets its own one-element list wrapping the same Disposable.
     */
    @Override
    public void onSubscribe(Disposable d) {
        if (activity != null) {
            List<Disposable> disposableList = new ArrayList<Disposable>();
            disposableList.add(d);
            RequestQueue.getInstance().addRequest(activity, disposableList);
        }
        if (flag != null) {
            List<Disposable> disposableList = new ArrayList<Disposable>();
            disposableList.add(d);
            RequestQueue.getInstance().addRequest(flag, disposableList);
        }
    }

    @Override
    public void onNext(T value) {
        // value and value.error_code must both be non-null, because every branch below
        // dereferences them.
        PkLog.i(TAG, "value.error_code:" + value.error_code + "-------->" + value.getClass().toString());

        // This runs for every reply, whatever its error_code, before any branching.
        if (value.international_code != null) {
            if (value.international_code.equals("19908")) {
                PumpkinGlobal.getInstance().isOverseas = true;
            }
        }


        // 需要重新登录
        if (value.error_code.equals(HttpErrorCode.CODE_50007)) {
            // Logout is not throttled and runs on every such reply; only the broadcast below is
            // limited by the 3-second window.
            LoginUserManager.getInstance().localLogout(BaseApplication.getContext());
            // 收到50007 不执行任何回调

            PumpkinGlobal.getInstance().mCallbackCurrentTime = System.currentTimeMillis();
            // Example: last = 10000 and now = 12500 gives 2500, so no broadcast; at now = 13001
            // the broadcast is sent. The last time is updated only when a broadcast actually goes
            // out, so a null mActivity leaves the window open.
            if (PumpkinGlobal.getInstance().mCallbackCurrentTime - PumpkinGlobal.getInstance().mCallbackLastTime > 3000) {

                if (PumpkinGlobal.getInstance().mActivity != null) {
                    PumpkinGlobal.getInstance().mCallbackLastTime = PumpkinGlobal.getInstance().mCallbackCurrentTime;
                    Intent intent = new Intent("JUMP_TO_MUTIFUNCTION_ACTIVITY");
                    intent.putExtra("session_error", true);
                    PumpkinGlobal.getInstance().mActivity.sendBroadcast(intent);

                }
            }

        } else if (value.error_code.equals(HttpErrorCode.CODE_17004)
                || value.error_code.equals(HttpErrorCode.CODE_19003)
                || value.error_code.equals(HttpErrorCode.CODE_19004)
                || value.error_code.equals(HttpErrorCode.CODE_19009)
                || value.error_code.equals(HttpErrorCode.CODE_60001)
                || value.error_code.equals(HttpErrorCode.CODE_60005)
                || value.error_code.equals(HttpErrorCode.CODE_60007)
                || value.error_code.equals(HttpErrorCode.CODE_60008)) {
            // 只提示服务器返回的信息
            ToastUtil.showToast(value.message + "", 3000);
        } else if (value.error_code.equals(HttpErrorCode.CODE_25009)) {     //25009 跳转到登录页面

            // As with the toast-only codes above, this branch calls neither onSuccess nor
            // onFailed, so the subscriber gets no callback.
            PumpkinGlobal.getInstance().mCallbackCurrentTime = System.currentTimeMillis();
            if (PumpkinGlobal.getInstance().mCallbackCurrentTime - PumpkinGlobal.getInstance().mCallbackLastTime > 3000) {
                if (PumpkinGlobal.getInstance().mActivity != null) {
                    PumpkinGlobal.getInstance().mCallbackLastTime = PumpkinGlobal.getInstance().mCallbackCurrentTime;
                    String action = "JUMP_TO_LOGINACTIVITY";
                    Intent intent = new Intent(action);
                    PumpkinGlobal.getInstance().mActivity.sendBroadcast(intent);
                }
            }

        } else if (value.error_code.equals(HttpErrorCode.CODE_99999)) {     //99999 跳转到续费或海外页面，仍回调成功
            // Broadcasts at most one renew or overseas jump, then still delivers the data through
            // onSuccess.
            PumpkinGlobal.getInstance().mCallbackCurrentTime = System.currentTimeMillis();

            if (PumpkinGlobal.getInstance().mCallbackCurrentTime - PumpkinGlobal.getInstance().mCallbackLastTime > 3000) {
                if (PumpkinGlobal.getInstance().mActivity != null) {
                    // Reply types listed here never trigger the jump and also leave the timestamp
                    // untouched, so they do not use up the window.
                    if (!(value instanceof HomeResult) && !(value instanceof HistoryEntity)
                            && !(value instanceof FavoriteEntity) && !(value instanceof UserResult)
                            && !(value instanceof PayRecordEntity) && !(value instanceof InternationalUserLoginResult)
                            && !(value instanceof ActivityListEntity)) {
                        PkLog.d(TAG, " 即将跳转到过期页面---> " + value.getClass().toString());
                        String action = "JUMP_TO_RENEWACTIVITY";
                        // An international_code of 19908 switches the target from the renew page
                        // to the overseas page.
                        if (value.international_code != null) {
                            if (value.international_code.equals("19908")) {
                                action = "JUMP_TO_OVERSEASACTIVITY";
                            }
                        }
                        PumpkinGlobal.getInstance().mCallbackLastTime = PumpkinGlobal.getInstance().mCallbackCurrentTime;
                        final Intent intent = new Intent(action);
                        PumpkinGlobal.getInstance().mActivity.sendBroadcast(intent);
                    }

                }
            }
            // Runs whether or not a broadcast was sent.
            onSuccess(value);
        } else if (value.error_code.equals(HttpErrorCode.CODE_31001)) {
            // Throttled overseas broadcast only; no subscriber callback follows.
            PumpkinGlobal.getInstance().mCallbackCurrentTime = System.currentTimeMillis();
            if (PumpkinGlobal.getInstance().mCallbackCurrentTime - PumpkinGlobal.getInstance().mCallbackLastTime > 3000) {
                if (PumpkinGlobal.getInstance().mActivity != null) {
                    PumpkinGlobal.getInstance().mCallbackLastTime = PumpkinGlobal.getInstance().mCallbackCurrentTime;
                    // 如果得到海外通道提示，则跳转至海外提示的页面
                    final Intent intent = new Intent("JUMP_TO_OVERSEASACTIVITY");
                    PumpkinGlobal.getInstance().mActivity.sendBroadcast(intent);
                }
            }
        } else if (value.error_code.equals(HttpErrorCode.CODE_19908)) {
            // No broadcast is sent here, but for a ConfigResult the timestamp update still
            // suppresses other navigation broadcasts for the next 3 s.
            PumpkinGlobal.getInstance().mCallbackCurrentTime = System.currentTimeMillis();
            if (PumpkinGlobal.getInstance().mCallbackCurrentTime - PumpkinGlobal.getInstance().mCallbackLastTime > 3000) {
                if (PumpkinGlobal.getInstance().mActivity != null) {
                    if (value instanceof ConfigResult) {
                        PumpkinGlobal.getInstance().mCallbackLastTime = PumpkinGlobal.getInstance().mCallbackCurrentTime;
                        PumpkinGlobal.getInstance().isOverseas = true;
                    }
                }
            }

            onSuccess(value);

        } else if (value.error_code.equals(HttpErrorCode.CODE_0)) {

            onSuccess(value);

        } else if (value.error_code.equals(HttpErrorCode.CODE_26003)) {
            // 图形验证失败
            onFailed(value.message);
        } else if (value.error_code.equals(HttpErrorCode.CODE_17003)) {
            // 视频分类不存在
            PumpkinGlobal.getInstance().mCallbackCurrentTime = System.currentTimeMillis();
            // Same throttled pattern with no subscriber callback.
            if (PumpkinGlobal.getInstance().mCallbackCurrentTime - PumpkinGlobal.getInstance().mCallbackLastTime > 3000) {

                if (PumpkinGlobal.getInstance().mActivity != null) {
                    PumpkinGlobal.getInstance().mCallbackLastTime = PumpkinGlobal.getInstance().mCallbackCurrentTime;
                    final Intent intent = new Intent("JUMP_TO_CLASSFY_ERROR_ACTIVITY");
                    PumpkinGlobal.getInstance().mActivity.sendBroadcast(intent);
                }
            }
        } else {
            // Fallback for any unlisted code; it writes the default text into the reply itself.
            // Code 26003 above passes message instead of error_info.
            if (value.error_info == null) {
                value.error_info = "error";
            }
            onFailed(value.error_info);
        }

    }


    /**
     * Nothing to do here; results arrive through onNext and failures through onError.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // An offline device gets only onNetError, whose default does nothing, so onFailed is not
        // called in that case.
        if (!NetworkUtil.isNetworkAvailable(PumpkinApplication.getContext())) {
            PkLog.d(TAG, "onError -  " + "网络不可用");
            onNetError(PumpkinApplication.getContext().getResources().getString(R.string.net_error_check_net));
        } else {
            // e may be null, and a non-null e may still have a null localized message.
            String throwable = "";
            if (e != null) {
                throwable = e.getLocalizedMessage();
            }
            PkLog.d(TAG, "onError -  " + throwable);

            //无网络以外的网络请求错误统一处理
            //socket相关异常提示：连接出了点问题，请稍候重试
            //其他异常提示：连接超时
            String toastInfo="连接超时";
            // Exact class match: a ConnectException, which is a SocketException subclass, gets the
            // default text.
            if(e!=null&&(e.getClass()==SocketException.class||e.getClass()== SocketTimeoutException.class)){
                toastInfo="连接出了点问题，请稍候重试~";
            }

            onFailed(toastInfo);
        }

    }

    /**
     * Called for codes 0, 99999 and 19908.
     */
    public abstract void onSuccess(T data);

    /**
     * Receives error_info, the server message for 26003, or a fixed text from onError.
     */
    public abstract void onFailed(String errorMessage);

    /**
     * Optional override, invoked only when onError finds no network.
     */
    public void onNetError(String errorMessage) {

    }
}
