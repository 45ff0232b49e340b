package com.daltavio.base.utils;

/**
 * The app's string cipher for scanned codes. Its algorithm and keys are hidden and are not in the
 * project: this class holds the one member its caller (QRViewActivity) calls and decodes nothing.
 */
public class StringCipher {

    private StringCipher() {
    }

    /**
     * Always throws: the cipher is not part of the project, so a scanned code is never decoded.
     */
    public static String decode(String text, String key) {
        throw new UnsupportedOperationException("string cipher not available");
    }
}
