package com.daltavio.mine.view;

/**
 * 类说明 : ProgressView
 */
public interface ProgressView {
    /**
     * Counts are int, so sizes beyond Integer.MAX_VALUE bytes cannot be reported.
     */
    void onProgress(int writtenBytesCount, int totalBytes);//进度回调
}
