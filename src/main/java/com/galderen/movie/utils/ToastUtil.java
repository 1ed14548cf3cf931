/*
 * Static shortcuts that pass toast requests to the ToastManager singleton. The overload that takes
 * a resource id and counts first formats the string with the context held by PumpkinGlobal.
 */
package com.galderen.movie.utils;

import com.galderen.movie.utils.singleton.PumpkinGlobal;

public class ToastUtil{

	public static void cancelToast() {
		ToastManager.getInstance().cancel();
	}
	public static void showToast(int resId, int duration) {
		ToastManager.getInstance().show(resId, duration);

	}

	public static void showToast(String text, int duration) {
		ToastManager.getInstance().show(text, duration);
	}
	
	public static void showToast(int resId, String counts, int duration) {
		String strresut = PumpkinGlobal.getInstance().mContext.getString(resId, counts);
		ToastManager.getInstance().show(strresut, duration);
	}
}
