/*
 * Exposes a fixed version string through a static getter.
 */
package com.jd.sec.startId;

public class VersionInfo {
    private static final String VERSION = "1.0.0";

    public static String getVersion() {
        return VERSION;
    }
}
