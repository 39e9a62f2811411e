/*
 * Tab fragment that only inflates R.layout.four_fragment and creates an OnePresenter given itself
 * as its OneView; loadData and initView do nothing.
 */
package com.quavera.application.main;

import com.quavera.application.R;
import com.quavera.application.base.MvpFragment;
import com.quavera.application.main.presenter.OnePresenter;
import com.quavera.application.main.view.OneView;

public class FragmentFour extends MvpFragment<OnePresenter> implements OneView {

    @Override
    public int getLayoutId() {
        return R.layout.four_fragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public OnePresenter createPresenter() {
        return new OnePresenter(this);
    }
}
