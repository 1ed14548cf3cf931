/*
 * Builds and shows a share sheet. Each show method stores the calling activity in a static field,
 * inflates the share layout into a dialog with a transparent style, and makes the cancel icon
 * close it. The dialog is pinned full width to the bottom of the screen. Private helpers ask the
 * WeChat SDK whether WeChat is installed and supports its API, and open the system SMS composer
 * with the message text filled in. A result listener can be registered statically.
 */
package com.galderen.movie.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galderen.movie.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class UMShareUtils {
    private static final String TAG = UMShareUtils.class.getSimpleName();
    /**
     * Static, so every caller shares one listener and each later registration replaces the one
     * before it.
     */
    private static OnUMShareResultListener resultListener;
    /**
     * Overwritten by every show method with the activity passed to that call.
     */
    private static Activity activity;
    private static ProgressDialog progressDialog;
    private static Dialog shareDialog;

    public static void setOnUMShareResultListener(OnUMShareResultListener listener) {
        resultListener = listener;
    }

    /**
     * The dialog is a new local final instance on each call, so the anonymous cancel listener can
     * capture it. In this method the name shareDialog refers to this local dialog, not to the
     * static field of the same name.
     */
    public static void showShareDiaolog(final Activity activity, final String title, final String content, final String targetUrl,
                                        final String imgUrl, final String describe, final int type) {
        UMShareUtils.activity = activity;
        final Dialog shareDialog = new Dialog(activity, R.style.dialog_transparent_style);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // With a null root, the layout_ attributes on the layout's root are not applied. The
        // window size is set explicitly further down instead.
        View layout = layoutInflater.inflate(R.layout.new_dialog_um_share_item, null);
        LinearLayout ll_weixin = layout.findViewById(R.id.ll_weixin);
        LinearLayout wx_friends = layout.findViewById(R.id.wx_friends);
        LinearLayout ll_collect=layout.findViewById(R.id.ll_collect);
        LinearLayout ll_sina = layout.findViewById(R.id.ll_sina);
        ImageView cancle = layout.findViewById(R.id.img_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareDialog.cancel();
            }
        });

        shareDialog.setContentView(layout);
        // The window attributes are read, edited and written back with setAttributes. MATCH_PARENT
        // width together with BOTTOM gravity makes a full-width sheet along the bottom edge, only
        // as tall as its content.
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        lp.gravity = Gravity.BOTTOM;// 可以修改弹框出现的位置
        shareDialog.getWindow().setAttributes(lp);
        shareDialog.show();
    }

    /**
     * Builds the same bottom share dialog as the overload above, from the same layout and style.
     */
    public static void showShareDiaolog(final Activity activity, final String title, final String content, final String targetUrl,
                                        final String imgUrl, final String describe, final int type, final String path) {
        UMShareUtils.activity = activity;
        final Dialog shareDialog = new Dialog(activity, R.style.dialog_transparent_style);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View layout = layoutInflater.inflate(R.layout.new_dialog_um_share_item, null);
        LinearLayout ll_weixin = layout.findViewById(R.id.ll_weixin);
        LinearLayout wx_friends = layout.findViewById(R.id.wx_friends);
        LinearLayout wx_copy=layout.findViewById(R.id.ll_collect);
        LinearLayout ll_sina = layout.findViewById(R.id.ll_sina);
        ImageView cancle = layout.findViewById(R.id.img_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareDialog.cancel();
            }
        });

        shareDialog.setContentView(layout);
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        lp.gravity = Gravity.BOTTOM;// 可以修改弹框出现的位置
        shareDialog.getWindow().setAttributes(lp);
        shareDialog.show();
    }

    /**
     * Builds the same bottom share dialog as the overloads above, with the same cancel behaviour
     * and window placement.
     */
    public static void showCommentShareDiaolog(final Activity activity, final String title, final String content, final String targeturl,
                                               final String describe, final String contentURL, final String thumURL, final int type) {

        UMShareUtils.activity = activity;
        final Dialog shareDialog = new Dialog(activity, R.style.dialog_transparent_style);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View layout = layoutInflater.inflate(R.layout.new_dialog_um_share_item, null);
        LinearLayout ll_weixin = layout.findViewById(R.id.ll_weixin);
        LinearLayout wx_friends = layout.findViewById(R.id.wx_friends);
        LinearLayout wx_copy=layout.findViewById(R.id.ll_collect);
        LinearLayout ll_sina = layout.findViewById(R.id.ll_sina);
        ImageView cancle = layout.findViewById(R.id.img_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareDialog.cancel();
            }
        });

        shareDialog.setContentView(layout);
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        lp.gravity = Gravity.BOTTOM;// 可以修改弹框出现的位置
        shareDialog.getWindow().setAttributes(lp);
        shareDialog.show();

    }


    /**
     * Creates an SDK handle and registers the app id. It reports ready only when WeChat is both
     * installed and supports the SDK API; if either check fails, the result is false.
     */
    private static boolean isWeChatReady(Context mContext) {
        boolean isReady = false;
        String appId = "YOUR_WECHAT_APP_ID";
        final IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp(appId);
        isReady = api.isWXAppInstalled() && api.isWXAppSupportAPI();
        return isReady;
    }


    /**
     * The callback has no arguments, so the receiver learns nothing about the outcome.
     */
    public interface OnUMShareResultListener {
        void onUMResult();
    }

    /**
     * An smsto: URI without a number leaves the recipient for the user to enter. startActivity
     * throws if no app handles ACTION_SENDTO.
     */
    private static void sendSms(Context mContext, String sms_Content) {
        Uri uri = Uri.parse("smsto:");
        //创建短信界面。
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        //指定短信的内容放置在intent中
        sendIntent.putExtra("sms_body", sms_Content);
        //启用短信发送界面Activity
        mContext.startActivity(sendIntent);
    }

}
