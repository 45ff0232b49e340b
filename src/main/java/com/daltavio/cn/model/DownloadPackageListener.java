package com.daltavio.cn.model;

import com.daltavio.cn.pojo.FBSPackage;

/**
 * 此接口主要是套餐下载使用
 *
 * 本接口用于监听下载相关的业务传递实际下载的进度
 *
 */
public interface DownloadPackageListener {
    /**
     *
     * @param info 操作的对象
     * @param operation 下载回调的类型
     * @param percent 下载进度
     * @param subCode 子操作位的状态编码
     * @param msg 如果失败显示失败的消息
     */
    void OnDownloadPackageCallback(FBSPackage info, int operation, int percent, int subCode, String msg);
}
