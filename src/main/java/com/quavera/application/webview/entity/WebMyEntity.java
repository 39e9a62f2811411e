/*
 * Wraps one boolean, isWebMyPage, given at construction; setWebMyPage later rewrites the same
 * public field.
 */
package com.quavera.application.webview.entity;

import androidx.annotation.Keep;

@Keep
public class WebMyEntity {

    public boolean isWebMyPage;

    public WebMyEntity(boolean isWebMyPage) {
        this.isWebMyPage = isWebMyPage;
    }

    public boolean isWebMyPage() {
        return isWebMyPage;
    }

    public void setWebMyPage(boolean webMyPage) {
        isWebMyPage = webMyPage;
    }
}
