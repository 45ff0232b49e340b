package com.daltavio.cn.model;

/**
 * 
 * @ClassName TaskStatus
 * @Description 任务状态
 */
public class TaskStatus {
    /**
     * Status codes are plain ints compared by value, so every constant must stay unique. Negative
     * values are GETTINGDATA, WAITTING_FOR_DOWNLOAD and NOT_DOWNLOAD.
     */
    public static final int GETTINGDATA = -1;// 正在从服务器获取数据
    public static final int GETDATASUC = 0;// 从服务器获取数据成功
    public static final int GETDATAFAIL = 1;// 从服务器获取数据失败

    public static final int DOWNLOAD_CANCEL = 2;// 下载取消
    public static final int DOWNLOAD_FAIL = 3;// 下载失败
    public static final int DOWNLOADING = 4;// 下载中
    public static final int DOWNLOAD_SUCCESS = 5;// 下载成功
    public static final int WATTING_FOR_INSTALL = 6;// 等待安装
    public static final int INSTALLING = 7;// 正在安装
    public static final int INSTALL_SUC = 8;// 安装成功
    public static final int INSTALL_FAIL = 9;// 安装失败
    public static final int INSTALL_CANCEL = 10;// 安装取消
    public static final int NOT_INSTALL = 11;// 未安装
    public static final int NEED_UPDATE = 12;// 需要升级
    public static final int NOT_DOWNLOAD = -3;

    public static final int WAITTING_FOR_DOWNLOAD= -2;
}
