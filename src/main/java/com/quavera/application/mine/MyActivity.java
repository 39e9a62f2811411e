/*
 * Shows the signed-in user's profile and lets them switch company, open push message settings or
 * log out. initView loads the company list, home page and login token through MyPresenter, and
 * initData depends on those fields to fill the name, role and company, email and phone views.
 * checkedIndex is the shared selection. It starts at the company marked checked, moves as items
 * are tapped in the company dialog, and picks both the company id sent to switchCompany and the
 * company name showChangeBody displays. Logging out clears all Hawk storage and opens the account
 * login screen.
 */
package com.quavera.application.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.R;
import com.quavera.application.base.MvpActivity;
import com.quavera.application.dialog.DefaultDialog;
import com.quavera.application.dialog.MiddleListDialog;
import com.quavera.application.login.AccountLoginActivity;
import com.quavera.application.login.entity.SmsLoginEntity;
import com.quavera.application.login.entity.TokenEntity;
import com.quavera.application.main.entity.MyDepartmentUpdateEntity;
import com.quavera.application.message.PushMessageListActivity;
import com.quavera.application.mine.entity.AccountEntity;
import com.quavera.application.mine.presenter.MyPresenter;
import com.quavera.application.mine.view.MyView;
import com.quavera.application.utils.ToastUtils;
import com.quavera.application.webview.entity.HomePageEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的
 * <p></p>
 */
public class MyActivity extends MvpActivity<MyPresenter> implements MyView, View.OnClickListener {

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

    public Map<String, Object> paramsMap;
    public StringBuilder stringBuilder;
    /**
     * Index into companyList; it stays 0 if no entry is checked, and if several are checked the
     * loop in initView leaves it at the last one.
     */
    public int checkedIndex = 0;

    public DefaultDialog defaultDialog;
    public MiddleListDialog middleListDialog;
    public List<SmsLoginEntity.DataBean> companyList;
    public HomePageEntity homePage;
    public TokenEntity.DataBean tokenBean;

    /**
     * Set in createPresenter, which must have run before initView reads from it.
     */
    public MyPresenter presenter;

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing instance of this screen is brought forward and
     * the activities above it are finished, instead of a second copy being stacked. Extras are
     * copied only when params is non-null.
     */
    public static void start(Context context, @Nullable Bundle params) {
        Intent intent = new Intent(context, MyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (params != null)
            intent.putExtras(params);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_activity;
    }

    @Override
    public void initView() {
        paramsMap = new HashMap();
        stringBuilder = new StringBuilder();
        // Must be non-null, because the loop below calls size() on it.
        companyList = presenter.getSmsLoginList();
        homePage = presenter.getHomePage();
        tokenBean = presenter.getLoginToken();
        // The stored list marks the company chosen at login; it is the one shown and preselected.
        for (int i = 0; i < companyList.size(); i++) {
            if (companyList.get(i).isCheck()) {
                checkedIndex = i;
            }
        }
    }

    @Override
    public void initData() {
        msgLayout.setOnClickListener(this);
        bodyLayout.setOnClickListener(this);
        loginOutLayout.setOnClickListener(this);
        userName.setText(tokenBean.getUserName());
        // An empty or null company list throws here.
        userPosCompany.setText(String.format("%s|%s", getRoleName(tokenBean.getRoleType()), companyList.get(checkedIndex).getCompanyName()));
        email.setText(tokenBean.getLoginEmail());
        userPhone.setText(tokenBean.getLoginMobile());
    }

    /**
     * Roles 1 to 4 map to fixed labels, and any other value, including 0 or a negative, gets the
     * last label; for example, roleType 2 returns "hr".
     */
    private String getRoleName(int roleType) {
        if (roleType == 1) {
            return "管理员";
        } else if (roleType == 2) {
            return "hr";
        } else if (roleType == 3) {
            return "用人经理";
        } else if (roleType == 4) {
            return "内推人";
        } else {
            return "前台";
        }
    }


    @Override
    public MyPresenter createPresenter() {
        presenter = new MyPresenter(this);
        return presenter;
    }

    @Override
    public void showAccountForbidden() {

    }

    @Override
    public void showAccount(AccountEntity.DataBean data) {

    }

    @Override
    public void showSmsLoginList(List<SmsLoginEntity.DataBean> data) {

    }

    @Override
    public void showDepartmentUpdate(MyDepartmentUpdateEntity.DataBean data) {

    }

    @Override
    public void onError(String msg) {
        ToastUtils.getInstance().show(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.message_layout:
                // Passes this screen's own intent extras on to the message list.
                PushMessageListActivity.start(MyActivity.this, getIntent().getExtras());
                break;
            case R.id.loginout_layout:
                showLogoutDialog();
                break;
            case R.id.body_layout:
                showCompanySelectDialog();
                break;
        }
    }

    /**
     * 公司选择对话框
     */
    private void showCompanySelectDialog() {

        // Built once and reused; each later call sets the title and list again and replaces both
        // listeners.
        if (middleListDialog == null) {
            middleListDialog = MiddleListDialog.create(context).setCanceledOnTouchOutside(false).setCancelable(false);
        }

        middleListDialog.setTitle(getResources().getString(R.string.check_login_body))
                .setDataList(companyList)
                .show();

        // A tap only moves the selection: every check flag in companyList is cleared, the tapped
        // one is set and the list redraws, so exactly one entry is checked. Tapping position 2,
        // for example, sets checkedIndex to 2, and nothing is sent until confirm.
        middleListDialog.setOnItemClickListener((v, data, position) -> {

            checkedIndex = position;
            for (int i = 0; i < companyList.size(); i++) {
                companyList.get(i).setCheck(false);
            }
            companyList.get(position).setCheck(true);
            middleListDialog.refreshAdapter();
        });

        // Confirming without a tap sends the company preselected in initView. getCompanyId() must
        // be non-null, or toString() throws after loading is already showing.
        middleListDialog.setEnsureSelectListener(view -> {
            showLoading();
            presenter.switchCompany(companyList.get(checkedIndex).getCompanyId().toString());
        });
    }

    private void showLogoutDialog() {
        if (defaultDialog == null) {
            defaultDialog = DefaultDialog.create(context);
            // The listeners are attached only when the dialog is first created.
            defaultDialog.setSureClickListener(new DefaultDialog.OnDialogSureClickListener() {

                @Override
                public void onClick(View v) {
                    if (defaultDialog != null) {
                        // Removes every value stored in Hawk before the login screen opens, so
                        // nothing from this account is left for the next login.
                        Hawk.deleteAll();
                        AccountLoginActivity.start(context, getIntent().getExtras());
                        defaultDialog.dismiss();
                        // Clearing the field means the next logout tap builds a fresh dialog; the
                        // null checks in both listeners rely on this.
                        defaultDialog = null;
                    }
                }
            }).setCancelClickListener(new DefaultDialog.OnDialogCancelClickListener() {
                @Override
                public void onCancel() {
                    if (defaultDialog != null) {
                        // Cancel only dismisses, and the dialog is kept for reuse.
                        defaultDialog.dismiss();
                    }
                }
            });
        }
        // Runs on every open, so the content, colours and buttons are applied again to a reused
        // dialog.
        defaultDialog
                .show()
                .setContent("确认退出此帐号?")
                .hideTitle()
                .setContentColor(this.getResources().getColor(R.color.black))
                .setCanceledOnTouchOutside(true)
                .setSureColor(this.getResources().getColor(R.color.color_3380FF))
                .showCloseButton();
    }


    @Override
    public void showMessage(String msg) {
        ToastUtils.getInstance().show(msg);
    }

    /**
     * The company name still comes from companyList at checkedIndex, which is the entry that was
     * selected when confirm was pressed.
     */
    @Override
    public void showChangeBody(ChangeBodyEntity.DataBean data) {
        userName.setText(data.getUserName());
        userPhone.setText(data.getLoginMobile());
        email.setText(data.getLoginEmail());
        userPosCompany.setText(String.format("%s|%s", getRoleName(data.getRoleType()), companyList.get(checkedIndex).getCompanyName()));
    }
}
