/*
 * Lets the user log in to a movie source inside a WebView and stores that site's cookies in the
 * app database. startLogin puts a cloned source in the intent, and initData reads it back,
 * configures the WebView and loads the login URL. Each page start and finish saves the current
 * cookie under the source's main URL. The check menu item sets finishOnLogin and loads the home
 * URL, so the next finished load closes the screen.
 */
package com.galderen.movie.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppActivity;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.rule.bean.CookieBean;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.databinding.ActivitySourceLoginBinding;

/**
 * 源登录
 */
public class SourceLoginActivity extends BaseAppActivity<ActivitySourceLoginBinding> {

    /**
     * Read from the intent extra in initData; every cookie row written here is keyed by its
     * getMovieSourceUrl.
     */
    public MovieSource movieSource;
    /**
     * Set only by the check menu item; while true, the next onPageFinished closes the activity
     * instead of showing the hint.
     */
    public boolean finishOnLogin = false;

    public static void startLogin(Context context, MovieSource source) {
        // Sources without a login URL open nothing.
        if (TextUtils.isEmpty(source.getLoginUrl())) {
            return;
        }
        Intent intent = new Intent(context, SourceLoginActivity.class);
        // NEW_TASK lets callers holding a non-activity context start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A clone of the source goes in the extra under data_key, which initData reads back with
        // getSerializable.
        intent.putExtra("data_key", (MovieSource) source.clone());
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_source_login;
    }

    @Override
    public void initView() {
        super.initView();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        movieSource = (MovieSource) getIntent().getExtras().getSerializable("data_key");
        binding.webIndicator.setMax(100);
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        CookieManager cookieManager = CookieManager.getInstance();

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.webIndicator.setProgress(0);
                binding.webIndicator.show();

                // Keyed by the source URL rather than the loaded URL, so cookies from any page of
                // the login flow are stored under the same source.
                String cookie = cookieManager.getCookie(url);
                AppDatabaseProvider.getAppDatabase().getCookieBeanDao().insert(new CookieBean(movieSource.getMovieSourceUrl(), cookie));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String cookie = cookieManager.getCookie(url);
                AppDatabaseProvider.getAppDatabase().getCookieBeanDao().insert(new CookieBean(movieSource.getMovieSourceUrl(), cookie));
                // After the check item, the home page finishing its load is taken as a successful
                // login and the screen closes; otherwise the user is told to press the check icon.
                if (finishOnLogin) {
                    finish();
                } else {
                    Snackbar.make(rootView, "登录成功后请点击右上角图标进行首页访问测试", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 0 hides the bar, 1 to 10 only shows it, 11 to 94 moves it (50 sets 50
                // of the max 100), and 95 or more hides it.
                if (newProgress == 0) {
                    binding.webIndicator.setProgress(0);
                    binding.webIndicator.hide();
                } else if (newProgress > 0 && newProgress <= 10) {
                    binding.webIndicator.show();
                } else {
                    if (newProgress > 10 && newProgress < 95) {
                        binding.webIndicator.setProgress(newProgress);
                    } else {
                        binding.webIndicator.hide();
                    }
                }
            }
        });

        binding.webView.loadUrl(movieSource.getLoginUrl());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuItem menuItem2 = menu.add(Menu.NONE, 0, Menu.NONE, "检查");
        menuItem2.setIcon(R.drawable.ic_round_check_24);
        menuItem2.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem2.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(@NonNull MenuItem item) {
                // A second tap while the home page test is pending does nothing and returns false.
                if (finishOnLogin) {
                    return false;
                }
                finishOnLogin = true;
                Snackbar.make(rootView, "正在打开首页，成功自动返回主界面", Snackbar.LENGTH_SHORT).show();
                // This load ends in onPageFinished, which now finishes the activity.
                binding.webView.loadUrl(movieSource.getMovieSourceUrl());
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
