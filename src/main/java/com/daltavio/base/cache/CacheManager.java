package com.daltavio.base.cache;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Key-value cache kept across starts: each value is written as a serialized object to its own file
 * under the app's files directory ("fzs_cache"), named after the key. Reads of a missing or
 * unreadable entry give null.
 */
public class CacheManager {

    private static CacheManager instance;

    private final File dir;

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context.getApplicationContext());
        }
        return instance;
    }

    private CacheManager(Context context) {
        dir = new File(context.getFilesDir(), "fzs_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private File file(String key) {
        // The key becomes the file name; the hash keeps names unique whatever characters the key
        // has.
        String name = key.replaceAll("[^A-Za-z0-9._-]", "_") + "_" + Integer.toHexString(key.hashCode());
        return new File(dir, name);
    }

    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    public synchronized Object get(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
            return null;
        }
    }

    public boolean contains(String key) {
        return file(key).exists();
    }

    public synchronized void remove(String key) {
        file(key).delete();
    }
}
