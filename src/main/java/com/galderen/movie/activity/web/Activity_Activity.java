/*
 * Shows a web page whose address comes from the "activity_url" intent extra, keeping the title bar
 * in step with the page title and exposing a "deviceToJs" object to the page's JavaScript. Links
 * whose host matches that extra's host load in the same WebView, and other links go to whatever
 * app handles ACTION_VIEW. The on-screen back button and the hardware back key both step back
 * through the WebView's history first. They leave the activity only when no earlier page remains.
 */
package com.galderen.movie.activity.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

public class Activity_Activity extends PumpkinBaseActivity {

    private WebView webView;
    private TextView titleView;
    private ImageView leftButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity);
        findContentLayout();
    }

    private void findContentLayout() {
        titleView = findViewById(R.id.top_title_content);
        leftButton = (ImageView) findViewById(R.id.left_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onKeyDown: go back one page when the history allows it, otherwise fall
                // through to the normal activity back behaviour.
                if(webView.canGoBack()){
                    webView.goBack();
                }else{
                    onBackPressed();
                }
            }
        });
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        //允许加载javascript
        webSettings.setJavaScriptEnabled(true);
        // The title can arrive from two places: onReceivedTitle while the page loads, and
        // onPageFinished reading view.getTitle() once it is done. Both skip a null title, so the
        // previously shown title is kept.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    titleView.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (title != null) {
                    titleView.setText(title);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the activity page's own host is loaded here with the deviceToJs bridge; other sites open outside it.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getIntent().getStringExtra("activity_url")).getHost())) {
                    // Returning true after loadUrl means this callback drives the navigation
                    // itself instead of leaving it to the WebView's default handling.
                    webView.loadUrl(url);
                } else {
                    try {
                        // If no app can open the link, the exception is only printed and the tap
                        // does nothing; true is still returned, so the WebView stays on its page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        // Registered before the first loadUrl so that the initial page already sees the deviceToJs
        // object.
        webView.addJavascriptInterface(new DeviceToJs(),"deviceToJs");
        webView.loadUrl(getIntent().getStringExtra("activity_url"));
    }

    @Override
    protected boolean isNeedProjectScreenDoingBtn() {
        return false;
    }

    public class DeviceToJs{
        @JavascriptInterface
        public String getUserId(){
            // Hands the id back as decimal text, since the bridge returns a String; for example,
            // id 1024 reaches the page as "1024".
            return String.valueOf(UserInfoGlobal.getInstance().getUserId());
        }

        @JavascriptInterface
        public void showShareWindow(String name, String callback, String url, String image){

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is always consumed here, by page history first and then onBackPressed;
        // only other keys reach the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
