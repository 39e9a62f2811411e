/*
 * Carries two flags, progressFinish and isMainActivity, both given at construction. The getters
 * use the boolean isX naming, and the setters overwrite the public fields directly; @Keep keeps
 * the class out of code shrinking.
 */
package com.quavera.application.entity;

import androidx.annotation.Keep;

@Keep
public class WebViewProgressFinishEntity {

    public boolean progressFinish;
    public boolean isMainActivity;

    public WebViewProgressFinishEntity(boolean progressFinish, boolean isMainActivity) {
        this.progressFinish = progressFinish;
        this.isMainActivity = isMainActivity;
    }

    public boolean isMainActivity() {
        return isMainActivity;
    }

    public boolean isProgressFinish() {
        return progressFinish;
    }

    public void setMainActivity(boolean mainActivity) {
        isMainActivity = mainActivity;
    }

    public void setProgressFinish(boolean progressFinish) {
        this.progressFinish = progressFinish;
    }

}
