/*
 * Watches SMS content changes to fill in the login screen's verification code field. On each
 * change it reads the newest inbox message dated after LoginActivity.currentTime. If that
 * message's body contains the app's name string, the four-character code that getDynamicPassword
 * extracts is written into LoginActivity.identifyCodeEt.
 */
package com.galderen.movie.receiver;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.galderen.movie.R;
import com.galderen.movie.activity.login.LoginActivity;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsContent extends ContentObserver {

	private Cursor cursor = null;
	private Context context;

	public SmsContent(Handler handler, Context context) {
		super(handler);
		this.context = context;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		PkLog.i("SMSTest", "Begin");

		String[] projection = new String[] { "body" };
		// Only messages dated after the time stored in LoginActivity are considered, so older
		// codes already in the inbox are ignored.
		String selection = " date >  " + LoginActivity.currentTime;

		// Sorted newest first, so moveToFirst below selects the most recent matching message.
		cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"), projection, selection, null, "date desc");

		if (cursor == null) {
			return;
		}

		PkLog.i("SMSTest", "cursor.isBeforeFirst(): " + cursor.isBeforeFirst() + " cursor.getCount():  " + cursor.getCount());
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			int index_Body = cursor.getColumnIndex("body");
			String smsBody = cursor.getString(index_Body);

			PkLog.i("SMSTest", "smsBody = " + smsBody);
			String modelContent = PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.appName);
			if (smsBody.contains(modelContent)) {
				LoginActivity.identifyCodeEt.setText(getDynamicPassword(smsBody));
			}
		}

		if (!cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * 从短信中截取出验证码
	 */
	public static String getDynamicPassword(String str) {
		// Scans runs of digits and dots and keeps the last run that is exactly four characters
		// long. In "Code 4821, valid 10 minutes" the runs are "4821" and "10", giving "4821". A
		// run like "12.5" also qualifies, and with no such run the result stays empty.
		Pattern p = Pattern.compile("[0-9\\.]+");
		Matcher m = p.matcher(str);
		String result = "";
		while (m.find()) {
			if (m.group().length() == 4) {
				System.out.print(m.group());
				result = m.group();
			}
		}
		return result;
	}
}
