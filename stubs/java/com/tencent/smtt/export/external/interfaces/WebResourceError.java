// Stand-in for the Tencent X5 web view: why a request failed, read from android.webkit's WebResourceError.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {

    int getErrorCode();

    CharSequence getDescription();
}
