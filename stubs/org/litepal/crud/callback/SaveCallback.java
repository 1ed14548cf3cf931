// Stands in for LitePal's crud.callback.SaveCallback (org.litepal, not served): told on the main thread whether an async save worked.
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
