/*
 * Receives the outcome of a request, either its result or its error, each tagged with an int flag.
 */
package com.daltavio.base.utils.Interface;

public interface IHttpCallBack {
    void onDataLoaded(Object result, int flag);
    void onLoadError(Throwable throwable, int flag);
}
