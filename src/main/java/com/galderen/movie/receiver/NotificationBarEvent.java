/*
 * Routes a tapped push notification to the right screen. Gson parses the JSON payload into
 * AliExtBean, whose t field picks the target and whose v field carries an id, URL or category.
 * openNotification first records in PumpkinAppGlobal that the app was opened by a push and which
 * push it was, then picks an activity by t. contentIsWeb uses the same parsing to tell whether t
 * names a web page. When the user is on a renewal, detainment, login or multifunction screen, the
 * raw payload is stored in CurrentMsgQueue instead of navigating.
 */
package com.galderen.movie.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.galderen.movie.activity.alipush.ActivityShowingManager;
import com.galderen.movie.activity.alipush.CurrentMsgQueue;
import com.galderen.movie.activity.classify.ClassifyErrorActivity;
import com.galderen.movie.activity.classify.MovieClassifyActivity;
import com.galderen.movie.activity.login.DetainmentActivity;
import com.galderen.movie.activity.login.LoginActivity;
import com.galderen.movie.activity.login.MultifunctionActivity;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.renew.Renew461Activity;
import com.galderen.movie.activity.web.WebViewActivity;
import com.galderen.movie.entity.alipush.AliExtBean;
import com.galderen.movie.notice.activity.MessageActivity;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

public class NotificationBarEvent {
    private final static String logTag = NotificationBarEvent.class.getName();

    /**
     * True only when the JSON parses and t equals "41" or "42". Null input, malformed JSON or a missing t
     * all reach the catch and give false.
     */
    public static boolean contentIsWeb(String messageExt) {
        try {
            AliExtBean aliExtBean = new Gson().fromJson(messageExt, AliExtBean.class);
            if (aliExtBean.getT().equals("41") || aliExtBean.getT().equals("42")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }

    public void receivingNotification(Context context, String data) {
        // The arrival of a notification is only logged here; nothing is opened until
        // openNotification runs.
        PkLog.d(logTag, data);
    }

    /**
     * type : 消息类型 0 ： 不处理 1 ： 影片 2 ： 影院 3 ： 系统通知 41 : H5（需登录） 42 : H5 5 :
     * 专题 v : 值
     */
    public void openNotification(Context context, String data) {
        PkLog.v(logTag, String.valueOf(data));
        // Read before parsing because types 1, 2, 3 and 5 decide whether to navigate based on the
        // screen currently showing.
        Activity activity = ActivityShowingManager.getInstance().getCurrentActivity();
        PkLog.e(logTag, activity.getLocalClassName());
        try {
            AliExtBean aliExtBean = new Gson().fromJson(data, AliExtBean.class);
            PkLog.d(logTag, "JSONDATA " + data);
            // Set before the switch, so these values are written for every payload that parses,
            // including type "0" and unknown types that open nothing.
            PumpkinAppGlobal.getInstance().isStartupByPush = true;
            PumpkinAppGlobal.getInstance().pushId = aliExtBean.get_ALIYUN_NOTIFICATION_ID_();
            // A null t makes the string switch throw NullPointerException, which the outer catch
            // logs. A t with no matching case matches nothing, and nothing opens.
            switch (aliExtBean.getT()) {
                case "0":
                    break;
                case "1": // movie
                    // Navigation away from these screens is blocked: the untouched payload is
                    // stored in the queue and the method returns without opening anything.
                    if (activity instanceof Renew461Activity || activity instanceof DetainmentActivity || activity instanceof LoginActivity || activity instanceof MultifunctionActivity) { // 停机、续期、登录页面，阻止跳转
                        CurrentMsgQueue.getInstance().setMsg(data);
                        return;
                    }
                    try {
                        // Integer.valueOf throws NumberFormatException for a null or non-numeric v
                        // such as "abc", so those payloads open ClassifyErrorActivity instead of a
                        // detail page.
                        int value = Integer.valueOf(aliExtBean.getV());
                        Intent intent = new Intent(context, MovieDetailAndCommentActivity.class);
                        intent.putExtra("MOVIE_ID", value);
                        intent.putExtra("MOVIE_TYPE", "");
                        // Only type "1" sends this fixed category id; the cinema branch below
                        // opens the same detail screen without it.
                        intent.putExtra("CATEGORY_ID", "-23");
                        intent.putExtra("FROM_PAGE_CODE", "JPUSH");
                        // Required because the context may not be an Activity, and starting an
                        // activity from a non-Activity context needs a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Intent intent = new Intent(context, ClassifyErrorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                case "2":// cinema
                    PkLog.e("uuumsg ", " openNotification " + activity.getLocalClassName());
                    if (activity instanceof Renew461Activity || activity instanceof DetainmentActivity || activity instanceof LoginActivity || activity instanceof MultifunctionActivity) { // 停机、续期、登录页面，阻止跳转
                        CurrentMsgQueue.getInstance().setMsg(data);
                        return;
                    }
                    try {
                        int value = Integer.valueOf(aliExtBean.getV());
                        Intent intent = new Intent(context, MovieDetailAndCommentActivity.class);
                        intent.putExtra("MOVIE_ID", value);
                        intent.putExtra("MOVIE_TYPE", "");
                        intent.putExtra("FROM_PAGE_CODE", "JPUSH");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Intent intent = new Intent(context, ClassifyErrorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                case "3": // 系统通知
                    if (activity instanceof Renew461Activity || activity instanceof DetainmentActivity || activity instanceof LoginActivity || activity instanceof MultifunctionActivity) { // 停机、续期、登录页面，阻止跳转
                        CurrentMsgQueue.getInstance().setMsg(data);
                        return;
                    }
                    // Nothing starts if the user is already on the message list. Otherwise
                    // CLEAR_TOP brings an existing MessageActivity to the front instead of
                    // stacking another one.
                    if (activity instanceof MessageActivity) { // 已经在系统消息页面上
                        return;
                    }
                    Intent intent = new Intent(context, MessageActivity.class);
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;
                case "41": // h5
                    // A user id of 0 means nobody is signed in. In that case the payload is queued
                    // and the login screen opens instead of the page. This type skips the
                    // blocked-screen check that types 1, 2, 3 and 5 apply.
                    if (UserInfoGlobal.getInstance().getUserId() == 0) { // 未登录，跳登录页
                        CurrentMsgQueue.getInstance().setMsg(data);
                        Intent intentMobileLogin = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentMobileLogin);
                        return;
                    }
                    Intent intentH5 = new Intent(context, WebViewActivity.class);

                    intentH5.putExtra("WEB_H5", aliExtBean.getV());
                    intentH5.putExtra("CHOICE_MOVIE", 0);
                    intentH5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentH5);
                    break;
                case "42": // h5
                    // Unlike "41", this type opens the web page without checking sign-in or the
                    // current screen.
                    Intent intentWeb = new Intent(context, WebViewActivity.class);

                    intentWeb.putExtra("WEB_H5", aliExtBean.getV());
                    intentWeb.putExtra("CHOICE_MOVIE", 0);
                    intentWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentWeb);
                    break;
                case "5": // 专题
                    if (activity instanceof Renew461Activity || activity instanceof DetainmentActivity || activity instanceof LoginActivity || activity instanceof MultifunctionActivity) { // 停机、续期、登录页面，阻止跳转
                        CurrentMsgQueue.getInstance().setMsg(data);
                        return;
                    }
                    Intent intentClassify = new Intent(context, MovieClassifyActivity.class);
                    // v is passed on here as a string, unlike the detail types, which convert it
                    // to an int first.
                    intentClassify.putExtra("CATEGORY_ID", aliExtBean.getV());
                    intentClassify.putExtra("FROM_PAGE_CODE", "JPUSH");
                    intentClassify.putExtra("CATEGORY_NAME", "");
                    intentClassify.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PkLog.d(logTag, "专题type_id---->" + aliExtBean.getV());
                    context.startActivity(intentClassify);
                    break;

            }

        } catch (Exception e) {
            // Any parse or routing failure inside the try ends here; it is only logged and nothing
            // opens.
            PkLog.e(logTag, e.getLocalizedMessage());
        }

    }
}
