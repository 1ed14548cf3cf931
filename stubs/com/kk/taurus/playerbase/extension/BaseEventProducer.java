// Stand-in for PlayerBase's extension.BaseEventProducer (com.kk.taurus.playerbase, not served): an outside event source (network, screen) attached to a player container.
package com.kk.taurus.playerbase.extension;

import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public abstract class BaseEventProducer {

    private ReceiverGroup mReceiverGroup;

    public final void attachGroup(ReceiverGroup receiverGroup) {
        mReceiverGroup = receiverGroup;
    }

    public final ReceiverGroup getReceiverGroup() {
        return mReceiverGroup;
    }

    /**
     * Hands a value to every receiver of the group (onProducerData).
     */
    protected final void sendData(String key, Object data) {
        if (mReceiverGroup != null) {
            for (com.kk.taurus.playerbase.receiver.BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                receiver.onProducerData(key, data);
            }
        }
    }

    public abstract void onAdded();

    public abstract void onRemoved();

    public abstract void destroy();
}
