package com.quavera.application.base;

/**
 * BaseActivity implements these with its loading dialog; MvpFragment views get them from BaseFragment.
 */
public interface BaseView {
    /**
     * 关闭加载框
     */
    void dismissLoading();

    /**
     * 显示加载框
     */
    void showLoading();
}
