// Stand-in for the WeChat open SDK: a request to WeChat (never delivered here).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
