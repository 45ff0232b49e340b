// Stand-in for the Tencent X5 web view: a value handed back to the page (e.g. the files picked for an
// <input type="file">), passed on to android.webkit's ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
