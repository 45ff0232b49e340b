/*
 * Eleven editable string fields that start as empty text and whose getters normalise missing
 * values: null, or the literal text "null" in any letter case, reads back as an empty string.
 * getHpCode also turns a value not starting with http into a longer one by prefixing the result of
 * ApiUrls.getPersonalXFolferUrl(), and stores that back in the field. Setters store values raw and
 * clone copies the raw fields, so normalisation happens only on read.
 */
package com.daltavio.base.entity.base;

import com.daltavio.base.utils.ApiUrls;

public class UserConnectEntity {

    /**
     * The empty-string defaults let a fresh instance return "" from every getter with no setter
     * call; a setter can still store null, which the getters then cover.
     */
    private String awardName = "";
    private String awardMobile = "";
    private String awardAddress = "";
    private String awardProvince = "";
    private String awardCity = "";
    private String awardArea = "";
    private String awardZipCode = "";
    private String sex = "";
    private String nickName = "";
    private String hpCode = "";
    private String mAuthToken = "";

    public String getAwardAddress() {
        // The null test runs first so toLowerCase never sees null; lowering case makes "NULL" and
        // "Null" match too, while " null" with a leading space is returned unchanged.
        if (awardAddress == null || "null".equals(awardAddress.toLowerCase())) {
            return "";
        } else {
            return awardAddress;
        }
    }

    public String getAwardArea() {
        if (awardArea == null || "null".equals(awardArea.toLowerCase())) {
            return "";
        } else {
            return awardArea;
        }
    }

    public String getAwardCity() {
        if (awardCity == null || "null".equals(awardCity.toLowerCase())) {
            return "";
        } else {
            return awardCity;
        }
    }

    public String getAwardMobile() {
        if (awardMobile == null || "null".equals(awardMobile.toLowerCase())) {
            return "";
        } else {
            return awardMobile;
        }
    }

    public String getAwardName() {
        if (awardName == null || "null".equals(awardName.toLowerCase())) {
            return "";
        } else {
            return awardName;
        }
    }

    public String getAwardProvince() {
        if (awardProvince == null || "null".equals(awardProvince.toLowerCase())) {
            return "";
        } else {
            return awardProvince;
        }
    }

    public String getAwardZipCode() {
        if (awardZipCode == null || "null".equals(awardZipCode.toLowerCase())) {
            return "";
        } else {
            return awardZipCode;
        }
    }

    public String getHpCode() {
        // Empty text returns "" here before the prefix step, so an empty value never turns into
        // the bare prefix.
        if (hpCode == null || hpCode.isEmpty() || "null".equals(hpCode.toLowerCase())) {
            return "";
        } else {
            // relative avatar paths get the personal folder prefix
            if (hpCode!=null && !hpCode.startsWith("http")) {
                // Written back to the field, so later calls and clone see the prefixed value;
                // e.g., "a.png" becomes the prefix followed by "a.png". startsWith is
                // case-sensitive, so a value starting with "HTTP" is prefixed too, and whether a
                // second call prefixes again depends on whether the stored value now starts with
                // http.
                hpCode = ApiUrls.getPersonalXFolferUrl() + hpCode;
            }
            return hpCode;
        }
    }

    public String getNickName() {
        if (nickName == null || "null".equals(nickName.toLowerCase())) {
            return "";
        } else {
            return nickName;
        }
    }

    public String getSex() {
        if (sex == null || "null".equals(sex.toLowerCase())) {
            return "";
        } else {
            return sex;
        }
    }

    public String getmAuthToken() {
        if (mAuthToken == null || "null".equals(mAuthToken.toLowerCase())) {
            return "";
        } else {
            return mAuthToken;
        }
    }

    public void setAwardAddress(String awardAddress) {
        this.awardAddress = awardAddress;
    }

    public void setAwardArea(String awardArea) {
        this.awardArea = awardArea;
    }

    public void setAwardCity(String awardCity) {
        this.awardCity = awardCity;
    }

    public void setAwardMobile(String awardMobile) {
        this.awardMobile = awardMobile;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setAwardProvince(String awardProvince) {
        this.awardProvince = awardProvince;
    }

    public void setAwardZipCode(String awardZipCode) {
        this.awardZipCode = awardZipCode;
    }

    public void setHpCode(String hpCode) {
        this.hpCode = hpCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setmAuthToken(String mAuthToken) {
        this.mAuthToken = mAuthToken;
    }

    /**
     * Builds a new instance through the setters instead of calling super.clone, so the class needs
     * no Cloneable. Raw fields are copied, so stored "null" text carries over, and hpCode arrives
     * prefixed in the copy only if getHpCode ran on this object first.
     */
    @Override
    public UserConnectEntity clone() {
        UserConnectEntity userConnectEntity = new UserConnectEntity();

        userConnectEntity.setHpCode(this.hpCode);
        userConnectEntity.setSex(this.sex);
        userConnectEntity.setNickName(this.nickName);

        userConnectEntity.setAwardAddress(this.awardAddress);
        userConnectEntity.setAwardArea(this.awardArea);
        userConnectEntity.setAwardCity(this.awardCity);
        userConnectEntity.setAwardMobile(this.awardMobile);
        userConnectEntity.setAwardName(this.awardName);
        userConnectEntity.setAwardProvince(this.awardProvince);

        userConnectEntity.setmAuthToken(mAuthToken);

        userConnectEntity.setAwardZipCode(this.awardZipCode);
        return userConnectEntity;
    }


}
