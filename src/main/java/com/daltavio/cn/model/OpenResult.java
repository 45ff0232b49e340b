/*
 * Mutable result pairing a success flag with an int reason code. NETDISABLE, NODATA and
 * NO_USER_LOGINED hold the reason codes 1 to 3.
 */
package com.daltavio.cn.model;

public class OpenResult {
	/**
	 * These codes are static but not final, so any code can reassign them at runtime.
	 */
	public static int NETDISABLE = 1;
	public static int NODATA = 2;
	public static int NO_USER_LOGINED = 3;
	
	private boolean isSucess;
	private int reasonType;
	
	public OpenResult(boolean isSucess, int reasonType) {
		this.isSucess = isSucess;
		this.reasonType = reasonType;
	}
	
	public boolean isSucess() {
		return isSucess;
	}
	
	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}
	
	public int getReasonType() {
		return reasonType;
	}
	
	public void setReasonType(int reasonType) {
		this.reasonType = reasonType;
	}
}
