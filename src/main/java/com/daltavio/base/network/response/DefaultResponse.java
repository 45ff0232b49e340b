/*
 * Concrete BaseResponse whose result type is always null, with nothing else added.
 */
package com.daltavio.base.network.response;

public class DefaultResponse extends BaseResponse {
    @Override
    public String getResultType() {
        return null;
    }
}
