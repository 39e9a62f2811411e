/*
 * Gson target for the latest-version reply. It has the same envelope as BaseResponse, but data is
 * typed as DataBean. MainPresenter builds it from the raw response, and UpdateManager reads it to
 * fill the update dialog.
 */
package com.quavera.application.main.entity;

import androidx.annotation.Keep;

/**
 * 按品牌获取的最新版本
 */
@Keep
public class MyDepartmentUpdateEntity {

    public DataBean data;
    public Boolean issuccess;
    public String message;
    public String status;

    /**
     * Null when the reply has no data field, since Gson leaves missing keys unset.
     */
    public DataBean getData() {
        return data;
    }

    @Keep
    public static class DataBean {
        /**
         * Dotted version such as "1.2.1"; callers strip the dots and compare it as 121.
         */
        public String versionCode;
        //2 为强制更新
        public Integer isForce;
        //更新内容,每行一条
        public String content;
        //安装包下载地址
        public String downloadUrl;

        public String getVersionCode() {
            return versionCode;
        }

        public Integer getIsForce() {
            return isForce;
        }

        public String getContent() {
            return content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
