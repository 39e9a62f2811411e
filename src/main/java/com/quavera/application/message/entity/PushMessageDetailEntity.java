/*
 * Parsed push payload, used by both the notification and the EventBus post. It is Serializable so
 * it can be stored or put in an Intent, and JSON keys that are missing leave their fields null.
 */
package com.quavera.application.message.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 推送消息详情,由推送的json解析而来,按用户id存入消息列表
 */
@Keep
public class PushMessageDetailEntity implements Serializable {
    public String title;
    public String content;
    //点击消息打开的页面
    public String url;
    //推送时间(毫秒),可能为空
    public Long timeStamp;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }
}
