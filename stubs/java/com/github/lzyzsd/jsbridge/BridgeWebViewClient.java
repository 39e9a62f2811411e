/*
 * Stand-in for JsBridge (com.github.lzyzsd:jsbridge) BridgeWebViewClient: recognises the bridge's
 * yy:// URLs the page loads to talk to Java, and sets the bridge up in each finished page.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    /**
     * "yy://return/_fetchQueue/<messages>" carries the page's messages (a JSON array, URL-encoded
     * or not); any other "yy://" URL says the page has messages waiting, which are then fetched.
     * Both are consumed; other URLs load as usual.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // A '%' that starts no escape and a '+' are kept as they are
            url = URLDecoder.decode(url.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        if (url.startsWith(BridgeWebView.YY_RETURN_DATA)) {
            webView.handlerReturnData(url);
            return true;
        } else if (url.startsWith(BridgeWebView.YY_SCHEMA)) {
            webView.flushMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.loadUrl("javascript:" + BridgeWebView.BRIDGE_JS);
        webView.dispatchStartupMessages();
    }
}
