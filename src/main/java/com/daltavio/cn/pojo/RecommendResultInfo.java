/*
 * Carries the result of a recommend or invite request: a result string with a description and an
 * error code, an invite URL, and three int counters, invited_count, invited_order and
 * paticipants_count, each with a plain getter and setter.
 */
package com.daltavio.cn.pojo;

public class RecommendResultInfo {
	
	private String result;
	private String resultDesc;
	private int resultErrorCode;
	private String invite_url;
	/**
	 * The int counters and the error code default to 0 until set, so a 0 can't be told apart from
	 * a value that was never filled in.
	 */
	private int invited_count;
	private int invited_order;
	private int paticipants_count;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getResultDesc() {
		return resultDesc;
	}
	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}
	public int getResultErrorCode() {
		return resultErrorCode;
	}
	public void setResultErrorCode(int resultErrorCode) {
		this.resultErrorCode = resultErrorCode;
	}
	public String getInvite_url() {
		return invite_url;
	}
	public void setInvite_url(String invite_url) {
		this.invite_url = invite_url;
	}
	public int getInvited_count() {
		return invited_count;
	}
	public void setInvited_count(int invited_count) {
		this.invited_count = invited_count;
	}
	public int getInvited_order() {
		return invited_order;
	}
	public void setInvited_order(int invited_order) {
		this.invited_order = invited_order;
	}
	public int getPaticipants_count() {
		return paticipants_count;
	}
	public void setPaticipants_count(int paticipants_count) {
		this.paticipants_count = paticipants_count;
	}

}
