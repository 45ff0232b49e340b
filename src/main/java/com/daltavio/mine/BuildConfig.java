package com.daltavio.mine;

/**
 * Build constants of this module.
 */
public final class BuildConfig {
    /**
     * Whether this is a debuggable build.
     */
    public static final boolean DEBUG = false;
    /**
     * The application id of the build.
     */
    public static final String APPLICATION_ID = "com.daltavio.mine";
    /**
     * The package name of the build.
     */
    @Deprecated
    public static final String PACKAGE_NAME = "com.daltavio.mine";
    /**
     * The type of the build, such as "debug" or "release".
     */
    public static final String BUILD_TYPE = "release";
    /**
     * The build flavor.
     */
    public static final String FLAVOR = "";
    /**
     * The version code of the build.
     */
    public static final int VERSION_CODE = 1;
    /**
     * The version name of the build.
     */
    public static final String VERSION_NAME = "1.0";
    /**
     * 是否启用数据分析 (App统计)
     */
    public static final boolean ENABLE_ANALYTICS = false;
    /**
     * 是否启用崩溃日志
     */
    public static final boolean ENABLE_CRASH_REPORT = false;
    /**
     * 批量打包渠道
     */
    public static final String CHANNEL_ID = "0";

    /**
     * 获取分包后缀
     */
    public static final String BUILD_SUFFIX = "_Release";
}
