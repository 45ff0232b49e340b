package com.daltavio.base.entity.base;

/**
 * 用户相关信息 : 用户名和密码
 */
public class UserInfoEntity
{

    /**
     * 用户名
     */
    private String userName;

    /**
     * 新密码
     */
    private String password;
}
