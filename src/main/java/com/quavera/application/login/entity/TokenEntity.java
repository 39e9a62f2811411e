/*
 * Models the response of the company-specific login, whose data holds the user's id, name, contact
 * details, role type and token. After a successful call the presenters convert it with TransJson
 * and post its role type in a ChangeRoleEntity event. They then save the data in Hawk under
 * loginBody and hand it to the view with the chosen company id.
 */
package com.quavera.application.login.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 登录后返回的token
 */
@Keep
public class TokenEntity implements Serializable{

    public DataBean data;
    public Boolean issuccess;
    public String message;
    public String status;

    public DataBean getData() {
        return data;
    }

    public Boolean getIssuccess() {
        return issuccess;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setIssuccess(Boolean issuccess) {
        this.issuccess = issuccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * Serializable on its own, so it can travel without the wrapper, as when the presenters store
     * only this object in Hawk.
     */
    @Keep
    public static class DataBean implements Serializable{

        public Integer employeeCompany;
        public String loginEmail;
        public String loginMobile;
        /**
         * Wrapped in ChangeRoleEntity and posted on the default EventBus when a company login
         * succeeds.
         */
        public Integer roleType;
        /**
         * Saved in Hawk as part of loginBody; nothing in this class checks it for null or empty.
         */
        public String token;
        public Integer userId;
        public String userName;

        public Integer getEmployeeCompany() {
            return employeeCompany;
        }

        public String getLoginEmail() {
            return loginEmail;
        }

        public String getLoginMobile() {
            return loginMobile;
        }

        public Integer getRoleType() {
            return roleType;
        }

        public String getToken() {
            return token;
        }

        public Integer getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setEmployeeCompany(Integer employeeCompany) {
            this.employeeCompany = employeeCompany;
        }

        public void setLoginEmail(String loginEmail) {
            this.loginEmail = loginEmail;
        }

        public void setLoginMobile(String loginMobile) {
            this.loginMobile = loginMobile;
        }

        public void setRoleType(Integer roleType) {
            this.roleType = roleType;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
