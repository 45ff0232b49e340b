// Stand-in for the Tencent X5 web view: a page's certificate error (from android.webkit); the app only
// passes it on.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
