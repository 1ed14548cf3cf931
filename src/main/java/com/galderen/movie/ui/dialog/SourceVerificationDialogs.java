/*
 * Shows a bottom-aligned dialog holding a WebView so the user can get through a verification page,
 * then saves that page's cookies when the dialog closes. The two builders differ only in where the
 * source URL comes from: a MovieSource, which can also supply a User-Agent header, or a plain
 * string. The show variants just build and call show(). On bind, the callback wires the progress
 * bar, the WebView clients and the floating button. onPageFinished records pageUrl and enables the
 * button; dismissal then reads the cookies for pageUrl and inserts them keyed by sourceUrl.
 */
package com.galderen.movie.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.util.DialogXCompat;
import com.kongzue.dialogx.interfaces.DialogXRunnable;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.galderen.movie.App;
import com.galderen.movie.R;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.rule.bean.CookieBean;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.util.ToastUtils;

import java.util.Map;

import app.dialog.util.CornerRadiusUtils;

/**
 * 源验证弹窗
 */
public class SourceVerificationDialogs {

    /**
     * Height is fixed at build time to 70% of the screen height (for example, 2000 px gives 1400
     * px), and the mask color is resolved through the application instance rather than an
     * activity.
     */
    public static CustomDialog createSourceVerificationDialog(MovieSource movieSource, String url) {
        return CustomDialog.build()
                .setCustomView(new SourceVerificationCallback(movieSource, url))
                .setAlign(CustomDialog.ALIGN.BOTTOM)
                .setHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                .setMaskColor(ContextCompat.getColor(App.getInstance(), R.color.black30));
    }

    /**
     * No MovieSource is set here, so onBind finds no header map and always uses the built-in
     * desktop Chrome User-Agent.
     */
    public static CustomDialog createUrlVerificationDialog(String sourceUrl, String url) {
        return CustomDialog.build()
                .setCustomView(new SourceVerificationCallback(sourceUrl, url))
                .setAlign(CustomDialog.ALIGN.BOTTOM)
                .setHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                .setMaskColor(ContextCompat.getColor(App.getInstance(), R.color.black30));
    }

    public static CustomDialog showSourceVerificationDialog(MovieSource movieSource, String url) {
        return createSourceVerificationDialog(movieSource, url).show();
    }

    public static CustomDialog showUrlVerificationDialog(String sourceUrl, String url) {
        return createUrlVerificationDialog(sourceUrl, url).show();
    }

    public static class SourceVerificationCallback extends OnBindView<CustomDialog> {
        public MovieSource movieSource;
        public String sourceUrl;
        public String url;
        public String pageUrl;
        public boolean firstLoad = true;

        public LinearProgressIndicator progressIndicator;
        public WebView webView;
        public FloatingActionButton fab;

        public SourceVerificationCallback() {
            super(R.layout.dialog_source_verification_web);
        }

        /**
         * With a null movieSource, sourceUrl stays null, and that null is what the dismiss hook
         * later stores as the CookieBean key.
         */
        public SourceVerificationCallback(MovieSource movieSource, String url) {
            this();
            this.movieSource = movieSource;
            if (movieSource != null) {
                this.sourceUrl = movieSource.getMovieSourceUrl();
            }
            this.url = url;
        }

        public SourceVerificationCallback(String sourceUrl, String url) {
            this();
            this.sourceUrl = sourceUrl;
            this.url = url;
        }

        @Override
        public void onBind(CustomDialog dialog, View rootView) {
            //客制化一下圆角，只圆顶部两角
            DialogXBaseRelativeLayout outView = dialog.getDialogImpl().boxRoot;
            // 27 dp is converted to pixels and applied only to the two top corners; the bottom
            // corners get 0 because the dialog sits on the bottom edge.
            int rr = ConvertUtils.dp2px(27.0F);
            CornerRadiusUtils.setOutlineRoundCorners(outView, rr, rr, 0, 0);

            progressIndicator = rootView.findViewById(R.id.web_indicator);
            webView = rootView.findViewById(R.id.web_view);
            fab = rootView.findViewById(R.id.fab_button);
            //默认disable
            fab.setEnabled(false);
            //进度条设置最大值
            progressIndicator.setMax(100);
            //设置透明背景
            webView.setBackgroundColor(Color.TRANSPARENT);
            // All settings are applied before loadUrl at the end of onBind, so the first request
            // already uses them.
            WebSettings setting = webView.getSettings();
            //支持缩放
            setting.setSupportZoom(true);
            //显示放大缩小按钮
            setting.setBuiltInZoomControls(true);
            setting.setDefaultTextEncodingName("UTF-8");
            setting.setJavaScriptEnabled(true);
            setting.setDomStorageEnabled(true);

            // The User-Agent comes from the source's header map when the source exists and has a
            // "User-Agent" entry; in every other case, the fixed desktop string below is used.
            String UA = null;
            Map<String, String> dataHeaderMap = null;
            if (movieSource != null) {
                dataHeaderMap = movieSource.getHeaderMap(true);
            }
            if (dataHeaderMap != null) {
                UA = dataHeaderMap.get("User-Agent");
            }
            if (UA != null) {
                setting.setUserAgentString(UA);
            } else {
                //Chrome
                setting.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/81.0.4044.138 Safari/537.36");
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Each finished load overwrites pageUrl, so after redirects or later
                    // navigation the cookies are read for the last page that finished loading.
                    pageUrl = url;
                    fab.setEnabled(true);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    progressIndicator.setProgress(0);
                    progressIndicator.show();
                    // firstLoad is cleared after the first onPageStarted, so the hint toast
                    // appears once per callback instance, not on every redirect or navigation.
                    if (firstLoad) {
                        ToastUtils.show("验证完成后，请点击弹窗外侧或按钮关闭");
                    }
                    firstLoad = false;
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Progress is mapped in bands: 0 resets and hides the bar, 1–10 only shows it,
                    // 11–94 sets the value, and 95 or more hides it. For example, 50 draws the bar
                    // at 50, and 100 hides it.
                    if (newProgress == 0) {
                        progressIndicator.setProgress(0);
                        progressIndicator.hide();
                    } else if (newProgress > 0 && newProgress <= 10) {
                        progressIndicator.show();
                    } else if (newProgress > 10 && newProgress < 95) {
                        progressIndicator.setProgress(newProgress);
                    } else {
                        progressIndicator.hide();
                    }
                }
            });
            // Loading starts only after both clients are set, so the first page's start, progress
            // and finish callbacks all reach the handlers above.
            webView.loadUrl(url);

            // The hook is tied to the dialog's dismissal rather than to the button, so cookies are
            // saved however the dialog closes. If no page ever finished, pageUrl is empty and
            // nothing is written.
            DialogXCompat.onDismiss(dialog, new DialogXRunnable<CustomDialog>() {
                @Override
                public void run(CustomDialog dialog) {
                    if (!TextUtils.isEmpty(pageUrl)) {
                        String cookie = CookieManager.getInstance().getCookie(pageUrl);
                        AppDatabaseProvider.getAppDatabase().getCookieBeanDao().insert(new CookieBean(sourceUrl, cookie));
                    }
                }
            });

            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }
    }
}
