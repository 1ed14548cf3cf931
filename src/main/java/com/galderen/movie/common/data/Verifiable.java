/*
 * Contract for objects that carry a needs-verification flag together with the URL to verify
 * against.
 */
package com.galderen.movie.common.data;

public interface Verifiable {
    boolean isNeedVerification();

    void setNeedVerification(boolean needVerification);

    String getVerificationUrl();

    void setVerificationUrl(String verificationUrl);
}
