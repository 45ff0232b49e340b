/*
 * Reads the device's serving cell from TelephonyManager. getXiaoquCellInfo picks CDMA or GSM
 * handling from the SIM operator code via getMobileType, stores the raw operator string, or "X"
 * when it is empty, in a new CellIDInfo, then fills cell id and area code from the current cell
 * location. It returns null when a CDMA location is absent or when any step throws, such as a
 * location of the other type.
 */
package com.daltavio.cn.data;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

public class MyLocation {

	private static String getMobileTypeNumber(Context context) {
		TelephonyManager iPhoneManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = iPhoneManager.getSimOperator();
		if (operator.length() > 0) {
			return operator;
		}
		return "X";
	}

	/**
	 * Operator codes are compared as exact strings; an unlisted or empty code falls back to type
	 * 1, and type 2 takes the same GSM path as type 1.
	 */
	private static int getMobileType(Context context) {
		TelephonyManager iPhoneManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = iPhoneManager.getSimOperator();
		if (operator.length() > 0) {
			if (operator.equals("46000") || operator.equals("46002")) {
				return 1;
			}
			else if (operator.equals("46001")) {
				return 2;
			}
			else if (operator.equals("46003")) {
				return 3;
			}
			
		}

		return 1;
	}

	public static CellIDInfo getXiaoquCellInfo(Context context) {
		try {
			
			CellIDInfo cell = null;
			int fix = getMobileType(context);
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			cell = new CellIDInfo();
			cell.yunyingshangId = getMobileTypeNumber(context);
			
			if (fix == 3) {
				CdmaCellLocation location = (CdmaCellLocation) tm.getCellLocation();
				if (location == null)
				{
					return null;
				}
				int systemid = location.getSystemId();
				int baseStationId = location.getBaseStationId();
				int networkId = location.getNetworkId();

				cell.cellId = baseStationId;
				cell.locationAreaCode = networkId;
				cell.mobileNetworkCode = String.valueOf(systemid);
				// Only the CDMA branch sets mobileNetworkCode, mobileCountryCode and radioType;
				// mobileCountryCode is the first three characters of the network operator string.
				cell.mobileCountryCode = tm.getNetworkOperator().substring(0, 3);
				cell.radioType = "cdma";
			} else if (fix == 1) {
				GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
				int lac = location.getLac();
				int cellId = location.getCid();
				cell.cellId = cellId;
				cell.locationAreaCode = lac;
			} else {
				GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
				int lac = location.getLac();
				int cellId = location.getCid();
				cell.cellId = cellId;
				cell.locationAreaCode = lac;
			}
			return cell;
		} catch (Exception e) {
			return null;
		}
	}
}
