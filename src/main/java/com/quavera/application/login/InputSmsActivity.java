/*
 * Runs the SMS-code login step for the phone number passed in the intent. When PhoneCode reports a
 * complete code, the presenter is asked to log in. It answers through the InputSmsView callbacks
 * here. showSmsData offers a list of accounts in a dialog, and the confirmed one goes to
 * loginWithCompany. onTokenReceived stores the user with Hawk, builds a web URL carrying the token
 * and opens PinPinMainActivity. onError shows a toast and clears the typed code. A Handler drives
 * a resend countdown that starts on entry and again after resetCountdown, and it keeps sendTv
 * disabled until the countdown ends.
 */
package com.quavera.application.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.R;
import com.quavera.application.base.MvpActivity;
import com.quavera.application.common.ConstantWebUrl;
import com.quavera.application.common.Constants;
import com.quavera.application.dialog.MiddleListDialog;
import com.quavera.application.dialog.OnDialogItemClickListener;
import com.quavera.application.login.entity.SmsLoginEntity;
import com.quavera.application.login.entity.TokenEntity;
import com.quavera.application.login.presenter.InputSmsPresenter;
import com.quavera.application.login.view.InputSmsView;
import com.quavera.application.main.PinPinMainActivity;
import com.quavera.application.utils.ToastUtils;
import com.quavera.application.view.PhoneCode;
import com.quavera.application.webview.CommonWebViewActivity;
import com.quavera.application.webview.entity.HomePageEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputSmsActivity extends MvpActivity<InputSmsPresenter> implements InputSmsView, View.OnClickListener {
    public String smsCode = "";
    public String phoneNumber = "";
    /**
     * Counts up from 1 while the label shows 60 - countdown seconds left, so the countdown ends
     * when countdown reaches 60.
     */
    public int countdown = 1;
    public List<SmsLoginEntity.DataBean> accounts;

    @BindView(R.id.pc_1)
    public PhoneCode pc_1;
    @BindView(R.id.send_sms)
    public TextView sendTv;
    @BindView(R.id.to_know_tv)
    public TextView knowTv;
    /**
     * Set by createPresenter and used by the listeners that initData registers.
     */
    public InputSmsPresenter presenter;
    public Map<String, Object> intentParams;
    public StringBuilder urlBuilder;
    /**
     * selectedIndex is the row last tapped in the dialog, and checkedIndex is the row whose
     * company login last returned a token.
     */
    public int selectedIndex = 0, checkedIndex = 0;
    public MiddleListDialog listDialog;
    public static void launch(Context context, @Nullable Bundle args) {
        Intent intent = new Intent(context, InputSmsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // getStringExtra gives null when the key is missing, which replaces the "" default.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        intentParams = new HashMap<>();
        urlBuilder = new StringBuilder();
    }

    @Override
    public void initData() {

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        knowTv.setOnClickListener(this);
        // Starts the countdown as soon as the page opens, so the resend button begins disabled.
        timerHandler.sendEmptyMessage(1);
        pc_1.requestInput();
        pc_1.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSuccess(String code) {
                smsCode = code;
                // loginWithSms takes no arguments, so the code is stored first for getSmsCode to
                // supply, with getPhone giving the number.
                presenter.loginWithSms();
            }

            @Override
            public void onIncomplete() {

            }
        });

        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler keeps sendTv disabled while counting, so this click can only fire
                // after a countdown has finished.
                presenter.sendSmsCode(phoneNumber, 1);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.input_sms_activity;
    }

    @Override
    public InputSmsPresenter createPresenter() {
        presenter = new InputSmsPresenter(this);
        return presenter;
    }

    @Override
    public String getPhone() {
        return phoneNumber;
    }

    @Override
    public void onClick(View v) {
        // Only knowTv is registered with this listener, so to_know_tv is the one id handled.
        switch (v.getId()) {
            case R.id.to_know_tv:
                Map<String, Object> params = new HashMap<>();
                params.put(Constants.webUrl, Constants.aboutUrl);
                CommonWebViewActivity.start(this, params);
                break;
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.getInstance().show(msg);
        // Clears the entered digits so a fresh code can be typed after a failure.
        pc_1.clearInput();
    }

    @Override
    public String getSmsCode() {
        return smsCode;
    }

    // Restores the check mark to the last confirmed account
    @Override
    public void restoreCheckedAccount() {
        // Example: with three accounts, the user taps row 2 and the login fails; row checkedIndex
        // is ticked again, which is 0 until a token has arrived.
        for (int i = 0; i < accounts.size(); i++) {
            accounts.get(i).setCheck(false);
        }
        accounts.get(checkedIndex).setCheck(true);
    }

    @Override
    public void resetCountdown() {
        ToastUtils.getInstance().show(getResources().getString(R.string.send_success));
        // Restarts the same handler loop that initData started, after showing the send-success
        // toast.
        timerHandler.sendEmptyMessage(1);
    }

    @Override
    public void showSmsData(final List<SmsLoginEntity.DataBean> accounts) {
        // Kept in a field so restoreCheckedAccount and the dialog listeners work on the same list.
        this.accounts = accounts;
        // Each list arrives with its first row ticked, so the choice starts there again.
        selectedIndex = 0;
        if (listDialog == null) {
            // The dialog is built once and reused for later lists, and neither an outside touch
            // nor back dismisses it.
            listDialog = MiddleListDialog.create(context).setCanceledOnTouchOutside(false).setCancelable(false);
        }
        listDialog.setTitle(getResources().getString(R.string.check_login_body)).setDataList(accounts)
                .show();
        listDialog.setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClick(View view, SmsLoginEntity.DataBean data, int position) {
                // Single choice: every row is unticked, then the tapped row is ticked and
                // remembered before the adapter redraws.
                for (int i = 0; i < accounts.size(); i++) {
                    accounts.get(i).setCheck(false);
                }
                accounts.get(position).setCheck(true);
                selectedIndex = position;
                listDialog.refreshAdapter();
            }
        });
        listDialog.setEnsureSelectListener(new MiddleListDialog.EnsureSelectListener() {
            @Override
            public void onSelect(View view) {
                // The loading indicator covers the wait for the company login request.
                showLoading();
                // selectedIndex is reset to 0 with each list, so confirming without tapping a row
                // uses the first account.
                presenter.loginWithCompany(accounts.get(selectedIndex).getCompanyId().toString());
            }
        });
    }

    /**
     * checkedIndex takes the current selectedIndex here, so a later restoreCheckedAccount returns
     * to the account that actually logged in.
     */
    @Override
    public void onTokenReceived(TokenEntity.DataBean token, String companyId) {
        //设置默认选中
        checkedIndex = selectedIndex;
        HomePageEntity userInformation = new HomePageEntity();
        userInformation.setToken(token.getToken());
        userInformation.setCompanyId(companyId);
        userInformation.setRoleType(token.getRoleType());
        userInformation.setUserId(token.getUserId());
        userInformation.setUserName(token.getUserName());
        // urlBuilder is a field reused across calls, so it is emptied first or a second token
        // would append to the previous URL.
        urlBuilder.delete(0, urlBuilder.length());
        //跳转到webview
        if (userInformation.getRoleType() == 1 || userInformation.getRoleType() == 2) {
            urlBuilder.append(ConstantWebUrl.resumeListUrl);
        } else {
            urlBuilder.append(ConstantWebUrl.interviewListUrl);
        }
        // Only userName is passed through Uri.encode, so a name such as "A B" becomes "A%20B",
        // while token, ids and roleType are appended as they are.
        urlBuilder.append("?token=").append(token.getToken()).append("&companyId=").append(companyId)
                .append("&roleType=")
                .append(token.getRoleType()).append("&userId=").append(token.getUserId()).append("&userName=")
                .append(Uri.encode(token.getUserName()));
        // The same HomePageEntity is saved with Hawk and passed in the intent, with the token also
        // saved under its own key.
        Hawk.put(Constants.userInformation, userInformation);
        Hawk.put(Constants.userToken, token.getToken());
        intentParams.put(Constants.userInformation, userInformation);
        intentParams.put(Constants.webUrl, urlBuilder.toString());
        intentParams.put(Constants.needWebTitle, false);
        PinPinMainActivity.start(this, intentParams);
        // Finishing removes this page, so going back from the main screen does not return to the
        // code entry.
        finish();
    }

    // Counts the resend button down once per second
    @SuppressLint("HandlerLeak")
    public final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // sendTv becomes null once the bindings are cleared, and returning without
                // scheduling another message ends the loop.
                if (null == sendTv) {
                    return;
                }
                // Trace: countdown 1 shows 59s and becomes 2. At countdown 59 it shows 1s and
                // becomes 60. The next tick hits zero, re-enables the button and resets countdown
                // to 1.
                if (60 - countdown == 0) {
                    // Drops any other pending ticks so a stray duplicate cannot start a second
                    // countdown.
                    removeMessages(1);
                    countdown = 1;
                    sendTv.setText(getString(R.string.resend));
                    sendTv.setTextColor(getResources().getColor(R.color.color_3380FF));
                    sendTv.setEnabled(true);
                } else {
                    sendTv.setEnabled(false);
                    String desc = getString(R.string.resend) + "（" + String.format("%ds", 60 - countdown) + "）";
                    sendTv.setText(desc);
                    sendTv.setTextColor(getResources().getColor(R.color.color_999999));

                    countdown++;
                    // Schedules the next tick one second later. The loop continues only through
                    // this self-posted message.
                    sendMessageDelayed(obtainMessage(1), 1000L);
                }
            }
        }
    };
}
