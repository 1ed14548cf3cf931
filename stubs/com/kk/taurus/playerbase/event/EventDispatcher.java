// Stand-in for PlayerBase's event.EventDispatcher (com.kk.taurus.playerbase, not served): sends an event to the receivers of a group.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

import com.kk.taurus.playerbase.receiver.BaseReceiver;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public final class EventDispatcher {

    public interface OnReceiverFilter {
        boolean filter(BaseReceiver receiver);
    }

    private final ReceiverGroup mReceiverGroup;

    public EventDispatcher(ReceiverGroup receiverGroup) {
        mReceiverGroup = receiverGroup;
    }

    public void dispatchPlayEvent(int eventCode, Bundle bundle) {
        for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
            receiver.onPlayerEvent(eventCode, bundle);
        }
    }

    public void dispatchErrorEvent(int eventCode, Bundle bundle) {
        for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
            receiver.onErrorEvent(eventCode, bundle);
        }
    }

    public void dispatchReceiverEvent(int eventCode, Bundle bundle) {
        dispatchReceiverEvent(eventCode, bundle, null);
    }

    public void dispatchReceiverEvent(int eventCode, Bundle bundle, OnReceiverFilter filter) {
        for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
            if (filter == null || filter.filter(receiver)) {
                receiver.onReceiverEvent(eventCode, bundle);
            }
        }
    }
}
