package com.quavera.application.manager;

import android.app.Activity;

import java.util.List;

/**
 * Activity 状态。
 */
public interface ActivityState {
    /**
     * 获取正在运行的 Activity
     */
    Activity getTopActivity();

    /**
     * 获取 Activity 列表
     */
    List<Activity> getActivities();

    /**
     * 获取当前 Activity 是否在前台
     */
    boolean isForeground();

    /**
     * Activity 列表的数量
     */
    int count();
}
