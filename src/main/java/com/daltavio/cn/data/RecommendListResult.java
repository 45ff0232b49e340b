/*
 * Wraps a recommend-list response: a result string, its description and the list of
 * ReCommendListItem entries. The list setter stores the caller's list reference, so later changes
 * to that list show through the getter.
 */
package com.daltavio.cn.data;

import java.util.List;

public class RecommendListResult {

	private List<ReCommendListItem> reCommendListItemList;
	public List<ReCommendListItem> getReCommendListItemList()
	{
		return this.reCommendListItemList;
	}
	
	private String result;
	public String getResult()
	{
		return this.result;
	}
	
	private String resultdesc;
	public String getResultdesc()
	{
		return this.resultdesc;
	}
	
	public void setReCommendListItemList(List<ReCommendListItem> result)
	{
		this.reCommendListItemList = result;
	}
	
	public void setResult(String result)
	{
		this.result = result;
	}
	
	public void setResultdesc(String resultdesc)
	{
		this.resultdesc = resultdesc;
	}
	
}
