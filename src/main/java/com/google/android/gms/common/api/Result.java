package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Implementers must never return null from getStatus.
 */
@KeepForSdk
public interface Result {

    /**
     * 获取此结果包含的状态对象。 永远不会返回 null。
     */
    @NonNull
    @KeepForSdk
    Status getStatus();
}
