/*
 * A lazily created singleton that only keeps the context passed to Init. destroy clears the shared
 * instance, so the next Getinstence call builds a new one.
 */
package com.daltavio.cn.login;

import android.content.Context;

import java.util.List;

public class LoginPrivious {
    private static LoginPrivious instance = null;
    private Context mContext = null;
    private List<UserInfo> userList;
    private final String USERINFO_FILE_ANME = "/LoginAllUser.txt";

    public static LoginPrivious Getinstence() {
        if (instance == null) {
            instance = new LoginPrivious();
        }
        return instance;
    }

    public LoginPrivious() {
    }

    public void Init(Context context) {
        mContext = context;
    }

    public void destroy() {
        instance = null;
    }

}
