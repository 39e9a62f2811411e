/*
 * Runs the account screen: it shows the signed-in user's name, phone, email and role with company,
 * and lets the user switch company, log out, open the push message list and check for updates.
 * Each action calls MyPresenter, and the presenter answers through the MyView callbacks here, so a
 * request goes out and a show method comes back. companyList is shared state: loadData takes it
 * from the presenter, showSmsLoginList refills it, the dialog moves its check flag, and
 * showChangeBody or showMessage settle which entry stays checked using selectedIndex and
 * previousIndex. manualUpdate decides whether an update result shows any dialog or toast.
 */
package com.quavera.application.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.R;
import com.quavera.application.base.MvpFragment;
import com.quavera.application.common.Constants;
import com.quavera.application.common.DeleteSp;
import com.quavera.application.dialog.DefaultDialog;
import com.quavera.application.dialog.MiddleListDialog;
import com.quavera.application.dialog.OnDialogItemClickListener;
import com.quavera.application.entity.CleanWebCacheEntity;
import com.quavera.application.entity.LocalUpdateAppEntity;
import com.quavera.application.login.entity.SmsLoginEntity;
import com.quavera.application.login.entity.TokenEntity;
import com.quavera.application.main.entity.ChangeRoleEntity;
import com.quavera.application.main.entity.MyDepartmentUpdateEntity;
import com.quavera.application.message.PushMessageListActivity;
import com.quavera.application.mine.entity.AccountEntity;
import com.quavera.application.mine.presenter.MyPresenter;
import com.quavera.application.mine.view.MyView;
import com.quavera.application.update.UpdateManager;
import com.quavera.application.utils.AppUtils;
import com.quavera.application.utils.ToastUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * The annotated views are injected by PPYMyFragment_ViewBinding, so they are null before binding
 * and again after unbind.
 */
public class PPYMyFragment extends MvpFragment<MyPresenter> implements MyView, View.OnClickListener {
    @BindView(R.id.message_layout)
    public LinearLayout msgLayout;

    @BindView(R.id.body_layout)
    public LinearLayout bodyLayout;

    @BindView(R.id.loginout_layout)
    public LinearLayout loginOutLayout;

    @BindView(R.id.name)
    public TextView userName;

    @BindView(R.id.position_company)
    public TextView userPosCompany;

    @BindView(R.id.phone)
    public TextView userPhone;

    @BindView(R.id.email)
    public TextView email;

    @BindView(R.id.version_update)
    public LinearLayout updateLayout;

    @BindView(R.id.version_update_focus)
    public LinearLayout forceUpdate;

    @BindView(R.id.new_version)
    public TextView versionTv;

    @BindView(R.id.update_tip)
    public TextView updateTipTv;

    /**
     * Both dialogs are created lazily. The logout dialog is kept for reuse unless confirmed, and
     * the company dialog is dropped when its dismiss listener runs.
     */
    public DefaultDialog logoutDialog;
    public MiddleListDialog companyDialog;

    /**
     * The entries' check flag marks the company in use, and a tap in the dialog leaves exactly one
     * flag set.
     */
    public List<SmsLoginEntity.DataBean> companyList;
    public TokenEntity.DataBean tokenData;
    public MyPresenter presenter;

    public Timer timer;
    public TimerTask timerTask;

    /**
     * selectedIndex is the position chosen in the company dialog, and previousIndex is the
     * position last confirmed in showChangeBody, which showMessage rolls back to. Both start at 0,
     * the first entry.
     */
    public int selectedIndex = 0;
    public int previousIndex = 0;
    /**
     * Holds the company id of the first checked entry found in loadData; if no entry is checked it
     * keeps its old value, which is 0 on the first load.
     */
    public int selectedCompanyId;

    /**
     * Becomes true only after a tap on the version row and stays true until initView resets it, so
     * later update results also show their dialog or toast.
     */
    public boolean manualUpdate = false;

    @Override
    public int getLayoutId() {
        return R.layout.my_activity;
    }

    @Override
    public void loadData() {
        // companyList is changed in place later by clear, addAll and setCheck, so it must not be
        // null and must be modifiable.
        companyList = presenter.getSmsLoginList();
        tokenData = presenter.getLoginToken();

        // A new Timer is made on each call and onDestroyView cancels it. The account request runs
        // 550 ms later on the timer's own thread, while the loading indicator is already showing.
        timer = new Timer();

        showLoading();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                presenter.loadAccount();
            }
        };
        timer.schedule(timerTask, 550);

        for (int i = 0; i < companyList.size(); i++) {
            if (companyList.get(i).isCheck()) {
                selectedCompanyId = companyList.get(i).getCompanyId();
                break;
            }
        }
    }

    @Override
    public void initView() {
        if (!Hawk.contains(Constants.userToken)) {
            Bundle bundle = new Bundle();
        }

        // The check on opening is not the user's, so a tap on the version row before the view was
        // recreated shows no dialog or toast for it.
        manualUpdate = false;
        presenter.checkBrand(manualUpdate);

        // All five rows go to onClick, which chooses the action by view id.
        msgLayout.setOnClickListener(this);
        bodyLayout.setOnClickListener(this);
        loginOutLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        forceUpdate.setOnClickListener(this);
    }

    private void showCompanySelectDialog() {
        // Set on every open to the checked company, the one in use, so confirming without tapping
        // an item keeps it.
        selectedIndex = 0;
        // There is no break, so with several checked entries the last one wins; for example,
        // checks at 1 and 3 give a selectedIndex of 3.
        for (int i = 0; i < companyList.size(); i++) {
            if (companyList.get(i).isCheck()) {
                selectedIndex = i;
            }
        }

        // The dialog is reused while it exists. Title, data and listeners are set again on each
        // open, so they use the current companyList.
        if (companyDialog == null) {
            companyDialog = MiddleListDialog.create(activity).setCanceledOnTouchOutside(false).setCancelable(false);
        }

        companyDialog.setTitle(getResources().getString(R.string.check_login_body))
                .setDataList(companyList)
                .showCloseButton();

        // Moves the single check mark to the tapped row and records its position; nothing is sent
        // until the confirm button is pressed.
        companyDialog.setOnItemClickListener(new OnDialogItemClickListener() {//处理dialog的列表点击事件
            @Override
            public void onItemClick(View view, SmsLoginEntity.DataBean dataBean, int position) {
                for (int i = 0; i < companyList.size(); i++) {
                    companyList.get(i).setCheck(false);
                }
                companyList.get(position).setCheck(true);

                selectedIndex = position;

                companyDialog.refreshAdapter();
            }
        });

        companyDialog.setEnsureSelectListener(new MiddleListDialog.EnsureSelectListener() {
            @Override
            public void onSelect(View v) {
                // Web cache cleanup is announced before the switch request. The request sends the
                // company id at selectedIndex as a string.
                EventBus.getDefault().post(new CleanWebCacheEntity(true));
                showLoading();
                // Steps one back from an index past the end; for example, with 3 entries a
                // selectedIndex of 3 becomes 2, the last entry.
                if (selectedIndex >= companyList.size())
                    selectedIndex--;

                presenter.switchCompany(companyList.get(selectedIndex).getCompanyId().toString());
            }
        });

        companyDialog.setDismissListener(new MiddleListDialog.DismissListener() {
            @Override
            public void dismiss() {
                // Clearing the field makes the next open build a new dialog with the same
                // settings.
                if (companyDialog != null && companyDialog.isShowing()) {
                    companyDialog.dismiss();
                    companyDialog = null;
                }
            }
        });

        companyDialog.show();
    }

    private void showLogoutDialog() {
        // The listeners are attached only when the dialog is built, so a cancelled dialog keeps
        // them for the next open. Confirming clears user data and drops the instance.
        if (logoutDialog == null) {
            logoutDialog = DefaultDialog.create(activity);
            logoutDialog.setSureClickListener(new DefaultDialog.OnDialogSureClickListener() {
                @Override
                public void onClick(View view) {
                    if (logoutDialog != null) {
                        clearUserData();
                        logoutDialog.dismiss();
                        logoutDialog = null;
                    }
                }
            }).setCancelClickListener(new DefaultDialog.OnDialogCancelClickListener() {
                @Override
                public void onCancel() {
                    if (logoutDialog != null)
                        logoutDialog.dismiss();
                }
            });
        }
        // Content and colours are applied after show() on every open; the content string asks the
        // user to confirm leaving the account.
        logoutDialog.show()
                .setContent("确认退出此帐号?")
                .hideTitle()
                .setContentColor(getResources().getColor(R.color.black))
                .setCanceledOnTouchOutside(true)
                .setSureColor(getResources().getColor(R.color.color_3380FF))
                .showCloseButton();
    }

    /**
     * Called by both the logout confirm and showAccountForbidden. It posts the event before
     * DeleteSp clears the stored data and does not leave the screen itself.
     */
    public void clearUserData() {
        //清除网页缓存和本地用户数据
        EventBus.getDefault().post(new CleanWebCacheEntity(true));
        DeleteSp.clearUserData();
    }


    @Override
    public void showAccountForbidden() {
        // Shows the message, then clears data the same way a confirmed logout does.
        ToastUtils.getInstance().show(activity.getResources().getString(R.string.account_forbidden));
        clearUserData();
    }

    @Override
    public MyPresenter createPresenter() {
        presenter = new MyPresenter(this);
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The task is cancelled before the timer, so a load that has not started yet does not run
        // after the views are unbound. Nulling the fields makes a second call skip both.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View view) {
        // An empty Bundle is passed to the message list.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.message_layout:
                PushMessageListActivity.start(activity, bundle);
                break;
            case R.id.body_layout:
                // Only requests the list; the dialog opens when the presenter answers in
                // showSmsLoginList.
                presenter.loadSmsLogins();
                break;
            case R.id.loginout_layout:
                showLogoutDialog();
                break;
            case R.id.version_update:
                // Set before the request so that showDepartmentUpdate shows a dialog or toast for
                // this check.
                manualUpdate = true;
                presenter.checkBrand(true);
                break;
            case R.id.version_update_focus:
                // Posts an event with both flags true for a subscriber; this screen shows no UI of
                // its own for it.
                EventBus.getDefault().post(new LocalUpdateAppEntity(true, true));
                break;
        }
    }


    @Override
    public void onError(String msg) {
        ToastUtils.getInstance().show(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showSmsLoginList(List<SmsLoginEntity.DataBean> smsLoginData) {
        // Refills the same list object in place, so every holder of that reference sees the new
        // entries, and then opens the dialog on them.
        companyList.clear();
        companyList.addAll(smsLoginData);

        showCompanySelectDialog();
    }

    @Override
    public void showAccount(AccountEntity.DataBean account) {
        userName.setText(account.getName());
        // The email row is only hidden here; showChangeBody is the path that makes it visible
        // again.
        if (TextUtils.isEmpty(account.getEmail())) {
            email.setVisibility(View.GONE);
        } else {
            email.setText(account.getEmail());
        }

        userPhone.setText(account.getMobile());
        // For example, role type 2 at company X shows as "HR | X".
        userPosCompany.setText(String.format("%s | %s", getRoleName(account.getRoleType()), account.getCompanyName()));
    }

    /**
     * Maps role types 1 to 4 to fixed labels; 0, 5 or any other value gets the last label.
     */
    private String getRoleName(int roleType) {
        if (roleType == 1) {
            return "管理员";
        } else if (roleType == 2) {
            return "HR";
        } else if (roleType == 3) {
            return "用人经理";
        } else if (roleType == 4) {
            return "内推人";
        } else
            return "前台";
    }

    @Override
    public void showChangeBody(ChangeBodyEntity.DataBean nowRole) {
        // Stores the new role type with Hawk and then posts it to subscribers.
        Hawk.put(Constants.nowRoleType, nowRole.getRoleType());

        EventBus.getDefault().post(new ChangeRoleEntity(nowRole.getRoleType()));

        // Records the confirmed position as the rollback point for showMessage.
        previousIndex = selectedIndex;
        // This second ChangeRoleEntity is built with a boolean instead of a role type.
        EventBus.getDefault().post(new ChangeRoleEntity(true));
        userName.setText(nowRole.getUserName());
        userPhone.setText(nowRole.getLoginMobile());

        if (TextUtils.isEmpty(nowRole.getLoginEmail())) {
            email.setVisibility(View.GONE);
        } else {
            email.setVisibility(View.VISIBLE);
            email.setText(nowRole.getLoginEmail());
        }
        // The company name comes from companyList at selectedIndex, not from the response.
        userPosCompany.setText(String.format("%s | %s", getRoleName(nowRole.getRoleType()), companyList.get(selectedIndex).getCompanyName()));

        // Saves the list with its current check flags, so the stored list marks the newly chosen
        // company.
        Hawk.put(Constants.loginBodyList, companyList);
    }

    @Override
    public void showDepartmentUpdate(MyDepartmentUpdateEntity.DataBean updateEntity) {
        // The tip view follows every version result; the dialog or toast appears only when
        // manualUpdate is set.
        if (hasNewVersion(updateEntity)) {
            updateTipTv.setVisibility(View.VISIBLE);

            if (manualUpdate) {
                new UpdateManager(activity, updateEntity, true).showUpdate();
            }
        } else {
            updateTipTv.setVisibility(View.GONE);

            if (manualUpdate)
                ToastUtils.getInstance().show(getResources().getString(R.string.is_last_version));
        }
    }

    @Override
    public void showMessage(String msg) {
        // Shows the presenter's message, then undoes the check-mark move made in the dialog;
        // selectedIndex is left as it is.
        ToastUtils.getInstance().show(msg);

        for (int i = 0; i < companyList.size(); i++) {
            companyList.get(i).setCheck(false);
        }
        // Moves the check mark back to the entry last confirmed in showChangeBody.
        companyList.get(previousIndex).setCheck(true);
    }

    /**
     * 比较本地版本号与服务器版本号，服务器版本较新时返回true
     */
    private boolean hasNewVersion(MyDepartmentUpdateEntity.DataBean serverAppVersion) {
        // Compares the local version name against the server's version code field.
        return AppUtils.isOlderVersion(AppUtils.getVersionName(), serverAppVersion.getVersionCode());
    }
}
