/*
 * Holds token, invite code, QR code and plan id strings with plain accessors, plus a nested
 * Marketing object. The appVersion field is filled in as each instance is constructed and has no
 * accessor.
 */
package com.daltavio.base.entity.appMarket;

import com.daltavio.base.utils.AppManager;
import com.daltavio.base.utils.AppSettings;

/**
 * 除了商品明细信息外的其他相关属性
 */

public class OtherPropertiesEntity {
    private String authToken;//凭证
    private String inviteCode;//邀请码
    private String user_qr_code;//二维码
    private String planId;//计划Id
    /**
     * This runs in the field initializer, so every new instance calls AppManager and AppSettings.
     * Construction depends on AppManager supplying a context at that moment, and the value stays
     * fixed for the object's life.
     */
    private String appVersion = AppSettings.getInstance(AppManager.getAppManager().getContext())
                                                                                  .getVersionNameOrUnknown();//应用程序版本号
    private Marketing marketing;//代下分享信息

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getUser_qr_code() {
        return user_qr_code;
    }

    public void setUser_qr_code(String user_qr_code) {
        this.user_qr_code = user_qr_code;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }


    public Marketing getMarketing() {
        return marketing;
    }

    public void setMarketing(Marketing marketing) {
        this.marketing = marketing;
    }

    public static class Marketing {
        private String authType;//授权类型
        private String authToken;//授权凭证
        private String userId;
        /**
         * The two-argument constructor leaves authToken null; the three-argument one below also
         * sets it.
         */
        public Marketing(String authType, String userId) {
            this.authType = authType;
            this.userId = userId;
        }

        /**
         * authType is the only Marketing field with accessors; authToken and userId are set only
         * through the constructors.
         */
        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public Marketing(String authType, String userId, String authToken) {
            this.authType = authType;
            this.userId = userId;
            this.authToken = authToken;
        }
    }
}
