/*
 * Callback pair for a start event and a finish that carries update info.
 */
package app.contract;

import app.remote.UpdateResponse;

public interface Loadable {
    void onFinish(UpdateResponse.UpdateInfo info);

    void onStart();
}
