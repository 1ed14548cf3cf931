// Stands in for the older version's web pages (its H5 hosts and the pay, activity and help pages that its config names): plain HTML computed from data/other_version_api.json, calling the app's page bridge (jsObj) as its pages do; nothing is ever paid.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import fi.iki.elonen.NanoHTTPD;

/**
 * Pages: site/pay[/...] is the cashier (the config's android_new_pay_url and pay_url_str; the app
 * appends user, channel, version and device): one row per plan of "products", whose WeChat button
 * calls jsObj.wxpay and whose Alipay link goes to site/pay/alipay/{product_code}. That wallet can't
 * be had here, so the page sends the app straight back to its pay-return link
 * (galderenmovie://payreturn) with is_success=F. site/activity/{id} is an activity of "activities",
 * showing the user id the bridge gives and a renew button (jsObj.goPayWebPage). The H5 hosts' help
 * pages (h5/term_of_service.html, h5/privacy_policy.html) and the config's site/terms, privacy,
 * contact and seed-rule pages carry their title only.
 */
class H5Pages {
    static final String RETURN_LINK = "galderenmovie://payreturn";

    static boolean serves(String host, String rest) {
        return host.equals("pay.example") || host.startsWith("203.0.113.10")
                || host.equals("site") && rest.matches("(pay|activity|terms|privacy|contact|seed-rule)(/.*)?");
    }

    static NanoHTTPD.Response serve(JsonObject data, String base, String host, String rest) {
        String[] seg = rest.split("/");
        StringBuilder body = new StringBuilder();
        String title;
        if (!host.equals("site")) {
            title = rest.endsWith("privacy_policy.html") ? "隐私政策" : "服务协议";
        } else if (seg[0].equals("pay") && seg.length > 2 && seg[1].equals("alipay")) {
            JsonObject p = product(data, seg[2]);
            String fee = p == null ? "0.00" : price(p);
            String back = RETURN_LINK + "?is_success=F&trade_status=WAIT_BUYER_PAY&total_fee=" + fee + "&out_trade_no=" + seg[2];
            return html("支付宝", "<meta http-equiv=\"refresh\" content=\"0;url=" + back + "\">", "<a href=\"" + back + "\">返回</a>");
        } else if (seg[0].equals("pay")) {
            title = "续费会员";
            boolean intl = seg.length > 1 && seg[1].equals("intl");
            body.append("<ul class=\"plans\">");
            for (JsonElement e : data.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                String code = p.get("product_code").getAsString();
                String months = String.valueOf(Math.max(1, p.get("product_interval").getAsInt() / 30));
                String wx = intl ? "jsObj.wxIntlPay('" + code + "','" + System.currentTimeMillis() + "','')"
                        : "jsObj.buyVipType('" + months + "');jsObj.setPrice('" + code + "','" + price(p) + "');jsObj.wxpay('"
                        + p.get("package_key").getAsString() + "','WXPAY','" + code + "')";
                body.append("<li class=\"plan\" data-code=\"").append(code).append("\"><h3>").append(p.get("product_name").getAsString())
                        .append("</h3><p>").append(p.get("product_desc").getAsString()).append("</p><span class=\"price\">¥").append(price(p))
                        .append("</span><button onclick=\"").append(wx).append("\">微信支付</button> <a href=\"").append(base)
                        .append("site/pay/alipay/").append(code).append("\">支付宝</a></li>");
            }
            body.append("</ul>");
        } else if (seg[0].equals("activity")) {
            JsonObject a = null;
            for (JsonElement e : data.getAsJsonArray("activities")) {
                if (seg.length > 1 && e.getAsJsonObject().get("activity_id_str").getAsString().equals(seg[1])) {
                    a = e.getAsJsonObject();
                }
            }
            if (a == null) {
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/html; charset=utf-8", "not found");
            }
            title = a.get("activity_desc_str").getAsString();
            body.append("<p>").append(a.get("share_desc_str").getAsString()).append("</p><p>用户 <span id=\"uid\"></span></p>")
                    .append("<script>var app = window.jsObj || window.deviceToJs;")
                    .append("document.getElementById('uid').textContent = app.getUserId();</script>")
                    .append("<button onclick=\"jsObj.goPayWebPage()\">去续费</button>");
        } else {
            title = seg[0].equals("terms") ? "服务协议" : seg[0].equals("privacy") ? "隐私政策" : seg[0].equals("contact") ? "联系我们" : "种子规则";
        }
        return html(title, "", "<h1>" + title + "</h1>" + body);
    }

    private static JsonObject product(JsonObject data, String code) {
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("product_code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String price(JsonObject p) {
        return String.format(Locale.ROOT, "%.2f", p.get("product_price").getAsInt() / 100.0);
    }

    private static NanoHTTPD.Response html(String title, String head, String body) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>" + head + "</head><body>" + body + "</body></html>");
    }
}
