/*
 * Contract for the password login screen: the implementer hands out the entered phone and
 * password, and receives SmsLoginEntity data, a token with its company id, or one of three error
 * kinds: general, login or phone.
 */
package com.quavera.application.login.view;

import com.quavera.application.base.BaseView;
import com.quavera.application.login.entity.SmsLoginEntity;
import com.quavera.application.login.entity.TokenEntity;

import java.util.List;

public interface PswLoginView extends BaseView {
    void showSmsData(List<SmsLoginEntity.DataBean> data);

    /**
     * 请求失败
     */
    void onError(String error);

    String getPhone();

    String getPassword();

    /**
     * 返回token
     */
    void onTokenReceived(TokenEntity.DataBean tokenData, String companyId);

    void showLoginError(String error);

    void showPhoneError(String error);
}
