/*
 * Logs page alerts and progress changes, passing each call on to AgentWeb's middleware base
 * unchanged.
 */
package com.quavera.application.webview;

import android.webkit.JsResult;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;
import com.quavera.application.utils.LogUtil;

public class MiddlewareChromeClient extends MiddlewareWebChromeBase {

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// Only the page URL is logged, and it is logged before the base handles the alert; the
		// message text is not.
		LogUtil.logWithTag("Info", "onJsAlert:" + url);
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		LogUtil.logWithTag("Info", "onProgressChanged:");
	}

}
