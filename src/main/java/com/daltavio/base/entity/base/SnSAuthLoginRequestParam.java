/*
 * Mutable parameter holder built with setters and read back with getters: six top-level strings
 * plus one ExtendInfoBean for the extra values that travel with them. No accessor validates or
 * trims, so whatever text a caller sets, including null, is returned unchanged.
 */
package com.daltavio.base.entity.base;

public class SnSAuthLoginRequestParam
{

    private String channelId;
    /**
     * Free text with no format check, returned exactly as set.
     */
    private String clientVersionId;
    private String deviceId;
    /**
     * Null until setExtendInfo runs; code reading nested values such as
     * getExtendInfo().getSmsValiCode() must check for null first.
     */
    private ExtendInfoBean extendInfo;
    private String loginType;
    /**
     * Held as String rather than a number, so leading zeros and a leading plus sign survive
     * exactly as given.
     */
    private String mobile;
    private String registerFrom;

    public String getChannelId()
    {
        return channelId;
    }

    public String getClientVersionId()
    {
        return clientVersionId;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public ExtendInfoBean getExtendInfo()
    {
        return extendInfo;
    }

    public String getLoginType()
    {
        return loginType;
    }

    public String getMobile()
    {
        return mobile;
    }

    public String getRegisterFrom()
    {
        return registerFrom;
    }

    public void setChannelId(String channelId)
    {
        this.channelId = channelId;
    }

    public void setClientVersionId(String clientVersionId)
    {
        this.clientVersionId = clientVersionId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setExtendInfo(ExtendInfoBean extendInfo)
    {
        this.extendInfo = extendInfo;
    }

    public void setLoginType(String loginType)
    {
        this.loginType = loginType;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setRegisterFrom(String registerFrom)
    {
        this.registerFrom = registerFrom;
    }

    /**
     * Static nested and independent of any outer instance: build it, fill it, then pass it to
     * setExtendInfo. All nine fields are String and start as null, so unset values read back as
     * null rather than empty text.
     */
    public static class ExtendInfoBean
    {

        private  String smsValiCode;
        private  String modelid;
        private  String templateid;
        /**
         * Stored as free text; nothing here ties its value to which of the other eight fields are
         * filled, so callers decide that pairing.
         */
        private  String extendType;
        private  String sex;
        private  String nickName;
        private  String accessToken;
        private  String headUrl;
        private  String uniqueId;

        public String getAccessToken()
        {
            return accessToken;
        }

        public String getExtendType()
        {
            return extendType;
        }

        public String getHeadUrl()
        {
            return headUrl;
        }

        public String getModelid()
        {
            return modelid;
        }

        public String getNickName()
        {
            return nickName;
        }

        public String getSex()
        {
            return sex;
        }

        public String getSmsValiCode()
        {
            return smsValiCode;
        }

        public String getTemplateid()
        {
            return templateid;
        }

        public String getUniqueId()
        {
            return uniqueId;
        }

        public void setAccessToken(String accessToken)
        {
            this.accessToken = accessToken;
        }

        public void setExtendType(String extendType)
        {
            this.extendType = extendType;
        }

        public void setHeadUrl(String headUrl)
        {
            this.headUrl = headUrl;
        }

        public void setModelid(String modelid)
        {
            this.modelid = modelid;
        }

        public void setNickName(String nickName)
        {
            this.nickName = nickName;
        }

        public void setSex(String sex)
        {
            this.sex = sex;
        }

        public void setSmsValiCode(String smsValiCode)
        {
            this.smsValiCode = smsValiCode;
        }

        public void setTemplateid(String templateid)
        {
            this.templateid = templateid;
        }

        public void setUniqueId(String uniqueId)
        {
            this.uniqueId = uniqueId;
        }
    }
}
