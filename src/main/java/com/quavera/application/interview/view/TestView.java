/*
 * Empty view contract that InterviewFragment implements so TestPresenter can attach to it.
 */
package com.quavera.application.interview.view;

import com.quavera.application.base.BaseView;

public interface TestView extends BaseView {
}
