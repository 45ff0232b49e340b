/*
 * Reads the serving cell from TelephonyManager into a CellIDInfo, choosing the GSM or CDMA path by
 * the SIM operator code. getMobileType maps that code to 1, 2 or 3, and getMobileTypeNumber
 * supplies the raw code, or X, for yunyingshangId. Only the CDMA path also fills the country code,
 * network code and radio type. An exception anywhere in the read makes the result null.
 */
package com.daltavio.cn.pojo;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.daltavio.base.entity.base.CellIDInfo;

public class MyLocation {
	
	
	/**
	 * 根据不同手机当前的合 MCC ， MNC 获取Lac和 Cellid
	 * 
	 */
	public static CellIDInfo getXiaoquCellInfo(Context context) {

		CellIDInfo cellID = null ;
		
		
		try {
			int type = getMobileType(context);
			// Type 1, also the default for unknown or empty codes, reads a GSM location; a null
			// location leaves the result null.
			if (type == 1) {

				// 中国移动获取LAC、CID的方式
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);

				GsmCellLocation gsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
				if (gsmCellLocation != null) {

					int lac = gsmCellLocation.getLac();
					int cellId = gsmCellLocation.getCid();
					cellID = new CellIDInfo();
					
					cellID.yunyingshangId = getMobileTypeNumber(context) ;
					cellID.cellId = cellId ;
					cellID.locationAreaCode = lac ;
				}
			} else if (type == 3) {
				// 中国电信获取LAC、CID的方式
				TelephonyManager mTm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// The object is built before the location is checked and is dropped again when the
				// CDMA location is null.
				cellID = new CellIDInfo();
				cellID.yunyingshangId = getMobileTypeNumber(context) ;
				
				CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) mTm
						.getCellLocation();
				if (cdmaCellLocation != null) {

					int cellId = cdmaCellLocation.getBaseStationId();
					int networkId = cdmaCellLocation.getNetworkId();

					cellID.cellId = cellId ;
					cellID.locationAreaCode = networkId ;
					cellID.mobileNetworkCode = String.valueOf(cdmaCellLocation.getSystemId());

					// The network operator string starts with the three-digit country code; a
					// shorter string throws, and the catch turns that into null.
					cellID.mobileCountryCode = mTm.getNetworkOperator().substring(
							0, 3);
					cellID.radioType = "cdma";

				} else {
					cellID = null;
				}
			} else {
				// 其他运营商
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);

				// Reached only for type 2. With no null check, a missing location throws, as does
				// a location of the other class, and the catch turns either into null.
				GsmCellLocation gsmCellLocation = (GsmCellLocation) telephonyManager
						.getCellLocation();
				int lac = gsmCellLocation.getLac();
				int cellId = gsmCellLocation.getCid();

				cellID = new CellIDInfo();
				cellID.yunyingshangId = getMobileTypeNumber(context) ;
				cellID.cellId = cellId ;
				cellID.locationAreaCode = lac ;
			}
		}
		 catch (Exception e) {
			cellID = null;
		}
		 
		 return cellID;
	}

	/**
	 * 
	 * 查询当前运营商类型
	 * 
	 */
	private static int getMobileType(Context context) {
		TelephonyManager mTm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriberId = mTm.getSimOperator();
		// Codes other than the listed ones, including an empty string, fall through to type 1.
		if (subscriberId.length() > 0) {
			if (subscriberId.equals("46000") || subscriberId.equals("46002")) {

				return 1;
			} else if (subscriberId.equals("46001")) {

				return 2;

			} else if (subscriberId.equals("46003")) {

				return 3;

			}
		}
		return 1;
	}

	
	/**
	 * 
	 * 查询当前SIM卡运营商代码
	 * 
	 */
	private static String getMobileTypeNumber(Context context) {
		TelephonyManager mTm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriberId = mTm.getSimOperator();
		if (subscriberId.length() > 0) {
			return subscriberId ;
		}
		// An empty operator code is recorded as X.
		return "X" ;
	}

}
