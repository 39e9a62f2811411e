/*
 * Marker view type that adds no callbacks beyond BaseView.
 */
package com.quavera.application.main.view;

import com.quavera.application.base.BaseView;

public interface OneView extends BaseView {
}
