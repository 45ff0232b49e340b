/*
 * In-process Cache that stores each value as the byte array its Serializer produces, in an
 * ArrayMap keyed by string. put serializes on write and get deserializes on read, so callers get
 * back whatever the Serializer makes of the stored bytes. Serializer exceptions are logged and
 * swallowed rather than thrown.
 */
package com.daltavio.base.cache;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.daltavio.base.log.LogUtils;

@SuppressLint("NewApi")
class MemoryCache implements Cache {

    /**
     * Only bytes are kept, with no timestamps, so isExpired and isStale cannot be answered and
     * both throw.
     */
    private ArrayMap<String, byte[]> map = new ArrayMap<>();

    @Override
    public <T> void put(String key, T t, Serializer<T> serializer) {
        // If serialize throws, map.put never runs, so any earlier value for the key stays in
        // place.
        try {
            byte[] bytes = serializer.serialize(t);
            map.put(key, bytes);
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public boolean isStale(String key) {
        throw new UnsupportedOperationException("not support isExpired(key, age) operation!!!");
    }

    @Override
    public void remove(String key) {
        try {
            if (map.containsKey(key)) {
                map.remove(key);
            }
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public <T> T get(String key, Serializer<T> serializer) {
        try {
            // A missing key and a throwing serializer both produce null, as does a stored value
            // that deserializes to null, so null alone cannot tell these cases apart.
            if (map.containsKey(key)) {
                return serializer.deserialize(map.get(key));
            }
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        return null;
    }

    @Override
    public boolean isExpired(String key, long age) {
        throw new UnsupportedOperationException("not support isExpired(key, age) operation!!!");
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(String key) {
        return map.containsKey(key);
    }

}
