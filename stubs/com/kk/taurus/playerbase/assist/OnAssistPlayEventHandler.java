// Stand-in for PlayerBase's assist.OnAssistPlayEventHandler / BaseEventAssistHandler (com.kk.taurus.playerbase, not served): turns receiver request events into player calls.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import media.DataSource;

public class OnAssistPlayEventHandler {

    public void onAssistHandle(AssistPlay assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case InterEvent.CODE_REQUEST_PAUSE:
                requestPause(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_RESUME:
                requestResume(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_SEEK:
                requestSeek(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_STOP:
                requestStop(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_RESET:
                requestReset(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_RETRY:
                requestRetry(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_REPLAY:
                requestReplay(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_PLAY_DATA_SOURCE:
                requestPlayDataSource(assist, bundle);
                break;
        }
    }

    public void requestPlayDataSource(AssistPlay assist, Bundle bundle) {
        DataSource data = bundle == null ? null : (DataSource) bundle.getSerializable("serializable_data");
        if (data != null) {
            assist.stop();
            assist.setDataSource(data);
            assist.play();
        }
    }

    public void requestPause(AssistPlay assist, Bundle bundle) {
        assist.pause();
    }

    public void requestResume(AssistPlay assist, Bundle bundle) {
        assist.resume();
    }

    public void requestSeek(AssistPlay assist, Bundle bundle) {
        assist.seekTo(bundle == null ? 0 : bundle.getInt("int_data"));
    }

    public void requestStop(AssistPlay assist, Bundle bundle) {
        assist.stop();
    }

    public void requestReset(AssistPlay assist, Bundle bundle) {
        assist.reset();
    }

    public void requestRetry(AssistPlay assist, Bundle bundle) {
        assist.rePlay(bundle == null ? 0 : bundle.getInt("int_data"));
    }

    public void requestReplay(AssistPlay assist, Bundle bundle) {
        assist.rePlay(0);
    }
}
