/*
 * Empty view type extending BaseView, with no extra callbacks.
 */
package com.quavera.application.main.view;

import com.quavera.application.base.BaseView;

public interface SplashView extends BaseView {
}
