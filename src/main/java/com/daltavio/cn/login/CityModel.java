package com.daltavio.cn.login;

import com.daltavio.cn.data.Region;

import java.util.List;

/**
 * The cities of a province as the server lists them.
 */
public class CityModel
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
}
