/*
 * Contract for the SMS-code login screen: the implementer hands out the entered phone number and
 * code, and receives the SmsLoginEntity.DataBean list, a token with its company id, errors, and
 * requests to restore the checked account and reset the countdown.
 */
package com.quavera.application.login.view;

import com.quavera.application.base.BaseView;
import com.quavera.application.login.entity.SmsLoginEntity;
import com.quavera.application.login.entity.TokenEntity;

import java.util.List;

public interface InputSmsView extends BaseView {
    /**
     * 显示短信数据
     */
    void showSmsData(List<SmsLoginEntity.DataBean> data);

    /**
     * 返回token
     */
    void onTokenReceived(TokenEntity.DataBean token, String companyId);

    /**
     * 请求失败
     */
    void onError(String error);

    /**
     * 获取手机号码
     */
    String getPhone();

    /**
     * 获取短信验证码
     */
    String getSmsCode();

    /**
     * 恢复上次选中的账号
     */
    void restoreCheckedAccount();

    /**
     * 重置倒计时
     */
    void resetCountdown();
}
