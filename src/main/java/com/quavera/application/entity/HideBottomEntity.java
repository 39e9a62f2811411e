/*
 * Wraps one hideBottom flag set by the constructor and read through isHideBottom; @Keep exempts
 * the class from code shrinking.
 */
package com.quavera.application.entity;

import androidx.annotation.Keep;

@Keep
public class HideBottomEntity {
    public boolean hideBottom;

    public HideBottomEntity(boolean hideBottom) {
        this.hideBottom = hideBottom;
    }

    public boolean isHideBottom() {
        return hideBottom;
    }

    public void setHideBottom(boolean hideBottom) {
        this.hideBottom = hideBottom;
    }
}
