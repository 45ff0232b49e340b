/*
 * Bean for one staff member's count of uncommitted orders on a given date; the date is a plain
 * string and the count an int defaulting to 0.
 */
package com.daltavio.cn.data;

public class OfflineOrder {
	// 业务专员名字
	private String mName;
	// 业务专员当天未提交的订单
	private int mNotcommitOrder;
	// 日期
	private String mDate;

	public String getmDate() {
		return mDate;
	}

	public String getmName() {
		return mName;
	}

	public int getmNotcommitOrder() {
		return mNotcommitOrder;
	}

	public void setmDate(String mDate) {
		this.mDate = mDate;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public void setmNotcommitOrder(int mNotcommitOrder) {
		this.mNotcommitOrder = mNotcommitOrder;
	}

}
