/*
 * Screen for viewing and changing push notification preferences, held as six 0/1 flags with one
 * switch for each. initView asks the presenter to fetch the current settings, and showPushMessage
 * applies them by storing the ids and flags and setting the switches. Each switch change writes
 * its flag and then calls updateInterviewFlags. The getters declared by the view interface return
 * these fields, so anything read through them matches the latest switch or fetched state. The
 * resume-related row is shown for only one role type.
 */
package com.quavera.application.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quavera.application.R;
import com.quavera.application.base.MvpActivity;
import com.quavera.application.message.entity.PushMessageEntity;
import com.quavera.application.message.presenter.PushMessagePresenter;
import com.quavera.application.message.view.PushMessageView;
import com.quavera.application.utils.ToastUtils;
import com.quavera.application.view.SwitchButton;
import com.quavera.application.webview.entity.HomePageEntity;

public class PushMessageActivity extends MvpActivity<PushMessagePresenter> implements PushMessageView {
    public PushMessagePresenter presenter;

    @BindView(R.id.resume_choice_layout)
    public LinearLayout resumeChoiceLayout;
    @BindView(R.id.switch1)
    public SwitchButton resumeSelectionSwitch;
    @BindView(R.id.switch2)
    public SwitchButton interviewArrangementSwitch;
    @BindView(R.id.switch3)
    public SwitchButton currentInterviewSwitch;
    @BindView(R.id.switch4)
    public SwitchButton interviewSignSwitch;
    @BindView(R.id.switch5)
    public SwitchButton interviewChangeSwitch;
    @BindView(R.id.switch6)
    public SwitchButton interviewCancelSwitch;

    // 推送信息
    public PushMessageEntity.DataBean pushMessage;
    // 消息ID
    public int messageId;
    // 账号ID
    public int accountId;
    // 简历相关
    public int resumeSelectionFlag = 1;
    // 面试相关
    public int interviewArrangementFlag = 1;
    // 面试中
    public int currentInterviewFlag = 1;
    /**
     * These flags, like the ones above, start at 1 and keep that value until showPushMessage
     * overwrites them with fetched values.
     */
    public int interviewSignFlag = 1;
    public int interviewChangeFlag = 1;
    public int interviewCancelFlag = 1;

    /**
     * Home page data taken from the presenter; its role type decides whether the resume row is
     * shown.
     */
    public HomePageEntity homePage;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and finishes the activities
     * above it, instead of stacking a new copy. A null bundle just means no extras are added.
     */
    public static void start(Context context, @Nullable Bundle obj) {
        Intent intent = new Intent(context, PushMessageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (obj != null) {
            intent.putExtras(obj);
        }
        context.startActivity(intent);
    }

    @Override
    public PushMessagePresenter createPresenter() {
        // The activity keeps its own reference to the presenter so that initView and the switch
        // listeners can call it.
        presenter = new PushMessagePresenter(this);
        return presenter;
    }

    @Override
    public void initView() {
        // homePage must be set before initData runs, because initData reads its role type.
        homePage = presenter.getHomePageEntity();
        // The fetched settings are applied in showPushMessage, the view callback that fills the
        // fields and switches.
        presenter.fetchPushMessages();
    }

    @Override
    public void initData() {
        titleBar.setTitle(getResources().getString(R.string.my_title));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initSwitchListener();
        // For example, role type 3 shows the resume selection row, and any other value, such as 1
        // or 2, hides it.
        if (homePage.getRoleType() != 3) {
            resumeChoiceLayout.setVisibility(View.GONE);
        } else {
            resumeChoiceLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * All six switches are wired the same way: a change stores 1 for on or 0 for off and then asks
     * the presenter to update, so each toggle produces its own call.
     */
    private void initSwitchListener() {
        resumeSelectionSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                resumeSelectionFlag = isChecked?1:0;
                presenter.updateInterviewFlags();
            }
        });
        interviewArrangementSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                interviewArrangementFlag = isChecked?1:0;
                presenter.updateInterviewFlags();
            }
        });
        currentInterviewSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                currentInterviewFlag = isChecked?1:0;
                presenter.updateInterviewFlags();
            }
        });
        interviewSignSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                interviewSignFlag = isChecked?1:0;
                presenter.updateInterviewFlags();
            }
        });
        interviewChangeSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                interviewChangeFlag = isChecked?1:0;
                presenter.updateInterviewFlags();
            }
        });
        interviewCancelSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                interviewCancelFlag = isChecked?1:0;
                presenter.updateInterviewFlags();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.push_message_activity;
    }

    @Override
    public void onError(String msg) {
        // Shows the message as a toast and leaves the fields and switch states unchanged.
        ToastUtils.getInstance().show(msg);
    }

    @Override
    public void showPushMessage(PushMessageEntity.DataBean dataBean) {
        // Stores the whole bean, then copies its id, account id and six flags into fields before
        // any switch is touched, so the getters already return the fetched values while the
        // switches are being set.
        pushMessage = dataBean;
        messageId = pushMessage.getId();
        accountId = pushMessage.getAccountId();
        resumeSelectionFlag = pushMessage.getResumeSelectionFlag();
        interviewArrangementFlag = pushMessage.getInterviewArrangementFlag();
        currentInterviewFlag = pushMessage.getCurrentInterviewFlag();
        interviewSignFlag = pushMessage.getInterviewSignFlag();
        interviewChangeFlag = pushMessage.getInterviewChangeFlag();
        interviewCancelFlag = pushMessage.getInterviewCancelFlag();
        // Any nonzero flag turns a switch on: 0 gives off, while 1 or any other value, such as 2,
        // gives on. The listeners only ever write back 0 or 1.
        resumeSelectionSwitch.setChecked(resumeSelectionFlag == 0 ? false : true);
        interviewArrangementSwitch.setChecked(interviewArrangementFlag == 0 ? false : true);
        currentInterviewSwitch.setChecked(currentInterviewFlag == 0 ? false : true);
        interviewSignSwitch.setChecked(interviewSignFlag == 0 ? false : true);
        interviewChangeSwitch.setChecked(interviewChangeFlag == 0 ? false : true);
        interviewCancelSwitch.setChecked(interviewCancelFlag == 0 ? false : true);
    }

    @Override
    public int getMessageId() {
        // The message id and account id stay 0 until showPushMessage has run.
        return messageId;
    }

    @Override
    public int getAccountId() {
        return accountId;
    }

    @Override
    public int getResumeSelectionFlag() {
        // Each flag getter returns whatever the last switch change or fetched setting stored.
        return resumeSelectionFlag;
    }

    @Override
    public int getInterviewArrangementFlag() {
        return interviewArrangementFlag;
    }

    @Override
    public int getCurrentInterviewFlag() {
        return currentInterviewFlag;
    }

    @Override
    public int getInterviewSignFlag() {
        return interviewSignFlag;
    }

    @Override
    public int getInterviewChangeFlag() {
        return interviewChangeFlag;
    }

    @Override
    public int getInterviewCancelFlag() {
        return interviewCancelFlag;
    }
}
