/*
 * Declares one callback that receives an event code, a package, a soft-info record, an int sort
 * value and a message.
 */
package com.daltavio.cn.model;

import com.daltavio.cn.pojo.FBSPackage;
import com.daltavio.cn.pojo.FBSSoftInfo;

public interface OfflineDataPackageListener
{
	public void OnDataChange(int dataEvent,FBSPackage fbsPackage,FBSSoftInfo fbsSoftInfo,int sort,String message);
}
