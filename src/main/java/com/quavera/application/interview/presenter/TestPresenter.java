/*
 * Presenter for TestView that attaches the view given at construction and adds no behavior of its
 * own.
 */
package com.quavera.application.interview.presenter;

import com.quavera.application.base.BasePresenter;
import com.quavera.application.interview.view.TestView;

public class TestPresenter extends BasePresenter<TestView> {

    public TestPresenter(TestView iview) {
        attachView(iview);
    }
}
