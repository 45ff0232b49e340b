/*
 * Holds a list of Region entries and a listSize string, which is stored separately and never
 * checked against the list's size.
 */
package com.daltavio.cn.data;

import java.util.List;

public class ProvincesModel
{
	private String listSize;
	
	private List<Region> list;

	public String getListSize()
	{
		return listSize;
	}

	public List<Region> getList()
	{
		return list;
	}

	public void setListSize(String listSize)
	{
		this.listSize = listSize;
	}

	public void setList(List<Region> list)
	{
		this.list = list;
	}
	
}
