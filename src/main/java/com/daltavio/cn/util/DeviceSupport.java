package com.daltavio.cn.util;

import java.io.File;

/**
 * Whether the phone supports quick (silent) installation, which needs root: an "su" binary.
 */
public class DeviceSupport {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    public static boolean isSupported() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
