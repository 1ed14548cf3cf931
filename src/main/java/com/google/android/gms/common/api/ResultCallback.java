package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * Callback with a single method that receives a result of type R.
 */
public interface ResultCallback<R extends Result> {
	/**
	 * 在给定的 R 值可用时调用。
	 */
    void onResult(@NonNull R r);
}
