package com.daltavio.appMarket.common;

/**
 * The rebate (taoke) platforms. The value is the platform code the server uses, the same codes as
 * TaokeType.
 */
public enum PlatformType {
    TB(TaokeType.TBTM_CODE),
    PDD(TaokeType.PDD_CODE),
    JD(TaokeType.JD_CODE),
    WPH(TaokeType.WPH_CODE);

    private final String value;

    PlatformType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
