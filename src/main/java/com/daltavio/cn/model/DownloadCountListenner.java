/*
 * Single-method callback; OnCount receives the current number of downloads as size.
 */
package com.daltavio.cn.model;

/**
 * 下载数目变化时的回调
 */

public interface DownloadCountListenner {
	void OnCount(int size);
}
