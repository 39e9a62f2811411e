/*
 * Construction is the only step: the given view is attached through BasePresenter, and no requests
 * or state are added.
 */
package com.quavera.application.main.presenter;

import com.quavera.application.base.BasePresenter;
import com.quavera.application.main.view.OneView;

/**
 * Presenter of the plain tab pages; it only keeps the view.
 */
public class OnePresenter extends BasePresenter<OneView> {

    public OnePresenter(OneView view) {
        attachView(view);
    }
}
