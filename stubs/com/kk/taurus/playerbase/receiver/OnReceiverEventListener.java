// Stand-in for PlayerBase's receiver.OnReceiverEventListener (com.kk.taurus.playerbase, not served): events sent by covers (pause/resume/seek/back/full screen...).
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface OnReceiverEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
