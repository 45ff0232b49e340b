/*
 * Maps one row of the cachePhoneNum table through the afinal annotations, holding an id, a phone
 * number or account string, and a save time.
 */
package com.daltavio.cn.db;

import java.sql.Date;
import java.text.SimpleDateFormat;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "cachePhoneNum")
public class CachePhoneNum {

	@Id
	public int ID;// 主键id
	public String PHONE_NUM;// 电话号码或者账号
	public String LOCAL_DATE;// 存储时间

	public CachePhoneNum() {
		// Every new instance is stamped with the current time as text in this 24-hour pattern, so
		// callers need not set LOCAL_DATE themselves.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentTime = dateFormat.format(new Date(System.currentTimeMillis()));
		setLOCAL_DATE(currentTime);
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getPHONE_NUM() {
		return PHONE_NUM;
	}

	public void setPHONE_NUM(String pHONE_NUM) {
		PHONE_NUM = pHONE_NUM;
	}

	public String getLOCAL_DATE() {
		return LOCAL_DATE;
	}

	public void setLOCAL_DATE(String lOCAL_DATE) {
		LOCAL_DATE = lOCAL_DATE;
	}

}
