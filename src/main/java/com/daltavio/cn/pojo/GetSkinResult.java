/*
 * Carries the outcome of a skin query: a success flag, a has-skin flag, an error message and code,
 * and the SkinInfoResultBean payload, each behind a plain getter and setter.
 */
package com.daltavio.cn.pojo;

/**
 * 获取皮肤信息结果
 */

public class GetSkinResult {
	
	private boolean isSuc;
	private boolean isHasSkin;
	private String ErrorMsg;
	private int ErrorCode;
	private SkinInfoResultBean skinInfo;
	
	public boolean isSuc() {
		return isSuc;
	}
	/**
	 * The flag setters are named setIsSuc and setIsHasSkin, while the getters drop the set prefix,
	 * giving isSuc and isHasSkin.
	 */
	public void setIsSuc(boolean isSuc) {
		this.isSuc = isSuc;
	}
	public boolean isHasSkin() {
		return isHasSkin;
	}
	public void setIsHasSkin(boolean isHasSkin) {
		this.isHasSkin = isHasSkin;
	}
	public String getErrorMsg() {
		return ErrorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		ErrorMsg = errorMsg;
	}
	public int getErrorCode() {
		return ErrorCode;
	}
	public void setErrorCode(int errorCode) {
		ErrorCode = errorCode;
	}
	public SkinInfoResultBean getSkinInfo() {
		return skinInfo;
	}
	public void setSkinInfo(SkinInfoResultBean skinInfo) {
		this.skinInfo = skinInfo;
	}

}
