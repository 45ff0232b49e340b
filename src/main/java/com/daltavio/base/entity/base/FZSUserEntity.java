/*
 * Holds a login reply as a tree: success, code and message at the top, then valueObject with the
 * tokens and codes. Its userInfo splits into user and exUserInfo, beside an exjf record of award
 * contact fields. The outer object also keeps userGold, userChoujin and userBindMobile strings,
 * four plan flags, a connect record and a list of bound cards. Reaching a nested value such as the
 * nickname means calling getValueObject, getUserInfo and getUser in turn, and each may return null
 * if that part was never set. Every class here implements Serializable, so the tree can go through
 * Java serialization only if every value it holds is serializable at run time.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as the login service returns it, plus values the app adds after login.
 */
public class FZSUserEntity implements Serializable {

    /**
     * code and message are typed Object, so they may hold a number, a string or a nested
     * structure; check the runtime type before casting, since a wrong cast throws
     * ClassCastException.
     */
    private boolean success;
    private Object code;
    private Object message;
    private ValueObjectEntity valueObject;
    /**
     * userGold, userChoujin and userBindMobile are kept as strings; any numeric use needs parsing
     * first, which throws NumberFormatException on non-numeric text.
     */
    private String userGold;
    private String userChoujin;
    private String userBindMobile;
    /**
     * plus, familyPlus, autoRenewal and autoRenewalFamily are primitive booleans that default to
     * false, so an object built without them reads as having none of these set.
     */
    private boolean plus;
    private boolean familyPlus;
    private boolean autoRenewal;
    private boolean autoRenewalFamily;
    private UserConnectEntity userConnectEntity;
    /**
     * May be null until set; the setter stores the caller's list by reference, so later changes to
     * that list show through the getter.
     */
    private List<GetSimCardListResultBean.DataBean> bindedCardList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public ValueObjectEntity getValueObject() {
        return valueObject;
    }

    public void setValueObject(ValueObjectEntity valueObject) {
        this.valueObject = valueObject;
    }

    public String getUserGold() {
        return userGold;
    }

    public void setUserGold(String userGold) {
        this.userGold = userGold;
    }

    public String getUserChoujin() {
        return userChoujin;
    }

    public void setUserChoujin(String userChoujin) {
        this.userChoujin = userChoujin;
    }

    public String getUserBindMobile() {
        return userBindMobile;
    }

    public void setUserBindMobile(String userBindMobile) {
        this.userBindMobile = userBindMobile;
    }

    public boolean isPlus() {
        return plus;
    }

    public void setPlus(boolean plus) {
        this.plus = plus;
    }

    public boolean isFamilyPlus() {
        return familyPlus;
    }

    public void setFamilyPlus(boolean familyPlus) {
        this.familyPlus = familyPlus;
    }

    public boolean getAutoRenewal() {
        return autoRenewal;
    }

    public void setAutoRenewal(boolean autoRenewal) {
        this.autoRenewal = autoRenewal;
    }

    public boolean getAutoRenewalFamily() {
        return autoRenewalFamily;
    }

    public void setAutoRenewalFamily(boolean autoRenewalFamily) {
        this.autoRenewalFamily = autoRenewalFamily;
    }

    public UserConnectEntity getUserConnectEntity() {
        return userConnectEntity;
    }

    public void setUserConnectEntity(UserConnectEntity userConnectEntity) {
        this.userConnectEntity = userConnectEntity;
    }

    public List<GetSimCardListResultBean.DataBean> getBindedCardList() {
        return bindedCardList;
    }

    public void setBindedCardList(List<GetSimCardListResultBean.DataBean> bindedCardList) {
        this.bindedCardList = bindedCardList;
    }

    /**
     * Groups the auth tokens, hpCode, inviteCode and oaUser strings with the nested userInfo and
     * exjf records; each of the two records may be null, so chains through them need a null check
     * at every step.
     */
    public static class ValueObjectEntity implements Serializable {

        private String authToken;
        private String reAuthToken;
        private String hpCode;
        private String inviteCode;
        private String oaUser;
        private UserInfoEntity userInfo;
        private ExjfEntity exjf;

        public String getAuthToken() {
            return authToken;
        }

        public void setAuthToken(String authToken) {
            this.authToken = authToken;
        }

        public String getReAuthToken() {
            return reAuthToken;
        }

        public void setReAuthToken(String reAuthToken) {
            this.reAuthToken = reAuthToken;
        }

        public String getHpCode() {
            return hpCode;
        }

        public void setHpCode(String hpCode) {
            this.hpCode = hpCode;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getOaUser() {
            return oaUser;
        }

        public void setOaUser(String oaUser) {
            this.oaUser = oaUser;
        }

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoEntity userInfo) {
            this.userInfo = userInfo;
        }

        public ExjfEntity getExjf() {
            return exjf;
        }

        public void setExjf(ExjfEntity exjf) {
            this.exjf = exjf;
        }

        /**
         * Splits the user into two records, user and exUserInfo, each of which may be null
         * independently of the other.
         */
        public static class UserInfoEntity implements Serializable {

            private UserEntity user;
            private ExUserInfoEntity exUserInfo;

            public UserEntity getUser() {
                return user;
            }

            public void setUser(UserEntity user) {
                this.user = user;
            }

            public ExUserInfoEntity getExUserInfo() {
                return exUserInfo;
            }

            public void setExUserInfo(ExUserInfoEntity exUserInfo) {
                this.exUserInfo = exUserInfo;
            }

            public static class UserEntity implements Serializable {

                /**
                 * fOperUserId is a primitive int, so a missing value reads as 0 and cannot be told
                 * apart from a real 0.
                 */
                private int fOperUserId;
                private String staffCode;
                private String userName;
                private String nickName;
                private String shareMode;
                private String channelId;
                /**
                 * bindMobile is an Object here, while the outer class keeps userBindMobile as a
                 * String; they are separate fields, and nothing in this file copies one into the
                 * other.
                 */
                private Object bindMobile;

                public int getFOperUserId() {
                    return fOperUserId;
                }

                public void setFOperUserId(int fOperUserId) {
                    this.fOperUserId = fOperUserId;
                }

                public String getStaffCode() {
                    return staffCode;
                }

                public void setStaffCode(String staffCode) {
                    this.staffCode = staffCode;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getShareMode() {
                    return shareMode;
                }

                public void setShareMode(String shareMode) {
                    this.shareMode = shareMode;
                }

                public String getChannelId() {
                    return channelId;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                public Object getBindMobile() {
                    return bindMobile;
                }

                public void setBindMobile(Object bindMobile) {
                    this.bindMobile = bindMobile;
                }
            }

            public static class ExUserInfoEntity implements Serializable {

                /**
                 * Like fOperUserId, operUserId is a primitive int that reads 0 when never set.
                 */
                private int operUserId;

                public int getOperUserId() {
                    return operUserId;
                }

                public void setOperUserId(int operUserId) {
                    this.operUserId = operUserId;
                }
            }
        }

        /**
         * The award fields mix types: awardAddress, awardZipCode and awardMobile are Object, so
         * callers must check their runtime type. Java serialization of the enclosing user throws
         * NotSerializableException if any of them holds a value that is not serializable.
         */
        public static class ExjfEntity implements Serializable {

            private String awardUserName;
            private Object awardAddress;
            private String awardSex;
            private Object awardZipCode;
            private String awardCity;
            private String awardProvince;
            private Object awardMobile;

            public String getAwardUserName() {
                return awardUserName;
            }

            public void setAwardUserName(String awardUserName) {
                this.awardUserName = awardUserName;
            }

            public Object getAwardAddress() {
                return awardAddress;
            }

            public void setAwardAddress(Object awardAddress) {
                this.awardAddress = awardAddress;
            }

            public String getAwardSex() {
                return awardSex;
            }

            public void setAwardSex(String awardSex) {
                this.awardSex = awardSex;
            }

            public Object getAwardZipCode() {
                return awardZipCode;
            }

            public void setAwardZipCode(Object awardZipCode) {
                this.awardZipCode = awardZipCode;
            }

            public String getAwardCity() {
                return awardCity;
            }

            public void setAwardCity(String awardCity) {
                this.awardCity = awardCity;
            }

            public String getAwardProvince() {
                return awardProvince;
            }

            public void setAwardProvince(String awardProvince) {
                this.awardProvince = awardProvince;
            }

            public Object getAwardMobile() {
                return awardMobile;
            }

            public void setAwardMobile(Object awardMobile) {
                this.awardMobile = awardMobile;
            }
        }
    }
}
