/*
 * Bean for one row of a phone model ranking, holding the reported amount, maker name and model
 * name with plain accessors.
 */
package com.daltavio.cn.data;

public class MobileRankData {
	// 机型上报量
	private String mAiAmount;
	// 机型厂商名
	private String mFactoryName;
	// 机型型号名
	private String mModelName;

	/**
	 * The amount is a string, so callers must parse it before comparing numerically.
	 */
	public String getmAiAmount() {
		return mAiAmount;
	}

	public String getmFactoryName() {
		return mFactoryName;
	}

	public String getmModelName() {
		return mModelName;
	}

	public void setmAiAmount(String mAiAmount) {
		this.mAiAmount = mAiAmount;
	}

	public void setmFactoryName(String mFactoryName) {
		this.mFactoryName = mFactoryName;
	}

	public void setmModelName(String mModelName) {
		this.mModelName = mModelName;
	}
}
