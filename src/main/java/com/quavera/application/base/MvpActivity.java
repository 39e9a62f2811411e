/*
 * Activity base that adds a presenter: after BaseActivity's setup it creates the presenter, then
 * calls initView and initData, and on destroy detaches it after base teardown.
 */
package com.quavera.application.base;

import android.os.Bundle;

public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity{

    public P presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }


    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();
}
