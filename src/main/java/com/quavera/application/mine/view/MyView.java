/*
 * Declares the callbacks, on top of BaseView, through which a view receives loaded results. Most
 * take a single data bean or a list to display. showAccountForbidden carries no data, and
 * showMessage and onError each pass one string.
 */
package com.quavera.application.mine.view;

import com.quavera.application.base.BaseView;
import com.quavera.application.login.entity.SmsLoginEntity;
import com.quavera.application.main.entity.MyDepartmentUpdateEntity;
import com.quavera.application.mine.ChangeBodyEntity;
import com.quavera.application.mine.entity.AccountEntity;

import java.util.List;

public interface MyView extends BaseView {

    void showChangeBody(ChangeBodyEntity.DataBean dataBean);


    void showAccount(AccountEntity.DataBean account);

    void showMessage(String s);

    void showSmsLoginList(List<SmsLoginEntity.DataBean> smsLoginEntities);


    void showDepartmentUpdate(MyDepartmentUpdateEntity.DataBean dataBeans);


    void showAccountForbidden();

    void onError(String string);


}
