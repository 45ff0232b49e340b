package com.daltavio.cn.request;

import com.daltavio.cn.pojo.ResultBean.SMSResultBean;
import com.daltavio.cn.pojo.ResultBean.SmsParamsBean;
import com.daltavio.cn.viewmodel.BaseViewModel;
import com.daltavio.cn.viewmodel.Command;

/**
 * Asks the SMS service for a session token (and whether an image check must come first).
 */
public class SmsTokenRequest extends BaseViewModel<SMSResultBean> {

    public Command build(SmsParamsBean params) {
        return load(dataLayer.getSmsCode(params));
    }
}
