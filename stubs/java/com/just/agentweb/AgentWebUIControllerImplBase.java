/*
 * Stand-in for AgentWeb 4.x's com.just.agentweb.AgentWebUIControllerImplBase: the prompts and
 * messages a page asks for. Only the members this app overrides.
 */
package com.just.agentweb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

public class AgentWebUIControllerImplBase {

    protected String TAG = getClass().getSimpleName();

    /**
     * Lets the user pick one of the items; the callback gets a message whose what is the index.
     */
    public void onSelectItemsPrompt(WebView view, String url, String[] content, Handler.Callback callback) {
        new AlertDialog.Builder(view.getContext())
                .setItems(content, (dialog, which) -> callback.handleMessage(Message.obtain(null, which)))
                .show();
    }

    public void onShowMessage(String message, String from) {
        Log.i(TAG, from + ": " + message);
    }
}
