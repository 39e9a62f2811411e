/*
 * Keeps the given Activity and leaves every UI callback to AgentWeb's base controller. Shown
 * messages also get a log line.
 */
package com.quavera.application.webview;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;

public class UIController extends AgentWebUIControllerImplBase {

	public Activity activity;

	public UIController(Activity activity) {
		this.activity = activity;
	}


	@Override
	public void onSelectItemsPrompt(WebView view, String url, String[] content, Handler.Callback callback) {
		// Passes the selection prompt on unchanged.
		super.onSelectItemsPrompt(view, url, content, callback);
	}//handle the function select


	@Override
	public void onShowMessage(String message, String from) {
		super.onShowMessage(message, from);
		// The log line is written after the base controller has handled the message.
		Log.i(TAG, "message:" + message);
	}
}
