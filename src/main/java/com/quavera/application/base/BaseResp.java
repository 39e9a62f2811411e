/*
 * Generic response envelope pairing a result payload with an error code and message. The fields
 * are public and also exposed through getters and setters.
 */
package com.quavera.application.base;

public class BaseResp<T> {

    public T result;
    public int errorCode;
    public String errorMsg;

    public T getResult() {
        return result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        // Lists all three fields for logging; a null result prints as "null".
        return "BaseResp{" +
                "result=" + result +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
