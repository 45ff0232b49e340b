/*
 * Carries the fields of a login request, with an ExtendInfo object nested inside for extra login
 * data such as an access token, app id and unique id. All values are strings, and each accessor
 * just reads or overwrites its field.
 */
package com.daltavio.base.entity.base;

public class AuthLoginRequestParam {

    private String channelId;
    private String clientVersionId;
    /**
     * extendInfo is null until setExtendInfo is called, so code reading its fields must check it
     * first.
     */
    private ExtendInfo extendInfo;
    private String loginType;
    /**
     * This mobile and the mobile inside ExtendInfo are separate fields; setting one leaves the
     * other unchanged, and nothing here keeps them equal.
     */
    private String mobile;
    /**
     * Stored exactly as passed to setPassword and returned unchanged by getPassword; this class
     * applies no transformation.
     */
    private String password;
    private String registerFrom;

    public String getChannelId() {
        return channelId;
    }

    public String getClientVersionId() {
        return clientVersionId;
    }

    public ExtendInfo getExtendInfo() {
        return extendInfo;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getRegisterFrom() {
        return registerFrom;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setClientVersionId(String clientVersionId) {
        this.clientVersionId = clientVersionId;
    }

    public void setExtendInfo(ExtendInfo extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegisterFrom(String registerFrom) {
        this.registerFrom = registerFrom;
    }

    /**
     * A static nested class, so it can be created without an outer instance and attached through
     * setExtendInfo; strictcheck and the other flags are strings, not booleans.
     */
    public static class ExtendInfo {

        private String accessToken;
        private String appId;
        private String apptype;
        private String extendType;
        private String mobile;
        private String strictcheck;
        private String uniqueId;
        private String version;

        public String getAccessToken() {
            return accessToken;
        }

        public String getAppId() {
            return appId;
        }

        public String getApptype() {
            return apptype;
        }

        public String getExtendType() {
            return extendType;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStrictcheck() {
            return strictcheck;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public String getVersion() {
            return version;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setApptype(String apptype) {
            this.apptype = apptype;
        }

        public void setExtendType(String extendType) {
            this.extendType = extendType;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setStrictcheck(String strictcheck) {
            this.strictcheck = strictcheck;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
