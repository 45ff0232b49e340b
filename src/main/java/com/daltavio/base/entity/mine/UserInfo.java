/*
 * Stores a user profile: identifiers, a nickname, experience and score as strings, a group of
 * award contact and address fields, a birthday, a login count and a last-login time held as a
 * long. Apart from plain accessors, getUserConnectEntity copies a subset of these fields, plus a
 * token supplied by the caller, into a new UserConnectEntity. Fields that are not copied there,
 * namely userId, code, hpType, exp, score, birthday, cpStaffId and both login task fields, are
 * kept only in this object.
 */
package com.daltavio.base.entity.mine;

import com.daltavio.base.entity.base.UserConnectEntity;

public class UserInfo {
    private String userId;
    private String code;
    private String nickName;
    private String hpCode;
    private String hpType;
    private String exp;
    private String score;
    private String awardUserName;
    private String awardMobile;
    private String awardSex;
    private String awardProvince;
    private String awardCity;
    private String awardAddress;
    private String awardZipCode;
    private String cpStaffId;
    /**
     * taskLoginTimesCount is a String, but taskLastLoginTime is a long that reads 0 until set. An
     * unset time therefore cannot be told apart from one explicitly set to 0.
     */
    private String taskLoginTimesCount;
    private String birthday;
    private long taskLastLoginTime;

    public String getAwardAddress() {
        return awardAddress;
    }

    public String getAwardCity() {
        return awardCity;
    }

    public String getAwardMobile() {
        return awardMobile;
    }

    public String getAwardProvince() {
        return awardProvince;
    }

    public String getAwardSex() {
        return awardSex;
    }

    public String getAwardUserName() {
        return awardUserName;
    }

    public String getAwardZipCode() {
        return awardZipCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCode() {
        return code;
    }

    public String getCpStaffId() {
        return cpStaffId;
    }

    public String getExp() {
        return exp;
    }

    public String getHpCode() {
        return hpCode;
    }

    public String getHpType() {
        return hpType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getScore() {
        return score;
    }

    public long getTaskLastLoginTime() {
        return taskLastLoginTime;
    }

    public String getTaskLoginTimesCount() {
        return taskLoginTimesCount;
    }

    /**
     * Builds a fresh UserConnectEntity on each call, so changing the returned object does not
     * touch this UserInfo, and later changes here do not reach results returned earlier. Some
     * names change on the way: awardSex goes to setSex, awardUserName goes to setAwardName, and
     * authToken goes to setmAuthToken.
     */
    public UserConnectEntity getUserConnectEntity(String authToken) {
        UserConnectEntity connectEntity = new UserConnectEntity();
        connectEntity.setHpCode(this.hpCode);
        connectEntity.setSex(this.awardSex);
        connectEntity.setNickName(this.nickName);
        connectEntity.setAwardAddress(this.awardAddress);
        connectEntity.setAwardCity(this.awardCity);
        connectEntity.setAwardMobile(this.awardMobile);
        // Reads awardUserName through its getter rather than the field. In this class both give
        // the same value, but because the class is not final, a subclass overriding
        // getAwardUserName would change what is copied.
        connectEntity.setAwardName(this.getAwardUserName());
        connectEntity.setAwardProvince(this.awardProvince);
        // authToken is forwarded unchanged and is not checked here.
        connectEntity.setmAuthToken(authToken);
        connectEntity.setAwardZipCode(this.awardZipCode);
        return connectEntity;
    }

    public String getUserId() {
        return userId;
    }

    public void setAwardAddress(String awardAddress) {
        this.awardAddress = awardAddress;
    }

    public void setAwardCity(String awardCity) {
        this.awardCity = awardCity;
    }

    public void setAwardMobile(String awardMobile) {
        this.awardMobile = awardMobile;
    }

    public void setAwardProvince(String awardProvince) {
        this.awardProvince = awardProvince;
    }

    public void setAwardSex(String awardSex) {
        this.awardSex = awardSex;
    }

    public void setAwardUserName(String awardUserName) {
        this.awardUserName = awardUserName;
    }

    public void setAwardZipCode(String awardZipCode) {
        this.awardZipCode = awardZipCode;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCpStaffId(String cpStaffId) {
        this.cpStaffId = cpStaffId;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setHpCode(String hpCode) {
        this.hpCode = hpCode;
    }

    public void setHpType(String hpType) {
        this.hpType = hpType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTaskLastLoginTime(long taskLastLoginTime) {
        this.taskLastLoginTime = taskLastLoginTime;
    }

    public void setTaskLoginTimesCount(String taskLoginTimesCount) {
        this.taskLoginTimesCount = taskLoginTimesCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
