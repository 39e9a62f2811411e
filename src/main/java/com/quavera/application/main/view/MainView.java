/*
 * Callbacks a main-screen presenter can use on its view: show update data, show department update
 * data, or report an error message.
 */
package com.quavera.application.main.view;

import com.quavera.application.base.BaseView;
import com.quavera.application.main.entity.MyDepartmentUpdateEntity;
import com.quavera.application.main.entity.UpdateEntity;

public interface MainView extends BaseView {
    void showUpdate(UpdateEntity.DataBean dataBean);
    void showMyDepartmentUpdate(MyDepartmentUpdateEntity.DataBean dataBean);
    void onError(String msg);
}
