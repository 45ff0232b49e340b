/*
 * Single callback with no arguments, so listeners learn only that a reset occurred.
 */
package com.daltavio.cn.model;

/**
 * fbs软件的重置的消息推送。
 */

public interface FBSSoftResetListener {
    void OnFBSSoftResetListener();
}
