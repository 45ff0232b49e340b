/*
 * Forwards each call to UserSession.getInstance() and holds no state of its own beyond the eagerly
 * created single instance.
 */
package com.daltavio.base.global;

import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.mine.UserInfo;

import java.util.List;

/**
 * The older name of the session, kept by the Kotlin screens: every member reads or changes the
 * one UserSession.
 */
public class GlobalVariables {

    /**
     * Created when the class is initialized, so getInstance never returns null and needs no
     * locking.
     */
    private static final GlobalVariables instance = new GlobalVariables();

    public static GlobalVariables getInstance() {
        return instance;
    }

    private GlobalVariables() {
    }

    /**
     * Looks the session up on every call instead of caching it, so each method sees whatever
     * UserSession.getInstance() returns at that moment.
     */
    private UserSession session() {
        return UserSession.getInstance();
    }

    public FZSUserEntity getUserEntity() {
        return session().getUserEntity();
    }

    /**
     * Reads the session's userInfo field directly rather than through a getter.
     */
    public UserInfo getMUserInfo() {
        return session().userInfo;
    }

    public boolean isLoggedIn() {
        return session().isLoggedIn();
    }

    public boolean isPlusUser() {
        return session().isPlusUser();
    }

    public boolean isFamilyPlusUser() {
        return session().isFamilyPlusUser();
    }

    public String getOperUserId() {
        return session().getOperUserId();
    }

    public String getStaffCode() {
        return session().getStaffCode();
    }

    public String getSsid() {
        return session().getSsid();
    }

    public String getSnCode() {
        return session().getSnCode();
    }

    public int getBindBoxSize() {
        return session().getBindBoxSize();
    }

    /**
     * Returns what the session's getBoxListInfo() returns, under a different name.
     */
    public List<String> getBindBoxSSIDs() {
        return session().getBoxListInfo();
    }

    public List<String> getBoxskuCodeList() {
        return session().getBoxskuCodeList();
    }

    public void logout() {
        session().logout();
    }
}
