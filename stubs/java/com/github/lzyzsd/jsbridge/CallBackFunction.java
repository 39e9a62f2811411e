/*
 * Stand-in for JsBridge (com.github.lzyzsd:jsbridge) CallBackFunction: an answer going one way
 * across the bridge (to the page for a page's message, to Java for a message sent to the page).
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
