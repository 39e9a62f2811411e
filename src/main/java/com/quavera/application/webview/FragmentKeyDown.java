/*
 * Callback through which a fragment is offered a key press.
 */
package com.quavera.application.webview;

import android.view.KeyEvent;

public interface FragmentKeyDown {

    boolean handleKeyDown(int keyCode, KeyEvent event);
}
