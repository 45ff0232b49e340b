/*
 * Holds one recommend-list entry, a phone number and a registration time, both kept as unparsed
 * strings.
 */
package com.daltavio.cn.data;

public class ReCommendListItem {
	private String phoneNumber;
	private String registerTime;
	public String getPhoneNumber()
	{
		return this.phoneNumber;
	}
	public String getRegisterTime()
	{
		return this.registerTime;
	}
	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}
	public void setRegisterTime(String registerTime)
	{
		this.registerTime = registerTime;
	}
}
