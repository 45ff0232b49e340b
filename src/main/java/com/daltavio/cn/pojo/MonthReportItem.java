/*
 * Pairs an int number with a ReportMonth; the constructor sets both, and the setters can replace
 * either one afterwards.
 */
package com.daltavio.cn.pojo;

import com.daltavio.cn.model.ReportMonth;

public class MonthReportItem {
	
	private int number;
	private ReportMonth monthItem;
	
	public MonthReportItem(int number, ReportMonth monthItem) {
		super();
		this.number = number;
		this.monthItem = monthItem;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public ReportMonth getMonthItem() {
		return monthItem;
	}

	public void setMonthItem(ReportMonth monthItem) {
		this.monthItem = monthItem;
	}

}
