/*
 * Wraps one boolean that is fixed in the constructor and can be changed by the setter; the field
 * is named resumeTabCheck, the same as in ResumeTabCheckEntity.
 */
package com.quavera.application.webview.entity;

import androidx.annotation.Keep;

@Keep
public class InterviewTabCheckEntity {

    public boolean resumeTabCheck;

    /**
     * There is no no-argument constructor, so every instance needs the flag up front.
     */
    public InterviewTabCheckEntity(boolean resumeTabCheck) {
        this.resumeTabCheck = resumeTabCheck;
    }

    public boolean isResumeTabCheck() {
        return resumeTabCheck;
    }

    public void setResumeTabCheck(boolean resumeTabCheck) {
        this.resumeTabCheck = resumeTabCheck;
    }
}
