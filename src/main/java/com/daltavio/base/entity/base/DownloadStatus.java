package com.daltavio.base.entity.base;

/**
 * Download state of a channel app in the task list.
 */
public enum DownloadStatus {
    NORMAL, DOWNLOADING, PAUSE, FINISH, INSTALL
}
