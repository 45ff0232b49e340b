package com.daltavio.cn.data;

public class TypesItem {

	/**
	 * Type codes for phone, email, website and address entries. Codes run from 1 to 35 across all
	 * groups and never repeat, so one int names both group and kind. The values 7 and 13 are not
	 * used.
	 */
	public static final int PHONE_HOME = 1;
	public static final int PHONE_MOBILE = 2;
	public static final int PHONE_WORK = 3;
	public static final int PHONE_FAX_WORK = 4;
	public static final int PHONE_FAX_HOME = 5;
	public static final int PHONE_PAGER = 6;
	/** Callback number, normally used for easy-switching between main numbers */
	public static final int PHONE_CALLBACK = 8;
	public static final int PHONE_CAR = 9;
	public static final int PHONE_COMPANY_MAIN = 10;
	/** ISDN communications service, call back and graphics */
	public static final int PHONE_ISDN = 11;
	public static final int PHONE_MAIN = 12;
	public static final int PHONE_RADIO = 14;
	public static final int PHONE_TELEX = 15;
	/** TTY number - Teletypewriters for the deaf */
	public static final int PHONE_TTY_TDD = 16;
	public static final int PHONE_WORK_MOBILE = 17;
	public static final int PHONE_WORK_PAGER = 18;
	/** A confirmed number with an automated system */
	public static final int PHONE_ASSISTANT = 19;
	public static final int PHONE_MMS = 20;

	public static final int PHONE_OTHER = 21;

	// /////////////////////////////////Email////////////////////////////////////
	public static final int EMAIL_HOME = 22;
	public static final int EMAIL_WORK = 23;
	public static final int EMAIL_MOBILE = 24;
	/** Generic Email type, the value should be specified in the label. */
	public static final int EMAIL_OTHER = 25;
	/**
	 * WEBSIZE_CUSTOM sits above the website heading but belongs with the website codes, 26 to 31.
	 */
	public static final int WEBSIZE_CUSTOM = 26;
	// /////////////////////////////////网址////////////////////////////////////
	public static final int WEBSIZE_HOME = 27;
	public static final int WEBSIZE_HOMEPAGE = 28;
	public static final int WEBSIZE_WORK = 29;
	public static final int WEBSIZE_BLOG = 30;
	public static final int WEBSIZE_OTHER = 31;
	/**
	 * Address codes 32 to 35 follow the website codes.
	 */
	public static final int ADDRESS_WORK = 32;
	public static final int ADDRESS_HOME = 33;
	public static final int ADDRESS_CUSTOM = 34;
	public static final int ADDRESS_OTHER = 35;
}
