/*
 * Result holder with public fields and no accessors or checks.
 */
package com.daltavio.cn.pojo;

public class SmsTokenResult {

    public Object valueObject;    //返回的对象
    public boolean success;     //请求是否成功

    public String mid;

    public int errorCode;
}
