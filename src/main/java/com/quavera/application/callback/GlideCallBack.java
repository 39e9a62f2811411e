/*
 * Listener interface with a load-start hook and a bitmap-delivery hook.
 */
package com.quavera.application.callback;

import android.graphics.Bitmap;

public interface GlideCallBack {

    void onLoadStart();

    void onBitmapReady(Bitmap bitmap);

}
