/*
 * Wraps one boolean, set at construction. The field and its getter share the name isCalendar,
 * which Java allows because fields and methods are separate namespaces.
 */
package com.quavera.application.webview.entity;

import androidx.annotation.Keep;

@Keep
public class WebCalendarEntity {
    public boolean isCalendar;


    public WebCalendarEntity(boolean isCalendar) {
        this.isCalendar = isCalendar;
    }

    public boolean isCalendar() {
        return this.isCalendar;
    }

    public void setCalendar(boolean calendar) {
        this.isCalendar = calendar;
    }
}
