/*
 * Base fragment giving fragments the same loading-dialog helpers as BaseActivity. onViewCreated
 * caches the host activity, binds ButterKnife to the view, looks up the title bar and sets
 * pan-style keyboard handling on the host window. The loading helpers use that cached activity
 * both for the UI thread and as the dialog context, so they need onViewCreated to have run.
 * onDestroyView unbinds views, disposes tracked RxJava subscriptions and closes the dialog.
 */
package com.quavera.application.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavera.application.R;
import com.quavera.application.dialog.LoadingDialog;
import com.quavera.application.view.TitleBar;

import io.reactivex.disposables.CompositeDisposable;

public class BaseFragment extends Fragment {

    /**
     * 标题栏
     */
    public TitleBar titleBar;
    /**
     * ButterKnife
     */
    public Unbinder unbinder;

    /**
     * Created lazily on the first show and reused afterwards; only the static accessors below read
     * or write it.
     */
    public LoadingDialog loadingDialog;

    /**
     * activity
     */
    public Activity activity;

    /**
     * 取消RxJava相关引用，防止出现内存泄漏
     */
    public CompositeDisposable compositeDisposable;

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // 绑定ButterKnife
        unbinder = ButterKnife.bind(this, view);
        titleBar = view.findViewById(R.id.title_bar);
        // This changes the soft-input mode of the whole host window, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Subscriptions are disposed before the dialog closes, so their callbacks stop once the
        // view is gone.
        cancelRequests();
        // Closed with the view, as BaseActivity closes its own, so a request that ends after the
        // activity is gone leaves no dialog behind.
        dismissLoading();
    }


    /***
     * 显示加载框
     */
    public void showLoading() {
        this.activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // An existing dialog is reused, so a message or cancelable flag given
                        // after the first show has no effect.
                        if (getLoadingDialog(BaseFragment.this) == null) {
                            setLoadingDialog(BaseFragment.this, LoadingDialog.create(activity));
                        }
                        getLoadingDialog(BaseFragment.this).show();
                    }
                });
    }

    /**
     * 显示加载框
     */
    public void showLoadingMessage(String message) {
        this.activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (getLoadingDialog(BaseFragment.this) == null) {
                            // An ellipsis is appended, so "Loading" shows as "Loading...";
                            // BaseActivity shows the message unchanged.
                            setLoadingDialog(BaseFragment.this, LoadingDialog.create(activity).setMessage(message + "..."));
                        }
                        getLoadingDialog(BaseFragment.this).show();
                    }
                });
    }

    /**
     * 显示加载框(是否可以取消)
     */
    public void showLoadingCancelable(boolean cancelable) {
        this.activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (getLoadingDialog(BaseFragment.this) == null) {
                            setLoadingDialog(BaseFragment.this,
                                    LoadingDialog.create(activity).
                                            setCancelable(cancelable)
                            );
                        }
                        getLoadingDialog(BaseFragment.this).show();
                    }
                });
    }

    /**
     * 关闭加载框
     */
    public void dismissLoading() {
        this.activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Does nothing if no dialog was ever created.
                        if (getLoadingDialog(BaseFragment.this) != null) {
                            getLoadingDialog(BaseFragment.this).dismiss();
                        }
                    }
                });
    }

    /**
     * 取消网络请求
     */
    public void cancelRequests() {
        // A disposed CompositeDisposable disposes anything added later, so the field is nulled
        // after disposal, letting code that assigns it again start with a fresh container. A
        // second call finds null and does nothing.
        if (this.compositeDisposable != null && !this.compositeDisposable.isDisposed()) {
            this.compositeDisposable.dispose();
            this.compositeDisposable = null;
        }
    }

    /**
     * Static accessors for loadingDialog; the setter returns its argument so a new dialog can be
     * stored and shown in one chain.
     */
    public static LoadingDialog setLoadingDialog(BaseFragment baseFragment, LoadingDialog loadingDialog) {
        baseFragment.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    public static LoadingDialog getLoadingDialog(BaseFragment baseFragment) {
        return baseFragment.loadingDialog;
    }

}
