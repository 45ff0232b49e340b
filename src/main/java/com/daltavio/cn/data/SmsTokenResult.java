/*
 * Result holder: success flag, payload object, error code and mid.
 */
package com.daltavio.cn.data;

public class SmsTokenResult {
	public boolean success;
	public Object valueObject;
	public int errorCode;
	public String mid;
}
