package com.daltavio.base.global;

import android.text.TextUtils;

import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.box.ListBindBoxResultEntity;
import com.daltavio.base.entity.mine.UserInfo;
import com.daltavio.base.event.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user of this process: the login result, the user details fetched after it, and the
 * TV boxes bound to the account. It lives in memory only; at the next start the session comes back
 * through the automatic login with the credentials the login screens store (SharedPrefsHelper
 * "saveUserName"/"saveUserPass", "accessToken"/"uniqueId"), which logout blanks.
 */
public class UserSession {

    private static volatile UserSession instance;

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    private UserSession() {
    }

    private FZSUserEntity userEntity;

    /**
     * Details of the signed-in user (nickname, avatar, user id), set by UserInfoManager and by the
     * profile screen.
     */
    public UserInfo userInfo;

    private String ssid = "";
    private String snCode = "";
    private String nowMonthKnot = "";
    private String lastPgEndTime = "";
    private int bindBoxSize;
    private List<String> boxListInfo = new ArrayList<>();
    private List<ListBindBoxResultEntity.DatasBean> bindBoxList = new ArrayList<>();
    private List<String> boxskuCodeList = new ArrayList<>();

    private String mMorePayType = "";
    private String mSortStr = "";
    private String taokefaq = "";
    private String suportUmByH5 = "";

    /**
     * Stores a successful login. With notify set, subscribers get a UserInfoEvent carrying it.
     */
    public void saveUserEntity(FZSUserEntity entity, boolean notify) {
        this.userEntity = entity;
        if (notify) {
            EventBus.getDefault().post(new UserInfoEvent(entity, true));
        }
    }

    public FZSUserEntity getUserEntity() {
        return userEntity;
    }

    public FZSUserEntity getUserInfo() {
        return userEntity;
    }

    /**
     * Forgets the user and the boxes bound to the account.
     */
    public void logout() {
        userEntity = null;
        userInfo = null;
        ssid = "";
        snCode = "";
        nowMonthKnot = "";
        lastPgEndTime = "";
        bindBoxSize = 0;
        boxListInfo = new ArrayList<>();
        bindBoxList = new ArrayList<>();
        boxskuCodeList = new ArrayList<>();
    }

    public boolean isLoggedIn() {
        return userEntity != null && userEntity.getValueObject() != null
                && !TextUtils.isEmpty(userEntity.getValueObject().getAuthToken());
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * The login token, or "" when nobody is signed in.
     */
    public String getAuthToken() {
        return isLoggedIn() ? userEntity.getValueObject().getAuthToken() : "";
    }

    /**
     * The operator user id of the account as text, or "" when nobody is signed in.
     */
    public String getOperUserId() {
        try {
            return String.valueOf(userEntity.getValueObject().getUserInfo().getUser().getFOperUserId());
        } catch (NullPointerException e) {
            return "";
        }
    }

    public String getStaffCode() {
        try {
            String staffCode = userEntity.getValueObject().getUserInfo().getUser().getStaffCode();
            return staffCode == null ? "" : staffCode;
        } catch (NullPointerException e) {
            return "";
        }
    }

    public String getChannelId() {
        try {
            String channelId = userEntity.getValueObject().getUserInfo().getUser().getChannelId();
            return channelId == null ? "" : channelId;
        } catch (NullPointerException e) {
            return "";
        }
    }

    public String getUserBindMobile() {
        return userEntity == null ? "" : userEntity.getUserBindMobile();
    }

    public boolean isPlusUser() {
        return userEntity != null && Boolean.TRUE.equals(userEntity.isPlus());
    }

    public boolean isFamilyPlusUser() {
        return userEntity != null && Boolean.TRUE.equals(userEntity.isFamilyPlus());
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid == null ? "" : ssid;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode == null ? "" : snCode;
    }

    public String getNowMonthKnot() {
        return nowMonthKnot;
    }

    public void setNowMonthKnot(String nowMonthKnot) {
        this.nowMonthKnot = nowMonthKnot == null ? "" : nowMonthKnot;
    }

    public String getLastPgEndTime() {
        return lastPgEndTime;
    }

    public void setLastPgEndTime(String lastPgEndTime) {
        this.lastPgEndTime = lastPgEndTime == null ? "" : lastPgEndTime;
    }

    public int getBindBoxSize() {
        return bindBoxSize;
    }

    public void setBindBoxSize(int bindBoxSize) {
        this.bindBoxSize = bindBoxSize;
    }

    /**
     * The SSIDs of the bound boxes.
     */
    public List<String> getBoxListInfo() {
        return boxListInfo;
    }

    public void setBoxListInfo(List<String> boxListInfo) {
        this.boxListInfo = new ArrayList<>(boxListInfo);
    }

    public List<ListBindBoxResultEntity.DatasBean> getBindBoxList() {
        return bindBoxList;
    }

    public void setBindBoxList(List<ListBindBoxResultEntity.DatasBean> bindBoxList) {
        this.bindBoxList = new ArrayList<>(bindBoxList);
    }

    public List<String> getBoxskuCodeList() {
        return boxskuCodeList;
    }

    public void setBoxskuCodeList(List<String> boxskuCodeList) {
        this.boxskuCodeList = new ArrayList<>(boxskuCodeList);
    }

    /**
     * Name of the "more payment methods" entry, from the home navigation.
     */
    public String getMorePayType() {
        return mMorePayType;
    }

    public void setmMorePayType(String morePayType) {
        this.mMorePayType = morePayType == null ? "" : morePayType;
    }

    /**
     * Order of the payment methods, from the home navigation.
     */
    public String getSortStr() {
        return mSortStr;
    }

    public void setmSortStr(String sortStr) {
        this.mSortStr = sortStr == null ? "" : sortStr;
    }

    public String getTaokefaq() {
        return taokefaq;
    }

    public void setTaokefaq(String taokefaq) {
        this.taokefaq = taokefaq;
    }

    public void setSuportUmByH5(String suportUmByH5) {
        this.suportUmByH5 = suportUmByH5;
    }

    /**
     * Whether UnionPay can be paid through its web page, so the UnionPay app is not needed; set
     * from the home navigation's attach value.
     */
    public boolean isUmSupported() {
        return "1".equals(suportUmByH5) || "true".equalsIgnoreCase(suportUmByH5);
    }
}
