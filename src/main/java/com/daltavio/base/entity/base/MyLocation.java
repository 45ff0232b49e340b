/*
 * Reads the current cell tower details from the phone's TelephonyManager into a CellIDInfo. The
 * SIM operator code picks the branch: for type 3 the location is read as CDMA, and otherwise as
 * GSM. Any exception along the way turns into a null result.
 */
package com.daltavio.base.entity.base;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

public class MyLocation {
	 // 获取移动运营商类型
    private static int getMobileType(Context context) {
        String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        if (operator.length() > 0 && !operator.equals("46000") && !operator.equals("46002")) {
            if (operator.equals("46001")) {
                return 2;
            }
            if (operator.equals("46003")) {
                return 3;
            }
        }
        return 1;
    }

    /**
     * Returns the raw SIM operator code, or "X" when it is empty, so yunyingshangId is never left
     * as an empty string.
     */
    private static String getMobileTypeNumber(Context context) {
        String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        if (operator.length() > 0) {
            return operator;
        }
        return "X";
    }

    // 获取小区的基站信息
    public static CellIDInfo getXiaoquCellInfo(Context ctx) {
        try {
            // The type also decides which cast of getCellLocation is tried below; a cast that does
            // not match the returned object throws and ends in the null return.
            int type = getMobileType(ctx);
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            CellIDInfo info = new CellIDInfo();

            info.yunyingshangId = getMobileTypeNumber(ctx);
            if (type == 3) {
                CdmaCellLocation cdmaLocation = (CdmaCellLocation) tm.getCellLocation();
                // A missing CDMA location returns null before the cell fields of info are filled.
                if (cdmaLocation == null) {

                    return null;
                }
                int systemId = cdmaLocation.getSystemId();
                int baseStationId = cdmaLocation.getBaseStationId();
                int networkId = cdmaLocation.getNetworkId();
                info.cellId = baseStationId;
                info.locationAreaCode = networkId;
                info.mobileNetworkCode = String.valueOf(systemId);
                // substring throws if the network operator code has fewer than three characters,
                // which ends in the null return.
                info.mobileCountryCode = tm.getNetworkOperator().substring(0, 3);
                info.radioType = "cdma";
            } else if (type == 1) {
                // If getCellLocation returns null here, getLac throws and the catch below yields
                // null.
                GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
                int lac = location.getLac();
                int cellId = location.getCid();
                info.cellId = cellId;
                info.locationAreaCode = lac;
            } else {
                GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
                int lac = location.getLac(); // 获取位置信息
                int cellId = location.getCid();
                info.cellId = cellId;
                info.locationAreaCode = lac;
            }
            return info;
        } catch (Exception e) {
            // 无法获取基站信息时返回 null
        }
        return null;

    }
}
