package com.quavera.application.base;

/**
 * MvpActivity implements these by forwarding to BaseActivity's loading-dialog methods.
 */
public interface BaseView {
    /**
     * 关闭加载框
     */
    void dismissLoading3();

    /**
     * 显示加载框
     */
    void showLoading3();
}
