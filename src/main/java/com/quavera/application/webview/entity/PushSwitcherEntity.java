/*
 * Holds six push switch values for interview and resume events as public boxed Integers, each with
 * a getter and setter. There is no constructor or other logic, so each value starts as null until
 * it is set.
 */
package com.quavera.application.webview.entity;

import androidx.annotation.Keep;

@Keep
public class PushSwitcherEntity {

    /**
     * Integer rather than int lets an absent value stay null; assigning a null one to an int
     * variable throws NullPointerException.
     */
    public Integer currentInterviewFlag;//当前面试推送状态
    public Integer interviewArrangementFlag;//面试安排推送状态
    public Integer interviewCancelFlag;//面试取消推送状态
    public Integer interviewChangeFlag;//面试改期推送状态
    public Integer interviewSignFlag;//面试签到推送状态
    public Integer resumeSelectionFlag;//简历选拔推送状态

    /**
     * Getters return the stored value unchanged, null included.
     */
    public Integer getCurrentInterviewFlag() {
        return currentInterviewFlag;
    }

    public Integer getInterviewArrangementFlag() {
        return interviewArrangementFlag;
    }

    public Integer getInterviewCancelFlag() {
        return interviewCancelFlag;
    }

    public Integer getInterviewChangeFlag() {
        return interviewChangeFlag;
    }

    public Integer getInterviewSignFlag() {
        return interviewSignFlag;
    }

    public Integer getResumeSelectionFlag() {
        return resumeSelectionFlag;
    }

    /**
     * Setters store whatever they are given, with no range check, so any integer or null is
     * accepted.
     */
    public void setCurrentInterviewFlag(Integer currentInterviewFlag) {
        this.currentInterviewFlag = currentInterviewFlag;
    }

    public void setInterviewArrangementFlag(Integer interviewArrangementFlag) {
        this.interviewArrangementFlag = interviewArrangementFlag;
    }

    public void setInterviewCancelFlag(Integer interviewCancelFlag) {
        this.interviewCancelFlag = interviewCancelFlag;
    }

    public void setInterviewChangeFlag(Integer interviewChangeFlag) {
        this.interviewChangeFlag = interviewChangeFlag;
    }

    public void setInterviewSignFlag(Integer interviewSignFlag) {
        this.interviewSignFlag = interviewSignFlag;
    }

    public void setResumeSelectionFlag(Integer resumeSelectionFlag) {
        this.resumeSelectionFlag = resumeSelectionFlag;
    }
}
