/*
 * Wraps one boolean, shown, which is set in the constructor and readable or changeable through
 * isShown and setShown.
 */
package com.quavera.application.webview.entity;

public class ShowOrHideTabEntity {

    public boolean shown;

    public ShowOrHideTabEntity(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
