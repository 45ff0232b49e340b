// Stand-in for the Tencent X5 web view: a request that failed to load, read from android.webkit's
// WebResourceRequest.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {

    Uri getUrl();

    boolean isForMainFrame();
}
