package com.daltavio.cn.download;

import com.daltavio.cn.pojo.FBSSoftInfo;

/**
 * What a DownloadTask reports about its download, from its background thread. OnFailure's
 * status_type is 2 when the download was stopped or cancelled, 1 when it failed.
 */
public interface CacheCallback {

    void OnGettingData(FBSSoftInfo entity);

    void OnGetDataFailure(FBSSoftInfo entity);

    void OnProgress(FBSSoftInfo entity, int progress, long speed);

    void OnSuccess(FBSSoftInfo entity);

    void OnFailure(FBSSoftInfo entity, int status_type, int errorcode, String message);

    void OnDelSoft(FBSSoftInfo entity, boolean isDelApk);
}
