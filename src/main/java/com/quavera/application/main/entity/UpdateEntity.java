/*
 * Gson target for a version-check reply that carries only the server's newest numeric version code
 * inside data; either level is null when the JSON lacks it.
 */
package com.quavera.application.main.entity;

import androidx.annotation.Keep;

/**
 * 检测版本升级
 */
@Keep
public class UpdateEntity {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    @Keep
    public static class DataBean {
        //服务器最新的版本号
        public Integer newVersionCode;

        public Integer getNewVersionCode() {
            return newVersionCode;
        }
    }
}
