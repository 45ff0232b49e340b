/*
 * Plain bean for a hot search keyword record: its text, sort order, client version, and creator
 * and modifier ids with create and modify times. It has getters and setters only, with no
 * validation, and its numeric fields default to 0.
 */
package com.daltavio.cn.data;

public class HotKeyWord {
	private String clientVersionId;
	/**
	 * Times are kept as strings and never parsed here.
	 */
	private String createTime;
	private long creator;
	private long id;
	private String modifyTime;
	private long modifyer;
	/**
	 * Stored as given; this class does no sorting by it.
	 */
	private long orderId;
	private String wordName;
	
	public String getClientVersionId() {
		return clientVersionId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public long getCreator() {
		return creator;
	}
	public long getId() {
		return id;
	}
	public String getModifyTime() {
		return modifyTime;
	}
	public long getModifyer() {
		return modifyer;
	}
	public long getOrderId() {
		return orderId;
	}
	public String getWordName() {
		return wordName;
	}
	public void setClientVersionId(String clientVersionId) {
		this.clientVersionId = clientVersionId;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCreator(long creator) {
		this.creator = creator;
	}
	
	public void setId(long id) {
		this.id = id;
	}
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	public void setModifyer(long modifyer) {
		this.modifyer = modifyer;
	}
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
	public void setWordName(String wordName) {
		this.wordName = wordName;
	}
}
