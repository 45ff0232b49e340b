/*
 * Holds one ranking row as three strings, a factory name, a model name and an amount, each with a
 * plain setter and getter; the amount is kept as text, not as a number.
 */
package com.daltavio.cn.pojo;

public class MobileRankData {
	
	
	private String mFactoryName;
	private String mModelName;
	private String mAiAmount;
	
	public void setmFactoryName(String mFactoryName) {
		this.mFactoryName = mFactoryName;
	}
	public String getmFactoryName() {
		return mFactoryName;
	}
	public void setmModelName(String mModelName) {
		this.mModelName = mModelName;
	}
	public String getmModelName() {
		return mModelName;
	}
	public void setmAiAmount(String mAiAmount) {
		this.mAiAmount = mAiAmount;
	}
	public String getmAiAmount() {
		return mAiAmount;
	}

}
