// Stand-in for the Umeng push SDK: the answer to PushAgent.register (the stand-in always fails).
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
