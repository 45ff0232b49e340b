/*
 * Plain data holder for one navigation entry: a title, an icon resource id, a herf string and two
 * flags, isLogin and jumpApp. The no-argument constructor keeps the defaults (empty strings, icon
 * 0, both flags false). The full constructor overwrites every field with no checks, so it can set
 * null.
 */
package com.daltavio.mine.entity;

public class MineLocalNavEntity {
    private String title = "";
    private int iconRes;
    private String herf = "";
    private boolean isLogin = false;
    private boolean jumpApp = false;

    public MineLocalNavEntity(){}
    public MineLocalNavEntity(String title,int iconRes,String herf,boolean isLogin,boolean jumpApp){
        this.title = title;
        this.iconRes = iconRes;
        this.herf = herf;
        this.isLogin = isLogin;
        this.jumpApp = jumpApp;
    }

    public String getHerf() {
        return herf;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public boolean isJumpApp() {
        return jumpApp;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setHerf(String herf) {
        this.herf = herf;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setJumpApp(boolean jumpApp) {
        this.jumpApp = jumpApp;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
