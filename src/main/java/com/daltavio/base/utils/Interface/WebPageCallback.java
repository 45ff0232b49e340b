package com.daltavio.base.utils.Interface;

public interface WebPageCallback {

    void onStart();
    void onSuccess();
    void onError();
}
