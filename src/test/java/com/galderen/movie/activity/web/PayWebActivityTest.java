package com.galderen.movie.activity.web;

import static com.galderen.movie.activity.OtherVersionSession.await;
import static com.galderen.movie.activity.OtherVersionSession.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.activity.OtherVersionSession;
import com.galderen.movie.activity.payreturn.ReturnActivity;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The pay page as the web pages' bridge opens it: it loads the user's cashier, where a plan paid
 * with WeChat goes to the WeChat app, which isn't here, so the user stays unpaid; the Alipay link
 * comes back through the pay-return link, which tells the payment failed.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWebActivityTest {

    @Test
    public void aPlanChosenOnThePayPageEndsUnpaid() throws Exception {
        UserInfo user = OtherVersionSession.signIn("13800000001", "246810");
        String payUrl = SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PayWebActivity.class).putExtra("PAY_H5_URL", payUrl);
        ActivityController<PayWebActivity> controller = Robolectric.buildActivity(PayWebActivity.class, open).setup();
        PayWebActivity activity = controller.get();
        WebView web = activity.findViewById(R.id.webview);
        String cashier = shadowOf(web).getLastLoadedUrl();
        assertTrue(cashier, cashier.startsWith(payUrl + user.user_id + "/"));
        String html = page(cashier);
        assertTrue(html.contains("月度会员") && html.contains("年度会员"));

        // The month plan's WeChat button, as the page calls the bridge.
        PayWebActivity.PayJsInterface bridge = (PayWebActivity.PayJsInterface) shadowOf(web).getJavascriptInterface("jsObj");
        assertEquals("false", bridge.isInstallWeChatApp());
        bridge.buyVipType("1");
        bridge.setPrice("P30", "25.00");
        ShadowToast.reset();
        bridge.wxpay("vip_month", "WXPAY", "P30");
        String noWeChat = activity.getString(R.string.pay_wx_check_noins_failed);
        await(() -> noWeChat.equals(ShadowToast.getTextOfLatestToast()));
        // Back from the payment, the page asks the server for the user again: still not VIP.
        PumpkinGlobal.getInstance().vipStatus = 0;
        controller.pause().resume();
        await(() -> PumpkinGlobal.getInstance().vipStatus == 3);

        // The Alipay link: that page sends the app back to its pay-return link.
        Matcher link = Pattern.compile("url=([^\"]+)\"").matcher(page(OtherVersionSession.base + "site/pay/alipay/P30"));
        assertTrue(link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReturnActivity.class.getName(), activity.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        ReturnActivity result = Robolectric.buildActivity(ReturnActivity.class, back).setup().get();
        assertEquals(activity.getString(R.string.pay_failed), ((TextView) result.findViewById(R.id.txt_tip)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.txt_total_fee).getVisibility());
        assertEquals(3, PumpkinGlobal.getInstance().vipStatus);
    }

    @Test
    public void aReturnLinkCountsAsPaidOnlyForAFinishedTrade() {
        PumpkinGlobal.getInstance().vipStatus = 3;
        String link = "galderenmovie://payreturn?is_success=T&total_fee=25.00&trade_status=";
        for (String data : new String[]{null, link + "WAIT_BUYER_PAY"}) {
            Intent intent = new Intent(Intent.ACTION_VIEW, data == null ? null : Uri.parse(data));
            ReturnActivity failed = Robolectric.buildActivity(ReturnActivity.class, intent).setup().get();
            assertEquals(failed.getString(R.string.pay_failed), ((TextView) failed.findViewById(R.id.txt_tip)).getText().toString());
            assertEquals(3, PumpkinGlobal.getInstance().vipStatus);
        }
        ReturnActivity paid = Robolectric.buildActivity(ReturnActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link + "TRADE_SUCCESS"))).setup().get();
        assertEquals(paid.getString(R.string.pay_success), ((TextView) paid.findViewById(R.id.txt_tip)).getText().toString());
        assertEquals("¥25.00", ((TextView) paid.findViewById(R.id.txt_total_fee)).getText().toString());
        assertEquals(2, PumpkinGlobal.getInstance().vipStatus);
        assertEquals(3, PumpkinGlobal.tmpVipStatus);
    }
}
