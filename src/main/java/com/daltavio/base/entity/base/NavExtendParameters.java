/*
 * Holds an action name, its parameters as both a String and an untyped Object, a class path and a
 * login flag, as a Serializable bean with plain accessors and no logic.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;

public class NavExtendParameters implements Serializable {
    private String classPath;


    public String getClassPath() {
        return this.classPath;
    }


    /**
     * Reads the primitive flag, which is false until setLogin(true) is called.
     */
    public boolean isLogin() {
        return this.isLogin;
    }


    private boolean isLogin;

    private String action;

    private String actionParams;

    /**
     * Typed as Object, so callers must cast it. For Java serialization of this bean, whatever
     * object is stored here must itself be serializable.
     */
    private Object actionPars;

    public String getAction() {
        return this.action;
    }

    public String getActionParams() {
        return this.actionParams;
    }

    public Object getActionPars() {
        return this.actionPars;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionParams(String actionParams) {
        this.actionParams = actionParams;
    }

    public void setActionPars(Object actionPars) {
        this.actionPars = actionPars;
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

}
