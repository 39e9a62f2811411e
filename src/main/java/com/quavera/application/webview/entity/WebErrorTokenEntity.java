/*
 * Carries the msg text of a token error that a web page sends back, with plain accessors.
 */
package com.quavera.application.webview.entity;

import androidx.annotation.Keep;

/**
 * 网页传回的token错误(ErrorToken), e.g. {"msg":"401"}
 */
@Keep
public class WebErrorTokenEntity {

    public String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
