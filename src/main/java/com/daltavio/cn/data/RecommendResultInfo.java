/*
 * Carries a recommend response's invite data: the share URL, how many users were invited, the
 * participant count and the inviter's rank. It also carries a result string, a numeric error code
 * and a description. Each field is read and written only through its getter and setter, with no
 * checks. Ints start at 0 and Strings at null until set.
 */
package com.daltavio.cn.data;

public class RecommendResultInfo {
	private String invite_url;// 分享URL,

	public String getInvite_url() {
		return invite_url;
	}

	public void setInvite_url(String invite_url) {
		this.invite_url = invite_url;
	}

	private int invited_count;// 被邀请个数,

	public int getInvited_count() {
		return invited_count;
	}

	public void setInvited_count(int invited_count) {
		this.invited_count = invited_count;
	}

	private int paticipants_count;// 参与人数,

	public int getPaticipants_count() {
		return paticipants_count;
	}

	public void setPaticipants_count(int paticipants_count) {
		this.paticipants_count = paticipants_count;
	}

	private int invited_order;// 邀请排名,

	public int getInvited_order() {
		return invited_order;
	}

	public void setInvited_order(int invited_order) {
		this.invited_order = invited_order;
	}

	private String result;

	public String getResult() {
		return this.result;
	}

	/**
	 * Unlike the result string, this code is an int, so a response that never sets it reads as 0.
	 */
	private int resultErrorCode;

	public int getResultErrorCode() {
		return this.resultErrorCode;
	}

	private String resultDesc;

	public String getResultDesc() {
		return this.resultDesc;
	}

	public void setResultErrorCode(int resultErrorCode) {
		this.resultErrorCode = resultErrorCode;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
