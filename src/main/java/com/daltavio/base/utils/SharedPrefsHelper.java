/*
 * Reads and writes typed values in one private preferences file named "FZS". Methods that take a
 * Context open the file through that context, and the AppManager variants use the context
 * AppManager supplies, so both sets see the same keys. Every write goes through an editor and
 * commit, which saves synchronously, and the returned success flag is not checked.
 */
package com.daltavio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
    public static String getAppPrefString(String prefString){
      // Returns null when the key is absent.
      return  AppManager.getAppManager().
              getContext().getSharedPreferences("FZS", Context.MODE_PRIVATE).getString(prefString,null);
    }

    //读取配置数据
    public static String readStringPref(Context context, String prefString,
                                        String defaultValue) {
        SharedPreferences perf = context.getSharedPreferences("FZS",
                Context.MODE_PRIVATE);
        // If a key was stored with a non-string type, getString throws ClassCastException; the
        // same holds for the typed getters below.
        return perf.getString(prefString, defaultValue);
    }

    //将配置数据保存到本地
    public static void putStringPref(Context context, String prefString,
                                     String value) {
        SharedPreferences pref = context.getSharedPreferences("FZS",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(prefString, value);
        // commit blocks until the write is persisted, so a call on the main thread waits for disk
        // I/O.
        editor.commit();
    }

    //将配置数据保存到本地
    public static void saveStringPref(Context context, String prefString,
                                      String value) {
        SharedPreferences pref = context.getSharedPreferences("FZS",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(prefString, value);
        // Behaves the same as putStringPref, writing to the same file.
        editor.commit();
    }

    public static String getAppPrefString(String prefString,String defaultStr){
        return  AppManager.getAppManager().
                getContext().getSharedPreferences("FZS", Context.MODE_PRIVATE).getString(prefString,defaultStr);
    }

    //将字符串保存到应用的配置数据中
    public static void putAppPrefString(String prefString,String stringValue){
        SharedPreferences pref = AppManager.getAppManager().
                getContext().getSharedPreferences("FZS",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(prefString, stringValue);
        // Writes through the AppManager context, so readers see the value whichever context they
        // use for this file.
        editor.commit();
    }

    // 读取字符型配置数据
    public static String getStringPref(Context pContext, String keyString,
                                       String defaultValue) {
        SharedPreferences pref = pContext.getSharedPreferences("FZS",
                Context.MODE_PRIVATE);
        return pref.getString(keyString, defaultValue);
    }

    public static long getLongPref(Context pContext, String keyString) {
        SharedPreferences pref = pContext.getSharedPreferences("FZS",
                Context.MODE_PRIVATE);
        // An absent key reads as 0, which cannot be told apart from a stored 0.
        return pref.getLong(keyString, 0);
    }

    public static String getStringPrefOrNull(Context pContext, String keyString) {
        SharedPreferences pref = pContext.getSharedPreferences("FZS",
                Context.MODE_PRIVATE);
        // Returns null for an absent key, whereas readStringPref lets the caller choose the
        // default.
        return pref.getString(keyString, null);

    }

    public static void putBooleanPref(Context pContext, String keyString,
                                      boolean pValue) {
        SharedPreferences pref = pContext.getSharedPreferences("FZS",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = pref.edit();
        et.putBoolean(keyString, pValue);
        et.commit();

    }

    public static int getIntPref(Context pContext, String keyString) {
        SharedPreferences pref = pContext.getSharedPreferences("FZS",
                Context.MODE_PRIVATE);
        // As in getLongPref, an absent key reads as 0.
        return pref.getInt(keyString, 0);
    }

    public static boolean getBooleanPref(Context pContext, String keyString) {
        SharedPreferences pref = pContext.getSharedPreferences("FZS",
                Context.MODE_PRIVATE);
        // An absent key reads as false.
        return pref.getBoolean(keyString, false);
    }

    public static void putIntPref(Context pContext, String keyString,
                                  int pValue) {
        SharedPreferences pref = pContext.getSharedPreferences("FZS",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = pref.edit();
        et.putInt(keyString, pValue);
        et.commit();

    }
    public static void putLongPref(Context pContext, String keyString,
                                  long pValue) {
        SharedPreferences pref = pContext.getSharedPreferences("FZS",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = pref.edit();
        et.putLong(keyString, pValue);
        et.commit();

    }
}
