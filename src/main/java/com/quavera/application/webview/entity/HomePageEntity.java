/*
 * Plain serializable bean with public fields and matching getters and setters, passed in a Bundle
 * and written to JSON by Gson. Fields that are not set stay null, and Gson leaves them out of the
 * JSON.
 */
package com.quavera.application.webview.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 登录用户信息
 * The logged-in user, stored under Constants.userInformation and handed to the web fragments under
 * Constants.webviewEntity. GoToHomeView sends it to the page as JSON under these field names.
 */
@Keep
public class HomePageEntity implements Serializable {

    /**
     * No accessor checks or copies a value; each one reads or writes the field as it is.
     */
    public String token;
    public String companyId;
    /**
     * Boxed, so null means not given, and unboxing it into an int would throw.
     */
    public Integer roleType;//1:管理员 2:招聘专员 3:面试官
    public Integer userId;
    public String userName;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
