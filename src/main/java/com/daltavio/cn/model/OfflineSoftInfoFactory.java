/*
 * Holds one static pool of FBSSoftInfo records keyed by soft id, so that the same app reached from
 * different classes or packages is one shared object. Each create call either returns the pooled
 * record, first adding the given class id or package id to its lists if absent, or adds that id to
 * the passed record and pools it. The lookup returns the pooled record or null.
 */
package com.daltavio.cn.model;

import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OfflineSoftInfoFactory
{
	private static Map<String,FBSSoftInfo> mSoftInfoPool = new ConcurrentHashMap<String, FBSSoftInfo>(); 
	
	/**
	 * 创建获得 FBSSoftInfo 并将所属分类ID存入SoftInfo中
	 */
	public static FBSSoftInfo Create_SoftInfo(FBSSoftInfo softInfo,int classId)
	{
		FBSSoftInfo nFBSSoftInfo;
		// An empty pool and an unknown soft id take the same path: the passed record gets the
		// class id and becomes the pooled instance.
		if(mSoftInfoPool.size()>0)
		{
			if(mSoftInfoPool.containsKey(softInfo.getSoftId()))
			{
				// A class id of -100 records no class, so the record is only fetched or
				// registered.
				if(classId!=-100)
				{
					// The contains check keeps each class id at most once per record, so calling
					// twice with class 3 leaves a single 3.
					if(!mSoftInfoPool.get(softInfo.getSoftId()).getClassList().contains(classId))
					{
						mSoftInfoPool.get(softInfo.getSoftId()).addClass(classId);
					}
					
					nFBSSoftInfo = mSoftInfoPool.get(softInfo.getSoftId());
				}
				else
				{
					nFBSSoftInfo = mSoftInfoPool.get(softInfo.getSoftId());
				}
				
			}
			else
			{
				if(classId!=-100)
				{
					softInfo.addClass(classId);
				}
				
				mSoftInfoPool.put(softInfo.getSoftId(), softInfo);
				
				nFBSSoftInfo = softInfo;
			}
		}
		else
		{
			if(classId!=-100)
			{
				softInfo.addClass(classId);
			}
			mSoftInfoPool.put(softInfo.getSoftId(), softInfo);
			
			nFBSSoftInfo = softInfo;
		}
		
		return nFBSSoftInfo;
	}
	
	/**
	 * 创建获得 FBSSoftInfo 并将所属数据包ID存入SoftInfo中
	 */
	public static FBSSoftInfo Create_SoftInfo(FBSSoftInfo softInfo,String packageId)
	{
		FBSSoftInfo nFBSSoftInfo;
		if(mSoftInfoPool.size()>0)
		{
			if(mSoftInfoPool.containsKey(softInfo.getSoftId()))
			{
				// Unlike the class-id overload there is no sentinel here, so every call records
				// its package id unless it is already listed.
				if(!mSoftInfoPool.get(softInfo.getSoftId()).getPackageIdList().contains(packageId))
				{
					mSoftInfoPool.get(softInfo.getSoftId()).addPackageId(packageId);
					nFBSSoftInfo = mSoftInfoPool.get(softInfo.getSoftId());
				}
				else
				{
					nFBSSoftInfo = mSoftInfoPool.get(softInfo.getSoftId());
				}
			}
			else
			{
				softInfo.addPackageId(packageId);
				
				mSoftInfoPool.put(softInfo.getSoftId(), softInfo);
				
				nFBSSoftInfo = softInfo;
			}
		}
		else
		{
			softInfo.addPackageId(packageId);
			mSoftInfoPool.put(softInfo.getSoftId(), softInfo);
			
			nFBSSoftInfo = softInfo;
		}
		
		return nFBSSoftInfo;
	}
	
	/**
	 * 根据softId获取Soft引用 不存在返回null
	 */
	public static FBSSoftInfo getSoftInfoBySoftId(String softId)
	{
		FBSSoftInfo tempInfo = null;
		
		if(mSoftInfoPool.containsKey(softId))
		{
			tempInfo = mSoftInfoPool.get(softId);
		}
		
		return tempInfo;
	}
}
