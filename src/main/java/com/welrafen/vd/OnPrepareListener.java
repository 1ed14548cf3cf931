/*
 * Reports whether preparing a player succeeded, or why it failed as an int reason.
 */
package com.welrafen.vd;

public interface OnPrepareListener {

    void prepareComplete();

    void prepareFail(int reason);
}
