// Stand-in for PlayerBase's receiver.IReceiverGroup (com.kk.taurus.playerbase, not served): the group value listener type.
package com.kk.taurus.playerbase.receiver;

public interface IReceiverGroup {

    interface OnGroupValueUpdateListener {
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }
}
