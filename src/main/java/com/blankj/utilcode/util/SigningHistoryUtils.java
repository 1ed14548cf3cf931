/*
 * Returns the signing certificate history that the platform reports for the given SigningInfo,
 * through getSigningCertificateHistory.
 */
package com.blankj.utilcode.util;

import android.content.pm.Signature;
import android.content.pm.SigningInfo;

public final class SigningHistoryUtils {

    public static Signature[] getSigningHistory(SigningInfo info) {
        return info.getSigningCertificateHistory();
    }

}
