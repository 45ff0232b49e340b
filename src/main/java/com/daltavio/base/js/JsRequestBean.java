/*
 * Holds one request coming from the JS side: its type, the callback method to answer, its data
 * string and whether that callback takes a parameter. It has only plain getters and setters.
 * JsResultBean's constructor copies the type and callback method from it, so a reply can be
 * matched to its request.
 */
package com.daltavio.base.js;

/**
 * @description js请求的bean类
 */
public class JsRequestBean {

    private String request_type; //请求的类型
    private String request_callback_method; //请求的回调方法
    /**
     * Kept as a raw string; this class never parses or checks its contents.
     */
    private String request_data; //请求的数据
    private boolean request_callback_have_param; //请求的回调方法是否有参数 默认没有 false

    public String getRequest_callback_method() {
        return request_callback_method;
    }

    public String getRequest_data() {
        return request_data;
    }

    public String getRequest_type() {
        return request_type;
    }

    public boolean isRequest_callback_have_param() {
        return request_callback_have_param;
    }

    public void setRequest_callback_have_param(boolean request_callback_have_param) {
        this.request_callback_have_param = request_callback_have_param;
    }

    public void setRequest_callback_method(String request_callback_method) {
        this.request_callback_method = request_callback_method;
    }

    public void setRequest_data(String request_data) {
        this.request_data = request_data;
    }

    public void setRequest_type(String request_type) {
        this.request_type = request_type;
    }
}
