/*
 * Models a response whose data is a list of entries, each carrying a company id and name, a role
 * type, a login time and a local selection flag. Both login presenters build it from a
 * BaseResponse with TransJson when the data is a List. They mark one entry as checked, then either
 * pass its company id to loginWithCompany or show the list. They also store the list in Hawk under
 * loginBodyList.
 */
package com.quavera.application.login.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming these members, so the JSON field names read
 * by Gson still match.
 */
@Keep
public class SmsLoginEntity implements Serializable{

    public List<DataBean> data;
    /**
     * Boxed, so it stays null when the response has no such field.
     */
    public Boolean issuccess;
    public String message;
    public String status;

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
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

        public Integer brand;
        public Integer companyId;
        public String companyName;
        public String dockerName;
        public String dockerNo;
        public Integer hcustomerId;
        public Long loginTime;
        public Integer roleType;
        /**
         * Primitive, so it defaults to false when the JSON lacks it. The presenters set it true
         * for the first entry and false for the rest, so exactly one entry starts selected.
         */
        public boolean isCheck;

        public Integer getBrand() {
            return brand;
        }

        public Integer getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDockerName() {
            return dockerName;
        }

        public String getDockerNo() {
            return dockerNo;
        }

        public Integer getHcustomerId() {
            return hcustomerId;
        }

        public Long getLoginTime() {
            return loginTime;
        }

        public Integer getRoleType() {
            return roleType;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setBrand(Integer brand) {
            this.brand = brand;
        }

        /**
         * Named setCheck to pair with the isCheck getter; it writes the isCheck field.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setCompanyId(Integer companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setDockerName(String dockerName) {
            this.dockerName = dockerName;
        }

        public void setDockerNo(String dockerNo) {
            this.dockerNo = dockerNo;
        }

        public void setHcustomerId(Integer hcustomerId) {
            this.hcustomerId = hcustomerId;
        }

        public void setLoginTime(Long loginTime) {
            this.loginTime = loginTime;
        }

        public void setRoleType(Integer roleType) {
            this.roleType = roleType;
        }
    }
}
