/*
 * Wraps one boolean, resumeTabCheck, which is given at construction and can be changed later
 * through the setter.
 */
package com.quavera.application.webview.entity;

import androidx.annotation.Keep;

@Keep
public class ResumeTabCheckEntity {

    public boolean resumeTabCheck;

    /**
     * There is no no-argument constructor, so every instance must be built with the flag.
     */
    public ResumeTabCheckEntity(boolean resumeTabCheck) {
        this.resumeTabCheck = resumeTabCheck;
    }

    public boolean isResumeTabCheck() {
        return resumeTabCheck;
    }

    public void setResumeTabCheck(boolean resumeTabCheck) {
        this.resumeTabCheck = resumeTabCheck;
    }
}
