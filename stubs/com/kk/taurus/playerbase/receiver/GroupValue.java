// Stand-in for PlayerBase's receiver.GroupValue (com.kk.taurus.playerbase, not served): the key/value store shared by a receiver group, with update listeners.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GroupValue {

    private final Map<String, Object> mValueMap = new HashMap<>();
    private final List<IReceiverGroup.OnGroupValueUpdateListener> mListeners = new ArrayList<>();

    public void registerOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
            // A new listener hears the current values of its keys at once.
            String[] keys = listener.filterKeys();
            if (keys != null) {
                for (String key : keys) {
                    if (mValueMap.containsKey(key)) {
                        listener.onValueUpdate(key, mValueMap.get(key));
                    }
                }
            }
        }
    }

    public void unregisterOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        mListeners.remove(listener);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value, true);
    }

    public void putBoolean(String key, boolean value, boolean notifyUpdate) {
        put(key, value, notifyUpdate);
    }

    public void putInt(String key, int value) {
        put(key, value, true);
    }

    public void putLong(String key, long value) {
        put(key, value, true);
    }

    public void putFloat(String key, float value) {
        put(key, value, true);
    }

    public void putString(String key, String value) {
        put(key, value, true);
    }

    public void putObject(String key, Object value) {
        put(key, value, true);
    }

    public void putObject(String key, Object value, boolean notifyUpdate) {
        put(key, value, notifyUpdate);
    }

    private void put(String key, Object value, boolean notifyUpdate) {
        mValueMap.put(key, value);
        if (notifyUpdate) {
            for (IReceiverGroup.OnGroupValueUpdateListener listener : new ArrayList<>(mListeners)) {
                String[] keys = listener.filterKeys();
                if (keys != null && Arrays.asList(keys).contains(key)) {
                    listener.onValueUpdate(key, value);
                }
            }
        }
    }

    public void remove(String key) {
        mValueMap.remove(key);
    }

    public void clearValues() {
        mValueMap.clear();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) mValueMap.get(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = mValueMap.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Object value = mValueMap.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        Object value = mValueMap.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        Object value = mValueMap.get(key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    public String getString(String key) {
        Object value = mValueMap.get(key);
        return value instanceof String ? (String) value : null;
    }
}
