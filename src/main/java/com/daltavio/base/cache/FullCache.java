/*
 * Extends Cache with typed put and get pairs for JSON, Serializable objects, byte arrays and
 * Bitmaps, so callers do not pass a Serializer themselves.
 */
package com.daltavio.base.cache;

import android.graphics.Bitmap;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

interface FullCache extends Cache {

    void putJson(String cacheKey, JSONObject json);
    /**
     * Callers of getJson must handle the declared JSONException.
     */
    JSONObject getJson(String key) throws JSONException;
    <T extends Serializable> void putSerializable(String key, T value);
    <T extends Serializable> T getSerializable(String key);
    void putBytes(String key, byte[] data);
    byte[] getBytes(String key);
    void putBitmap(String key, Bitmap value);
    Bitmap getBitmap(String key);

}
