// Stand-in for the Tencent X5 web view: the answer to a page's certificate error, handed on to
// android.webkit's SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    void proceed();

    void cancel();
}
