/*
 * Passes each page-load progress change to the library's handler, then logs the new value together
 * with the WebView.
 */
package com.quavera.application.webview;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;
import com.quavera.application.utils.LogUtil;

public class CommonWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        LogUtil.log("CommonWebChromeClient", "onProgressChanged:" + newProgress + "  view:" + view);
    }

}
