/*
 * Defines int constants in four named groups: PHONE codes 1 to 21, EMAIL codes 22 to 25, WEBSIZE
 * codes 26 to 31 and ADDRESS codes 32 to 35. The ranges do not overlap, so a single code
 * identifies both its group and its kind.
 */
package com.daltavio.cn.pojo;

public class TypesItem {
    public static final int PHONE_HOME = 1;
    public static final int PHONE_MOBILE = 2;
    public static final int PHONE_WORK = 3;
    public static final int PHONE_FAX_WORK = 4;
    public static final int PHONE_FAX_HOME = 5;
    /**
     * The PHONE codes skip 7 and 13; no constant here uses those values.
     */
    public static final int PHONE_PAGER = 6;
    public static final int PHONE_CALLBACK = 8;
    public static final int PHONE_CAR = 9;
    public static final int PHONE_COMPANY_MAIN = 10;
    public static final int PHONE_ISDN = 11;
    public static final int PHONE_MAIN = 12;
    public static final int PHONE_RADIO = 14;
    public static final int PHONE_TELEX = 15;
    public static final int PHONE_TTY_TDD = 16;
    public static final int PHONE_WORK_MOBILE = 17;
    public static final int PHONE_WORK_PAGER = 18;
    public static final int PHONE_ASSISTANT = 19;
    public static final int PHONE_MMS = 20;
    public static final int PHONE_OTHER = 21;

    public static final int EMAIL_HOME = 22;
    public static final int EMAIL_WORK = 23;
    public static final int EMAIL_MOBILE = 24;
    public static final int EMAIL_OTHER = 25;

    /**
     * The WEBSIZE numbers continue directly on from the EMAIL codes.
     */
    public static final int WEBSIZE_CUSTOM = 26;
    public static final int WEBSIZE_HOME = 27;
    public static final int WEBSIZE_HOMEPAGE = 28;
    public static final int WEBSIZE_WORK = 29;
    public static final int WEBSIZE_BLOG = 30;
    public static final int WEBSIZE_OTHER = 31;

    public static final int ADDRESS_WORK = 32;
    public static final int ADDRESS_HOME = 33;
    public static final int ADDRESS_CUSTOM = 34;
    public static final int ADDRESS_OTHER = 35;
}
