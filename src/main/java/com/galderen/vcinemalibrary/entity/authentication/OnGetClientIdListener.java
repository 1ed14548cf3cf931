package com.galderen.vcinemalibrary.entity.authentication;

/**
 * Callback for get client id.
 */
public interface OnGetClientIdListener {
    void onGetClientIdSuccess(String client_id);

    /**
     * The failure callback carries no id or cause, so callers cannot tell why it failed.
     */
    void onGetClientIdFailure();
}
