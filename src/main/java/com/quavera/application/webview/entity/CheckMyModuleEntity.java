/*
 * Holds one string value, IsAppLogin, exposed as a public field and through a getter and setter.
 */
package com.quavera.application.webview.entity;

import androidx.annotation.Keep;

@Keep
public class CheckMyModuleEntity {

    public String IsAppLogin;

    public String getIsAppLogin() {
        return IsAppLogin;
    }

    public void setIsAppLogin(String IsAppLogin) {
        this.IsAppLogin = IsAppLogin;
    }
}
