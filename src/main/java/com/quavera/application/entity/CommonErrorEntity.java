/*
 * Models a response that carries a success flag, a message, a status and a nested DataBean holding
 * an error code and error message. @Keep on both classes stops code shrinking from removing or
 * renaming them or their members.
 */
package com.quavera.application.entity;

import androidx.annotation.Keep;

@Keep
public class CommonErrorEntity {
    public DataBean data;
    /**
     * Boolean rather than boolean, so it stays null when never set, and unboxing a null value, for
     * example in an if test, throws NullPointerException.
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

    @Keep
    public static class DataBean {
        public String errCode;
        public String errMessage;

        public String getErrCode() {
            return errCode;
        }

        public String getErrMessage() {
            return errMessage;
        }

        public void setErrCode(String errCode) {
            this.errCode = errCode;
        }

        public void setErrMessage(String errMessage) {
            this.errMessage = errMessage;
        }
    }
}
