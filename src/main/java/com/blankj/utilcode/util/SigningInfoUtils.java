/*
 * Reports whether the given SigningInfo says the package is signed by multiple signers.
 */
package com.blankj.utilcode.util;

import android.content.pm.SigningInfo;

public final class SigningInfoUtils {

    public static boolean hasMultipleSigners(SigningInfo info) {
        return info.hasMultipleSigners();
    }

}
