/*
 * Keeps one shared FBSPackage per server package id in a static map. Create_Package returns the
 * object first registered for that id and discards later duplicates, while Get_Package looks one
 * up, returning null for a null or unknown id.
 */
package com.daltavio.cn.model;

import com.daltavio.cn.pojo.FBSPackage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PackageFactory {
	/**
	 * 缓存套餐池，索引为PackageID
	 */
	private static Map<String, FBSPackage> mPackagePool=new ConcurrentHashMap<String, FBSPackage>();
	
	
	
	public static synchronized FBSPackage Create_Package(FBSPackage tempPackage) {


		if (tempPackage==null) {
			return null;
		}else {
			if (mPackagePool.containsKey(tempPackage.getServer_PackageId())) {
				return mPackagePool.get(tempPackage.getServer_PackageId());
			}else {
				mPackagePool.put(tempPackage.getServer_PackageId(), tempPackage);
				return tempPackage;
			}
		}
	}
	
	
	public static FBSPackage Get_Package(String PackageId) {
		FBSPackage soft=null;
		if (PackageId==null) {
			return null;
		}else {
			if (mPackagePool.containsKey(PackageId)) {
				soft=mPackagePool.get(PackageId);
			}
		}
		return soft;
	}
}
