/*
 * Typed form of the response to a company switch, which MyActivity.showChangeBody reads to refresh
 * the user's name, phone, email and role. The envelope holds a success flag, a message and a
 * status, and DataBean holds the account details for the chosen company. Fields are public boxed
 * types, so keys missing from the JSON stay null. @Keep keeps the class and its fields through
 * code shrinking.
 */
package com.quavera.application.mine;

import androidx.annotation.Keep;

@Keep
public class ChangeBodyEntity {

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

    @Keep
    public static class DataBean {

        public Integer employeeCompany;
        public String loginEmail;
        public String loginMobile;
        /**
         * Passed to MyActivity.getRoleName, whose int parameter unboxes it, so a null here throws
         * a NullPointerException there.
         */
        public Integer roleType;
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
