/*
 * Builds the reply sent back for a JS request. A new result starts as a failure: type none, an
 * empty callback, result ERROR and the default failure text. The constructors overwrite the type
 * and callback method only with non-empty values. The initSuccess and initError methods then set
 * the outcome, description and data and return this, so calls chain, e.g. new
 * JsResultBean(request).initSuccess(data).
 */
package com.daltavio.base.js;

import android.text.TextUtils;

/**
 * @description js 请求的返回结果
 */
public class JsResultBean {

    private String request_type = "none"; //请求的类型 要与传过来的一致
    private String request_callback_method = ""; //请求的回调方法 要与传过来的一致
    private String result = "ERROR"; //请求结果 SUCCESS 或者 ERROR
    private String result_desc = "接口失败"; //请求结果描述 SUCCESS 或者 ERROR 的结果描述
    private String result_data; //请求数据


    public JsResultBean() {
    }

    /**
     * A null request, or an empty type or callback, leaves the matching default in place; e.g.
     * type share with an empty callback gives request_type share and request_callback_method
     * empty.
     */
    public JsResultBean(JsRequestBean jsRequestBean) {
        if (jsRequestBean != null) {
            if (!TextUtils.isEmpty(jsRequestBean.getRequest_type()))
                this.request_type = jsRequestBean.getRequest_type(); //初始化一些构造变量
            if (!TextUtils.isEmpty(jsRequestBean.getRequest_callback_method()))
                this.request_callback_method = jsRequestBean.getRequest_callback_method();
        }
    }

    public JsResultBean(String type) {
        if (!TextUtils.isEmpty(type))
            this.request_type = type; //初始化一些构造变量
    }

    public String getRequest_callback_method() {
        return request_callback_method;
    }

    public String getRequest_type() {
        return request_type;
    }

    public String getResult() {
        return result;
    }

    public String getResult_data() {
        return result_data;
    }

    public String getResult_desc() {
        return result_desc;
    }


    public JsResultBean initError() {
        return initError(null);
    }

    public JsResultBean initSuccess() {
        return initSuccess(null);
    }

    public void setRequest_callback_method(String request_callback_method) {
        this.request_callback_method = request_callback_method;
    }

    /**
     * Unlike the callback setter, an empty or null type is ignored, so the field can never lose
     * its none default to a blank value.
     */
    public void setRequest_type(String request_type) {
        if (!TextUtils.isEmpty(request_type))
            this.request_type = request_type;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResult_data(String result_data) {
        this.result_data = result_data;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    @Override
    public String toString() {
        return "{" +
                "request_type='" + request_type + '\'' +
                ", request_callback_method='" + request_callback_method + '\'' +
                ", result='" + result + '\'' +
                ", result_desc='" + result_desc + '\'' +
                ", result_data='" + result_data + '\'' +
                '}';
    }

    public JsResultBean initError(String result_data) {
        return initError("接口失败", result_data);
    }

    public JsResultBean initSuccess(String result_data) {
        return initSuccess("接口正常", result_data);
    }

    /**
     * An empty description keeps whatever text is already stored, and null data keeps earlier
     * data, so initError(null) after setResult_data still returns that data.
     */
    public JsResultBean initError(String result_desc, String result_data) {
        this.result = "ERROR";
        if (!TextUtils.isEmpty(result_desc)) this.result_desc = result_desc;
        if (result_data != null) this.result_data = result_data;
        return this;
    }

    /**
     * Unlike initError, the description is always overwritten, even with null; data is still kept
     * when null is passed, so initSuccess() leaves previously set data intact.
     */
    public JsResultBean initSuccess(String result_desc, String result_data) {
        this.result = "SUCCESS";
        this.result_desc = result_desc;
        if (result_data != null) this.result_data = result_data;
        return this;
    }

}
