// Stands in for LitePal's crud.callback.UpdateOrDeleteCallback (org.litepal, not served): told on the main thread how many rows an async delete touched.
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {
    void onFinish(int rowsAffected);
}
