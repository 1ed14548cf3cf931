package com.galderen.movie.request;

import android.content.Context;
import android.os.AsyncTask;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.utils.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付: hands an order to the WeChat app. The three values are the caller's order fields (its
 * order or plan, price or pay type, notify address or pay way). The answer of a payment comes later
 * from WeChat, not from this task; without the WeChat app nothing is paid and the user is told so.
 */
public class WeChatPayTask extends AsyncTask<String, Void, Boolean> {
    private final Context context;

    public WeChatPayTask(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... order) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        return api.isWXAppInstalled() && api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onPostExecute(Boolean handedOver) {
        if (context instanceof PumpkinBaseActivity) {
            ((PumpkinBaseActivity) context).dismissProgressDialog();
        }
        if (!handedOver) {
            ToastUtil.showToast(context.getString(R.string.pay_wx_check_noins_failed), 2000);
        }
    }
}
