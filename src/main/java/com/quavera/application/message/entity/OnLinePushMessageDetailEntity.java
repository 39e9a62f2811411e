/*
 * Gson target for an online push payload; every key except url is dropped while parsing.
 */
package com.quavera.application.message.entity;

import androidx.annotation.Keep;

/**
 * 在线推送消息,只需要打开的页面地址
 */
@Keep
public class OnLinePushMessageDetailEntity {
    public String url;

    public String getUrl() {
        return url;
    }
}
