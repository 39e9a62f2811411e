/*
 * Runs the subclass's initIntentData before the base onCreate, so the intent values exist when the
 * inherited setup runs, and makes a title bar's back button finish the activity.
 */
package com.quavera.application.webview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.MvpActivity;

/**
 * 网页Activity的基类
 * Reads the intent before the layout and initView run; the subclass adds the page itself.
 */
public abstract class BaseAgentWebActivity extends MvpActivity<BasePresenter> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Kept before super.onCreate so the values are set before the base class's setup reads
        // them.
        initIntentData();
        super.onCreate(savedInstanceState);
    }

    /**
     * 需要加载的网页
     */
    @Nullable
    public abstract String getUrl();

    /**
     * 网页所在的布局
     */
    @NonNull
    public abstract ViewGroup getContainerView();

    /**
     * 读取Intent数据, before initView
     */
    public abstract void initIntentData();

    /**
     * The title bar, when the layout has one, closes the page.
     */
    public void initBaseView() {
        // titleBar is inherited and is null when the layout has none, hence the check.
        if (titleBar != null) {
            titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void initData() {
    }
}
