/*
 * Opens a non-web URI, such as a custom app scheme, in whichever installed app can handle it.
 * startOtherApp turns away empty input and http, https or ftp links through isSchemeProtocol. It
 * then wraps the string in a view intent, checks it with isAppInstalled and starts the activity.
 * When the start fails, the error is logged, passed to the error collector and shown as a toast.
 * The boolean result tells the caller whether the link was handled here.
 */
package com.galderen.movie.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.galderen.movie.R;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.List;

public class StartOtherAppManager {
	public static final String PROTOCOL_HTTP = "http://";
	public static final String PROTOCOL_HTTPS = "https://";
	public static final String PROTOCOL_FTP = "ftp://";
	public static final String PROTOCOL_OTHER = "other://";
	
	private static String logTag = StartOtherAppManager.class.getSimpleName();
	
	public static boolean isSchemeProtocol(String url) {
		boolean isScheme = false;
		if(TextUtils.isEmpty(url)) {
			url = "";
		}
		
		if(url.startsWith(PROTOCOL_HTTP) || url.startsWith(PROTOCOL_HTTPS) ||url.startsWith(PROTOCOL_FTP)) {
			isScheme = false;
		}
		else {
			isScheme = true;
		}
		
		return isScheme;
	}
	
	public static boolean startOtherApp(Context activity, String strppScheme) {
		boolean isHandle = true;
		if(TextUtils.isEmpty(strppScheme)) {
			return false;
		}
		
		if(!isSchemeProtocol(strppScheme)) {
			PkLog.i(logTag, "startOtherApp url is http or https or ftp!!!!");
			return false;
		}
		
		// The action string is the value of Intent.ACTION_VIEW.
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(strppScheme));
		if(isAppInstalled(activity, intent)) {
			try {
				activity.startActivity(intent);
			} 
			catch (Exception e) {
				e.printStackTrace();
				ExceptionErrorCollectManager.getInstance().collectError(e);
				ToastUtil.showToast(activity.getString(R.string.app_check_failed), 2000);
				isHandle = false;
			}
		}
		else {
			ToastUtil.showToast(activity.getString(R.string.app_check_failed), 2000);
			PkLog.i(logTag, "startOtherApp isInstall is false");
			isHandle = false;
		}
		
		return isHandle;
	}
	
	/**
	 * MATCH_DEFAULT_ONLY counts only activities that declare CATEGORY_DEFAULT, which is what
	 * startActivity resolves against. An empty result is only logged.
	 */
	private static boolean isAppInstalled(Context activity, Intent intent){
        boolean isAppExist = true;

        PackageManager ps = activity.getPackageManager();
        if(ps != null) {
        	List<ResolveInfo> list = ps.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        	if(list != null && list.size() > 0)
        	{
        		isAppExist = true;
        	}
        	else {
        		PkLog.i(logTag, "isInstall list isNull!");
        	}
        }
        else {
        	PkLog.i(logTag, "isInstall ps isNull");
        	isAppExist = true;
        }
        
        return isAppExist;
		
	}
}
