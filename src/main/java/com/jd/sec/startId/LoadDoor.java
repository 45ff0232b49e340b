/*
 * Loads the native library CPS once, during class initialization. The lazily created singleton's
 * fetchSid passes a Context to the native getSid, or returns "" when loading failed.
 */
package com.jd.sec.startId;

import android.content.Context;

public class LoadDoor {
    private static boolean loaded = false;

    static{
        try{
            System.loadLibrary("CPS");
            loaded = true;
        }catch(Throwable e){
            // Catching Throwable keeps UnsatisfiedLinkError from failing class initialization.
            e.printStackTrace();
            loaded = false;
        }

    }

    private static native String getSid(Object context);

    private LoadDoor() {
    }

    public static LoadDoor getInstance() {
        return Holder.INSTANCE;
    }

    public boolean isLoaded(){
        return loaded;
    }

    public String fetchSid(Context context) {
        if(!loaded) {
            return "";
        }
        return getSid(context);
    }

    static class Holder {
        static LoadDoor INSTANCE = new LoadDoor();

        private Holder() {
        }
    }
}
