package com.daltavio.base.entity.base;

/**
 * Plain holder with public fields and no checks. cellId and locationAreaCode default to 0 when
 * unset.
 */
public class CellIDInfo {

    public int cellId;//基站编号
    public int locationAreaCode;//位置区域码
    public String mobileCountryCode;//移动国家代码
    public String mobileNetworkCode;//移动网络号码
    public String yunyingshangId;//运营商ID
    public String radioType;//网络类型
}
