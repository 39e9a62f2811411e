/*
 * Phone-number login screen that sends an SMS code and then moves on to the code-entry screen. The
 * user types digits, must have the privacy box checked and must enter a number that passes
 * NumUtils.isPhoneNumber; the send then runs 550 ms later on a Timer thread through the presenter,
 * which reports back through onSmsCodeSent or showError. The agreement text carries two clickable
 * spans, and together with the about link they open CommonWebViewActivity using the shared params
 * map. The screen registers on EventBus in initView so an InputEntity event fills in the number,
 * and onDestroy cancels the timer and unregisters. A second back press within two seconds finishes
 * every activity the app's lifecycle callbacks track.
 */
package com.quavera.application.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quavera.application.PpyApp;
import com.quavera.application.R;
import com.quavera.application.base.MvpActivity;
import com.quavera.application.common.Constants;
import com.quavera.application.entity.InputEntity;
import com.quavera.application.login.presenter.AccountLoginPresenter;
import com.quavera.application.login.view.AccountLoginView;
import com.quavera.application.manager.UserActivityLifecycleCallbacks;
import com.quavera.application.utils.HandleBackUtil;
import com.quavera.application.utils.NumUtils;
import com.quavera.application.utils.ToastUtils;
import com.quavera.application.view.ClearEditText;
import com.quavera.application.webview.CommonWebViewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountLoginActivity extends MvpActivity<AccountLoginPresenter> implements AccountLoginView, View.OnClickListener {

    @BindView(R.id.input_account)
    public ClearEditText inputAccount;
    @BindView(R.id.send_sms)
    public TextView sendTv;
    @BindView(R.id.agreement_tv)
    public TextView agreementTv;
    @BindView(R.id.change_to_psw)
    public TextView changeToPsw;

    @BindView(R.id.error_tv)
    public TextView errorTv;

    @BindView(R.id.to_know_tv)
    public TextView knowTv;

    @BindView(R.id.privicy_check)
    public CheckBox privicyBox;

    public AccountLoginPresenter presenter;

    public StringBuilder builder;

    public String previousText = "";

    public TimerTask timerTask;

    public Timer timer;

    public Map<String, Object> params;

    /**
     * Mirrors the privacy checkbox and gates sending the code; it starts as true.
     */
    public boolean privacyChecked = true;

    /**
     * Reused for each launch of InputSmsActivity, with the phoneNumber key overwritten each time.
     */
    public Bundle smsArgs;

    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always shows the toast.
     */
    public long lastBackPressTime;

    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = FLAG_1 << 1;
    public static final int FLAG_4 = FLAG_1 << 2;
    public static final int FLAG_8 = FLAG_1 << 3;
    public static final int FLAG_16 = FLAG_1 << 4;
    public static final int FLAG_32 = FLAG_1 << 5;
    public static final int FLAG_64 = FLAG_1 << 6;
    public static final int FLAG_128 = FLAG_1 << 7;
    public static final int FLAG_256 = FLAG_1 << 8;
    public static final int FLAG_512 = FLAG_1 << 9;
    public static final int FLAG_1024 = FLAG_1 << 10;
    public static final int FLAG_2048 = FLAG_1 << 11;
    public static final int FLAG_4096 = FLAG_1 << 12;
    public static final int FLAG_8192 = FLAG_1 << 13;
    public static final int FLAG_16384 = FLAG_1 << 14;
    public static final int FLAG_32768 = FLAG_1 << 15;
    public static final int FLAG_65536 = FLAG_1 << 16;
    public static final int FLAG_131072 = FLAG_1 << 17;
    public static final int FLAG_262144 = FLAG_1 << 18;

    /**
     * If an instance already exists in the task, the activities above it are closed and that
     * instance receives the intent instead of a new one being created; args may be null.
     */
    public static void start(Context context, @Nullable Bundle args) {
        Intent starter = new Intent(context, AccountLoginActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (args != null) starter.putExtras(args);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_login_activity;
    }

    @Override
    public void initView() {
        params = new HashMap<>();
        smsArgs = new Bundle();
        // Must stay paired with the unregister in onDestroy; fillAccount receives events only
        // while this registration holds.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        builder = new StringBuilder();
        // Runs the delayed send scheduled in onClick and is cancelled in onDestroy.
        timer = new Timer();
        setupAgreement();
        setupInputAccount();
        knowTv.setOnClickListener(this);
        sendTv.setOnClickListener(this);
        changeToPsw.setOnClickListener(this);
        privicyBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                privacyChecked = isChecked;
            }
        });
    }

    /**
     * Delivered on the main thread, so the field can be set directly; the new text also passes
     * through the text watcher below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fillAccount(InputEntity entity) {
        inputAccount.setText(entity.getInputStr());
    }


    private void setupInputAccount() {
        // Limits typed input to the ten digits.
        inputAccount.setKeyListener(DigitsKeyListener.getInstance("1234567890"));

        // The send button is enabled only while the field holds text.
        inputAccount.setOnTextLengthListener(new ClearEditText.OnTextLengthListener() {
            @Override
            public void onTextEmpty() {
                sendTv.setEnabled(false);
            }

            @Override
            public void onTextNotEmpty() {
                sendTv.setEnabled(true);
            }
        });
        inputAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the text before each edit for the comparison in afterTextChanged.
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // After showError puts up a message, typing one more digit makes s differ from
            // previousText and hides it, while setting identical text, for example through
            // fillAccount, keeps it shown.
            @Override
            public void afterTextChanged(Editable s) {
                // the error stays visible only while the text is unchanged
                if (s.toString().equals(previousText)) {
                    errorTv.setVisibility(View.VISIBLE);
                } else {
                    errorTv.setVisibility(View.GONE);
                }
                // An empty error text hides the view even after the branch above showed it, so an
                // unchanged edit with no message pending shows nothing.
                if (TextUtils.isEmpty(errorTv.getText().toString())) {
                    errorTv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 同意用户协议和隐私政策
     */
    private void setupAgreement() {
        Bundle types = new Bundle();
        String colorText = getResources().getString(R.string.bottom_agreement);
        SpannableStringBuilder spanable = new SpannableStringBuilder();
        spanable.append(colorText);

        // Both spans are placed from the first and last 《 in bottom_agreement with fixed lengths
        // of 9 and 6 characters, so the resource text must match those counts; with no 《, indexOf
        // gives -1 and setSpan rejects the negative start.
        int index = colorText.indexOf("《");
        spanable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_576175));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // The same params map is reused for every web page opened here; the about link
                // drops the title key that these clicks leave.
                params.put(Constants.webUrl, Constants.userAgreementUrl);
                params.put(Constants.needWebTitle, false);
                CommonWebViewActivity.start(AccountLoginActivity.this, params);
            }
        }, index, index + 9, 0);

        // With only one 《 in the text, both spans start at the same place.
        int index1 = colorText.lastIndexOf("《");
        spanable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_576175));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                params.put(Constants.webUrl, Constants.privacyAgreementUrl);
                params.put(Constants.needWebTitle, false);
                CommonWebViewActivity.start(AccountLoginActivity.this, params);
            }
        }, index1, index1 + 6, 0);
        // LinkMovementMethod lets the ClickableSpans receive taps; without it the text would only
        // show the colors.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTv.setText(spanable, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_know_tv:
                params.put(Constants.webUrl, Constants.aboutUrl);
                params.remove(Constants.needWebTitle);
                CommonWebViewActivity.start(AccountLoginActivity.this, params);
                break;
            case R.id.send_sms:
                // The privacy check comes before number validation, so with the box unchecked only
                // the toast appears and errorTv is left alone.
                if (privacyChecked) {
                    if (NumUtils.isPhoneNumber(inputAccount.getText().toString())) {
                        showLoading();
                        // Read here, on the main thread: the number checked above is the one sent.
                        final String phone = inputAccount.getText().toString();
                        timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                presenter.sendSmsCode(phone, 1);
                            }
                        };
                        // Each tap schedules a new task and timerTask keeps only the latest one,
                        // while timer.cancel in onDestroy also discards any earlier task still
                        // pending; the task runs on the Timer's own background thread, not the
                        // main thread.
                        timer.schedule(timerTask, 550);
                    } else {
                        // This error is hidden again by the text watcher on the next edit that
                        // changes the text.
                        errorTv.setVisibility(View.VISIBLE);
                        errorTv.setText(getResources().getString(R.string.input_error_phone_num));
                    }
                } else {
                    ToastUtils.getInstance().show("请阅读并同意示例应用服务协议和隐私政策");
                }
                break;
            case R.id.change_to_psw:
                Bundle psw = new Bundle();
                // PswLoginActivity gets the PhoneNum key only when the field is not empty.
                if (!TextUtils.isEmpty(inputAccount.getText().toString())) {
                    psw.putString("PhoneNum", inputAccount.getText().toString());
                }
                PswLoginActivity.launch(this, psw);
                break;
            default:
        }
    }

    /**
     * View callback for a failure; the message stays until an edit changes the text.
     */
    @Override
    public void showError(String errorInfo) {
        errorTv.setVisibility(View.VISIBLE);
        errorTv.setText(errorInfo);
    }

    @Override
    public void onSmsCodeSent() {
        ToastUtils.getInstance().show("发送成功");
        // Takes the number from the field as it reads at the time of success.
        smsArgs.putString("phoneNumber", inputAccount.getText().toString());
        InputSmsActivity.launch(this, smsArgs);
    }

    /**
     * super.onDestroy runs first, then any pending send is cancelled and the bus registration from
     * initView is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // HandleBackUtil gets the first chance at the key; when it consumes it, the exit logic
            // below is skipped.
            if (HandleBackUtil.handleBackPress(this)) {
                return true;
            }
            long currentTime = System.currentTimeMillis();
            // With presses at 10 000 and 11 500 ms the gap is 1 500, so the second press finishes
            // the tracked activities; a second press at 12 500 would instead give a gap of 2 500,
            // show the toast again and restart the window.
            if ((currentTime - lastBackPressTime) > 2000) {
                ToastUtils.getInstance().show(getString(R.string.main_exit));
                lastBackPressTime = currentTime;
            } else {
                UserActivityLifecycleCallbacks activityLifecycleCallbacks = PpyApp.getInstance().getLifecycleCallbacks();
                if (activityLifecycleCallbacks != null) {
                    List<Activity> activityList = activityLifecycleCallbacks.getActivities();
                    if (activityList != null) {
                        if (activityList.size() > 0) {
                            for (Activity activity : activityList) {
                                activity.finish();
                            }
                        }
                    }
                }
            }
            // Back is always consumed here, so super never handles it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public AccountLoginPresenter createPresenter() {
        // The presenter field is what the delayed TimerTask calls sendSmsCode on.
        presenter = new AccountLoginPresenter(this);
        return presenter;
    }
}
