/*
 * Holds one string value, sysType, exposed as a public field and through a getter and setter.
 */
package com.quavera.application.webview.entity;

import androidx.annotation.Keep;

@Keep
public class CurrentRecruitTypeEntity {

    public String sysType;

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }
}
