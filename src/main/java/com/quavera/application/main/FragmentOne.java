/*
 * Tab fragment that inflates R.layout.one_fragment, creates an OnePresenter given itself as its
 * OneView, and only sets the title bar text in initView; loadData does nothing.
 */
package com.quavera.application.main;

import com.quavera.application.R;
import com.quavera.application.base.MvpFragment;
import com.quavera.application.main.presenter.OnePresenter;
import com.quavera.application.main.view.OneView;

public class FragmentOne extends MvpFragment<OnePresenter> implements OneView {

    @Override
    public OnePresenter createPresenter() {
        return new OnePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.one_fragment;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
       titleBar.setTitle("简历筛选");
    }

}
