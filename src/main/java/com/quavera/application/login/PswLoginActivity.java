/*
 * Runs the phone-and-password login screen. It checks input on the UI side, gives the typed phone
 * and hashed password to PswLoginPresenter through the PswLoginView getters, and reacts to what
 * the presenter sends back: an error, a list of login bodies for showSmsData, or a token for
 * onTokenReceived. A login tap waits 550 ms on a Timer thread before it calls loginWithPassword.
 * The one params map is reused for every web-view and main-screen launch, so a key left by one
 * launch stays in place for the next unless it is overwritten or removed.
 */
package com.quavera.application.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.PpyApp;
import com.quavera.application.R;
import com.quavera.application.base.MvpActivity;
import com.quavera.application.common.ConstantWebUrl;
import com.quavera.application.common.Constants;
import com.quavera.application.dialog.MiddleListDialog;
import com.quavera.application.dialog.OnDialogItemClickListener;
import com.quavera.application.entity.InputEntity;
import com.quavera.application.login.entity.SmsLoginEntity;
import com.quavera.application.login.entity.TokenEntity;
import com.quavera.application.login.presenter.PswLoginPresenter;
import com.quavera.application.login.view.PswLoginView;
import com.quavera.application.main.PinPinMainActivity;
import com.quavera.application.manager.UserActivityLifecycleCallbacks;
import com.quavera.application.utils.HandleBackUtil;
import com.quavera.application.utils.MD5Util;
import com.quavera.application.utils.NumUtils;
import com.quavera.application.utils.ToastUtils;
import com.quavera.application.view.ClearEditText;
import com.quavera.application.webview.CommonWebViewActivity;
import com.quavera.application.webview.entity.HomePageEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PswLoginActivity extends MvpActivity<PswLoginPresenter> implements PswLoginView, View.OnClickListener {
    @BindView(R.id.psw_login)
    public TextView loginBtn ;
    @BindView(R.id.input_account)
    public ClearEditText inputAccount ;
    @BindView(R.id.input_psw)
    public ClearEditText inputPsw ;
    @BindView(R.id.change_to_account)
    public TextView changeToAccount ;
    @BindView(R.id.agreement_tv)
    public TextView agreementTv ;
    @BindView(R.id.error_phone)
    public TextView errorPhone ;
    @BindView(R.id.error_psw)
    public TextView errorPsw ;
    @BindView(R.id.see_or_hind_psw)
    public CheckBox mSeeOrHindCheckbox ;
    @BindView(R.id.to_know_tv)
    public TextView toKnowTv ;
    @BindView(R.id.privicy_check)
    public CheckBox privicyBox;
    /**
     * Shared launch arguments for CommonWebViewActivity and PinPinMainActivity. Each caller sets
     * only the keys it needs, so any key it does not touch keeps its last value.
     */
    public Map<String, Object> params ;
    /**
     * Cleared and refilled on each onTokenReceived call, so one builder serves every login without
     * stale query text.
     */
    public StringBuilder urlBuilder;
    /**
     * Text of the account box just before each edit, captured in beforeTextChanged and compared in
     * afterTextChanged.
     */
    public String previousAccount = "" ;
    public String previousPsw = "" ;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the exit
     * toast.
     */
    public long lastBackPressTime;

    public PswLoginPresenter presenter;
    /**
     * Created in initData and cancelled in onDestroy; timerTask holds only the most recently
     * scheduled login task.
     */
    public Timer timer ;
    public TimerTask timerTask ;
    public MiddleListDialog listDialog;
    /**
     * Index into the list last passed to showSmsData. The confirm button reads it to pick the
     * company id.
     */
    public int selectedIndex;
    /**
     * Starts true and changes only through the privicyBox listener. The login click refuses to
     * proceed while it is false.
     */
    public boolean agreed = true ;
    public static void launch(Context context, @Nullable Bundle bundle) {
        Intent intent = new Intent(context, PswLoginActivity.class);
        // If this screen is already in the task, the screens above it are finished and the
        // existing instance gets the intent instead of a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            // The extras travel on: initView reads "PhoneNum" from them, and the switch to
            // AccountLoginActivity passes them along unchanged.
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.psw_login_activity;
    }

    @Override
    public void initView() {
        // Both are created before any click or presenter callback can use them, because those
        // paths assume they are non-null.
        params = new HashMap<>();
        urlBuilder = new StringBuilder() ;

        String phoneNum = getIntent().getStringExtra("PhoneNum") ;
        if (phoneNum != null){
            inputAccount.setText(phoneNum);
        }
    }


    @Override
    public void initData() {
        // The timer must exist before the login button listener is set, since every login tap
        // schedules on it.
        timer = new Timer() ;
        setupAgreementText();

        changeToAccount.setOnClickListener(this);
        loginBtn.setOnClickListener(this) ;
        toKnowTv.setOnClickListener(this);
        setupInputListeners();
        // The button starts disabled. Only the text-length listeners turn it on, and only when
        // both boxes hold text.
        loginBtn.setEnabled(false);
        errorPhone.setVisibility(View.GONE);
        errorPsw.setVisibility(View.GONE);

        // 默认隐藏密码
        inputPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mSeeOrHindCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                inputPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                inputPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // 使光标始终位于最后,
            inputPsw.setSelection(inputPsw.length());
        });

        // A lambda keeps agreed in step with the checkbox, so onClick never reads the checkbox
        // itself.
        privicyBox.setOnCheckedChangeListener((buttonView, isChecked) -> agreed = isChecked);
    }
    private void setupAgreementText() {
        Bundle bundle = new Bundle();
        String agreementText =   getResources().getString(R.string.bottom_agreement) ;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(agreementText);
        //设置部分文字点击事件
        int startIndex  = agreementText.indexOf("《");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // needWebTitle is set to false explicitly because params may still hold another
                // value from an earlier launch.
                params.put(Constants.webUrl, Constants.userAgreementUrl);
                params.put(Constants.needWebTitle, false);
                CommonWebViewActivity.start(PswLoginActivity.this,params);

            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {//字体颜色
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_576175));
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, startIndex, startIndex+9,0);
        //设置部分文字点击事件
        int endIndex  = agreementText.lastIndexOf("《");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                params.put(Constants.webUrl, Constants.privacyAgreementUrl);
                params.put(Constants.needWebTitle, false);
                CommonWebViewActivity.start(PswLoginActivity.this,params);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_576175));
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan1, endIndex, endIndex+6,0);
        // The spans receive taps only when LinkMovementMethod handles touches on this TextView.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTv.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);


    }

    private void setupInputListeners() {
        // Only the ten digits can be typed, so getPhone returns digits alone, apart from text set
        // through the "PhoneNum" extra.
        inputAccount.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        inputAccount.setOnTextLengthListener(new ClearEditText.OnTextLengthListener() {
            @Override
            public void onTextEmpty() {
                loginBtn.setEnabled(false);
            }

            @Override
            public void onTextNotEmpty() {
                // Typing an account turns the button on only if the password box also has text.
                // Each box checks the other.
                loginBtn.setEnabled(!TextUtils.isEmpty(inputPsw.getText()));
            }
        });
        inputPsw.setOnTextLengthListener(new ClearEditText.OnTextLengthListener() {
            @Override
            public void onTextEmpty() {
                // The show/hide toggle is hidden while the password box is empty and comes back
                // once it has text.
                mSeeOrHindCheckbox.setVisibility(View.GONE);
                loginBtn.setEnabled(false);
            }
            @Override
            public void onTextNotEmpty() {
                mSeeOrHindCheckbox.setVisibility(View.VISIBLE);
                loginBtn.setEnabled(!TextUtils.isEmpty(inputAccount.getText()));
            }
        });
        inputAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousAccount = s.toString() ;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box clears the error. Otherwise the error shows when the text after the
                // edit matches the text captured before it, and hides when it differs.
                if(TextUtils.isEmpty(s.toString())){
                    errorPhone.setVisibility(View.GONE);
                }else {
                    if (s.toString().equals(previousAccount)){
                        errorPhone.setVisibility(View.VISIBLE);
                    }else {
                        errorPhone.setVisibility(View.GONE);
                    }
                }

            }
        });
        inputPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousPsw = s.toString() ;
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    errorPsw.setVisibility(View.GONE);
                }else {
                    if (s.toString().equals(previousPsw)){
                        if (s.length() == previousPsw.length()){
                            errorPsw.setVisibility(View.GONE);
                        }else {
                            errorPsw.setVisibility(View.VISIBLE);
                        }


                    }else {
                        errorPsw.setVisibility(View.GONE);
                    }
                }

            }
        });

    }

    @Override
    public String getPhone() {
        // Returns the raw typed text. isPhoneNumber in onClick runs before the presenter is asked
        // to log in.
        return inputAccount.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.to_know_tv:
                params.put(Constants.webUrl, Constants.aboutUrl);
                // The about page drops needWebTitle so it does not inherit the false left there by
                // the agreement links or a login.
                params.remove(Constants.needWebTitle);
                CommonWebViewActivity.start(this, params);
                break;
            case R.id.psw_login:
                if (agreed) {
                    // If the number fails NumUtils.isPhoneNumber, no request is made and the error
                    // text goes under the account box.
                    if(NumUtils.isPhoneNumber(inputAccount.getText().toString())) {
                        showLoading();
                        // The presenter call runs 550 ms after the loading view appears, on the
                        // Timer's background thread, not the main thread. Each tap schedules a new
                        // task.
                        timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                presenter.loginWithPassword();
                            }
                        };
                        timer.schedule(timerTask, 550);

                    } else {
                        errorPhone.setVisibility(View.VISIBLE);
                        errorPhone.setText(getResources().getString(R.string.input_error_phone_num));
                    }
                } else {
                    ToastUtils.getInstance().show("请阅读并同意示例应用服务协议和隐私政策");
                }
                break;
            case R.id.change_to_account:
                // Opens the account login screen with the same extras, then posts the typed number
                // on EventBus when there is one.
                AccountLoginActivity.start(this,getIntent().getExtras());
                if (!TextUtils.isEmpty(inputAccount.getText().toString())){
                    EventBus.getDefault().post(new InputEntity(inputAccount.getText().toString()));
                }

                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending task keeps loginWithPassword from running after destroy.
        // Cancelling the timer ends its thread. Both are nulled afterwards.
        if (null != timerTask){
            timerTask.cancel();
            timerTask = null ;
        }
        if (null != timer){
            timer.cancel();
            timer = null ;
        }

    }

    @Override
    public void onError(String msg) {
        ToastUtils.getInstance().show(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // HandleBackUtil gets the first chance to consume back. Otherwise two presses within
            // 2000 ms finish every activity the lifecycle callbacks track. Example: a press at
            // 10000 ms toasts and records the time; a press at 11500 ms (1500 ms later) finishes
            // all of them; a press at 12500 ms instead (2500 ms later) would toast again.
            if (HandleBackUtil.handleBackPress(this)) {
                return true;
            }
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.getInstance().show(getString(R.string.main_exit));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                UserActivityLifecycleCallbacks userActivityLifecycleCallbacks = PpyApp.getInstance().getLifecycleCallbacks();
                if (userActivityLifecycleCallbacks != null) {
                    List<Activity> activityList = userActivityLifecycleCallbacks.getActivities();
                    if (activityList != null && activityList.size() > 0) {
                        for (Activity activity : activityList) {
                            activity.finish();
                        }
                    }

                }

            }
            // Back is always consumed here, so the default finish of this one activity never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPassword() {
        // The presenter receives the MD5 digest from MD5Util.md5, not the typed text. An empty box
        // still yields whatever md5 returns for an empty string.
        return MD5Util.md5(inputPsw.getText().toString());
    }

    @Override
    public PswLoginPresenter createPresenter() {
        // The reference is kept so the timer task and the dialog listeners can call the presenter
        // directly.
        presenter = new PswLoginPresenter(this);
        return presenter;
    }

    @Override
    public void showPhoneError(String error) {
        errorPhone.setVisibility(View.VISIBLE);
        errorPhone.setText(error);
    }

    @Override
    public void showLoginError(String error) {
        errorPsw.setVisibility(View.VISIBLE);
        errorPsw.setText(error);
    }

    @Override
    public void showSmsData(List<SmsLoginEntity.DataBean> dataList) {
        // Each list arrives with its first row ticked, so the choice starts there again.
        selectedIndex = 0;
        // The dialog is built once with cancelling disabled and then reused. Title, data and both
        // listeners are applied again on each call, so they follow the newest list.
        if (listDialog == null) {
            listDialog = MiddleListDialog.create(context)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false);
        }
        listDialog.setTitle(getResources().getString(R.string.check_login_body))
                .setDataList(dataList)
                .show();
        listDialog.setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClick(View view, SmsLoginEntity.DataBean bean, int position) {
                selectedIndex = position;
                // Clears every check, ticks the tapped row and stores the whole list in Hawk under
                // loginBodyList before redrawing, so the saved list always has exactly one row
                // ticked.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setCheck(false);
                }
                dataList.get(position).setCheck(true);
                Hawk.put(Constants.loginBodyList, dataList);
                listDialog.refreshAdapter();
            }
        });
        listDialog.setEnsureSelectListener(new MiddleListDialog.EnsureSelectListener() {
            @Override
            public void onSelect(View view) {
                // Uses the company id of selectedIndex. If no row was tapped, that is row 0.
                showLoading();
                presenter.loginWithCompany(dataList.get(selectedIndex).getCompanyId().toString());
            }
        });
    }

    @Override
    public void onTokenReceived(TokenEntity.DataBean dataBean, String companyId) {
        HomePageEntity homePageEntity = new HomePageEntity();
        homePageEntity.setToken(dataBean.getToken());
        homePageEntity.setCompanyId(companyId);
        homePageEntity.setRoleType(dataBean.getRoleType());
        homePageEntity.setUserId(dataBean.getUserId());
        homePageEntity.setUserName(dataBean.getUserName());

        urlBuilder.delete(0, urlBuilder.length());
        // Role type 1 or 2 opens the resume list page; any other value opens the interview list.
        if (homePageEntity.getRoleType() == 1 || homePageEntity.getRoleType() == 2) {
            urlBuilder.append(ConstantWebUrl.resumeListUrl);
        } else {
            urlBuilder.append(ConstantWebUrl.interviewListUrl);
        }
        // Only userName is URL-encoded; token, companyId, roleType and userId are appended as they
        // are. Example: role 1, company "7" gives resumeListUrl followed by
        // "?token=…&companyId=7&roleType=1&userId=…&userName=…".
        urlBuilder.append("?token=").append(dataBean.getToken()).append("&companyId=").append(companyId).append(
                "&roleType=").append(dataBean.getRoleType()).append("&userId=").append(dataBean.getUserId()).append("&userName=").append(Uri.encode(dataBean.getUserName()));


        // The user details and token are saved in Hawk before the main screen starts, so they are
        // stored by the time it opens.
        Hawk.put(Constants.userInformation, homePageEntity);
        Hawk.put(Constants.userToken, dataBean.getToken());
        params.put(Constants.userInformation, homePageEntity);
        params.put(Constants.webUrl, urlBuilder.toString());
        params.put(Constants.needWebTitle, false);
        PinPinMainActivity.start(this, params);
    }
}
