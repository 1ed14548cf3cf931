/*
 * Keeps the default chip rate string in SPUtils under DEFAULT_CHIP_RATE and raises a shared static
 * flag when an existing value is replaced.
 */
package com.welrafen.service;

import android.text.TextUtils;

import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;

public class ChipRateManager {

    /**
     * updateDefaultChipRate sets this to true whenever a non-empty value was stored before, even
     * if the new value is identical; this class never clears it.
     */
    public static boolean chipRateHappenChanged = false;
    private static final String TAG = "HorizontalActivity - " + ChipRateManager.class.getSimpleName();
    public static final String DEFAULT_CHIP_RATE = "default_chip_rate";

    public void updateDefaultChipRate(String defaultChipRate) {
        PkLog.d(TAG, "准备保存默认分辨率 " + defaultChipRate);
        String oldChipRate = getDefaultChipRate();
        SPUtils.getInstance().saveString(DEFAULT_CHIP_RATE, defaultChipRate);
        if(!TextUtils.isEmpty(oldChipRate)) {
            chipRateHappenChanged = true;
        }
    }

    public String getDefaultChipRate() {
        PkLog.d(TAG, "外部正在获取默认分辨率 " + SPUtils.getInstance().getString(DEFAULT_CHIP_RATE));
        return SPUtils.getInstance().getString(DEFAULT_CHIP_RATE);
    }
}
