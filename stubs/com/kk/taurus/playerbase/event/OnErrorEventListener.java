// Stand-in for PlayerBase's event.OnErrorEventListener (com.kk.taurus.playerbase, not served): player error callback.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    int ERROR_EVENT_COMMON = -88011;

    void onErrorEvent(int eventCode, Bundle bundle);
}
