/*
 * Holds the user id and name delivered with a login result through SDKPlatform.onLoginResult to
 * each ISDKListener.
 */
package com.lt.sdk.base.model;

/**
 * 登录成功后的用户信息
 */
public class UserInfo {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
