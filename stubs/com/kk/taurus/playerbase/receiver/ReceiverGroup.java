// Stand-in for PlayerBase's receiver.ReceiverGroup (com.kk.taurus.playerbase, not served): the keyed receivers (covers) of one player and their shared GroupValue.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReceiverGroup implements IReceiverGroup {

    public interface OnReceiverGroupChangeListener {
        void onReceiverAdd(String key, BaseReceiver receiver);

        void onReceiverRemove(String key, BaseReceiver receiver);
    }

    private final Map<String, BaseReceiver> mReceivers = new LinkedHashMap<>();
    private final List<OnReceiverGroupChangeListener> mChangeListeners = new ArrayList<>();
    private final GroupValue mGroupValue;

    public ReceiverGroup() {
        this(null);
    }

    public ReceiverGroup(GroupValue groupValue) {
        mGroupValue = groupValue == null ? new GroupValue() : groupValue;
    }

    public void addOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        if (!mChangeListeners.contains(listener)) {
            mChangeListeners.add(listener);
        }
    }

    public void removeOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        mChangeListeners.remove(listener);
    }

    public void addReceiver(String key, BaseReceiver receiver) {
        removeReceiver(key);
        receiver.bindGroup(this, key);
        mReceivers.put(key, receiver);
        receiver.onReceiverBind();
        for (OnReceiverGroupChangeListener listener : new ArrayList<>(mChangeListeners)) {
            listener.onReceiverAdd(key, receiver);
        }
    }

    public void removeReceiver(String key) {
        BaseReceiver receiver = mReceivers.remove(key);
        if (receiver != null) {
            for (OnReceiverGroupChangeListener listener : new ArrayList<>(mChangeListeners)) {
                listener.onReceiverRemove(key, receiver);
            }
            receiver.onReceiverUnBind();
            receiver.bindGroup(null, null);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseReceiver> T getReceiver(String key) {
        return (T) mReceivers.get(key);
    }

    public List<BaseReceiver> getReceivers() {
        return new ArrayList<>(mReceivers.values());
    }

    public void clearReceivers() {
        for (String key : new ArrayList<>(mReceivers.keySet())) {
            removeReceiver(key);
        }
    }

    public GroupValue getGroupValue() {
        return mGroupValue;
    }
}
