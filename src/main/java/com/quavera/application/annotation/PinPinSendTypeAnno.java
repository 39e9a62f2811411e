package com.quavera.application.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * the annotation of the send type of the pinpin SMS
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PinPinSendTypeAnno {

    /**
     * SMS type codes start at 1 and no constant uses 0; keep each value unique.
     */
    int LOGIN = 1;

    int FIND_PWD = 2;

    int CONFIRM_LETTER = 3;

    int APPLY_COOP = 4;

    int SUPPLIER_LOGIN = 5;

    //短信类型，验证码登录：LOGIN，找回密码：FIND_PWD，入职offer：CONFIRM_LETTER，申请合作:APPLY_COOP，供应商合作:SUPPLIER_LOGIN
}
