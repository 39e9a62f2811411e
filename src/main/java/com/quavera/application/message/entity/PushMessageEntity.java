/*
 * Holds the push settings response that PushMessagePresenter converts from a BaseResponse through
 * TransJson. The envelope is a success flag, a message and a status, and DataBean is one account's
 * settings record, which is handed on to the view. Every field is a public boxed type, so a key
 * missing from the JSON leaves it null rather than 0 or false. @Keep keeps the class and its
 * members through code shrinking, so the field names still match the JSON keys.
 */
package com.quavera.application.message.entity;

import androidx.annotation.Keep;

@Keep
public class PushMessageEntity {

    /**
     * Null when the response has no data object; fetchPushMessages passes it on unchecked, so the
     * view then receives null.
     */
    public DataBean data;
    /**
     * A Boolean rather than a boolean, so it can be null as well as true or false.
     */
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
     * id, accountId and the six resume and interview flag fields have the same names as the form
     * keys that updateInterviewFlags posts to saveMsg. A value that is kept across a
     * fetch-and-save round trip therefore goes out under the key it arrived with.
     */
    @Keep
    public static class DataBean {

        public Integer accountId;
        public Long createTime;
        public Integer currentInterviewFlag;
        public Integer delFlag;
        public Integer id;
        public Integer interviewArrangementFlag;
        public Integer interviewCancelFlag;
        public Integer interviewChangeFlag;
        public Integer interviewSignFlag;
        public Long modifyTime;
        public Integer resumeSelectionFlag;
        public Integer type;

        public Integer getAccountId() {
            return accountId;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public Integer getCurrentInterviewFlag() {
            return currentInterviewFlag;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public Integer getId() {
            return id;
        }

        public Integer getInterviewArrangementFlag() {
            return interviewArrangementFlag;
        }

        public Integer getInterviewCancelFlag() {
            return interviewCancelFlag;
        }

        public Integer getInterviewChangeFlag() {
            return interviewChangeFlag;
        }

        public Integer getInterviewSignFlag() {
            return interviewSignFlag;
        }

        public Long getModifyTime() {
            return modifyTime;
        }

        public Integer getResumeSelectionFlag() {
            return resumeSelectionFlag;
        }

        public Integer getType() {
            return type;
        }

        public void setAccountId(Integer accountId) {
            this.accountId = accountId;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setCurrentInterviewFlag(Integer currentInterviewFlag) {
            this.currentInterviewFlag = currentInterviewFlag;
        }

        public void setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setInterviewArrangementFlag(Integer interviewArrangementFlag) {
            this.interviewArrangementFlag = interviewArrangementFlag;
        }

        public void setInterviewCancelFlag(Integer interviewCancelFlag) {
            this.interviewCancelFlag = interviewCancelFlag;
        }

        public void setInterviewChangeFlag(Integer interviewChangeFlag) {
            this.interviewChangeFlag = interviewChangeFlag;
        }

        public void setInterviewSignFlag(Integer interviewSignFlag) {
            this.interviewSignFlag = interviewSignFlag;
        }

        public void setModifyTime(Long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setResumeSelectionFlag(Integer resumeSelectionFlag) {
            this.resumeSelectionFlag = resumeSelectionFlag;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
