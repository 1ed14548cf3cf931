/*
 * Starts the user-profile and scan-login requests; each call takes the listener that will receive
 * its result or failure.
 */
package com.galderen.movie.activity.main.fragment.self.mode;

public interface SelfMode {
    void getUserData(OnLoadSelfListener onLoadSelfListener);
    void getInternationalUserData(OnLoadSelfListener onLoadSelfListener);
    void submitScanResult(String transaction_id, OnLoadSelfListener onLoadSelfListener);
}
