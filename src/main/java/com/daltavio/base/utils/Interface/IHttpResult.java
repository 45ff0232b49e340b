package com.daltavio.base.utils.Interface;

import com.daltavio.base.network.ResponseException;

/**
 * Result of a request for the view: the data or the error, with the caller's request type.
 */
public interface IHttpResult {
    void onSuccess(Object result, int type);

    void onError(ResponseException e, int type);
}
