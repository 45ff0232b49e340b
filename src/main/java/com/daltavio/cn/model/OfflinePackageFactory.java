/*
 * Keeps one process-wide pool of FBSPackage objects keyed by server package id, so that every
 * caller registering the same id shares the first instance registered. Lookups return that pooled
 * instance, or null when the id was never registered.
 */
package com.daltavio.cn.model;

import com.daltavio.cn.pojo.FBSPackage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 离线数据工厂
 *
 */
public class OfflinePackageFactory
{
	/**
	 * The pool is static, so entries live as long as the class is loaded. Because
	 * ConcurrentHashMap rejects null keys, a package with a null server id throws on containsKey.
	 */
	private static Map<String,FBSPackage> mPackagePool = new ConcurrentHashMap<String,FBSPackage>();
	
	/**
	 * 创建数据包
	 * @param fbsp 需要创建的数据包
	 * @return 已存在的同服务器id的数据包或者创建成功的数据包
	 */
	public static FBSPackage Create_Package(FBSPackage fbsp)
	{
		FBSPackage mFBSPackage;
		
		// If the id is already pooled, the passed object is discarded and the pooled one is
		// returned unchanged; its fields are not merged.
		if(mPackagePool.containsKey(fbsp.getServer_PackageId()))
		{
			mFBSPackage = mPackagePool.get(fbsp.getServer_PackageId());
		}
		else
		{
			mPackagePool.put(fbsp.getServer_PackageId(), fbsp);
			mFBSPackage = fbsp;
		}
		
		return mFBSPackage;
	}
	
	/**
	 * 获取数据包
	 * @param packageId server_PackageId 
	 * @return 根据服务器ID获取的 FBSPackage 如果不存在  返回null
	 */
	public static FBSPackage Get_Package(String packageId)
	{
		FBSPackage mPackage = null;
		
		if(mPackagePool.containsKey(packageId))
		{
			mPackage = mPackagePool.get(packageId);
		}
		
		return mPackage;
	}
}
