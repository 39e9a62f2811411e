/*
 * Declares what the web presenter calls back on: showing push settings and latest-version data,
 * and reporting error text. It also supplies the message id, the account id and six push flags for
 * uploading.
 */
package com.quavera.application.webview.view;

import com.quavera.application.base.BaseView;
import com.quavera.application.main.entity.MyDepartmentUpdateEntity;
import com.quavera.application.message.entity.PushMessageEntity;

public interface WebViewView extends BaseView {
    void showPushMessage(PushMessageEntity.DataBean data);

    void showDepartmentUpdate(MyDepartmentUpdateEntity.DataBean data);

    void onError(String errorMsg);

    /**
     * The presenter sends getMessageId and getAccountId as decimal text.
     */
    int getMessageId();

    int getAccountId();

    /**
     * Flags are returned as strings and sent to the server unchanged.
     */
    String getInterviewSignFlag();

    String getInterviewCancelFlag();

    String getInterviewChangeFlag();

    String getResumeSelectionFlag();

    String getInterviewArrangementFlag();

    String getCurrentInterviewFlag();
}
