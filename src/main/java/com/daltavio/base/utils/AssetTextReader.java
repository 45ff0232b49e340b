/*
 * Reads a text file from the app's assets into one string through a lazily created shared
 * instance. getInstance builds the instance once, using double-checked locking over the volatile
 * field, and keeps the application context of the first caller; contexts passed on later calls are
 * ignored. readAsset opens the named asset, joins its lines and returns the trimmed text, or an
 * empty string when the read fails.
 */
package com.daltavio.base.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.daltavio.base.log.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * description: asset目录下文件读取
 */
public class AssetTextReader {

    private static volatile AssetTextReader instance;

    private Context context;

    public AssetTextReader(Context context) {
        // Holding the application context rather than the caller's context keeps a short-lived
        // Activity from being held by the shared instance.
        this.context = context.getApplicationContext();
    }

    public static AssetTextReader getInstance(Context context) {
        if (instance == null) {
            synchronized (AssetTextReader.class) {
                if (instance == null) {
                    instance = new AssetTextReader(context);
                }
            }
        }
        return instance;
    }

    /**
     * 读取asset目录下的文件字符
     * @param file asset目录下的文件名
     * @return 文件内容，读取失败时为空字符串
     */
    public String readAsset(String file) {
        StringBuilder resultBuilder = new StringBuilder();
        AssetManager am = context.getAssets();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(am.open(file)));
            String tempString;
            // readLine strips line terminators and none are added back, so lines run together:
            // "ab" followed by "cd" yields "abcd".
            while ((tempString = reader.readLine()) != null) {
                resultBuilder.append(tempString);
            }
        } catch (IOException e) {
            LogUtils.logStackTrace(Log.getStackTraceString(e));
            // Clearing the partial text makes a failed read return an empty string rather than a
            // truncated file.
            resultBuilder.delete(0, resultBuilder.length());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                LogUtils.logStackTrace(Log.getStackTraceString(e));
            }
        }
        return resultBuilder.toString().trim();
    }

}
