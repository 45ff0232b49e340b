/*
 * Holds a result with a success flag, a code, a message, a second message named goldmsg and one
 * DataBean describing a single user record. That record covers contact fields, channel and region
 * ids, staff codes, state, timestamps, flags and a set of Object-typed extras. Each member is a
 * bare field with a getter and a setter and no validation or conversion, so every value reads back
 * exactly as it was assigned. Primitive fields read as false or zero until set, while String and
 * Object fields read as null.
 */
package com.daltavio.base.entity.mine;

public class RegisterResultEntity {

    /**
     * Null until setData is called; getData returns this same DataBean, so changes made through it
     * show in this result.
     */
    private DataBean data;
    /**
     * Typed Object, so a caller must check for null and then cast or call toString() before
     * comparing it with text.
     */
    private Object code;
    private String message;
    /**
     * A message kept apart from message; nothing here relates the two or chooses between them.
     */
    private String goldmsg;
    /**
     * False until set, since a boolean field starts false.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public Object getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getGoldmsg() {
        return goldmsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setGoldmsg(String goldmsg) {
        this.goldmsg = goldmsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One user record whose identifiers mix String, long and Object types, so a caller must know
     * each field's type before reading it.
     */
    public static class DataBean {

        private boolean show;
        /**
         * This and the other Object-typed fields hold whatever is assigned and return it uncast;
         * they are null until set.
         */
        private Object antUserId;
        private Object bGOperUserId;
        /**
         * bindMobile and mobile are two separate String fields; nothing here copies one into the
         * other or compares them.
         */
        private String bindMobile;
        private Object bossStaffCode;
        private Object channel;
        /**
         * Kept as a double with no range limit applied here.
         */
        private double channelConversion;
        private String channelId;
        /**
         * A long that reads 0 until set; like stateDate, it is passed through with no unit
         * conversion or formatting.
         */
        private long createDate;
        private Object email;
        /**
         * Held as a double rather than a boolean, as is mobileValidate, so a caller testing it
         * compares numbers; no constant here fixes what each value means.
         */
        private double emailValidate;
        private Object exinfo;
        /**
         * Typed long, so it reads 0 when never set, while the Object-typed bGOperUserId reads
         * null; code checking whether an id is present must test each in its own way.
         */
        private long fOperUserId;
        private Object fullChannelName;
        private Object inputFileName;
        /**
         * An int, not a boolean, so more than two values fit; it reads 0 until set.
         */
        private int isOnline;
        private String levChannelId;
        private Object mmIosUserData;
        private String mobile;
        private double mobileValidate;
        private Object nickName;
        /**
         * Stored and returned as the same String with no transformation in this class.
         */
        private String password;
        private String permission4S;
        private Object propSource;
        private Object region;
        private String regionId;
        private String registFrom;
        private Object remark;
        private String shareMode;
        private String staffCode;
        /**
         * A String, while its companion stateDate is a long; the two are set separately and
         * nothing keeps them in step.
         */
        private String state;
        private long stateDate;
        private Object unicomChannelCode;
        private Object userDeviceRel;
        private String userName;
        private Object userPerGroups;
        private Object userProp;
        /**
         * A String checked against no list of allowed values here.
         */
        private String userType;
        private Object weiXin;

        /**
         * The boolean accessor uses the is prefix, so the pair is isShow and setShow rather than
         * getShow.
         */
        public boolean isShow() {
            return show;
        }

        public Object getAntUserId() {
            return antUserId;
        }

        /**
         * The accessors spell the field's first two letters as BG, so the getter is
         * getBGOperUserId while the field is bGOperUserId.
         */
        public Object getBGOperUserId() {
            return bGOperUserId;
        }

        public String getBindMobile() {
            return bindMobile;
        }

        public Object getBossStaffCode() {
            return bossStaffCode;
        }

        public Object getChannel() {
            return channel;
        }

        public double getChannelConversion() {
            return channelConversion;
        }

        public String getChannelId() {
            return channelId;
        }

        public long getCreateDate() {
            return createDate;
        }

        public Object getEmail() {
            return email;
        }

        public double getEmailValidate() {
            return emailValidate;
        }

        public Object getExinfo() {
            return exinfo;
        }

        /**
         * Returns the primitive, so an unset value comes back as 0, not null.
         */
        public long getFOperUserId() {
            return fOperUserId;
        }

        public Object getFullChannelName() {
            return fullChannelName;
        }

        public Object getInputFileName() {
            return inputFileName;
        }

        /**
         * Reads 0 when never set, which cannot be told apart from an explicit 0.
         */
        public int getIsOnline() {
            return isOnline;
        }

        public String getLevChannelId() {
            return levChannelId;
        }

        public Object getMmIosUserData() {
            return mmIosUserData;
        }

        public String getMobile() {
            return mobile;
        }

        public double getMobileValidate() {
            return mobileValidate;
        }

        public Object getNickName() {
            return nickName;
        }

        public String getPassword() {
            return password;
        }

        public String getPermission4S() {
            return permission4S;
        }

        public Object getPropSource() {
            return propSource;
        }

        public Object getRegion() {
            return region;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getRegistFrom() {
            return registFrom;
        }

        public Object getRemark() {
            return remark;
        }

        public String getShareMode() {
            return shareMode;
        }

        public String getStaffCode() {
            return staffCode;
        }

        public String getState() {
            return state;
        }

        public long getStateDate() {
            return stateDate;
        }

        public Object getUnicomChannelCode() {
            return unicomChannelCode;
        }

        public Object getUserDeviceRel() {
            return userDeviceRel;
        }

        public String getUserName() {
            return userName;
        }

        public Object getUserPerGroups() {
            return userPerGroups;
        }

        public Object getUserProp() {
            return userProp;
        }

        public String getUserType() {
            return userType;
        }

        public Object getWeiXin() {
            return weiXin;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public void setAntUserId(Object antUserId) {
            this.antUserId = antUserId;
        }

        public void setBGOperUserId(Object bGOperUserId) {
            this.bGOperUserId = bGOperUserId;
        }

        public void setBindMobile(String bindMobile) {
            this.bindMobile = bindMobile;
        }

        public void setBossStaffCode(Object bossStaffCode) {
            this.bossStaffCode = bossStaffCode;
        }

        public void setChannel(Object channel) {
            this.channel = channel;
        }

        public void setChannelConversion(double channelConversion) {
            this.channelConversion = channelConversion;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public void setEmailValidate(double emailValidate) {
            this.emailValidate = emailValidate;
        }

        public void setExinfo(Object exinfo) {
            this.exinfo = exinfo;
        }

        public void setFOperUserId(long fOperUserId) {
            this.fOperUserId = fOperUserId;
        }

        public void setFullChannelName(Object fullChannelName) {
            this.fullChannelName = fullChannelName;
        }

        public void setInputFileName(Object inputFileName) {
            this.inputFileName = inputFileName;
        }

        /**
         * Accepts any int, including negatives; no range check is made.
         */
        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public void setLevChannelId(String levChannelId) {
            this.levChannelId = levChannelId;
        }

        public void setMmIosUserData(Object mmIosUserData) {
            this.mmIosUserData = mmIosUserData;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMobileValidate(double mobileValidate) {
            this.mobileValidate = mobileValidate;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPermission4S(String permission4S) {
            this.permission4S = permission4S;
        }

        public void setPropSource(Object propSource) {
            this.propSource = propSource;
        }

        public void setRegion(Object region) {
            this.region = region;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setRegistFrom(String registFrom) {
            this.registFrom = registFrom;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setShareMode(String shareMode) {
            this.shareMode = shareMode;
        }

        public void setStaffCode(String staffCode) {
            this.staffCode = staffCode;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStateDate(long stateDate) {
            this.stateDate = stateDate;
        }

        public void setUnicomChannelCode(Object unicomChannelCode) {
            this.unicomChannelCode = unicomChannelCode;
        }

        public void setUserDeviceRel(Object userDeviceRel) {
            this.userDeviceRel = userDeviceRel;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPerGroups(Object userPerGroups) {
            this.userPerGroups = userPerGroups;
        }

        public void setUserProp(Object userProp) {
            this.userProp = userProp;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setWeiXin(Object weiXin) {
            this.weiXin = weiXin;
        }
    }
}
