/*
 * Abstract response base in which subclasses supply the result type, while both OkHttp Response
 * accessors here just return null.
 */
package com.daltavio.base.network.response;

import okhttp3.Response;

public abstract class BaseResponse {

    public abstract String getResultType();

    public Response fetchResponse(int code, String message) {
        return null;
    }

    public Response getResponse() {
        return null;
    }
}
