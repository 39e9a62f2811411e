package com.quavera.application.login.view;

import com.quavera.application.base.BaseView;

/**
 * Callbacks the account login screen implements to report an error and that the code was sent.
 */
public interface AccountLoginView extends BaseView {
    void showError(String error);

    void onSmsCodeSent();
}
