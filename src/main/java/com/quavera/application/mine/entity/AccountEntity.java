/*
 * Holds the account payload returned by the company-account request: a top-level envelope with a
 * success flag, message and status, plus a nested DataBean carrying the account's fields.
 * MyPresenter.loadAccount converts a BaseResponse into this type with TransJson and a Gson
 * instance, then hands only getData() to the view. Every field is public and also has a getter and
 * setter over the same storage, so either route reads and writes the same value, and nothing is
 * validated or defaulted.
 */
package com.quavera.application.mine.entity;

import androidx.annotation.Keep;

@Keep
public class AccountEntity {
    
    /**
     * Null when the response has no data key; loadAccount passes getData() to the view without a
     * null check.
     */
    public DataBean data;
    /**
     * Boxed, so it is null when the key is missing, and unboxing it in a plain if throws
     * NullPointerException.
     */
    public Boolean issuccess;
    public String message;
    /**
     * A String here, whereas DataBean.status is an Integer; the two are separate keys at different
     * levels of the JSON.
     */
    public String status;
    
    public DataBean getData() {
        return data;
    }
    
    public void setData(DataBean data) {
        this.data = data;
    }
    
    public Boolean getIssuccess() {
        return issuccess;
    }
    
    public void setIssuccess(Boolean issuccess) {
        this.issuccess = issuccess;
    }
    
    public String getMessage() {
        return message;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    /**
     * Static nested, so Gson can instantiate it without an enclosing AccountEntity instance.
     */
    @Keep
    public static class DataBean {
        
        /**
         * Typed as Object, so Gson fills it with whatever the JSON holds: a number arrives as
         * Double (an id of 12 becomes 12.0), an object as a map, an array as a list; the same
         * holds for every Object field below.
         */
        public Object acccountId;
        /**
         * Integer and Long fields are boxed, so an absent key leaves null, and a JSON number too
         * large for the type makes Gson's conversion fail instead of truncating.
         */
        public Integer appellation;
        public Integer brand;
        public Integer companyId;
        public String companyName;
        /**
         * Stored as the raw number the server sends; no time unit conversion happens here.
         */
        public Long createTime;
        public String email;
        public Integer hcontactId;
        public Object hcustomerId;
        public Integer id;
        public String job;
        public Integer jobJurisdiction;
        public Object loginChannel;
        public String loginMobile;
        public Object loginTime;
        public Integer logo;
        public String logoUrl;
        public Object manageJobCount;
        public String mobile;
        public Long modifyTime;
        public String name;
        public Integer orgId;
        public String password;
        public Integer roleType;
        public Integer status;
        public Integer subAccount;
        /**
         * Object rather than a typed list, so reading its elements needs casts to the map or list
         * types Gson produced.
         */
        public Object subjectDtoList;
        public String tel;
        public String workNo;
        
        /**
         * Returns Object; callers must check the runtime type before casting, since a numeric id
         * comes back as Double.
         */
        public Object getAcccountId() {
            return acccountId;
        }
        
        public void setAcccountId(Object acccountId) {
            this.acccountId = acccountId;
        }
        
        public Integer getAppellation() {
            return appellation;
        }
        
        public void setAppellation(Integer appellation) {
            this.appellation = appellation;
        }
        
        public Integer getBrand() {
            return brand;
        }
        
        public void setBrand(Integer brand) {
            this.brand = brand;
        }
        
        public Integer getCompanyId() {
            return companyId;
        }
        
        public void setCompanyId(Integer companyId) {
            this.companyId = companyId;
        }
        
        public String getCompanyName() {
            return companyName;
        }
        
        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
        
        public Long getCreateTime() {
            return createTime;
        }
        
        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }
        
        public String getEmail() {
            return email;
        }
        
        public void setEmail(String email) {
            this.email = email;
        }
        
        public Integer getHcontactId() {
            return hcontactId;
        }
        
        public void setHcontactId(Integer hcontactId) {
            this.hcontactId = hcontactId;
        }
        
        public Object getHcustomerId() {
            return hcustomerId;
        }
        
        public void setHcustomerId(Object hcustomerId) {
            this.hcustomerId = hcustomerId;
        }
        
        public Integer getId() {
            return id;
        }
        
        public void setId(Integer id) {
            this.id = id;
        }
        
        public String getJob() {
            return job;
        }
        
        public void setJob(String job) {
            this.job = job;
        }
        
        public Integer getJobJurisdiction() {
            return jobJurisdiction;
        }
        
        public void setJobJurisdiction(Integer jobJurisdiction) {
            this.jobJurisdiction = jobJurisdiction;
        }
        
        public Object getLoginChannel() {
            return loginChannel;
        }
        
        public void setLoginChannel(Object loginChannel) {
            this.loginChannel = loginChannel;
        }
        
        public String getLoginMobile() {
            return loginMobile;
        }
        
        public void setLoginMobile(String loginMobile) {
            this.loginMobile = loginMobile;
        }
        
        public Object getLoginTime() {
            return loginTime;
        }
        
        public void setLoginTime(Object loginTime) {
            this.loginTime = loginTime;
        }
        
        public Integer getLogo() {
            return logo;
        }
        
        public void setLogo(Integer logo) {
            this.logo = logo;
        }
        
        public String getLogoUrl() {
            return logoUrl;
        }
        
        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
        
        public Object getManageJobCount() {
            return manageJobCount;
        }
        
        public void setManageJobCount(Object manageJobCount) {
            this.manageJobCount = manageJobCount;
        }
        
        public String getMobile() {
            return mobile;
        }
        
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
        
        public Long getModifyTime() {
            return modifyTime;
        }
        
        public void setModifyTime(Long modifyTime) {
            this.modifyTime = modifyTime;
        }
        
        public String getName() {
            return name;
        }
        
        public void setName(String name) {
            this.name = name;
        }
        
        public Integer getOrgId() {
            return orgId;
        }
        
        public void setOrgId(Integer orgId) {
            this.orgId = orgId;
        }
        
        public String getPassword() {
            return password;
        }
        
        public void setPassword(String password) {
            this.password = password;
        }
        
        public Integer getRoleType() {
            return roleType;
        }
        
        public void setRoleType(Integer roleType) {
            this.roleType = roleType;
        }
        
        /**
         * Integer, unlike the String status of the envelope, so comparing it needs equals or a
         * null check before unboxing.
         */
        public Integer getStatus() {
            return status;
        }
        
        public void setStatus(Integer status) {
            this.status = status;
        }
        
        public Integer getSubAccount() {
            return subAccount;
        }
        
        public void setSubAccount(Integer subAccount) {
            this.subAccount = subAccount;
        }
        
        public Object getSubjectDtoList() {
            return subjectDtoList;
        }
        
        public void setSubjectDtoList(Object subjectDtoList) {
            this.subjectDtoList = subjectDtoList;
        }
        
        public String getTel() {
            return tel;
        }
        
        public void setTel(String tel) {
            this.tel = tel;
        }
        
        public String getWorkNo() {
            return workNo;
        }
        
        public void setWorkNo(String workNo) {
            this.workNo = workNo;
        }
    }
}
