// Stand-in for PlayerBase's receiver.BaseReceiver (com.kk.taurus.playerbase, not served): a member of a ReceiverGroup that hears player events and sends receiver events.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

import com.kk.taurus.playerbase.assist.InterEvent;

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

    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    /**
     * Data sent by an event producer of the container (network state...).
     */
    public void onProducerData(String key, Object data) {
    }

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

    /**
     * A private event from another receiver of the group (notifyReceiverPrivateEvent).
     */
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        return null;
    }

    protected final Bundle notifyReceiverPrivateEvent(String key, int eventCode, Bundle bundle) {
        if (mReceiverGroup != null && key != null) {
            BaseReceiver receiver = mReceiverGroup.getReceiver(key);
            if (receiver != null) {
                return receiver.onPrivateEvent(eventCode, bundle);
            }
        }
        return null;
    }

    protected final void requestPause(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_PAUSE, bundle);
    }

    protected final void requestResume(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RESUME, bundle);
    }

    protected final void requestSeek(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_SEEK, bundle);
    }

    protected final void requestStop(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_STOP, bundle);
    }

    protected final void requestReset(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RESET, bundle);
    }

    protected final void requestRetry(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RETRY, bundle);
    }

    protected final void requestReplay(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_REPLAY, bundle);
    }

    protected final void requestPlayDataSource(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_PLAY_DATA_SOURCE, bundle);
    }
}
