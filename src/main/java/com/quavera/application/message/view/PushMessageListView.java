/*
 * Marker view type for the push message list screen, adding nothing to BaseView.
 */
package com.quavera.application.message.view;

import com.quavera.application.base.BaseView;

public interface PushMessageListView extends BaseView {

}
