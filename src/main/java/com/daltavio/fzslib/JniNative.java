/*
 * Lazily created singleton that exposes native MD5, id and AES methods from the FZS-lib library,
 * which the static block loads when the class first initializes.
 */
package com.daltavio.fzslib;

/**
 * 作用描述   : 提供给java层jni层映射
 */
public class JniNative {

    /**
     * Marked volatile so the double-checked lock in getInstance never publishes a half-built
     * instance.
     */
    private volatile static JniNative _reference;

    private JniNative(){

    }

    public static JniNative getInstance() {

        if (_reference == null) {
            synchronized (JniNative.class) {
                if (_reference == null) {
                    _reference = new JniNative();
                }
            }
        }
        return _reference;
    }

    public native String getMD5(String parameter);
    public native String getNaviId(int val);
    public native String aesEncrypt(byte[] encryptByte);



    static {
        try {
            // A load failure is logged; native calls then throw UnsatisfiedLinkError.
            System.loadLibrary("FZS-lib");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
