/*
 * Contract between the push settings screen and its presenter. One call delivers the loaded
 * settings and one reports errors. Eight getters return the ids and per-event switches the save
 * request needs, read when saving.
 */
package com.quavera.application.message.view;

import com.quavera.application.base.BaseView;
import com.quavera.application.message.entity.PushMessageEntity;

/**
 * Push settings screen: the presenter hands it the loaded settings and reads the id, the account
 * id and the six flags back when it saves them.
 */
public interface PushMessageView extends BaseView {
    void showPushMessage(PushMessageEntity.DataBean dataBean);

    void onError(String msg);

    int getMessageId();

    int getAccountId();

    int getResumeSelectionFlag();

    int getInterviewArrangementFlag();

    int getCurrentInterviewFlag();

    int getInterviewSignFlag();

    int getInterviewChangeFlag();

    int getInterviewCancelFlag();
}
