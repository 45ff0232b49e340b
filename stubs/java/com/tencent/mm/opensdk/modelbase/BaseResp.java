// Stand-in for the WeChat open SDK: a response from WeChat (none comes here); errCode 0 is success.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
