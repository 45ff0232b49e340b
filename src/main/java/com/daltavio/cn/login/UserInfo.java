/*
 * Holds one signed-in user's profile and account values as a serializable bean that can be stored
 * or passed whole. Most members are plain getter and setter pairs around private fields. A few
 * getters clean their values before returning them. The award-address getters return "" for null
 * or the literal text "null". The nickname and sex getters turn raw values into display text. Some
 * fields are public, so callers can also read them directly and skip those getters.
 */
package com.daltavio.cn.login;

import java.io.Serializable;

public class UserInfo implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible edits to the
	 * class. A generated value would change with almost any member change and make older
	 * serialized data fail to load.
	 */
	private static final long serialVersionUID = -5750878688111384702L;
	private String mUserName;
	private String mUserId;
	private String mAliasName;
	private String mSattfName = null;
	private String mSattfUser = null;
    private String mCpUserId;
	private String mOperUserId;
	private String mLevChannelId;
	private String mUserType;
	private String mMobileNumber;
	private String mRemark;
	private String mPassword;
	private String mMoblie;
	private String mEmail;
	private String mTreepath;
	private String mAuthToken;
	private String mRegionId;
	/**
	 * Starts as an empty string, while the other string fields start as null until a setter runs.
	 */
	private String mCpStaffId = "";
    private boolean isShareModel = false;

	public String getUserEXP() {
		return UserEXP;
	}

	public void setUserEXP(String userEXP) {
		UserEXP = userEXP;
	}

	public String getUserGold() {
		return UserGold;
	}

	public void setUserGold(String userGold) {
		UserGold = userGold;
	}

	/**
	 * Public as well as wrapped by the accessors above, so callers may set or read the experience
	 * and gold values either way.
	 */
	public String UserEXP;
	public String UserGold;
	
	/**
	 * Each award getter treats null and the text "null" in any letter case as absent and returns
	 * "". For example "NULL" gives "", while "Hangzhou" is returned unchanged.
	 */
	public String getAwardProvince() {
		return awardProvince != null && !"null".equals(awardProvince.toLowerCase()) ? awardProvince : "";
	}

	public String getAwardAddress() {
		return awardAddress != null && !"null".equals(awardAddress.toLowerCase()) ? awardAddress : "";
	}

	public String getAwardMobile() {
		return awardMobile != null && !"null".equals(awardMobile.toLowerCase()) ? awardMobile : "";
	}

	public String getAwardName() {
		return awardName != null && !"null".equals(awardName.toLowerCase()) ? awardName : "";
	}

	public String getAwardCity() {
		return awardCity != null && !"null".equals(awardCity.toLowerCase()) ? awardCity : "";
	}

	public String getAwardArea() {
		return awardArea != null && !"null".equals(awardArea.toLowerCase()) ? awardArea : "";
	}

	public String getAwardZipCode() {
		return awardZipCode != null && !"null".equals(awardZipCode.toLowerCase()) ? awardZipCode : "";
	}

	/**
	 * The award fields are public. Reading them directly skips the null/"null" normalisation done
	 * by the getters above.
	 */
	public String awardName;
	public String awardProvince;
	public String awardCity;
	public String awardArea;
	public String awardZipCode;
	public String awardAddress;
	public String awardMobile;

	public String getCpStaffId() {
		return mCpStaffId;
	}

	public void setCpStaffId(String mCpStaffId) {
		this.mCpStaffId = mCpStaffId;
	}

	public String getmAuthToken() {
		return mAuthToken;
	}

	public void setmAuthToken(String mAuthToken) {
		this.mAuthToken = mAuthToken;
	}
	
	public void setUserName(String userName) {
		this.mUserName = userName;
	}
	
	public String getUserName() {
		return this.mUserName;
	}
	public void setUserId(String userId) {
		this.mUserId = userId;
	}
	
	public String getUserId() {
		return this.mUserId;
	}
	
	public void setAliasName(String aliasName) {
		this.mAliasName = aliasName;
	}
	
	/**
	 * The nickname wins only if it is non-null, is not the text "null" in any case, and is
	 * non-blank after trim. Otherwise the alias is returned, and that may itself be null. For
	 * example, nickname "  " returns the alias and nickname "Tom" returns "Tom".
	 */
	public String getAliasName() {
		return (mNickName != null && !mNickName.toLowerCase().equals("null") && mNickName.trim().length() > 0) ? mNickName : mAliasName;
	}

	public String mNickName;

	public String mPhCode;

	/**
	 * Uses the same validity test as getAliasName, but falls back to the fixed placeholder text
	 * "未设置" instead of the alias, so it never returns null.
	 */
	public String getmNickName() {
		return (mNickName != null && !mNickName.toLowerCase().equals("null") && !mNickName.trim().equals("")) ? mNickName : "未设置" ;
	}

	public void setNickName(String mNickName) {
		this.mNickName = mNickName;
	}
	
	public String mSex;
	/**
	 * Maps the stored code to a display label: "1" and "2" each get their own label. Null, "0" and
	 * any other value, such as "3", all get the same label as "0".
	 */
	public String getmSex() {
		return  (mSex == null) ?"保密": mSex.equals("0") ? "保密" : mSex.equals("1") ? "男" : mSex.equals("2") ? "女":"保密" ;
	}
	public void setmSex(String mSex) {
		this.mSex= mSex;
	}
	
	public void setOperUserId(String operUserId) {
		this.mOperUserId = operUserId;
	}
	
	public String getOperUserId() {
		return this.mOperUserId;
	}
	
	public void setLevChannelId(String levChannelId) {
		this.mLevChannelId = levChannelId;
	}
	
	public String getLevChannelId() {
		return this.mLevChannelId;
	}
	
	public void setUserType(String userType) {
		this.mUserType = userType;
	}
	
	public String getUserType() {
		return this.mUserType;
	}
	
	public void setMobileNumber(String mobileNumber) {
		this.mMobileNumber = mobileNumber;
	}
	
	public String getMobileNumber() {
		return this.mMobileNumber;
	}
	
	public void setRemark(String remark) {
		this.mRemark = remark;
	}
	
	public String getRemark() {
		return this.mRemark;
	}
	
	public void setPassword(String password) {
		this.mPassword = password;
	}
	
	public String getPassword() {
		return this.mPassword;
	}
	
	public void setMoblie(String moblie) {
		this.mMoblie = moblie;
	}
	
	public String getMoblie() {
		return this.mMoblie;
	}
	
	public void setEmail(String email) {
		this.mEmail = email;
	}
	
	public String getEmail() {
		return this.mEmail;
	}
	
	public void setmCpUserId(String mCpUserId) {
		this.mCpUserId = mCpUserId;
	}
	
	public String getmCpUserId() {
		return this.mCpUserId;
	}
	
	public void setmSattfName(String mSattfName) {
		this.mSattfName = mSattfName;
	}
	
	public String getmSattfName() {
		return this.mSattfName;
	}
	
	public void setmTreepath(String mTreepath) {
		this.mTreepath = mTreepath;
	}
	
	public String getmTreepath() {
		return this.mTreepath;
	}
	
	public void setmSattfUser(String mSattfUser) {
		this.mSattfUser = mSattfUser;
	}
	
	public String getmSattfUser() {
		return this.mSattfUser;
	}

	public void setmRegionId(String mRegionId) {
		this.mRegionId = mRegionId;
	}
	
	public String getmRegionId() {
		return this.mRegionId;
	}

    public boolean isShareModel() {
        return isShareModel;
    }

    /**
     * A case-insensitive "1" sets sharing on, and any other text turns it off. A null argument
     * throws NullPointerException because equalsIgnoreCase is called on it.
     */
    public void setIsShareModel(String issharemodel) {
        if (issharemodel.equalsIgnoreCase("1"))
            isShareModel = true;
        else
            isShareModel = false;
    }
}
