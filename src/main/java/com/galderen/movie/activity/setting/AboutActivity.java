/*
 * Shows a fixed contact page in the base class's WebView and titles the screen from the loaded
 * document. initData opens a progress dialog and calls loadUrl, which loads the page only when the
 * network check passes and otherwise switches the state view to retry. After a successful load,
 * the dialog is closed by whichever of onReceivedTitle or onPageFinished runs. Back navigation
 * steps through the page history before the activity closes.
 */
package com.galderen.movie.activity.setting;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseWebViewActivity;
import com.galderen.movie.js.BaseJavaScriptInterface;
import com.galderen.movie.utils.StartOtherAppManager;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;

public class AboutActivity extends BaseWebViewActivity {

	private final String logTag=AboutActivity.class.getName();
	/**
	 * Sent as the origin page code with the exit action log in onDestroy; it defaults to "X".
	 */
	private String fromPageCode="X";

	@Override
	public void initView() {
		super.initView();
		setTitleBackgroundColor(R.color.white);
	}

	@Override
	protected Object getJavaScriptInterface() {
		return new BaseJavaScriptInterface(this , mWebView);
	}


	@Override
	public void initData() {
		showProgressDialog(AboutActivity.this);
		loadUrl();
	}

	private void findContentLayout() {
		fromPageCode = getIntent().getStringExtra("FROM_PAGE_CODE");
	}

	@Override
	protected String getJavaScriptInterfaceTag() {
		return "jsObj";
	}

	@Override
	protected void loadUrl(){
		String url = "https://pay.movieapp.example/app/contact_us.html";
		if(TextUtils.isEmpty(url)){
			dismissProgressDialog();
			stateView.showRetry();
			return ;
		}
		// Without a usable network the dialog is closed here, because no page is loaded and so no
		// page callback will close it.
		if(NetworkUtil.isNetworkValidate(this)) {
			mWebView.loadUrl(url);
			stateView.showContent();
		}else{
			dismissProgressDialog();
			stateView.showRetry();
		}
	}

	final class AboutWebChromeClient extends WebChromeClient {
		// 设置响应js 的Alert()函数
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
								 final JsResult result) {
			// Confirming the result and returning true marks the alert as handled without a dialog
			// being shown, so page scripts that call alert() carry on at once.
			PkLog.i(logTag, "result.confirm() "+ result);
			result.confirm();
			return true;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// A null title keeps the current title, and the progress dialog is closed either way.
			if (title != null) {
				setTitle(title);
			}
			dismissProgressDialog();
			super.onReceivedTitle(view, title);
		}

		@Override
		public void onCloseWindow(WebView window) {
			super.onCloseWindow(window);

		}

	}

	final class AboutWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			PkLog.i(logTag , "shouldOverrideUrlLoading devuser url ===========>"+ url);
			// When startOtherApp returns false the WebView loads the URL itself; otherwise the
			// other app handles it and the WebView does not load it.
			if (!StartOtherAppManager.startOtherApp(AboutActivity.this, url)) {
				return false;
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			String title = view.getTitle();
			if (title != null) {
				setTitle(title);
			}
			dismissProgressDialog();
		}
	}

	@Override
	protected WebChromeClient getWebChromeClient() {
		return new AboutWebChromeClient();
	}

	@Override
	protected WebViewClient getWebViewClient() {
		return new AboutWebViewClient();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView history first and closes the activity only when there is no
		// earlier page to return to.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		}else {
			finish();
		}

	}

	@Override
	protected void onDestroy() {
		VCLogGlobal.getInstance().setActionLog("Z0" , fromPageCode);
		super.onDestroy();

	}


}
