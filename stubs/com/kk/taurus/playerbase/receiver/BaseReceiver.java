// Stand-in for PlayerBase's receiver.BaseReceiver (com.kk.taurus.playerbase, not served): a member of a ReceiverGroup that hears player events and sends receiver events.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseReceiver {

    protected final Context context;
    private ReceiverGroup mReceiverGroup;
    private OnReceiverEventListener mOnReceiverEventListener;
    private PlayerStateGetter mPlayerStateGetter;
    private String mKey;

    public BaseReceiver(Context context) {
        this.context = context;
    }

    final void bindGroup(ReceiverGroup receiverGroup, String key) {
        mReceiverGroup = receiverGroup;
        mKey = key;
    }

    public final void bindReceiverEventListener(OnReceiverEventListener listener) {
        mOnReceiverEventListener = listener;
    }

    public final void bindStateGetter(PlayerStateGetter stateGetter) {
        mPlayerStateGetter = stateGetter;
    }

    public void onReceiverBind() {
    }

    public void onReceiverUnBind() {
    }

    public abstract void onPlayerEvent(int eventCode, Bundle bundle);

    public abstract void onErrorEvent(int eventCode, Bundle bundle);

    public abstract void onReceiverEvent(int eventCode, Bundle bundle);

    /**
     * Sends an event to the player's receiver event listener (the page and its handlers).
     */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mOnReceiverEventListener != null) {
            mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    public final Context getContext() {
        return context;
    }

    public final GroupValue getGroupValue() {
        return mReceiverGroup == null ? null : mReceiverGroup.getGroupValue();
    }

    public final ReceiverGroup getReceiverGroup() {
        return mReceiverGroup;
    }

    public final PlayerStateGetter getPlayerStateGetter() {
        return mPlayerStateGetter;
    }

    public final String getKey() {
        return mKey;
    }
}
