/*
 * A callback that receives the new UserInfo when the user changes.
 */
package com.daltavio.cn.login;

public interface UserChangeListenner {
	void OnUserChange(UserInfo userInfo) ;
}
