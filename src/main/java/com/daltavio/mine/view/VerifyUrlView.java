/*
 * Scan-address verification callbacks: the full result, a boolean status, and an error signal that
 * carries no details.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.mine.VerifyUrlResultEntity;

/**
 * 类说明 : VerifyUrlView 验证扫码地址、溯源
 */
public interface VerifyUrlView {
    void onVerifyUrl(VerifyUrlResultEntity result);
    void onVerifyStatus(boolean result);
    void onError();
}
