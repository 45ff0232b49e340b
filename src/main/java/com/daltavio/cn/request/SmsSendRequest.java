package com.daltavio.cn.request;

import com.daltavio.cn.pojo.ResultBean.SmsSendParamBean;
import com.daltavio.cn.pojo.ResultBean.SmsSendResultBean;
import com.daltavio.cn.viewmodel.BaseViewModel;
import com.daltavio.cn.viewmodel.Command;

/**
 * Asks the SMS service to send the verification code.
 */
public class SmsSendRequest extends BaseViewModel<SmsSendResultBean> {

    public Command build(SmsSendParamBean params) {
        return load(dataLayer.getSmsSendCode(params));
    }
}
