/*
 * Base activity that performs the shared screen setup and owns one lazily created loading dialog.
 * onCreate inflates the subclass layout, binds ButterKnife views, gives the status bar a white
 * color and caches the title bar, keyboard manager and context that later methods rely on. The
 * show and dismiss helpers all run their work on the UI thread and share the loadingDialog field
 * through the static accessors. onDestroy unbinds views, closes the dialog and hides the keyboard.
 */
package com.quavera.application.base;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavera.application.R;
import com.quavera.application.dialog.LoadingDialog;
import com.quavera.application.statusbar.StatusBarUtil;
import com.quavera.application.utils.ToastUtils;
import com.quavera.application.view.TitleBar;

public abstract class BaseActivity extends FragmentActivity implements BaseView {

    /**
     * 输入管理器
     */
    public InputMethodManager inputMethodManager;

    /**
     * 标题栏
     */
    public TitleBar titleBar;

    /**
     * 布局id
     *
     * @return id
     */
    public abstract int getLayoutId();

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        // Hides only when the window is not already set to hidden and some view has focus, because
        // the focused view's window token is needed. inputMethodManager is assigned in onCreate,
        // so this must not run before it.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public Unbinder unbinder;
    public Context context;
    public LoadingDialog loadingDialog;
    /**
     * 父类Activity设置布局和沉浸式状态栏
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and findViewById, which look views up in
        // the inflated content.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));// 设置状态栏成白色
        StatusBarUtil.setFitsSystemWindows(this, true);
        StatusBarUtil.setDarkTextMode(this, false);

        // Stays null when the layout has no view with this id.
        titleBar = findViewById(R.id.title_bar);

        // 软键盘管理类
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The loading helpers build the dialog from this context, so they require onCreate to have
        // run first.
        context = this;
    }


    /**
     * 所有页面注销的时候会关闭页面上显示的加载中等
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // onDestroy runs on the UI thread, so runOnUiThread executes this dismissal immediately
        // rather than posting it.
        dismissLoading();
        hideSoftInput();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        this.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is built once and then reused, so later calls only reshow it.
                        // For example, showLoadingMessage("A") followed by showLoadingMessage("B")
                        // still shows A.
                        if (getLoadingDialog(BaseActivity.this) == null) {
                            setLoadingDialog(BaseActivity.this, LoadingDialog.create(context));
                        }
                        getLoadingDialog(BaseActivity.this).show();
                    }
                });
    }

    /**
     * 显示加载框
     */
    public void showLoadingMessage(String message) {
        this.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (getLoadingDialog(BaseActivity.this) == null) {
                            setLoadingDialog(BaseActivity.this, LoadingDialog.create(context).setMessage(message));
                        }
                        getLoadingDialog(BaseActivity.this).show();
                    }
                });
    }

    /**
     * 显示加载框(是否可以取消)
     */
    public void showLoadingCancelable(boolean cancelable) {
        this.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (getLoadingDialog(BaseActivity.this) == null) {
                            // The cancelable flag takes effect only when this call is the one that
                            // creates the dialog.
                            setLoadingDialog(BaseActivity.this,
                                    LoadingDialog.create(context).
                                            setCancelable(cancelable)
                            );
                        }
                        getLoadingDialog(BaseActivity.this).show();
                    }
                });
    }
    /**
     * 关闭加载框
     */
    public void dismissLoading() {
        this.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Does nothing when no dialog has been created yet.
                        if (getLoadingDialog(BaseActivity.this) != null) {
                            getLoadingDialog(BaseActivity.this).dismiss();
                        }
                    }
                });
    }

    /**
     * 显示Toast
     *
     * @param msg toast msg
     */
    public void showToast(final String msg) {
        this.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // The toast is shown on the UI thread, so showToast may be called from any
                        // thread.
                        ToastUtils.getInstance().show(msg);
                    }
                });
    }

    /**
     * Static accessors read and write the activity's loadingDialog field; setLoadingDialog returns
     * its argument so creating and storing happen in one expression.
     */
    public static LoadingDialog setLoadingDialog(BaseActivity baseActivity, LoadingDialog loadingDialog) {
        baseActivity.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    public static LoadingDialog getLoadingDialog(BaseActivity baseActivity) {
        return baseActivity.loadingDialog;
    }

}
