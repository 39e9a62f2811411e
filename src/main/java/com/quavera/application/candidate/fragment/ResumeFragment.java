/*
 * An MVP fragment that returns layout id 0, loads no data, sets up no views and creates no
 * presenter.
 */
package com.quavera.application.candidate.fragment;

import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.MvpFragment;

public class ResumeFragment extends MvpFragment {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
