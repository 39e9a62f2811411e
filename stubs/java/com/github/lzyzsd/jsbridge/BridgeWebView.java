/*
 * Stand-in for JsBridge (com.github.lzyzsd:jsbridge) BridgeWebView: a WebView with handlers
 * registered by name for the page's messages, and messages to the page (with a callback for its
 * answer). Messages to the page go through loadUrl("javascript:..."); the page's messages come
 * through BridgeWebViewClient.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String YY_SCHEMA = "yy://";
    static final String YY_RETURN_DATA = YY_SCHEMA + "return/";
    static final String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";

    /**
     * The page side of the bridge: window.WebViewJavascriptBridge with init, registerHandler,
     * callHandler and send; messages for Java are fetched through yy://return/_fetchQueue/.
     */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var queue=[],handlers={},callbacks={},uid=1,defaultHandler=null;"
            + "var frame=document.createElement('iframe');frame.style.display='none';"
            + "document.documentElement.appendChild(frame);"
            + "function doSend(message,callback){if(callback){var id='cb_'+(uid++)+'_'+new Date().getTime();"
            + "callbacks[id]=callback;message.callbackId=id;}queue.push(message);frame.src='yy://__QUEUE_MESSAGE__/';}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(handler){defaultHandler=handler;},"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,callback){doSend({handlerName:name,data:data},callback);},"
            + "send:function(data,callback){doSend({data:data},callback);},"
            + "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];"
            + "frame.src='yy://return/_fetchQueue/'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var reply=function(){};if(m.callbackId){var cid=m.callbackId;"
            + "reply=function(d){doSend({responseId:cid,responseData:d});};}"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h){h(m.data,reply);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Messages for the page wait here until the page has the bridge.
     */
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * The page's messages naming handlerName go to handler; a later registration under the same
     * name replaces it.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    /**
     * Sends data to the page's handler handlerName; callBack gets the page's answer.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    /**
     * Sends data to the page's default handler, expecting no answer.
     */
    public void send(String data) {
        doSend(null, data, null);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("data", data);
        if (responseCallback != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, responseCallback);
            message.put("callbackId", callbackId);
        }
        if (handlerName != null) {
            message.put("handlerName", handlerName);
        }
        queueMessage(new JSONObject(message).toString());
    }

    private void queueMessage(String message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(String message) {
        // loadUrl runs on whatever thread calls this; JsBridge's BridgeWebView calls loadUrl only
        // when on the main thread and otherwise does not deliver the message.
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message) + ");");
    }

    /**
     * Called once the page has the bridge: the waiting messages go to it, later ones go at once.
     */
    void dispatchStartupMessages() {
        if (startupMessages != null) {
            List<String> messages = startupMessages;
            startupMessages = null;
            for (String message : messages) {
                dispatchMessage(message);
            }
        }
    }

    /**
     * Asks the page for its waiting messages; it answers with a yy://return/_fetchQueue/ URL.
     */
    void flushMessageQueue() {
        loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();");
    }

    /**
     * Takes the page's messages from a decoded "yy://return/_fetchQueue/[...]" URL. Each is either
     * an answer {responseId, responseData} to a message sent to the page, or a message
     * {handlerName, data, callbackId} for a registered handler, whose answer goes back to the page
     * under responseId = callbackId.
     */
    void handlerReturnData(String url) {
        if (!url.startsWith(YY_FETCH_QUEUE)) {
            return;
        }
        JSONArray list;
        try {
            list = new JSONArray(url.substring(YY_FETCH_QUEUE.length()));
        } catch (JSONException e) {
            return;
        }
        // A page sending messages has the bridge, so what waited for it goes first
        dispatchStartupMessages();
        for (int i = 0; i < list.length(); i++) {
            JSONObject m = list.optJSONObject(i);
            if (m == null) {
                continue;
            }
            String responseId = value(m, "responseId");
            if (responseId != null) {
                CallBackFunction function = responseCallbacks.remove(responseId);
                if (function != null) {
                    function.onCallBack(value(m, "responseData"));
                }
                continue;
            }
            final String callbackId = value(m, "callbackId");
            CallBackFunction responseFunction = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId != null) {
                        Map<String, Object> response = new LinkedHashMap<>();
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                        queueMessage(new JSONObject(response).toString());
                    }
                }
            };
            // A message with no handlerName finds no handler here and is dropped, and its callback
            // is never answered; JsBridge's BridgeWebView gives such a message to its default
            // handler.
            BridgeHandler handler = messageHandlers.get(value(m, "handlerName"));
            if (handler != null) {
                handler.handler(value(m, "data"), responseFunction);
            }
        }
    }

    /**
     * A field's text (an object or array as its JSON), or null when it is missing or null.
     */
    private static String value(JSONObject m, String key) {
        return m.isNull(key) ? null : m.optString(key);
    }
}
