// Stand-in for the Tencent X5 web view: told when the page starts a download (android.webkit's
// DownloadListener calls it).
package com.tencent.smtt.sdk;

public interface DownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
