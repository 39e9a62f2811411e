/*
 * Pairs an int tab with a url string, both set by the constructor and replaceable through setters;
 * @Keep exempts the class from code shrinking.
 */
package com.quavera.application.entity;

import androidx.annotation.Keep;

@Keep
public class WebViewCheckTabEntity {
    public int tab;
    public String url;

    public WebViewCheckTabEntity(int tab, String url) {
        this.tab = tab;
        this.url = url;
    }

    public int getTab() {
        return tab;
    }

    public String getUrl() {
        return url;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
