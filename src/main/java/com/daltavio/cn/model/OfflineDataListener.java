/*
 * Single callback giving an operation code, the affected software entry, a sub-code and a message.
 */
package com.daltavio.cn.model;

import com.daltavio.cn.pojo.FBSSoftInfo;

/**
 * 离线数据变化通知订阅接口.
 */
public interface OfflineDataListener {
    void OnDataChange(int operation, FBSSoftInfo softInfo, int subCode, String msg);
}
