package com.daltavio.cn.model;

import com.daltavio.cn.pojo.FBSSoftInfo;

/**
 * 安装状态改变时的回调
 */

public interface InstallListener {
    /**
     *
     * @param info 操作的对象
     * @param status 安装状态
     * @param percent 安装百分比
     * @param msg 说明
     */
    void   OnInstallCallback(FBSSoftInfo info, int status, int percent, String msg);
}
