/*
 * Fragment base that adds a presenter and a reusable root view. onCreateView inflates the subclass
 * layout once and returns the cached view afterwards. onViewCreated runs base setup, creates the
 * presenter and then calls loadData and initView in that order. A lazy path can call loadData
 * again on becoming visible, and the presenter is detached in onDestroy rather than when the view
 * is destroyed.
 */
package com.quavera.application.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {

    public P presenter;
    /**
     * rootView对像
     */
    public View rootView;

    /**
     * 当前fragment是否对用户可见
     */
    public boolean isVisible = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        // loadData runs before initView, so it must not rely on views that initView sets up.
        loadData();
        initView();
    }

    /**
     * 记录Fragment当前是否对用户可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            this.lazyLoadDataIfPrepared();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoadDataIfPrepared();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached view, so the layout is inflated at most once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * 判断View是否准备就绪 && 当前view是否对用户可见
     */
    private void lazyLoadDataIfPrepared() {
        // Runs only when both flags are true and then clears them both, so the lazy load fires
        // once each time isFirstLoad is set true. For example, a visible fragment with isFirstLoad
        // false loads nothing here.
        if (isVisible && isFirstLoad) {
            lazyLoadData();
            resetViewState();
        }
    }

    /**
     * P层绑定类对象
     *
     * @return P extend BasePresenter
     */
    public abstract P createPresenter();

    /**
     * 布局id
     *
     * @return id
     */
    public abstract int getLayoutId();

    /**
     * 初始化页面view控件
     */
    public abstract void initView();

    /**
     * 首先加载数据
     */
    public abstract void loadData();

    /**
     * View已经准备就绪
     */
    public boolean isFirstLoad = false;

    /**
     * 懒加载数据
     */
    private void lazyLoadData() {
        loadData();
    }

    /**
     * 重置View控制状态
     */
    private void resetViewState() {
        isFirstLoad = false;
        isVisible = false;
    }
}
