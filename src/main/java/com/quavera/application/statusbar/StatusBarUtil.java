/*
 * Static helpers that change an activity's status bar: its background colour, whether the content
 * root keeps clear of it, and whether its icons are drawn dark. Each one acts on the window or
 * decor view at once, so it needs a created activity.
 */
package com.quavera.application.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具: colour, fitting the content below it, and the colour of its icons and text.
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // A translucent status bar would override the colour, so that flag is cleared first;
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 内容布局是否给状态栏留出空间
     */
    public static void setFitsSystemWindows(Activity activity, boolean fits) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the root of the layout given to setContentView;
        // before that it is null and nothing changes.
        View root = content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fits);
        }
    }

    /**
     * 状态栏文字和图标: dark on true, light on false (Android M and up).
     */
    public static void setDarkTextMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Starting from the current flags keeps the other system UI flags as they are.
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                // LIGHT_STATUS_BAR means a light background, so the system draws dark icons; below
                // Android M nothing changes.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
