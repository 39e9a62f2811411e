/*
 * Dispatches the back key to fragments. It builds a back key-down event and offers it to each
 * visible fragment that implements FragmentKeyDown, in the fragment manager's order, and stops at
 * the first one that consumes it.
 */
package com.quavera.application.utils;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavera.application.webview.FragmentKeyDown;

public class HandleBackUtil {

    /**
     * Offers the back key to the activity's visible fragments that handle keys (FragmentKeyDown).
     *
     * @return true when one of them consumed it
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentKeyDown && fragment.isVisible()
                    && ((FragmentKeyDown) fragment).handleKeyDown(KeyEvent.KEYCODE_BACK, event)) {
                return true;
            }
        }
        // Also false when no fragment implements the interface or none is visible.
        return false;
    }
}
