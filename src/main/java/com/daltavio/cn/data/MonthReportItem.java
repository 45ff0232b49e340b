/*
 * Pairs a ReportMonth with an int number, both set through the constructor and replaceable later
 * through setters, with no check on either value.
 */
package com.daltavio.cn.data;

import com.daltavio.cn.model.ReportMonth;

public class MonthReportItem {
	// 年月
	private ReportMonth monthItem;
	// 年月编号
	private int number;

	public MonthReportItem(int number, ReportMonth item) {
		this.number = number;
		this.monthItem = item;
	}

	public ReportMonth getMonthItem() {
		return monthItem;
	}

	public int getNumber() {
		return number;
	}

	public void setMonthItem(ReportMonth monthItem) {
		this.monthItem = monthItem;
	}

	public void setNumber(int number) {
		this.number = number;
	}

}
