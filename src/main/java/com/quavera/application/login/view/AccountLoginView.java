package com.quavera.application.login.view;

import com.quavera.application.base.BaseView;

/**
 * Callbacks the account login screen implements to report an error and to end the loading state.
 */
public interface AccountLoginView extends BaseView {
    void showError(String error);

    void hideLoading();
}
