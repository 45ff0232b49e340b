/*
 * Plain int constants rather than an enum, so any int can be passed where these are expected.
 */
package com.daltavio.cn.model;

/**
 * 离线数据操作类型定义
 */
public class OfflineDataOperation {
    public static final int ADD = 0; // 添加
    public static final int CHANGE = 1; // 修改
    public static final int REMOVE = 2; // 删除
}
