/*
 * Stand-in for JsBridge (com.github.lzyzsd:jsbridge) BridgeHandler: what a handler registered by
 * name on a BridgeWebView does with a message from the page.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /**
     * @param data     the message's data as the page sent it
     * @param function answers the page; the answer reaches the page's callback for this message
     */
    void handler(String data, CallBackFunction function);
}
