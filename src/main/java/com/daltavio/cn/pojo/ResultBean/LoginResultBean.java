/*
 * Holds the result of a login call as a tree of plain mutable beans: the outer object keeps a
 * code, a success flag, a message and a ValueObjectEntity, which holds a token string, two more
 * strings, a UserInfoEntity and an ExjfEntity. UserInfoEntity branches into UserPersEntity,
 * ExUserInfoEntity and UserEntity, and UserEntity holds a ChannelEntity. No level has a declared
 * constructor, validation or logic; every setter stores its argument and every getter returns the
 * stored field, so reference fields stay null until set and primitive fields read as zero or
 * false. Callers walking the tree must null-check each level, and nothing here is synchronized.
 */
package com.daltavio.cn.pojo.ResultBean;

import com.daltavio.cn.login.UserInfo;

import java.util.List;

/**
 * Top-level holder for one login result. The code and message fields are typed Object, so whatever
 * value type was stored comes back unchanged, and a caller comparing them must know or check that
 * type: an Integer 1, for example, is not equal to the String "1" under equals.
 */
public class LoginResultBean {
    private Object code;
    /**
     * Starts null and is only filled through setValueObject; this class never creates a
     * ValueObjectEntity on its own.
     */
    private ValueObjectEntity valueObject;
    /**
     * A bean built with the implicit no-argument constructor reads as unsuccessful until
     * setSuccess(true) is called, because a boolean field starts false.
     */
    private boolean success;
    private Object message;
    /**
     * The transient modifier tells serializers that honour it, Java's own included, to skip this
     * field, so a copy rebuilt by one of them comes back with it null and must be set again
     * through setUserInfo.
     */
    private transient   UserInfo userInfo;

    /**
     * Returns the outer UserInfo only and never looks at valueObject, so a bean whose nested user
     * data is filled in can still return null here.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    /**
     * Any object is accepted, null included; nothing here converts, trims or checks the value.
     */
    public void setCode(Object code) {
        this.code = code;
    }

    /**
     * Stores the reference as given, with no copy, so later changes made through the caller's
     * reference show up through getValueObject.
     */
    public void setValueObject(ValueObjectEntity valueObject) {
        this.valueObject = valueObject;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Like code, the message is stored as an untyped Object and returned unchanged.
     */
    public void setMessage(Object message) {
        this.message = message;
    }

    /**
     * Returns exactly the object passed to setCode, or null if setCode never ran.
     */
    public Object getCode() {
        return code;
    }

    /**
     * Null until setValueObject runs; a chain such as getValueObject().getUserInfo().getUser()
     * throws NullPointerException at the first level that was never set.
     */
    public ValueObjectEntity getValueObject() {
        return valueObject;
    }

    /**
     * Reads only the flag; code and message are not consulted, so a true result can arrive with
     * any code or message, and the reverse.
     */
    public boolean isSuccess() {
        return success;
    }

    public Object getMessage() {
        return message;
    }

    /**
     * Static nested, so it can be created without an outer LoginResultBean and moved between
     * instances; it keeps no link back to whatever holds it.
     */
    public static class ValueObjectEntity {
        /**
         * Kept as a plain String with no format, length or expiry check; a null stays null.
         */
        private String authToken;
        /**
         * This is UserInfoEntity, not the com.daltavio.cn.login.UserInfo held by the outer class.
         * No code in this file links the two or copies one into the other.
         */
        private UserInfoEntity userInfo;
        /**
         * hpType and hpCode are free-form strings; nothing in this class checks them or relates
         * one to the other.
         */
        private String hpType;
        private String hpCode;
        /**
         * Independent of the userInfo branch; no code here ties its userId to any field of
         * UserEntity.
         */
        private ExjfEntity exjf;

        public void setAuthToken(String authToken) {
            this.authToken = authToken;
        }

        public void setUserInfo(UserInfoEntity userInfo) {
            this.userInfo = userInfo;
        }

        public void setHpType(String hpType) {
            this.hpType = hpType;
        }

        public void setHpCode(String hpCode) {
            this.hpCode = hpCode;
        }

        /**
         * Stores the reference as given; replacing it drops the previous ExjfEntity without
         * merging any fields.
         */
        public void setExjf(ExjfEntity exjf) {
            this.exjf = exjf;
        }

        public String getAuthToken() {
            return authToken;
        }

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public String getHpType() {
            return hpType;
        }

        public String getHpCode() {
            return hpCode;
        }

        public ExjfEntity getExjf() {
            return exjf;
        }

        /**
         * Groups four independent parts, any of which may be null: an untyped cpStaff plus the
         * typed UserPersEntity, ExUserInfoEntity and UserEntity. Nothing keeps the parts
         * consistent with each other.
         */
        public static class UserInfoEntity {
            /**
             * Typed Object, so the stored value comes back exactly as set and callers must test
             * its runtime type before casting.
             */
            private Object cpStaff;
            private UserPersEntity userPers;
            private ExUserInfoEntity exUserInfo;
            private UserEntity user;

            public void setCpStaff(Object cpStaff) {
                this.cpStaff = cpStaff;
            }

            public void setUserPers(UserPersEntity userPers) {
                this.userPers = userPers;
            }

            public void setExUserInfo(ExUserInfoEntity exUserInfo) {
                this.exUserInfo = exUserInfo;
            }

            public void setUser(UserEntity user) {
                this.user = user;
            }

            public Object getCpStaff() {
                return cpStaff;
            }

            public UserPersEntity getUserPers() {
                return userPers;
            }

            public ExUserInfoEntity getExUserInfo() {
                return exUserInfo;
            }

            /**
             * Null until setUser runs, so reading user fields needs a null check here first.
             */
            public UserEntity getUser() {
                return user;
            }

            /**
             * Holds a superUser flag and three lists; no method here combines them, so a caller
             * deciding what a user may do must read the flag and the lists itself. superUser
             * starts false.
             */
            public static class UserPersEntity {
                private boolean superUser;
                /**
                 * The lists are stored and returned by reference with no copying and no
                 * null-to-empty conversion: getGroupList returns null if never set, and a caller
                 * that changes the returned list changes the one held here.
                 */
                private List<String> groupList;
                /**
                 * Wildcard element type: through this reference callers can read elements only as
                 * Object and can add nothing but null.
                 */
                private List<?> cperList;
                private List<String> perList;

                public void setSuperUser(boolean superUser) {
                    this.superUser = superUser;
                }

                public void setGroupList(List<String> groupList) {
                    this.groupList = groupList;
                }

                /**
                 * Accepts a list of any element type; the stored list keeps whatever elements it
                 * had.
                 */
                public void setCperList(List<?> cperList) {
                    this.cperList = cperList;
                }

                public void setPerList(List<String> perList) {
                    this.perList = perList;
                }

                public boolean isSuperUser() {
                    return superUser;
                }

                public List<String> getGroupList() {
                    return groupList;
                }

                public List<?> getCperList() {
                    return cperList;
                }

                /**
                 * Returns the same list setPerList received; for example setPerList(a) followed by
                 * getPerList().add("x") leaves "x" in a as well.
                 */
                public List<String> getPerList() {
                    return perList;
                }
            }

            /**
             * A flat record with a setter and getter per field; most fields are Object, so their
             * runtime type is whatever was stored. The int fields allotRate, haveAgentReward and
             * operUserId read 0 when never set, which cannot be told apart from a stored 0.
             */
            public static class ExUserInfoEntity {
                private Object address;
                /**
                 * Separate from UserEntity.state and ChannelEntity.state; no code copies one into
                 * another.
                 */
                private String state;
                private Object agentInviteUserLevId;
                private Object agentReward;
                /**
                 * Plain int with no range check; any value, negatives included, is stored as
                 * given.
                 */
                private int allotRate;
                private Object auBankAccount;
                private Object auBankName;
                private Object auBankUserName;
                private Object auCity;
                private Object auIdenAtt;
                private Object auIdenNum;
                private Object auProvince;
                /**
                 * Held independently of state; setting one leaves the other unchanged.
                 */
                private String auState;
                private Object auSubbranch;
                private Object auUserName;
                private Object bankAccount;
                private Object bankName;
                private Object bankUserName;
                /**
                 * UserEntity has a field of the same name; the two are independent and nothing
                 * copies between them.
                 */
                private Object channelConversion;
                private Object city;
                private Object deliverTime;
                private Object device;
                private Object deviceId;
                private Object fbsRegionId;
                /**
                 * Kept as an int rather than a boolean, so any int may be stored; nothing here
                 * maps it to true or false.
                 */
                private int haveAgentReward;
                private Object headPhotoUrl;
                private Object idenAtt;
                private Object idenNum;
                private String idenType;
                private Object industryChannel;
                private Object industryInviteUserLevId;
                private Object inviteCpStaff;
                private Object inviteCpstaffUserName;
                private Object inviteOperUserId;
                private Object inviteStaffCode;
                private Object inviteUser;
                /**
                 * A String, not a boolean, and its getter is getIsAgent rather than isAgent;
                 * nothing here parses the text.
                 */
                private String isAgent;
                /**
                 * An int, while inviteOperUserId is an Object; comparing the two needs a
                 * conversion this class does not provide.
                 */
                private int operUserId;
                private Object price;
                private Object property;
                private Object province;
                private Object remark;
                private String showLev;
                private Object subbranch;

                public void setAddress(Object address) {
                    this.address = address;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public void setAgentInviteUserLevId(Object agentInviteUserLevId) {
                    this.agentInviteUserLevId = agentInviteUserLevId;
                }

                public void setAgentReward(Object agentReward) {
                    this.agentReward = agentReward;
                }

                /**
                 * Stores the argument without bounds checking, so a later getAllotRate returns
                 * exactly this value.
                 */
                public void setAllotRate(int allotRate) {
                    this.allotRate = allotRate;
                }

                public void setAuBankAccount(Object auBankAccount) {
                    this.auBankAccount = auBankAccount;
                }

                public void setAuBankName(Object auBankName) {
                    this.auBankName = auBankName;
                }

                public void setAuBankUserName(Object auBankUserName) {
                    this.auBankUserName = auBankUserName;
                }

                public void setAuCity(Object auCity) {
                    this.auCity = auCity;
                }

                public void setAuIdenAtt(Object auIdenAtt) {
                    this.auIdenAtt = auIdenAtt;
                }

                public void setAuIdenNum(Object auIdenNum) {
                    this.auIdenNum = auIdenNum;
                }

                public void setAuProvince(Object auProvince) {
                    this.auProvince = auProvince;
                }

                public void setAuState(String auState) {
                    this.auState = auState;
                }

                public void setAuSubbranch(Object auSubbranch) {
                    this.auSubbranch = auSubbranch;
                }

                public void setAuUserName(Object auUserName) {
                    this.auUserName = auUserName;
                }

                public void setBankAccount(Object bankAccount) {
                    this.bankAccount = bankAccount;
                }

                public void setBankName(Object bankName) {
                    this.bankName = bankName;
                }

                public void setBankUserName(Object bankUserName) {
                    this.bankUserName = bankUserName;
                }

                public void setChannelConversion(Object channelConversion) {
                    this.channelConversion = channelConversion;
                }

                public void setCity(Object city) {
                    this.city = city;
                }

                public void setDeliverTime(Object deliverTime) {
                    this.deliverTime = deliverTime;
                }

                public void setDevice(Object device) {
                    this.device = device;
                }

                public void setDeviceId(Object deviceId) {
                    this.deviceId = deviceId;
                }

                public void setFbsRegionId(Object fbsRegionId) {
                    this.fbsRegionId = fbsRegionId;
                }

                /**
                 * Any int is accepted; for example setHaveAgentReward(2) stores 2, not a
                 * normalised 1.
                 */
                public void setHaveAgentReward(int haveAgentReward) {
                    this.haveAgentReward = haveAgentReward;
                }

                public void setHeadPhotoUrl(Object headPhotoUrl) {
                    this.headPhotoUrl = headPhotoUrl;
                }

                public void setIdenAtt(Object idenAtt) {
                    this.idenAtt = idenAtt;
                }

                public void setIdenNum(Object idenNum) {
                    this.idenNum = idenNum;
                }

                /**
                 * idenType is a String while idenAtt and idenNum are Object; setting one does not
                 * touch the others.
                 */
                public void setIdenType(String idenType) {
                    this.idenType = idenType;
                }

                public void setIndustryChannel(Object industryChannel) {
                    this.industryChannel = industryChannel;
                }

                public void setIndustryInviteUserLevId(Object industryInviteUserLevId) {
                    this.industryInviteUserLevId = industryInviteUserLevId;
                }

                public void setInviteCpStaff(Object inviteCpStaff) {
                    this.inviteCpStaff = inviteCpStaff;
                }

                public void setInviteCpstaffUserName(Object inviteCpstaffUserName) {
                    this.inviteCpstaffUserName = inviteCpstaffUserName;
                }

                public void setInviteOperUserId(Object inviteOperUserId) {
                    this.inviteOperUserId = inviteOperUserId;
                }

                public void setInviteStaffCode(Object inviteStaffCode) {
                    this.inviteStaffCode = inviteStaffCode;
                }

                public void setInviteUser(Object inviteUser) {
                    this.inviteUser = inviteUser;
                }

                public void setIsAgent(String isAgent) {
                    this.isAgent = isAgent;
                }

                public void setOperUserId(int operUserId) {
                    this.operUserId = operUserId;
                }

                public void setPrice(Object price) {
                    this.price = price;
                }

                public void setProperty(Object property) {
                    this.property = property;
                }

                public void setProvince(Object province) {
                    this.province = province;
                }

                public void setRemark(Object remark) {
                    this.remark = remark;
                }

                public void setShowLev(String showLev) {
                    this.showLev = showLev;
                }

                public void setSubbranch(Object subbranch) {
                    this.subbranch = subbranch;
                }

                /**
                 * Returns the stored Object unchanged; callers cast to whatever type was stored.
                 */
                public Object getAddress() {
                    return address;
                }

                public String getState() {
                    return state;
                }

                public Object getAgentInviteUserLevId() {
                    return agentInviteUserLevId;
                }

                public Object getAgentReward() {
                    return agentReward;
                }

                public int getAllotRate() {
                    return allotRate;
                }

                public Object getAuBankAccount() {
                    return auBankAccount;
                }

                public Object getAuBankName() {
                    return auBankName;
                }

                public Object getAuBankUserName() {
                    return auBankUserName;
                }

                public Object getAuCity() {
                    return auCity;
                }

                public Object getAuIdenAtt() {
                    return auIdenAtt;
                }

                public Object getAuIdenNum() {
                    return auIdenNum;
                }

                public Object getAuProvince() {
                    return auProvince;
                }

                /**
                 * Returns only auState; state is read through getState and may differ.
                 */
                public String getAuState() {
                    return auState;
                }

                public Object getAuSubbranch() {
                    return auSubbranch;
                }

                public Object getAuUserName() {
                    return auUserName;
                }

                public Object getBankAccount() {
                    return bankAccount;
                }

                public Object getBankName() {
                    return bankName;
                }

                public Object getBankUserName() {
                    return bankUserName;
                }

                public Object getChannelConversion() {
                    return channelConversion;
                }

                public Object getCity() {
                    return city;
                }

                public Object getDeliverTime() {
                    return deliverTime;
                }

                public Object getDevice() {
                    return device;
                }

                public Object getDeviceId() {
                    return deviceId;
                }

                public Object getFbsRegionId() {
                    return fbsRegionId;
                }

                /**
                 * Returns the stored int unchanged, which is 0 both when 0 was set and when
                 * nothing was set.
                 */
                public int getHaveAgentReward() {
                    return haveAgentReward;
                }

                public Object getHeadPhotoUrl() {
                    return headPhotoUrl;
                }

                public Object getIdenAtt() {
                    return idenAtt;
                }

                public Object getIdenNum() {
                    return idenNum;
                }

                public String getIdenType() {
                    return idenType;
                }

                public Object getIndustryChannel() {
                    return industryChannel;
                }

                public Object getIndustryInviteUserLevId() {
                    return industryInviteUserLevId;
                }

                public Object getInviteCpStaff() {
                    return inviteCpStaff;
                }

                public Object getInviteCpstaffUserName() {
                    return inviteCpstaffUserName;
                }

                public Object getInviteOperUserId() {
                    return inviteOperUserId;
                }

                public Object getInviteStaffCode() {
                    return inviteStaffCode;
                }

                public Object getInviteUser() {
                    return inviteUser;
                }

                public String getIsAgent() {
                    return isAgent;
                }

                /**
                 * Returns 0 when setOperUserId never ran, the default of an int field.
                 */
                public int getOperUserId() {
                    return operUserId;
                }

                public Object getPrice() {
                    return price;
                }

                public Object getProperty() {
                    return property;
                }

                public Object getProvince() {
                    return province;
                }

                public Object getRemark() {
                    return remark;
                }

                public String getShowLev() {
                    return showLev;
                }

                /**
                 * Returns null if setSubbranch never ran, like every Object field in this class.
                 */
                public Object getSubbranch() {
                    return subbranch;
                }
            }

            /**
             * Mixes typed fields (Strings, ints, longs, a boolean and a ChannelEntity) with many
             * untyped Object fields; primitives start at 0 or false and references at null, and no
             * setter checks its input.
             */
            public static class UserEntity {
                /**
                 * The accessors spell this BGOperUserId while the field is bGOperUserId; code that
                 * maps by field name and code that maps by accessor name see these two spellings,
                 * so keep them in step when renaming.
                 */
                private Object bGOperUserId;
                private Object bindMobile;
                private Object bossStaffCode;
                /**
                 * Typed ChannelEntity here, whereas ExjfEntity.channel is a plain Object; the two
                 * are not linked.
                 */
                private ChannelEntity channel;
                private Object channelConversion;
                /**
                 * Held separately from channel.getChannelId(); nothing keeps the two equal, so a
                 * caller must choose which one to read.
                 */
                private String channelId;
                /**
                 * Stored as a raw long with no conversion; 0 when never set.
                 */
                private long createDate;
                private String email;
                /**
                 * emailValidate and mobileValidate are ints, not booleans, so any int is kept and
                 * callers compare the number themselves.
                 */
                private int emailValidate;
                private Object exinfo;
                /**
                 * Same spelling split as bGOperUserId: the accessors are getFOperUserId and
                 * setFOperUserId.
                 */
                private int fOperUserId;
                private Object fullChannelName;
                private Object inputFileName;
                /**
                 * An int whose getter is getIsOnline, so callers compare the number rather than
                 * test a boolean.
                 */
                private int isOnline;
                private String levChannelId;
                private Object mmIosUserData;
                private Object mobile;
                private int mobileValidate;
                private String nickName;
                /**
                 * A String here but an Object in ChannelEntity; copying one into the other needs a
                 * cast or conversion.
                 */
                private String permission4S;
                private Object propSource;
                private Object region;
                private String regionId;
                private String registFrom;
                private Object remark;
                private String shareMode;
                /**
                 * Starts false, and its getter is isShow rather than getShow.
                 */
                private boolean show;
                private String staffCode;
                private String state;
                private long stateDate;
                private Object unicomChannelCode;
                private Object userDeviceRel;
                private String userName;
                /**
                 * ChannelEntity has its own untyped userPerGroups; the two are independent.
                 */
                private Object userPerGroups;
                private String userProp;
                private String userType;

                public void setBGOperUserId(Object bGOperUserId) {
                    this.bGOperUserId = bGOperUserId;
                }

                public void setBindMobile(Object bindMobile) {
                    this.bindMobile = bindMobile;
                }

                public void setBossStaffCode(Object bossStaffCode) {
                    this.bossStaffCode = bossStaffCode;
                }

                public void setChannel(ChannelEntity channel) {
                    this.channel = channel;
                }

                public void setChannelConversion(Object channelConversion) {
                    this.channelConversion = channelConversion;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                /**
                 * Accepts any long, negatives included; stateDate is set separately through
                 * setStateDate and is not derived from this.
                 */
                public void setCreateDate(long createDate) {
                    this.createDate = createDate;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public void setEmailValidate(int emailValidate) {
                    this.emailValidate = emailValidate;
                }

                public void setExinfo(Object exinfo) {
                    this.exinfo = exinfo;
                }

                public void setFOperUserId(int fOperUserId) {
                    this.fOperUserId = fOperUserId;
                }

                public void setFullChannelName(Object fullChannelName) {
                    this.fullChannelName = fullChannelName;
                }

                public void setInputFileName(Object inputFileName) {
                    this.inputFileName = inputFileName;
                }

                public void setIsOnline(int isOnline) {
                    this.isOnline = isOnline;
                }

                public void setLevChannelId(String levChannelId) {
                    this.levChannelId = levChannelId;
                }

                public void setMmIosUserData(Object mmIosUserData) {
                    this.mmIosUserData = mmIosUserData;
                }

                public void setMobile(Object mobile) {
                    this.mobile = mobile;
                }

                public void setMobileValidate(int mobileValidate) {
                    this.mobileValidate = mobileValidate;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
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

                public void setShow(boolean show) {
                    this.show = show;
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

                public void setUserProp(String userProp) {
                    this.userProp = userProp;
                }

                public void setUserType(String userType) {
                    this.userType = userType;
                }

                public Object getBGOperUserId() {
                    return bGOperUserId;
                }

                public Object getBindMobile() {
                    return bindMobile;
                }

                public Object getBossStaffCode() {
                    return bossStaffCode;
                }

                /**
                 * Null until setChannel runs, so getChannel().getChannelName() needs a null check
                 * first.
                 */
                public ChannelEntity getChannel() {
                    return channel;
                }

                public Object getChannelConversion() {
                    return channelConversion;
                }

                public String getChannelId() {
                    return channelId;
                }

                public long getCreateDate() {
                    return createDate;
                }

                public String getEmail() {
                    return email;
                }

                public int getEmailValidate() {
                    return emailValidate;
                }

                public Object getExinfo() {
                    return exinfo;
                }

                public int getFOperUserId() {
                    return fOperUserId;
                }

                public Object getFullChannelName() {
                    return fullChannelName;
                }

                public Object getInputFileName() {
                    return inputFileName;
                }

                public int getIsOnline() {
                    return isOnline;
                }

                public String getLevChannelId() {
                    return levChannelId;
                }

                public Object getMmIosUserData() {
                    return mmIosUserData;
                }

                public Object getMobile() {
                    return mobile;
                }

                public int getMobileValidate() {
                    return mobileValidate;
                }

                public String getNickName() {
                    return nickName;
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

                /**
                 * Returns false both when false was set and when setShow never ran.
                 */
                public boolean isShow() {
                    return show;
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

                public String getUserProp() {
                    return userProp;
                }

                public String getUserType() {
                    return userType;
                }

                /**
                 * Holds one channel's fields, including id, pid, pchannelId, treePath and
                 * treePathOld; none of its code walks, builds or checks a tree, and treeNodeChilds
                 * is an untyped Object, so any child structure is up to the caller.
                 */
                public static class ChannelEntity {
                    private Object channelAgentRewardMod;
                    /**
                     * channelId and id are separate fields; nothing here makes them equal.
                     */
                    private String channelId;
                    private Object channelLogo;
                    private String channelName;
                    private Object channelRewardLevId;
                    private Object channelRewardMod;
                    private Object checked;
                    /**
                     * cindex and nodeOrder are plain ints with no ordering logic here; two
                     * channels may hold the same value.
                     */
                    private int cindex;
                    private Object description;
                    private Object expCycle;
                    private Object expMode;
                    private Object iconPath;
                    private String id;
                    /**
                     * An int whose getter is getIsSingleLogin; any int is stored, not only 0 or 1.
                     */
                    private int isSingleLogin;
                    /**
                     * Starts false and is set only through setLeaf; it is not derived from
                     * treeNodeChilds.
                     */
                    private boolean leaf;
                    private int nodeOrder;
                    private String pchannelId;
                    private Object permission4S;
                    private String pid;
                    private Object showText;
                    private String state;
                    private Object treeNodeChilds;
                    private String treePath;
                    private String treePathOld;
                    private String uninstallApp;
                    private Object userPerGroups;
                    private Object versionName;
                    private String versionType;

                    public void setChannelAgentRewardMod(Object channelAgentRewardMod) {
                        this.channelAgentRewardMod = channelAgentRewardMod;
                    }

                    public void setChannelId(String channelId) {
                        this.channelId = channelId;
                    }

                    public void setChannelLogo(Object channelLogo) {
                        this.channelLogo = channelLogo;
                    }

                    public void setChannelName(String channelName) {
                        this.channelName = channelName;
                    }

                    public void setChannelRewardLevId(Object channelRewardLevId) {
                        this.channelRewardLevId = channelRewardLevId;
                    }

                    public void setChannelRewardMod(Object channelRewardMod) {
                        this.channelRewardMod = channelRewardMod;
                    }

                    public void setChecked(Object checked) {
                        this.checked = checked;
                    }

                    public void setCindex(int cindex) {
                        this.cindex = cindex;
                    }

                    public void setDescription(Object description) {
                        this.description = description;
                    }

                    public void setExpCycle(Object expCycle) {
                        this.expCycle = expCycle;
                    }

                    public void setExpMode(Object expMode) {
                        this.expMode = expMode;
                    }

                    public void setIconPath(Object iconPath) {
                        this.iconPath = iconPath;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setIsSingleLogin(int isSingleLogin) {
                        this.isSingleLogin = isSingleLogin;
                    }

                    public void setLeaf(boolean leaf) {
                        this.leaf = leaf;
                    }

                    public void setNodeOrder(int nodeOrder) {
                        this.nodeOrder = nodeOrder;
                    }

                    public void setPchannelId(String pchannelId) {
                        this.pchannelId = pchannelId;
                    }

                    public void setPermission4S(Object permission4S) {
                        this.permission4S = permission4S;
                    }

                    public void setPid(String pid) {
                        this.pid = pid;
                    }

                    public void setShowText(Object showText) {
                        this.showText = showText;
                    }

                    public void setState(String state) {
                        this.state = state;
                    }

                    public void setTreeNodeChilds(Object treeNodeChilds) {
                        this.treeNodeChilds = treeNodeChilds;
                    }

                    /**
                     * Overwrites treePath only; the previous value is not moved into treePathOld,
                     * which has its own setter.
                     */
                    public void setTreePath(String treePath) {
                        this.treePath = treePath;
                    }

                    public void setTreePathOld(String treePathOld) {
                        this.treePathOld = treePathOld;
                    }

                    public void setUninstallApp(String uninstallApp) {
                        this.uninstallApp = uninstallApp;
                    }

                    public void setUserPerGroups(Object userPerGroups) {
                        this.userPerGroups = userPerGroups;
                    }

                    public void setVersionName(Object versionName) {
                        this.versionName = versionName;
                    }

                    public void setVersionType(String versionType) {
                        this.versionType = versionType;
                    }

                    public Object getChannelAgentRewardMod() {
                        return channelAgentRewardMod;
                    }

                    public String getChannelId() {
                        return channelId;
                    }

                    public Object getChannelLogo() {
                        return channelLogo;
                    }

                    public String getChannelName() {
                        return channelName;
                    }

                    public Object getChannelRewardLevId() {
                        return channelRewardLevId;
                    }

                    public Object getChannelRewardMod() {
                        return channelRewardMod;
                    }

                    public Object getChecked() {
                        return checked;
                    }

                    public int getCindex() {
                        return cindex;
                    }

                    public Object getDescription() {
                        return description;
                    }

                    public Object getExpCycle() {
                        return expCycle;
                    }

                    public Object getExpMode() {
                        return expMode;
                    }

                    public Object getIconPath() {
                        return iconPath;
                    }

                    public String getId() {
                        return id;
                    }

                    public int getIsSingleLogin() {
                        return isSingleLogin;
                    }

                    /**
                     * Returns only the stored flag, so a channel whose treeNodeChilds is set can
                     * still report true.
                     */
                    public boolean isLeaf() {
                        return leaf;
                    }

                    public int getNodeOrder() {
                        return nodeOrder;
                    }

                    public String getPchannelId() {
                        return pchannelId;
                    }

                    public Object getPermission4S() {
                        return permission4S;
                    }

                    public String getPid() {
                        return pid;
                    }

                    public Object getShowText() {
                        return showText;
                    }

                    public String getState() {
                        return state;
                    }

                    /**
                     * Returns the stored Object as is; callers cast to whatever type was stored.
                     */
                    public Object getTreeNodeChilds() {
                        return treeNodeChilds;
                    }

                    public String getTreePath() {
                        return treePath;
                    }

                    public String getTreePathOld() {
                        return treePathOld;
                    }

                    public String getUninstallApp() {
                        return uninstallApp;
                    }

                    public Object getUserPerGroups() {
                        return userPerGroups;
                    }

                    public Object getVersionName() {
                        return versionName;
                    }

                    public String getVersionType() {
                        return versionType;
                    }
                }
            }
        }

        /**
         * Holds numeric counters (score, exp, level, currLevelExp, nextLvExp,
         * taskLoginTimesCount), two longs and a set of award fields; every setter stores its value
         * as given, and nothing here derives one counter from another.
         */
        public static class ExjfEntity {
            /**
             * A long, while userId is an int; a caller copying an id into userId must narrow it
             * and can lose high bits.
             */
            private long id;
            private int userId;
            private String code;
            private int score;
            private int exp;
            private int level;
            private int currLevelExp;
            private int nextLvExp;
            /**
             * The underscore carries into setName_sort and getName_sort; keep field and accessor
             * spellings in step if renaming.
             */
            private int name_sort;
            private Object levelIconCode;
            private Object cpStaffId;
            /**
             * Untyped, unlike UserEntity.channel; a stored ChannelEntity must be cast back by the
             * reader.
             */
            private Object channel;
            /**
             * Accessors are spelled setFOperUser and getFOperUser while the field starts lower
             * case.
             */
            private Object fOperUser;
            private int taskLoginTimesCount;
            private long taskLastLoginTime;
            /**
             * Award fields mix types: user name, sex, city and province are Strings, while
             * address, zip code and mobile are Object.
             */
            private String awardUserName;
            private Object awardAddress;
            private String awardSex;
            private Object awardZipCode;
            private String awardCity;
            private String awardProvince;
            private Object awardMobile;

            public void setId(long id) {
                this.id = id;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setCode(String code) {
                this.code = code;
            }

            /**
             * Any int is accepted, negatives included; getScore returns it unchanged.
             */
            public void setScore(int score) {
                this.score = score;
            }

            public void setExp(int exp) {
                this.exp = exp;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setCurrLevelExp(int currLevelExp) {
                this.currLevelExp = currLevelExp;
            }

            public void setNextLvExp(int nextLvExp) {
                this.nextLvExp = nextLvExp;
            }

            public void setName_sort(int name_sort) {
                this.name_sort = name_sort;
            }

            public void setLevelIconCode(Object levelIconCode) {
                this.levelIconCode = levelIconCode;
            }

            public void setCpStaffId(Object cpStaffId) {
                this.cpStaffId = cpStaffId;
            }

            public void setChannel(Object channel) {
                this.channel = channel;
            }

            public void setFOperUser(Object fOperUser) {
                this.fOperUser = fOperUser;
            }

            /**
             * No increment method exists here; setTaskLoginTimesCount(getTaskLoginTimesCount() +
             * 1) turns 3 into 4, but two threads doing it at once can both write 4.
             */
            public void setTaskLoginTimesCount(int taskLoginTimesCount) {
                this.taskLoginTimesCount = taskLoginTimesCount;
            }

            /**
             * Stores the raw long; it is not updated together with taskLoginTimesCount.
             */
            public void setTaskLastLoginTime(long taskLastLoginTime) {
                this.taskLastLoginTime = taskLastLoginTime;
            }

            public void setAwardUserName(String awardUserName) {
                this.awardUserName = awardUserName;
            }

            public void setAwardAddress(Object awardAddress) {
                this.awardAddress = awardAddress;
            }

            public void setAwardSex(String awardSex) {
                this.awardSex = awardSex;
            }

            public void setAwardZipCode(Object awardZipCode) {
                this.awardZipCode = awardZipCode;
            }

            public void setAwardCity(String awardCity) {
                this.awardCity = awardCity;
            }

            public void setAwardProvince(String awardProvince) {
                this.awardProvince = awardProvince;
            }

            public void setAwardMobile(Object awardMobile) {
                this.awardMobile = awardMobile;
            }

            public long getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getCode() {
                return code;
            }

            public int getScore() {
                return score;
            }

            public int getExp() {
                return exp;
            }

            /**
             * Returns the stored level only; changing exp through setExp leaves it unchanged.
             */
            public int getLevel() {
                return level;
            }

            /**
             * currLevelExp and nextLvExp come back exactly as set; nothing here checks them
             * against exp or level.
             */
            public int getCurrLevelExp() {
                return currLevelExp;
            }

            public int getNextLvExp() {
                return nextLvExp;
            }

            public int getName_sort() {
                return name_sort;
            }

            public Object getLevelIconCode() {
                return levelIconCode;
            }

            public Object getCpStaffId() {
                return cpStaffId;
            }

            public Object getChannel() {
                return channel;
            }

            public Object getFOperUser() {
                return fOperUser;
            }

            public int getTaskLoginTimesCount() {
                return taskLoginTimesCount;
            }

            public long getTaskLastLoginTime() {
                return taskLastLoginTime;
            }

            public String getAwardUserName() {
                return awardUserName;
            }

            public Object getAwardAddress() {
                return awardAddress;
            }

            public String getAwardSex() {
                return awardSex;
            }

            public Object getAwardZipCode() {
                return awardZipCode;
            }

            public String getAwardCity() {
                return awardCity;
            }

            public String getAwardProvince() {
                return awardProvince;
            }

            /**
             * Typed Object, unlike the String award fields; callers must check the stored type
             * before treating it as text.
             */
            public Object getAwardMobile() {
                return awardMobile;
            }
        }
    }
}
